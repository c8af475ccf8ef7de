package com.lanrelor.publisher;

import android.app.Activity;
import android.content.Context;

import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.startup.ServerConfigInitializer;

/**
 * Entry of the Gaia channel: holds the game activity and the third-party login adapters.
 */
public class GaiaPublishManager {

    /** WeChat login adapter. */
    public interface WxAdapter {
        void init(Context context, String appId);
    }

    /** QQ login adapter. */
    public interface QqAdapter {
        void init(Context context, String appId);
    }

    /** Weibo login adapter. */
    public interface WbAdapter {
        void init(Activity activity, String appKey, String redirectUrl, String scope);
    }

    /** Douyin login adapter. */
    public interface DouyinAdapter {
        void init(Activity activity, String clientKey);
    }

    /** TapTap login adapter. */
    public interface TapTapAdapter {
        void init(Activity activity, String clientId, String clientToken, String serverUrl);
    }

    private static final GaiaPublishManager INSTANCE = new GaiaPublishManager();

    // No adapter is registered in this build, so the getters give null.
    private static WxAdapter wxAdapter;
    private static QqAdapter qqAdapter;
    private static WbAdapter wbAdapter;
    private static DouyinAdapter douyinAdapter;
    private static TapTapAdapter tapTapAdapter;

    private Activity activity;
    private Context context;

    public static GaiaPublishManager getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the activity, loads the local app config and asks the server for its config; while
     * that fails, ServerConfigInitializer retries.
     */
    public void init(Activity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        AppInfoHelper.initLocalAppConfig(context);
        AppInfoHelper.initServerAppConfig(success -> {
            if (!success) {
                ServerConfigInitializer.checkServerConfigInit();
            }
        });
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return context;
    }

    public static WxAdapter getWxAdapter() {
        return wxAdapter;
    }

    public static QqAdapter getQqAdapter() {
        return qqAdapter;
    }

    public static WbAdapter getWbAdapter() {
        return wbAdapter;
    }

    public static DouyinAdapter getDouyinAdapter() {
        return douyinAdapter;
    }

    public static TapTapAdapter getTapTapAdapter() {
        return tapTapAdapter;
    }
}
