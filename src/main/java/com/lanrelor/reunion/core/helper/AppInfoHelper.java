/*
 * Keeps the app's configuration in static state: a cache parsed from a local JSON config, plus the
 * app name and signing fingerprint read from the package manager. initAppInfo or parseAppInfo must
 * run first. initServerAppConfig then fetches the server's app config once and merges it into the
 * same cache, and updatePrivacyInfo overwrites its privacy links. Other fields hold values that
 * callers push in, such as an orientation override, preload reward ad ids, login and store
 * customisation, and a device ad id. Most getters fall back to "", 0 or null while no cache
 * exists, but the reward ad id lookups and the server merge read the cache without that check.
 */
package com.lanrelor.reunion.core.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lanrelor.reunion.core.bean.AppInfoCustom;
import com.lanrelor.reunion.core.bean.AppInfoLoginCustom;
import com.lanrelor.reunion.core.bean.cache.AppInfoCache;
import com.lanrelor.reunion.core.listener.RequestCallback;
import com.lanrelor.reunion.core.listener.FlagListener;
import com.lanrelor.reunion.network.BaseResponse;
import com.lanrelor.reunion.network.RequestDispatcher;
import com.lanrelor.reunion.network.RequestTask;
import com.lanrelor.reunion.params.AppConfigParams;
import com.lanrelor.reunion.response.AppConfigResponse;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoHelper {
    /**
     * initAppInfo and parseAppInfo replace this whole object, while applyServerConfig and
     * updatePrivacyInfo change fields on the current instance.
     */
    private static AppInfoCache appInfo;

    private static AppInfoCustom appCustom;
    private static AppInfoLoginCustom loginCustom;

    /**
     * 0 means no override, in which case getScreenOrientation falls back to the cached value.
     */
    private static int screenOrientation;

    /**
     * serverConfigReady becomes true once the server config has arrived. serverConfigInitializing
     * is true from the start of the request and goes back to false only on failure.
     */
    private static boolean serverConfigReady;
    private static boolean serverConfigInitializing;

    // 本设备的广告 id，-1 表示未设置
    private static int deviceAdId = -1;

    /**
     * Colon-separated uppercase SHA1 fingerprint of the signing certificate, computed by
     * initAppSignature.
     */
    private static String appSignature;

    /**
     * Extra reward ad ids from setPreloadRewardAdIds, merged with the configured ones in
     * getRewardAdIds.
     */
    private static List<String> preloadRewardAdIds;

    public static AppInfoCache getAppInfo() {
        return appInfo;
    }

    /**
     * 初始化应用信息
     *
     * @param context 上下文
     * @param json    应用配置信息
     */
    public static AppInfoCache initAppInfo(Context context, JSONObject json) {
        // Each call builds a new cache from the JSON text, discarding values applied earlier from
        // the server. Without a context, the app name and signature are not filled.
        appInfo = AppInfoCache.fromJson(json.toString());
        if (context != null) {
            setAppName(context);
            initAppSignature(context);
        }
        return appInfo;
    }

    /**
     * 解析AppInfo
     *
     * @param json 应用配置信息
     */
    public static AppInfoCache parseAppInfo(JSONObject json) {
        // Unlike initAppInfo, this reads no package data, so the cached app name is only whatever
        // the JSON held.
        appInfo = AppInfoCache.fromJson(json.toString());
        return appInfo;
    }

    /**
     * 获取广告ID
     *
     * @param funcType 功能ID
     * @return 广告ID，不存在时为 null
     */
    public static String getRewardAdId(String funcType) {
        // appInfo must already be set. Example: with funcAdConfigs {"share":"A1"}, "share" returns
        // "A1", while "login" logs an error and returns null.
        if (CommonUtil.isBlank(funcType)) {
            ReunionLog.error("getRewardAdId fail, funcId can not be null !");
            return null;
        }

        if (appInfo.getFuncAdConfigs() == null || appInfo.getFuncAdConfigs().size() == 0) {
            ReunionLog.error("getRewardAdId fail, funcAdConfigs is not exists !");
            return null;
        }

        if (!appInfo.getFuncAdConfigs().containsKey(funcType)) {
            ReunionLog.error(String.format("getRewardAdId fail, this funcAdConfig is not exists, funcId : %s !", funcType));
            return null;
        }

        // funcAdConfigs maps a function type to an ad id.
        return appInfo.getFuncAdConfigs().get(funcType);
    }

    /**
     * 设置本设备的广告 id
     */
    public static void setDeviceAdId(int deviceAdId) {
        AppInfoHelper.deviceAdId = deviceAdId;
    }


    /**
     * 设置应用名称
     *
     * @param context 上下文
     */
    private static void setAppName(Context context) {
        // Any failure is logged and swallowed, so the cache keeps whatever app name the JSON held.
        try {
            String appName = String.valueOf(context.getPackageManager().getApplicationLabel(
                    context.getApplicationInfo()));
            appInfo.setAppName(appName);
        } catch (final Throwable e) {
            ReunionLog.error(String.format("init appName fail, errMsg : %s", e.toString()));
            ReunionLog.printStackTrace(e);
        }
    }

    /**
     * 初始化服务端配置
     */
    public static void initServerAppConfig(final FlagListener callback) {
        // Once ready, a call reports true at once. A call made while a request is still in flight
        // reports false immediately instead of waiting for that request.
        if (serverConfigReady || serverConfigInitializing) {
            if (callback == null) {
                return;
            }
            if (serverConfigReady) {
                callback.onFinish(true);
            } else {
                callback.onFinish(false);
            }
            return;
        }

        if (appInfo == null) {
            ReunionLog.error("initServerAppConfig fail, local appPckConfig is null!");
            if (callback != null) {
                callback.onFinish(false);
            }
            return;
        }

        // Set before dispatch so that calls arriving during the request take the early return
        // above.
        serverConfigInitializing = true;

        RequestTask task = new RequestTask();
        task.setParams(new AppConfigParams(appInfo.getAppId()));
        RequestDispatcher.execute(task, new RequestCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // serverConfigInitializing stays true here, and serverConfigReady now sends every
                // later call down the early return. The response is cast to AppConfigResponse, so
                // the dispatcher has to deliver that type for these params.
                serverConfigReady = true;
                ReunionLog.debug("initServerAppConfig onSuccess.");
                applyServerConfig((AppConfigResponse) baseResponse);
                if (callback != null) {
                    callback.onFinish(true);
                }
            }

            @Override
            public void onFail(int ret, String msg) {
                // Clearing the flag lets a later call send the request again; serverConfigReady
                // stays false.
                serverConfigInitializing = false;
                ReunionLog.error(String.format("initServerAppConfig fail. ret:%s, msg:%s", ret, msg));
                if (callback != null) {
                    callback.onFinish(false);
                }
            }
        });
    }

    public static void setPreloadRewardAdIds(ArrayList<String> list) {
        // The list is copied into a new ArrayList, so later changes to the caller's list have no
        // effect. Passing null throws NullPointerException from addAll.
        AppInfoHelper.preloadRewardAdIds = new ArrayList<>();
        AppInfoHelper.preloadRewardAdIds.addAll(list);
        ReunionLog.i(String.format("initPreloadRewardAdIds finish, the size of mPreloadRewardAdIds is : %d", AppInfoHelper.preloadRewardAdIds.size()));
    }

    public static void initAppInfoLoginCustom(List<Integer> supportCidList, int needShowDownLoadDlg) {
        AppInfoHelper.loginCustom = new AppInfoLoginCustom(supportCidList, needShowDownLoadDlg);
    }

    public static void initAppInfoCustom(List<Integer> supportCidList, int showStoreDlg, int dlgDelayDuration) {
        AppInfoHelper.appCustom = new AppInfoCustom(supportCidList, showStoreDlg, dlgDelayDuration);
    }

    public static List<String> getRewardAdIds() {
        // A set makes ids that are shared by several functions, or also preloaded, appear once.
        // Example: configs {"a":"X","b":"X"} plus preload ["X","Y"] give two ids, X and Y. Because
        // the ids pass through a HashSet, the returned list has no fixed order.
        final Set<String> rewardAdIdSet = new HashSet<>();
        if (appInfo.getFuncAdConfigs() == null || appInfo.getFuncAdConfigs().size() == 0) {
            ReunionLog.warn("getRewardAdIds, funcAdConfigs is not exists !");
        } else {
            rewardAdIdSet.addAll(appInfo.getFuncAdConfigs().values());
        }

        if (AppInfoHelper.preloadRewardAdIds != null && AppInfoHelper.preloadRewardAdIds.size() > 0) {
            rewardAdIdSet.addAll(AppInfoHelper.preloadRewardAdIds);
            ReunionLog.debug(String.format("mPreloadRewardAdIds's size is : %d", AppInfoHelper.preloadRewardAdIds.size()));
        }

        ReunionLog.debug(String.format("rewardAdIdSet's size is : %d", rewardAdIdSet.size()));
        final List<String> rewardAdIds = new ArrayList<>();
        rewardAdIds.addAll(rewardAdIdSet);
        return rewardAdIds;
    }

    public static void setScreenOrientation(int screenOrientation) {
        AppInfoHelper.screenOrientation = screenOrientation;
    }

    /**
     * 获取应用签名
     *
     * @param context 上下文
     */
    private static void initAppSignature(Context context) {
        // Runs only while no fingerprint exists, so once computed it is kept for later calls.
        if (TextUtils.isEmpty(AppInfoHelper.appSignature) && context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(
                        context.getPackageName(), PackageManager.GET_SIGNATURES);
                // Only the first signature is hashed.
                byte[] signatureBytes = packageInfo.signatures[0].toByteArray();
                MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                byte[] digestMessage = messageDigest.digest(signatureBytes);

                final StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digestMessage.length; i++) {
                    // Masking with 0xFF stops sign extension, so byte -1 becomes "FF" and not
                    // "FFFFFFFF". A single digit such as "A" is padded to "0A" below, and a
                    // 20-byte digest yields 20 pairs joined by 19 colons.
                    final String hv = Integer.toHexString(0xFF & digestMessage[i]).toUpperCase(Locale.US);
                    if (0 != i) {
                        sb.append(":");
                    }
                    if (1 == hv.length()) {
                        sb.append("0");
                    }
                    sb.append(hv);
                }
                AppInfoHelper.appSignature = sb.toString();
            } catch (final PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
                ReunionLog.printStackTrace(e);
            }
        }
    }

    /**
     * 应用服务端的配置
     */
    private static void applyServerConfig(AppConfigResponse appConfigResponse) {
        if (appConfigResponse == null) {
            return;
        }

        // funcAdConfigs, serviceUrl, customerServiceInfo and extConfig are overwritten even when
        // the server sends null or empty values. gameCode is filled only when the local one is
        // blank, and accountDeleteUrl only when the server's is non-blank.
        appInfo.setFuncAdConfigs(appConfigResponse.getFuncAdConfigs());
        if (CommonUtil.isBlank(appInfo.getGameCode()) && CommonUtil.isNotBlank(appConfigResponse.getGameCode())) {
            appInfo.setGameCode(appConfigResponse.getGameCode());
        }
        appInfo.setServiceUrl(appConfigResponse.getServiceUrl());
        appInfo.setCustomerServiceInfo(appConfigResponse.getCustomerServiceInfo());
        appInfo.setExtConfig(appConfigResponse.getExtConfig());
        if (CommonUtil.isNotBlank(appConfigResponse.getAccountDeleteUrl())) {
            appInfo.setAccountDeleteUrl(appConfigResponse.getAccountDeleteUrl());
        }

        // The privacy version and the five policy links are passed to PrivacyVersionHelper and are
        // not stored in the cache here.
        PrivacyVersionHelper.updateLatestPrivacyVersion(appConfigResponse.getPrivacyVersion(),
                appConfigResponse.getUserAgreement(), appConfigResponse.getPrivacyPolicy(),
                appConfigResponse.getShareSdkUrl(), appConfigResponse.getChildProtectUrl(),
                appConfigResponse.getPersonalInfoUrl());
    }

    /**
     * 获取应用签名
     *
     * @return 应用签名的 SHA1 指纹
     */
    public static String getAppSignature() {
        return appSignature;
    }


    /**
     * 广告 id 是否已设置
     */
    public static boolean isDeviceAdIdSet() {
        // -1 means never set. A value of 0 counts as set but not positive, so isDeviceAdIdSet is
        // true and isDeviceAdIdPositive false for it.
        return deviceAdId >= 0;
    }


    /**
     * 广告 id 是否大于 0
     */
    public static boolean isDeviceAdIdPositive() {
        return deviceAdId > 0;
    }

    /**
     * 获取应用配置
     *
     * @return 隐私相关配置
     */
    public static JSONObject getAppConfig() {
        // With no cache the result is an empty JSON object. Its keys match the ones
        // updatePrivacyInfo reads, plus accountDeleteUrl.
        JSONObject json = new JSONObject();

        if (appInfo != null) {
            try {
                json.put("userAgreement", appInfo.getUserAgreementUrl());
                json.put("privacyPolicy", appInfo.getPrivacyPolicyUrl());
                json.put("shareSdkUrl", appInfo.getShareSdkUrl());
                json.put("childProtectUrl", appInfo.getChildProtectUrl());
                json.put("personalInfoUrl", appInfo.getPersonalInfoUrl());
                json.put("accountDeleteUrl", appInfo.getAccountDeleteUrl());
            } catch (JSONException e) {
                ReunionLog.error("getAppConfig(privacyInfo) fail !");
                ReunionLog.printStackTrace(e);
            }
        }

        return json;
    }

    public static AppInfoCustom getAppInfoCustom() {
        return appCustom;
    }

    public static AppInfoLoginCustom getAppInfoLoginCustom() {
        return loginCustom;
    }

    /**
     * These getters return "" for strings, 0 for ids and null for channel params while appInfo is
     * null.
     */
    public static String getAppName() {
        if (appInfo != null) {
            return appInfo.getAppName();
        }
        return "";
    }

    public static String getAppVersion() {
        if (appInfo != null) {
            return appInfo.getAppVersion();
        }
        return "";
    }

    public static String getBuglyAppId() {
        if (appInfo != null) {
            return appInfo.getBuglyAppId();
        }
        return "";
    }

    public static int getChannelId() {
        if (appInfo != null) {
            return appInfo.getChannelId();
        }
        return 0;
    }

    public static JSONObject getChannelParams() {
        if (appInfo != null) {
            return appInfo.getChannelParams();
        }
        return null;
    }

    public static int getCompanyId() {
        if (appInfo != null) {
            return appInfo.getCompanyId();
        }
        return 0;
    }

    public static int getCpChannelId() {
        if (appInfo != null) {
            return appInfo.getCpChannelId();
        }
        return 0;
    }

    public static String getPackageName() {
        if (appInfo != null) {
            return appInfo.getPackageName();
        }
        return "";
    }

    public static int getScreenOrientation() {
        // A non-zero value from setScreenOrientation takes precedence over the cached orientation.
        if (0 != screenOrientation) {
            return screenOrientation;
        }

        if (appInfo != null) {
            return appInfo.getScreenOrientation();
        }
        return 0;
    }

    /**
     * 隐私弹窗相关信息
     *
     * @param data 隐私信息 JSON
     */
    public static void updatePrivacyInfo(String data) {
        // optString gives "" for a missing key, so each absent link is overwritten with an empty
        // string, while accountDeleteUrl is left as it is. Malformed JSON throws before any setter
        // runs, so all links stay unchanged.
        if (appInfo == null) {
            ReunionLog.error("updatePrivacyInfo fail, sAppInfo is null!");
            return;
        }

        try {
            JSONObject json = new JSONObject(data);
            appInfo.setUserAgreementUrl(json.optString("userAgreement"));
            appInfo.setPrivacyPolicyUrl(json.optString("privacyPolicy"));
            appInfo.setShareSdkUrl(json.optString("shareSdkUrl"));
            appInfo.setChildProtectUrl(json.optString("childProtectUrl"));
            appInfo.setPersonalInfoUrl(json.optString("personalInfoUrl"));
        } catch (JSONException e) {
            ReunionLog.error("updatePrivacyInfo fail !");
            ReunionLog.printStackTrace(e);
        }
    }
}
