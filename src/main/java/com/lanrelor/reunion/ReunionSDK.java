/*
 * Forwards the game's calls to the channel user adapter, Orion event reporting and the ad media
 * SDK, keeping all their state in static fields. onCreate reads the app config asset; init needs
 * that config and an adapter for the channel, sets up the server config, Orion and the media once
 * per process, hands each activity to the adapter and asks for the server app config. The
 * lifecycle methods forward only to an adapter and media that exist, while orientation, login,
 * logout, pay and the reward ad calls use userAdapter directly and so need init to have run first.
 * Every event goes through reportOrionEvent, which drops it until init has finished.
 */
package com.lanrelor.reunion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.lanrelor.orion.hx.exception.AdInitException;
import com.lanrelor.orion.hx.report.ReportManager;
import com.lanrelor.orion.sdk.core.adapter.media.IMedia;
import com.lanrelor.orion.sdk.core.adapter.media.MediaFactory;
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
import com.lanrelor.reunion.core.helper.AdMediaReportHelper;
import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.helper.AssetConfigHelper;
import com.lanrelor.reunion.core.helper.MsaCertHelper;
import com.lanrelor.reunion.core.helper.PayOrderHelper;
import com.lanrelor.reunion.core.helper.PrivacyVersionHelper;
import com.lanrelor.reunion.core.helper.TapTapHelper;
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
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.PreferenceUtil;
import com.lanrelor.reunion.utils.ReunionLog;
import com.lanrelor.reunion.view.dialog.PrivacyDialog;
import com.lanrelor.reunion.view.dialog.WebViewDialog;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * The SDK facade the game calls. onCreate loads the app config; init picks the channel adapter
 * that the activity lifecycle is forwarded to.
 */
public class ReunionSDK {
    /**
     * Created eagerly; the static methods reach the one userAdapter through it.
     */
    private static final ReunionSDK INSTANCE = new ReunionSDK();

    /**
     * Null until onCreate finds a JSON object in the asset; init refuses to run and
     * getSubChannelId gives "" while it is null.
     */
    private static JSONObject appConfig;
    /**
     * Private and only ever set to true, by the first init that finds both config and adapter;
     * from then on setup is skipped and reports and reward ads are allowed.
     */
    private static boolean sdkInited;
    private static ReunionSwitchAccountListener switchAccountListener;
    /**
     * Handed to PayOrderHelper before every login and pay; still null if the game never set one.
     */
    private static ReunionOrderListener orderListener;

    /**
     * Filled lazily by channelAdapter, and only for channel 1; for any other channel it stays
     * null.
     */
    private IUserAdapter userAdapter;

    public static ReunionSDK getInstance() {
        return INSTANCE;
    }

    /**
     * The channel's user adapter; null until init has run.
     */
    public IUserAdapter adtUser() {
        // channelAdapter also fills the field, so after openChannelPrivacy this can be non-null
        // before init.
        return userAdapter;
    }

    public static void onCreate(Activity activity) {
        // The application context is used so the loaded config and preferences do not keep the
        // activity alive.
        Context context = activity.getApplicationContext();
        // Preferences are set up before the config load, so they are ready even when the load
        // fails.
        PreferenceUtil.init(context);
        appConfig = AssetConfigHelper.loadConfig(context);
        // On failure AppInfoHelper is left uninitialised, and a later init stops at its own
        // appConfig check.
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
        // optInt gives 0 for a missing key: {"channel":{"secondaryChannelId":12}} gives "12",
        // {"channel":{}} gives "0", and a config without a channel section gives "".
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
        // Read once into a local so the null check and the call see the same adapter; before init,
        // or for a channel without an adapter, the call does nothing.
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
        // Set by initOrion; null before the first init or when MediaFactory has nothing for the
        // media id.
        if (media != null) {
            media.onResume(activity);
        }
    }

    public static void onPause(Activity activity) {
        IUserAdapter adapter = INSTANCE.userAdapter;
        if (adapter != null) {
            adapter.onPause(activity);
        }
        if (media != null) {
            media.onPause(activity);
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
        // The listener must not be null, since it is either called here at once or handed to the
        // dialog.
        if (PrivacyVersionHelper.isLatestVersion()) {
            listener.hasAgreed();
            return;
        }
        new PrivacyDialog(activity, listener).show();
    }

    public static void openChannelPrivacy(Activity activity, ReunionPrivacyListener listener) {
        // Goes through channelAdapter rather than the field, so it can run before init; for
        // channel 1 it creates the adapter that init later reuses.
        INSTANCE.channelAdapter().openPrivacy(activity, listener);
    }

    /**
     * The channel's adapter; the official channel (1) is the only one this SDK holds.
     */
    private IUserAdapter channelAdapter() {
        // getChannelId relies on the AppInfoHelper data that onCreate filled. Channel 1 gets a
        // GaiaUserAdapter once, and later calls return that same one; any other id returns null,
        // and init logs and stops.
        if (userAdapter == null && getChannelId() == 1) {
            userAdapter = new GaiaUserAdapter();
        }
        return userAdapter;
    }

    public static void init(Activity activity, ReunionConfig config) {
        // Set first, before any check, so even a failing init logs at the game's chosen level;
        // PublishLog turns verbose when either mode is 1.
        ReunionLog.setLogMode(config.getDebugMode(), config.getLogMode());
        PublishLog.setLogMode(config.getDebugMode(), config.getLogMode());
        IUserAdapter adapter = INSTANCE.channelAdapter();
        if (appConfig == null || adapter == null) {
            ReunionLog.error(String.format("init fail, no config or adapter for channel %d !", getChannelId()));
            return;
        }
        // The server config, Orion and the media live as long as the process; a later activity
        // (the activity starts the SDK each time it is created) only hands itself to the channel.
        if (!sdkInited) {
            // initOrion reads the app name and version that onCreate stored in AppInfoHelper, so
            // onCreate must have succeeded before the first init.
            Context context = activity.getApplicationContext();
            OrionConfig.init(context);
            SDKConfig.initServerConfig(appConfig);
            initOrion(context);
            OrionMain.setLogLevel(config.getLogMode());
        }
        // Runs on every init, so the adapter always holds the activity that called most recently,
        // even though the process-wide setup above ran only once.
        adapter.init(activity);
        // custom config the game set before init
        if (AppInfoHelper.getAppInfoCustom() != null) {
            // Sent after adapter.init, so the adapter is ready when it receives the custom config
            // the game stored earlier.
            adapter.callFunction(activity, FuncType.SET_APP_CONFIG_CUSTOM);
        }
        if (AppInfoHelper.getAppInfoLoginCustom() != null) {
            adapter.callFunction(activity, FuncType.SET_APP_CONFIG_LOGIN_CUSTOM);
        }
        // The app config's answer carries the latest privacy version; the check sends a request of
        // its own only when that answer failed or brought no version.
        AppInfoHelper.initServerAppConfig(success -> PrivacyVersionHelper.checkLatestPrivacyVersion());
        // Set before the server answer arrives, so reports and reward ad calls are allowed from
        // here on; events reported earlier inside init were dropped.
        sdkInited = true;
    }

    /**
     * Order matters: AdConfig.loadConfig must come before MediaFactory.create, because
     * getAdMediaId reads the ad config and returns 0 until it has loaded.
     */
    private static void initOrion(Context context) {
        AdConfig.loadConfig(context);
        OrionMain.init(context);
        try {
            // A failure here is only logged; the remaining Orion setup and the ad start still go
            // ahead.
            OrionMain.setAppInfo(AppInfoHelper.getAppName(), AppInfoHelper.getAppVersion(), SdkPlatform.GAIA.getCode());
        } catch (AdInitException e) {
            ReunionLog.printStackTrace(e);
        }
        OrionMain.initPrefStore();
        // Device info is set up in the OAID callback whatever the valid flag says, so it runs only
        // after the fetch has answered.
        OrionMain.fetchOaid(MsaCertHelper.getMsaCertInfo(context), valid -> OrionMain.initDeviceInfo());
        OrionMain.startAd();
        media = MediaFactory.create(getAdMediaId());
        if (media != null) {
            // Given the application context because the media SDK lives for the whole process, not
            // for one activity.
            media.onApplicationCreate(context);
        }
    }

    public static void setAppOrientation(Activity activity, Orientation orientation) {
        // The orientation is stored in AppInfoHelper before the adapter is told; userAdapter must
        // already exist, through init or openChannelPrivacy.
        AppInfoHelper.setScreenOrientation(orientation.getOrientation());
        INSTANCE.userAdapter.callFunction(activity, FuncType.SET_APP_SCREEN_ORIENTATION);
    }

    public static void login(Activity activity, ReunionLoginListener listener) {
        // Orders left unpaid earlier are asked about before each login as well as before each pay.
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
        // Checked before the unpaid order query, so a logged-out pay sends no request and goes
        // only to onError.
        if (!UserAuthHelper.checkLogin()) {
            listener.onError("支付失败，用户未登录！");
            return;
        }
        PayOrderHelper.queryReplaceOrders(orderListener);
        INSTANCE.userAdapter.pay(activity, listener, appOrderNo, amount, productId, productName, productType, productDesc, prePage, extra, notifyUrl, returnUrl, expandData, payFlag, cpUserId);
    }

    public static void exitGame(Activity activity, ReunionExitGameListener listener) {
        // Not cancelable, so back or an outside touch does nothing; the player must press one of
        // the two buttons, and each button calls exactly one listener method.
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("确定", (dialog, which) -> listener.onConfirm())
                .setNegativeButton("取消", (dialog, which) -> listener.onCancel())
                .setCancelable(false)
                .show();
    }

    public static void reportGameStart(Activity activity, long timeMs, JSONObject extra) {
        // Pairs are put after the extra's keys, so extra {"time":1} with timeMs 5 is reported as
        // time 5.
        reportOrionEvent("#gameStart", extra, "time", timeMs);
    }

    public static void reportEventAppExit(long timeMs, JSONObject extra) {
        reportOrionEvent("#appExit", extra, "time", timeMs);
    }

    public static void reportEventCustom(String eventName, long timeMs, JSONObject data) {
        reportOrionEvent(eventName, data, "time", timeMs);
    }

    public static void reportEventRegister(int platformType, String openId, long registerTimeMs, JSONObject extra) {
        JSONObject attrs = reportOrionEvent("#register", extra, "platformType", platformType, "openId", openId,
                "registerTime", registerTimeMs);
        // The media hears of the register only when Orion actually sent the event, i.e. after init
        // and without an error, and only when a media SDK exists.
        if (attrs != null && media != null) {
            media.reportRegisterEvent(attrs);
        }
    }

    public static void reportEventLogin(int platformType, String openId, long registerTimeMs, long recentActiveTimeMs, long lastThawTimeMs, JSONObject extra) {
        reportOrionEvent("#login", extra, "platformType", platformType, "openId", openId, "registerTime", registerTimeMs,
                "recentActiveTime", recentActiveTimeMs, "lastThawTime", lastThawTimeMs);
    }

    public static void reportEventInfullSuccess(String orderNo, long timeMs, String productId, String productName, int amount, JSONObject payInfo, JSONObject extra, boolean reportMedia) {
        // Kept final so the callback below can pass these same attributes to the media.
        final JSONObject attrs = reportOrionEvent("#infullSuccess", extra, "orderNo", orderNo, "time", timeMs,
                "productId", productId, "productName", productName, "amount", amount, "payInfo", payInfo);
        if (attrs == null || !reportMedia) {
            return;
        }
        // The flag comes back through a callback, so media is checked again inside it rather than
        // before.
        AdMediaReportHelper.checkNeedReportInfull(flag -> {
            if (flag && media != null) {
                media.reportInfullEvent(attrs);
            }
        });
    }

    public static void reportEventGameAdAddition(String key, int value, long timeMs, JSONObject extra) {
        reportOrionEvent(AdConstant.AdEvent.GAME_AD_ADDITION.getAdEvent(), extra, "key", key, "value", value, "time", timeMs);
    }

    public static void reportAdEvent(AdConstant.AdEvent adEvent, int refer, String adType, String name, JSONObject adInfo, long timeMs, JSONObject extra) {
        reportOrionEvent(adEvent.getAdEvent(), extra, "refer", refer, "adType", adType, "name", name, "adInfo", adInfo,
                "time", timeMs);
    }

    public static void reportEventCreateRole(Activity activity, String roleId, String roleName, int roleLevel, String achievementLevel, String enhancementLevel, String sqLevel, long roleOnlineTime, int vipLevel, int power, JSONObject extra) {
        reportRoleEvent("#createRole", roleId, roleName, roleLevel, achievementLevel, enhancementLevel, sqLevel, roleOnlineTime, vipLevel, power, extra);
    }

    public static void reportEventRoleLogin(Activity activity, String roleId, String roleName, int roleLevel, String achievementLevel, String enhancementLevel, String sqLevel, long roleOnlineTime, int vipLevel, int power, JSONObject extra) {
        reportRoleEvent("#roleLogin", roleId, roleName, roleLevel, achievementLevel, enhancementLevel, sqLevel, roleOnlineTime, vipLevel, power, extra);
    }

    public static void reportEventRoleLogout(Activity activity, String roleId, String roleName, int roleLevel, String achievementLevel, String enhancementLevel, String sqLevel, long roleOnlineTime, int vipLevel, int power, JSONObject extra) {
        reportRoleEvent("#roleLogout", roleId, roleName, roleLevel, achievementLevel, enhancementLevel, sqLevel, roleOnlineTime, vipLevel, power, extra);
    }

    public static void reportEventRoleSet(Activity activity, String roleId, String roleName, int roleLevel, String achievementLevel, String enhancementLevel, String sqLevel, long roleOnlineTime, int vipLevel, int power, JSONObject extra) {
        reportRoleEvent("#roleSet", roleId, roleName, roleLevel, achievementLevel, enhancementLevel, sqLevel, roleOnlineTime, vipLevel, power, extra);
    }

    /**
     * The four role events share one attribute set and differ only in the event name.
     */
    private static void reportRoleEvent(String eventName, String roleId, String roleName, int roleLevel, String achievementLevel, String enhancementLevel, String sqLevel, long roleOnlineTime, int vipLevel, int power, JSONObject extra) {
        reportOrionEvent(eventName, extra, "roleId", roleId, "roleName", roleName, "roleLevel", roleLevel,
                "achievementLevel", achievementLevel, "enhancementLevel", enhancementLevel, "sqLevel", sqLevel,
                "roleOnlineTime", roleOnlineTime, "vipLevel", vipLevel, "power", power);
    }

    /**
     * The media SDK of the ad config's media id; null without one.
     */
    private static IMedia media;

    /**
     * Reports one Orion event once the SDK is inited: the attributes are the given object's keys
     * and then the name, value pairs (a null value leaves its key out). The channel's account
     * events go through it too.
     *
     * @return the attributes sent, null when nothing was sent
     */
    public static JSONObject reportOrionEvent(String eventName, JSONObject attrs, Object... pairs) {
        // Events before init are dropped, not queued, so the caller gets null and must send them
        // again itself.
        if (!sdkInited) {
            ReunionLog.error(String.format("report event %s fail, sdk not inited !", eventName));
            return null;
        }
        try {
            // The caller's object is copied through its text, so the puts below never change it.
            JSONObject json = attrs == null ? new JSONObject() : new JSONObject(attrs.toString());
            // Stepping by two while i + 1 is in range drops an odd trailing name: ("time", 5, "x")
            // puts time 5 and ignores "x". A name that is not a String throws here, and the catch
            // returns null.
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                // org.json removes a key when its value is null, so a null pair also deletes that
                // key if the caller's attrs had it.
                json.put((String) pairs[i], pairs[i + 1]);
            }
            ReportManager.report(OrionMain.createEvent(eventName, json));
            return json;
        } catch (Exception e) {
            ReunionLog.printStackTrace(e);
            return null;
        }
    }

    public static void loadRewardAd(Activity activity, String adCode, GaiaLoadRewardAdListener listener) {
        // Only the reward ad codes of the config and the preload list can be loaded.
        if (!sdkInited || !AppInfoHelper.getRewardAdIds().contains(adCode)) {
            // The listener is told first; the fail event that follows is itself dropped by
            // reportOrionEvent while the SDK is not inited.
            listener.onLoadFail(-1, String.format("loadRewardAd fail, sdkInited : %b, adCode : %s", sdkInited, adCode), null);
            reportAdEvent(AdConstant.AdEvent.AD_LOAD_FAIL, 0, AdConstant.AdType.AWARD, adCode, null, System.currentTimeMillis(), null);
            return;
        }
        INSTANCE.userAdapter.loadRewardAd(activity, adCode, listener);
    }

    public static void showRewardAd(Activity activity, String adCode, GaiaShowRewardAdListener listener) {
        // Unlike loadRewardAd, a rejected show reports no Orion event.
        if (!sdkInited || !AppInfoHelper.getRewardAdIds().contains(adCode)) {
            listener.onAdError(-1, String.format("showRewardAd fail, sdkInited : %b, adCode : %s", sdkInited, adCode), null);
            return;
        }
        INSTANCE.userAdapter.showRewardAd(activity, adCode, listener);
    }

    public static void openWebView(Activity activity, String url, ReunionWebViewListener listener, JSONObject options) {
        if (CommonUtil.isBlank(url)) {
            listener.onFailed("openWebView fail, url is blank !");
            return;
        }
        new WebViewDialog(activity, url, listener, options).show();
        // Only says the dialog was shown, not that the page loaded.
        listener.onSuccess();
    }

    public static void shareImg(Activity activity, ReunionListener listener, boolean showDialog, List<Integer> shareTypes, String imgPath) {
        File image = new File(imgPath);
        // isFile is false for a missing path and for a directory alike.
        if (!image.isFile()) {
            listener.onFailed("shareImg fail, no image file : " + imgPath);
            return;
        }
        // The system's share sheet takes the image; the FileProvider lends it to the chosen app.
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", image))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // onSuccess means the chooser was opened, not that the image was shared.
        activity.startActivity(Intent.createChooser(send, null));
        listener.onSuccess();
    }

    public static boolean getBindTapAccountStatus() {
        return TapTapHelper.getBindTapAccountStatus();
    }

    public static void bindTapAppAccount(Activity activity, ReunionBindTapAccountListener listener) {
        TapTapHelper.bindTapAppAccount(activity, listener);
    }

    public static void showAchievementPage() {
        // Calls without an achievement id pass null, and calls without steps pass 0.
        TapTapHelper.callAchievement(FuncType.SHOW_ACHIEVEMENT_PAGE, null, 0);
    }

    public static void reachAchieve(String achieveId) {
        TapTapHelper.callAchievement(FuncType.REACH_ACHIEVE, achieveId, 0);
    }

    public static void growSteps(String achieveId, int steps) {
        TapTapHelper.callAchievement(FuncType.GROW_STEPS, achieveId, steps);
    }

    public static void makeSteps(String achieveId, int steps) {
        TapTapHelper.callAchievement(FuncType.MAKE_STEPS, achieveId, steps);
    }
}
