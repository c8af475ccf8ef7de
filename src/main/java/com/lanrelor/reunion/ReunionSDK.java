package com.lanrelor.reunion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrelor.orion.hx.exception.AdInitException;
import com.lanrelor.orion.sdk.core.config.AdConfig;
import com.lanrelor.orion.sdk.core.config.OrionConfig;
import com.lanrelor.orion.sdk.main.OrionMain;
import com.lanrelor.publisher.utils.PublishLog;
import com.lanrelor.reunion.core.adapter.GaiaUserAdapter;
import com.lanrelor.reunion.core.adapter.IUserAdapter;
import com.lanrelor.reunion.core.config.ReunionConfig;
import com.lanrelor.reunion.core.config.SDKConfig;
import com.lanrelor.reunion.core.constant.AdConstant;
import com.lanrelor.reunion.core.constant.FuncType;
import com.lanrelor.reunion.core.constant.Orientation;
import com.lanrelor.reunion.core.constant.PlayerState;
import com.lanrelor.reunion.core.constant.SdkPlatform;
import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.helper.AssetConfigHelper;
import com.lanrelor.reunion.core.helper.MsaCertHelper;
import com.lanrelor.reunion.core.helper.PayOrderHelper;
import com.lanrelor.reunion.core.helper.PrivacyVersionHelper;
import com.lanrelor.reunion.core.helper.UserAuthHelper;
import com.lanrelor.reunion.core.listener.CheckPrivacyListener;
import com.lanrelor.reunion.core.listener.GaiaLoadRewardAdListener;
import com.lanrelor.reunion.core.listener.GaiaShowRewardAdListener;
import com.lanrelor.reunion.core.listener.ReunionBindTapAccountListener;
import com.lanrelor.reunion.core.listener.ReunionExitGameListener;
import com.lanrelor.reunion.core.listener.ReunionListener;
import com.lanrelor.reunion.core.listener.ReunionLoginListener;
import com.lanrelor.reunion.core.listener.ReunionLogoutListener;
import com.lanrelor.reunion.core.listener.ReunionOrderListener;
import com.lanrelor.reunion.core.listener.ReunionPayListener;
import com.lanrelor.reunion.core.listener.ReunionPrivacyListener;
import com.lanrelor.reunion.core.listener.ReunionSwitchAccountListener;
import com.lanrelor.reunion.core.listener.ReunionWebViewListener;
import com.lanrelor.reunion.utils.PreferenceUtil;
import com.lanrelor.reunion.utils.ReunionLog;
import com.lanrelor.reunion.view.dialog.PrivacyDialog;

import java.util.List;

import org.json.JSONObject;

/**
 * The SDK facade the game calls. onCreate loads the app config; init picks the channel adapter
 * that the activity lifecycle is forwarded to.
 */
public class ReunionSDK {
    private static final ReunionSDK INSTANCE = new ReunionSDK();

    private static JSONObject appConfig;
    private static boolean sdkInited;
    private static ReunionSwitchAccountListener switchAccountListener;
    private static ReunionOrderListener orderListener;

    private IUserAdapter userAdapter;

    public static ReunionSDK getInstance() {
        return INSTANCE;
    }

    /**
     * The channel's user adapter; null until init has run.
     */
    public IUserAdapter adtUser() {
        return userAdapter;
    }

    public static void onCreate(Activity activity) {
        Context context = activity.getApplicationContext();
        PreferenceUtil.init(context);
        appConfig = AssetConfigHelper.loadConfig(context);
        if (appConfig == null) {
            ReunionLog.error("onCreate, load app config fail !");
            return;
        }
        AppInfoHelper.initAppInfo(context, appConfig);
    }

    public static boolean isSdkInited() {
        return sdkInited;
    }

    public static int getChannelId() {
        return AppInfoHelper.getChannelId();
    }

    public static int getCpChannelId() {
        return AppInfoHelper.getCpChannelId();
    }

    /**
     * The secondary channel id of the app config's channel section; "" before the config is
     * loaded.
     */
    public static String getSubChannelId() {
        JSONObject channel = appConfig == null ? null : appConfig.optJSONObject("channel");
        return channel == null ? "" : String.valueOf(channel.optInt("secondaryChannelId"));
    }

    /**
     * The ad media id of ad_config.json; 0 until the ad config is loaded.
     */
    public static int getAdMediaId() {
        AdConfig adConfig = AdConfig.getAdConfig();
        return adConfig == null ? 0 : adConfig.getMediaId();
    }

    public static JSONObject getPrivacyConfig() {
        return AppInfoHelper.getAppConfig();
    }

    public static void setSwitchAccountListener(ReunionSwitchAccountListener listener) {
        switchAccountListener = listener;
    }

    public static ReunionSwitchAccountListener getSwitchAccountListener() {
        return switchAccountListener;
    }

    public static void setReunionOrderListener(ReunionOrderListener listener) {
        orderListener = listener;
    }

    public static void onStart(Activity activity) {
        IUserAdapter adapter = INSTANCE.userAdapter;
        if (adapter != null) {
            adapter.onStart(activity);
        }
    }

    public static void onResume(Activity activity) {
        IUserAdapter adapter = INSTANCE.userAdapter;
        if (adapter != null) {
            adapter.onResume(activity);
        }
    }

    public static void onPause(Activity activity) {
        IUserAdapter adapter = INSTANCE.userAdapter;
        if (adapter != null) {
            adapter.onPause(activity);
        }
    }

    public static void onStop(Activity activity, PlayerState playerState, JSONObject extra) {
        IUserAdapter adapter = INSTANCE.userAdapter;
        if (adapter != null) {
            adapter.onStop(activity);
        }
    }

    public static void onRestart(Activity activity, PlayerState playerState, JSONObject extra) {
        IUserAdapter adapter = INSTANCE.userAdapter;
        if (adapter != null) {
            adapter.onRestart(activity);
        }
    }

    public static void onDestroy(Activity activity) {
        IUserAdapter adapter = INSTANCE.userAdapter;
        if (adapter != null) {
            adapter.onDestroy(activity);
        }
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        IUserAdapter adapter = INSTANCE.userAdapter;
        if (adapter != null) {
            adapter.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * hasAgreed when the saved privacy version is the latest; otherwise the privacy dialog asks.
     */
    public static void checkPrivacy(Activity activity, CheckPrivacyListener listener) {
        if (PrivacyVersionHelper.isLatestVersion()) {
            listener.hasAgreed();
            return;
        }
        new PrivacyDialog(activity, listener).show();
    }

    public static void openChannelPrivacy(Activity activity, ReunionPrivacyListener listener) {
        INSTANCE.channelAdapter().openPrivacy(activity, listener);
    }

    /**
     * The channel's adapter; the official channel (1) is the only one this SDK holds.
     */
    private IUserAdapter channelAdapter() {
        if (userAdapter == null && getChannelId() == 1) {
            userAdapter = new GaiaUserAdapter();
        }
        return userAdapter;
    }

    public static void init(Activity activity, ReunionConfig config) {
        ReunionLog.setLogMode(config.getDebugMode(), config.getLogMode());
        PublishLog.setLogMode(config.getDebugMode(), config.getLogMode());
        IUserAdapter adapter = INSTANCE.channelAdapter();
        if (appConfig == null || adapter == null) {
            ReunionLog.error(String.format("init fail, no config or adapter for channel %d !", getChannelId()));
            return;
        }
        Context context = activity.getApplicationContext();
        OrionConfig.init(context);
        SDKConfig.initServerConfig(appConfig);
        initOrion(context);
        adapter.init(activity);
        // custom config the game set before init
        if (AppInfoHelper.getAppInfoCustom() != null) {
            adapter.callFunction(activity, FuncType.SET_APP_CONFIG_CUSTOM);
        }
        if (AppInfoHelper.getAppInfoLoginCustom() != null) {
            adapter.callFunction(activity, FuncType.SET_APP_CONFIG_LOGIN_CUSTOM);
        }
        AppInfoHelper.initServerAppConfig(null);
        PrivacyVersionHelper.checkLatestPrivacyVersion();
        sdkInited = true;
    }

    private static void initOrion(Context context) {
        AdConfig.loadConfig(context);
        OrionMain.init(context);
        try {
            OrionMain.setAppInfo(AppInfoHelper.getAppName(), AppInfoHelper.getAppVersion(), SdkPlatform.GAIA.getCode());
        } catch (AdInitException e) {
            ReunionLog.printStackTrace(e);
        }
        OrionMain.initPrefStore();
        OrionMain.fetchOaid(MsaCertHelper.getMsaCertInfo(context), valid -> OrionMain.initDeviceInfo());
        OrionMain.startAd();
    }

    public static void setAppOrientation(Activity activity, Orientation orientation) {
        AppInfoHelper.setScreenOrientation(orientation.getOrientation());
        INSTANCE.userAdapter.callFunction(activity, FuncType.SET_APP_SCREEN_ORIENTATION);
    }

    public static void login(Activity activity, ReunionLoginListener listener) {
        PayOrderHelper.queryReplaceOrders(orderListener);
        INSTANCE.userAdapter.login(activity, listener);
    }

    public static void logout(Activity activity, ReunionLogoutListener listener, int forceFlag) {
        INSTANCE.userAdapter.logout(activity, listener, forceFlag);
    }

    public static void deleteUser(Activity activity, ReunionListener listener) {
        UserAuthHelper.deleteUser(activity, listener);
    }

    /**
     * Pays through the channel for the logged-in user; orders left unpaid earlier are asked about
     * first, for the order listener.
     */
    public static void pay(Activity activity, ReunionPayListener listener, String appOrderNo, int amount, String productId, String productName, String productType, String productDesc, String prePage, JSONObject extra, String notifyUrl, String returnUrl, String expandData, int payFlag, int cpUserId) {
        if (!UserAuthHelper.checkLogin()) {
            listener.onError("支付失败，用户未登录！");
            return;
        }
        PayOrderHelper.queryReplaceOrders(orderListener);
        INSTANCE.userAdapter.pay(activity, listener, appOrderNo, amount, productId, productName, productType, productDesc, prePage, extra, notifyUrl, returnUrl, expandData, payFlag, cpUserId);
    }

    public static void exitGame(Activity activity, ReunionExitGameListener listener) {
        throw new UnsupportedOperationException("not yet");
    }

    public static void reportGameStart(Activity activity, long timeMs, JSONObject extra) {
        throw new UnsupportedOperationException("not yet");
    }

    public static void reportEventAppExit(long timeMs, JSONObject extra) {
        throw new UnsupportedOperationException("not yet");
    }

    public static void reportEventCustom(String eventName, long timeMs, JSONObject data) {
        throw new UnsupportedOperationException("not yet");
    }

    public static void reportEventRegister(int platformType, String openId, long registerTimeMs, JSONObject extra) {
        throw new UnsupportedOperationException("not yet");
    }

    public static void reportEventLogin(int platformType, String openId, long registerTimeMs, long recentActiveTimeMs, long lastThawTimeMs, JSONObject extra) {
        throw new UnsupportedOperationException("not yet");
    }

    public static void reportEventInfullSuccess(String orderNo, long timeMs, String productId, String productName, int amount, JSONObject payInfo, JSONObject extra, boolean reportMedia) {
        throw new UnsupportedOperationException("not yet");
    }

    public static void reportEventGameAdAddition(String key, int value, long timeMs, JSONObject extra) {
        throw new UnsupportedOperationException("not yet");
    }

    public static void reportAdEvent(AdConstant.AdEvent adEvent, int refer, String adType, String name, JSONObject adInfo, long timeMs, JSONObject extra) {
        throw new UnsupportedOperationException("not yet");
    }

    public static void reportEventCreateRole(Activity activity, String roleId, String roleName, int roleLevel, String achievementLevel, String enhancementLevel, String sqLevel, long roleOnlineTime, int vipLevel, int power, JSONObject extra) {
        throw new UnsupportedOperationException("not yet");
    }

    public static void reportEventRoleLogin(Activity activity, String roleId, String roleName, int roleLevel, String achievementLevel, String enhancementLevel, String sqLevel, long roleOnlineTime, int vipLevel, int power, JSONObject extra) {
        throw new UnsupportedOperationException("not yet");
    }

    public static void reportEventRoleLogout(Activity activity, String roleId, String roleName, int roleLevel, String achievementLevel, String enhancementLevel, String sqLevel, long roleOnlineTime, int vipLevel, int power, JSONObject extra) {
        throw new UnsupportedOperationException("not yet");
    }

    public static void reportEventRoleSet(Activity activity, String roleId, String roleName, int roleLevel, String achievementLevel, String enhancementLevel, String sqLevel, long roleOnlineTime, int vipLevel, int power, JSONObject extra) {
        throw new UnsupportedOperationException("not yet");
    }

    public static void loadRewardAd(Activity activity, String adCode, GaiaLoadRewardAdListener listener) {
        throw new UnsupportedOperationException("not yet");
    }

    public static void showRewardAd(Activity activity, String adCode, GaiaShowRewardAdListener listener) {
        throw new UnsupportedOperationException("not yet");
    }

    public static void openWebView(Activity activity, String url, ReunionWebViewListener listener, JSONObject options) {
        throw new UnsupportedOperationException("not yet");
    }

    public static void shareImg(Activity activity, ReunionListener listener, boolean showDialog, List<Integer> shareTypes, String imgPath) {
        throw new UnsupportedOperationException("not yet");
    }

    public static boolean getBindTapAccountStatus() {
        throw new UnsupportedOperationException("not yet");
    }

    public static void bindTapAppAccount(Activity activity, ReunionBindTapAccountListener listener) {
        throw new UnsupportedOperationException("not yet");
    }

    public static void showAchievementPage() {
        throw new UnsupportedOperationException("not yet");
    }

    public static void reachAchieve(String achieveId) {
        throw new UnsupportedOperationException("not yet");
    }

    public static void growSteps(String achieveId, int steps) {
        throw new UnsupportedOperationException("not yet");
    }

    public static void makeSteps(String achieveId, int steps) {
        throw new UnsupportedOperationException("not yet");
    }
}
