package com.lanrelor.publisher;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanrelor.orion.hx.exception.AdInitException;
import com.lanrelor.orion.sdk.main.OrionMain;
import com.lanrelor.publisher.account.service.AccountService;
import com.lanrelor.publisher.account.service.AccountSession;
import com.lanrelor.publisher.account.view.dialog.AccountManageDialog;
import com.lanrelor.publisher.account.view.dialog.BaseAccountDialog;
import com.lanrelor.publisher.account.view.dialog.OneKeyLoginDialog;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.startup.ServerConfigInitializer;
import com.lanrelor.publisher.utils.PublishLog;
import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.core.helper.UserAuthHelper;
import com.lanrelor.reunion.core.listener.ReunionListener;
import com.lanrelor.reunion.core.listener.ReunionLoginListener;
import com.lanrelor.reunion.core.listener.ReunionLogoutListener;
import com.lanrelor.reunion.core.listener.ReunionSwitchAccountListener;

import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry of the Gaia channel: holds the game activity and the third-party login adapters, and runs
 * the account flow: its handler gets the account dialogs' messages and answers the game's listeners.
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

    private final Handler accountHandler = new Handler(Looper.getMainLooper(), this::handleAccountMessage);
    private BaseAccountDialog accountDialog;
    private ReunionLoginListener loginListener;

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

    /**
     * Opens one-key login; the dialog's messages end in the listener.
     */
    public void login(Activity activity, ReunionLoginListener listener) {
        loginListener = listener;
        showAccountDialog(new OneKeyLoginDialog(activity, accountHandler, 0));
    }

    /**
     * Opens the account screen of the logged-in account.
     */
    public void openAccountManage(Activity activity) {
        if (AccountSession.getCurrentAuthInfo() == null) {
            PublishLog.error("openAccountManage fail, not login !");
            return;
        }
        showAccountDialog(new AccountManageDialog(activity, accountHandler, 0));
    }

    /**
     * Hands over to the game's switch listener; when the game has quit its account, login opens again.
     */
    public void switchAccount(Activity activity) {
        ReunionSwitchAccountListener listener = ReunionSDK.getSwitchAccountListener();
        if (listener == null) {
            PublishLog.error("switchAccount fail, no switch account listener !");
            return;
        }
        listener.onSwitch(() -> login(activity, loginListener));
    }

    public void logout(ReunionLogoutListener listener, int forceFlag) {
        AccountService.logout(forceFlag, sessionEndListener(listener::onSuccess, listener::onFailed));
    }

    /**
     * Deletes the logged-in account; without a listener the result is only logged.
     */
    public void deleteAccount(ReunionListener listener) {
        AccountService.deleteAccount(sessionEndListener(
                listener == null ? () -> { } : listener::onSuccess,
                listener == null ? msg -> { } : listener::onFailed));
    }

    /**
     * On the server's success, the session is cleared at the channel and at the SDK.
     */
    private RequestListener sessionEndListener(Runnable onSuccess, Consumer<String> onFailed) {
        return new RequestListener() {
            @Override
            public void onSuccess(IResponse response) {
                AccountSession.clear();
                UserAuthHelper.setUserInfo(null);
                PublishLog.i("account session cleared");
                onSuccess.run();
            }

            @Override
            public void onFail(int retCode, String message) {
                PublishLog.error(String.format("account request fail, ret : %d, message : %s", retCode, message));
                onFailed.accept(message);
            }

            @Override
            public void onFinish() {
            }
        };
    }

    private void showAccountDialog(BaseAccountDialog dialog) {
        accountDialog = dialog;
        dialog.show();
    }

    /**
     * The account dialogs' messages (what): login 16 success, 2 failure, 9 leave to the history
     * accounts; account screen 24 back/close, 56 delete account. The other pages are not held here.
     */
    private boolean handleAccountMessage(Message msg) {
        switch (msg.what) {
            case 16:
                accountDialog.dismiss();
                onLoginSuccess();
                break;
            case 2:
            case 9:
                accountDialog.dismiss();
                loginListener.onFailed(msg.what, 9 == msg.what ? "login canceled, history accounts not held" : "login fail");
                break;
            case 24:
                accountDialog.dismiss();
                break;
            case 56:
                accountDialog.dismiss();
                deleteAccount(UserAuthHelper.getDelAccountListener());
                break;
            default:
                PublishLog.warn(String.format("account page %d (from %d) is not held", msg.what, msg.arg2));
                break;
        }
        return true;
    }

    private void onLoginSuccess() {
        UserAuthInfo info = AccountSession.getCurrentAuthInfo();
        UserAuthHelper.setUserInfo(new UserAuthHelper.UserInfo(info.getUserId(), info.getGameUserId(),
                info.getUserName(), info.getMobile(), AccountSession.getLoginType(), info.getAccessToken()));
        try {
            OrionMain.setAccount(info.getGameUserId(), info.getUserId());
        } catch (AdInitException e) {
            PublishLog.printStackTrace(e);
        }
        JSONObject loginInfo = new JSONObject();
        try {
            loginInfo.put("authCode", info.getAccessToken());
            loginInfo.put("openId", info.getGameUserId());
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
        loginListener.onSuccess(loginInfo);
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
