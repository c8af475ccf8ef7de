/*
 * Keeps the app package configuration and the login and payment preferences in static fields
 * shared across the SDK. initLocalAppConfig must run first: it parses the bundled config into
 * appPckConfig, computes the signing certificate fingerprint and hands the config to SDKConfig for
 * server addresses. initServerAppConfig then sends one request keyed by the local config's
 * getApcId value. On success the reply becomes the new appPckConfig with local values merged over
 * it, an update dialog may appear and the platform adapters are initialized; on failure the
 * adapters are initialized from the local config.
 */
package com.lanrelor.publisher.core.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lanrelor.publisher.GaiaPublishManager;
import com.lanrelor.publisher.core.bean.AppPckConfig;
import com.lanrelor.publisher.core.bean.AppPckConfigCustom;
import com.lanrelor.publisher.core.config.SDKConfig;
import com.lanrelor.publisher.core.listener.ConfigInitListener;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.logic.RequestManager;
import com.lanrelor.publisher.logic.RequestMsg;
import com.lanrelor.publisher.request.AppConfigRequest;
import com.lanrelor.publisher.response.PublishInfo;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;
import com.lanrelor.publisher.view.dialog.UpdateDialog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class AppInfoHelper {

    /**
     * Null until initLocalAppConfig parses the bundled config; replaced with server data after a
     * successful server request.
     */
    private static AppPckConfig appPckConfig;
    private static AppPckConfigCustom customConfig;
    /**
     * Set only in onSuccess and never cleared, so later initServerAppConfig calls report success
     * without sending a request.
     */
    private static boolean serverConfigLoaded;
    /**
     * Set when the request is sent and cleared only on failure, so a failed request can be
     * retried, while a successful one blocks any new request.
     */
    private static boolean serverConfigRequesting;

    /**
     * Uppercase, colon-separated hex SHA-1 of the first signing certificate, computed once; stays
     * null if the lookup fails.
     */
    private static String signatureSha1;

    private static int cpChannelId;
    private static int recommendPayType;
    private static int screenOrientation; // set by the game; 0 = not set, the config's value is used

    private static boolean verifyIdAtLogin = true; // 默认登录时检查身份认证
    /**
     * False until enableRandomLogin is called; nothing in this class turns it back off.
     */
    private static boolean randomLogin ; // 是否随机登录

    /**
     * Nothing in this class restores the default true once this has run.
     */
    public static void disableVerifyIdAtLogin() {
        verifyIdAtLogin = false;
    }

    public static int getScreenOrientation() {
        return screenOrientation;
    }

    public static void setScreenOrientation(int orientation) {
        screenOrientation = orientation;
    }

    public static void setCpChannelId(int channelId) {
        cpChannelId = channelId;
    }

    /**
     * A null appPckConfig is only logged: the fingerprint and the SDKConfig server addresses are
     * still initialized, but initServerAppConfig will then report failure.
     */
    public static void initLocalAppConfig(Context context) {
        JSONObject configInfo = ConfigHelper.getConfigInfo(context);
        if(configInfo == null || TextUtils.isEmpty(configInfo.toString())) {
            PublishLog.error("initLocalAppConfig fail, configInfo is null!");
            return;
        }

        appPckConfig = AppPckConfig.fromJson(configInfo.toString());
        if(appPckConfig == null) {
            PublishLog.error("initLocalAppConfig fail, appPckConfig is null!");
        }

        initSignatureSha1(context);

        SDKConfig.initServerConfig(configInfo);
    }

    public static void initServerAppConfig(final ConfigInitListener listener) {
        // A call made while the request is still running gets false at once rather than waiting
        // for the result.
        if (serverConfigLoaded || serverConfigRequesting) {
            if (listener == null) {
                return;
            }
            if (serverConfigLoaded) {
                listener.onInitFinish(true);
            } else {
                listener.onInitFinish(false);
            }
            return;
        }
        AppPckConfig cachedAppConfig = getAppPckConfig();
        if (cachedAppConfig == null) {
            PublishLog.error("initServerAppConfig fail, local appPckConfig is null!");
            if (listener != null) {
                listener.onInitFinish(false);
            }
            return;
        }
        // Set before sending, so a second call made during the request does not send another one.
        serverConfigRequesting = true;
        // Captured now and used later in the callback for the update dialog and for reading the
        // local config during the merge.
        final Activity activity = GaiaPublishManager.getInstance().getActivity();

        RequestMsg msg = new RequestMsg();
        msg.setFuncMsg(new AppConfigRequest(cachedAppConfig.getApcId(), BaseInfoHelper.getMediaId()));
        RequestManager.sendRequest(msg, new RequestListener() {
            @Override
            public void onSuccess(IResponse response) {
                serverConfigLoaded = true;

                PublishLog.debug("initServerAppConfig onSuccess.");
                // The config is replaced before the dialog and the adapters run, because both read
                // getAppPckConfig.
                updateAppPckConfig((PublishInfo) response, activity);
                showUpdateDialog(activity);

                initPlatformAdapters(getAppPckConfig());
                if (listener != null) {
                    listener.onInitFinish(true);
                }
            }

            @Override
            public void onFail(int ret, String msg) {
                // Clearing the flag lets a later call retry; the adapters still start from the
                // local config, so their setup does not depend on the server reply.
                serverConfigRequesting = false;
                PublishLog.error(String.format("initServerAppConfig fail. ret:%s, msg:%s", ret, msg));
                initPlatformAdapters(getAppPckConfig());
                if (listener != null) {
                    listener.onInitFinish(false);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public static void initCustomLoginConfig(List<Integer> loginTypeList, int recommendLoginType) {
        PublishLog.debug(String.format("initCustomLoginConfig start, loginTypelist : %s, recommendLoginType : %d", JSON.toJSONString(loginTypeList), recommendLoginType));
        // getCustomAppConfig creates the custom config on first use, so customConfig is non-null
        // when it is logged below.
        getCustomAppConfig().initLoginTypeConfig(loginTypeList, recommendLoginType);
        PublishLog.debug(String.format("initCustomLoginConfig finish, sAppPckConfigCustom : %s", customConfig.toString()));
    }

    public static void initCustomAppConfig(List<Integer> payTypeList, int recommendPayType, int uiTypeFold) {
        PublishLog.debug(String.format("initCustomAppConfig start, payTypelist : %s, recommendPayType : %d, uiTypeaFold : %d", JSON.toJSONString(payTypeList), recommendPayType, uiTypeFold));
        getCustomAppConfig().initPayTypeConfig(payTypeList, recommendPayType, uiTypeFold);
        PublishLog.debug(String.format("initCustomPayTypeConfig finish, sAppPckConfigCustom : %s", customConfig.toString()));
    }

    /**
     * Lazily creates the custom config once; both custom init methods go through it, so login and
     * pay settings land on the same object.
     */
    public static AppPckConfigCustom getCustomAppConfig() {
        if (customConfig == null) {
            customConfig = new AppPckConfigCustom();
        }
        return customConfig;
    }

    public static void setRecommendPayType(int recommendPayType) {
        AppInfoHelper.recommendPayType = recommendPayType;
    }

    private static void showUpdateDialog(Activity activity) {
        // Only a clientUpdateFlag of 2 leads to the dialog, and only when a package URL is
        // present.
        if (getAppPckConfig().getClientUpdateFlag() != 2) {
            return;
        }

        // 是否有更新包
        if (CommonUtil.isBlank(getAppPckConfig().getPckUrl())) {
            return;
        }

        try {
            // Dialog failures are logged and swallowed, so the config update and adapter setup
            // continue.
            new UpdateDialog(activity, null, 0).show();
        } catch (Exception e) {
            PublishLog.printStackTrace(e);
        }
    }

    private static void initSignatureSha1(Context context) {
        // Runs only while no fingerprint is stored and a context is given, so repeat calls from
        // initLocalAppConfig do no work.
        if (TextUtils.isEmpty(signatureSha1) && context != null) {
            try {
                byte[] cert = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
                MessageDigest md = MessageDigest.getInstance("SHA1");
                byte[] publicKey = md.digest(cert);
                StringBuilder hexString = new StringBuilder();
                for (int i = 0; i < publicKey.length; i++) {
                    // Masking with 0xFF turns negative bytes into 0..255. For example, byte 0x0A
                    // gives "A", padded to "0A", and byte -1 gives "FF", so the result reads
                    // "0A:FF:...".
                    String appendString = Integer.toHexString(0xFF & publicKey[i]).toUpperCase(Locale.US);
                    if (i != 0) {
                        hexString.append(":");
                    }
                    if (1 == appendString.length()) {
                        hexString.append("0");
                    }
                    hexString.append(appendString);
                }
                signatureSha1 = hexString.toString();
            } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
                PublishLog.printStackTrace(e);
            }
        }
    }

    /**
     * Each adapter is set up only when it is registered with the manager and its key in pckConfig
     * is non-blank; some receive the current activity and others the manager's context.
     */
    private static void initPlatformAdapters(AppPckConfig pckConfig) {
        Activity activity = GaiaPublishManager.getInstance().getActivity();
        Context context = GaiaPublishManager.getInstance().getContext();

        if (GaiaPublishManager.getWxAdapter() != null) {
            if(CommonUtil.isNotBlank(pckConfig.getWxAppId())) {
                GaiaPublishManager.getWxAdapter().init(context,pckConfig.getWxAppId());
            }
        }
        if (GaiaPublishManager.getQqAdapter() != null) {
            if(CommonUtil.isNotBlank(pckConfig.getQqAppId())) {
                GaiaPublishManager.getQqAdapter().init(context,pckConfig.getQqAppId());
            }
        }
        if (GaiaPublishManager.getWbAdapter() != null) {
            if(CommonUtil.isNotBlank(pckConfig.getSinaAppKey())) {
                GaiaPublishManager.getWbAdapter().init(activity,
                        pckConfig.getSinaAppKey(),
                        pckConfig.getSinaRedirectUrl(),
                        pckConfig.getSinaScope());
            }
        }
        if (GaiaPublishManager.getDouyinAdapter() != null) {
            if (CommonUtil.isNotBlank(pckConfig.getDyClientKey())) {
                GaiaPublishManager.getDouyinAdapter().init(activity, pckConfig.getDyClientKey());
            }
        }
        if (GaiaPublishManager.getTapTapAdapter() != null) {
            if (CommonUtil.isNotBlank(pckConfig.getTaptapClientId())) {
                GaiaPublishManager.getTapTapAdapter().init(activity,
                        pckConfig.getTaptapClientId(), pckConfig.getTaptapClientToken(), pckConfig.getTaptapServerUrl());
            }
        }
    }

    /**
     * A null reply leaves the existing config as it is. The local config is read again through the
     * given context on every successful reply.
     */
    private static void updateAppPckConfig(PublishInfo publishInfo, Context context) {
        if (publishInfo == null) {
            return;
        }

        // 使用服务器返回数据初始化配置
        appPckConfig = AppPckConfig.fromPublishInfo(publishInfo);

        // 使用本地数据覆盖服务器数据
        JSONObject configInfo = ConfigHelper.getConfigInfo(context);
        if(configInfo != null && !TextUtils.isEmpty(configInfo.toString())) {
            appPckConfig.mergeFromJson(configInfo.toString());
        }
    }

    public static int getRecommendPayType() {
        return recommendPayType;
    }

    public static boolean checkRandomLogin() {
        return randomLogin;
    }

    public static boolean checkVerifyIdAtLogin() {
        return verifyIdAtLogin;
    }

    public static String getSignatureSha1() {
        return signatureSha1;
    }

    public static boolean isServerConfigLoaded() {
        return serverConfigLoaded;
    }

    public static void enableRandomLogin() {
        randomLogin = true;
    }

    public static int getApcId() {
        // Returns 0 when no config is loaded, for example before initLocalAppConfig or after a
        // parse failure.
        return appPckConfig == null ? 0 : appPckConfig.getApcId();
    }

    public static AppPckConfig getAppPckConfig() {
        return appPckConfig;
    }

    public static int getCpChannelId() {
        return cpChannelId;
    }

    public static String getPackageName() {
        // Returns an empty string rather than null when no config is loaded.
        return appPckConfig == null ? "" : appPckConfig.getPackageName();
    }
}
