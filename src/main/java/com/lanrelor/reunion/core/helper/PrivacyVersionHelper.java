/*
 * Tracks two privacy versions kept in preferences: current and latest. A static initializer loads
 * both and seeds latest on first run. The latest version and its privacy links come from the
 * server's app config, and are accepted at most once per process. saveCurrentPrivacyVersion copies
 * latest into current, and hasVersionChanged and isLatestVersion compare the two.
 */
package com.lanrelor.reunion.core.helper;

import com.lanrelor.reunion.core.listener.RequestCallback;
import com.lanrelor.reunion.network.BaseResponse;
import com.lanrelor.reunion.network.RequestDispatcher;
import com.lanrelor.reunion.network.RequestTask;
import com.lanrelor.reunion.params.AppConfigParams;
import com.lanrelor.reunion.response.AppConfigResponse;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.PreferenceUtil;
import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyVersionHelper {

    // set once the latest privacy version has been received, later updates are ignored
    private static boolean privacyUpdated;

    /**
     * Loaded from "currentPrivacyVersion". It changes only through saveCurrentPrivacyVersion, so
     * it stays blank until that method is first called.
     */
    private static String currentPrivacyVersion;

    /**
     * Loaded from "latestPrivacyVersion" and replaced when a new server version arrives.
     */
    private static String latestPrivacyVersion;

    static {
        initPrivacyInfo();
    }

    /**
     * 检查最新隐私是否更新
     */
    public static void checkLatestPrivacyVersion() {
        // Once a version has been accepted in this process, no further request is sent.
        if (privacyUpdated) {
            ReunionLog.debug("checkLatestPrivacyVersion cancel, latestPrivacyVersion has update !");
            return;
        }

        RequestTask requestTask = new RequestTask();
        requestTask.setParams(new AppConfigParams(AppInfoHelper.getAppInfo().getAppId()));
        RequestDispatcher.execute(requestTask, new RequestCallback() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                ReunionLog.debug("checkLatestPrivacyVersion success.");
                AppConfigResponse response = (AppConfigResponse) baseResponse;
                updateLatestPrivacyVersion(response.getPrivacyVersion(), response.getUserAgreement(), response.getPrivacyPolicy(), response.getShareSdkUrl(), response.getChildProtectUrl(), response.getPersonalInfoUrl());
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ReunionLog.error(String.format("checkLatestPrivacyVersion fail, ret : %d, msg : %s", errorCode, errorMsg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public static void updateLatestPrivacyVersion(String privacyVersion, String userAgreement, String privacyPolicy, String shareSdkUrl, String childProtectUrl, String personalInfoUrl) {
        if (privacyUpdated) {
            ReunionLog.debug("updateLatestPrivacyVersion cancel, latestPrivacyVersion has update !");
            return;
        }
        // A blank version leaves privacyUpdated false, so a later call can still accept a version.
        if (CommonUtil.isBlank(privacyVersion)) {
            ReunionLog.error(String.format("updateLatestPrivacyVersion fail, latestPrivacyVersion is null !"));
            return;
        }

        // The flag is set before comparing, so a reply with the same version also ends further
        // checks in this process.
        privacyUpdated = true;
        if (latestPrivacyVersion.equals(privacyVersion)) {
            ReunionLog.debug("updateLatestPrivacyVersion, latestPrivacyVersion is latest!");
            return;
        }

        // The version is saved before the links. If building the JSON fails, the new version stays
        // stored while the link set remains the older one.
        latestPrivacyVersion = privacyVersion;
        PreferenceUtil.put("latestPrivacyVersion", privacyVersion);
        try {
            // The five links are stored together as one JSON string under "privacyInfo" and are
            // also passed to AppInfoHelper.
            JSONObject privacyInfo = new JSONObject();
            privacyInfo.put("userAgreement", userAgreement);
            privacyInfo.put("privacyPolicy", privacyPolicy);
            privacyInfo.put("shareSdkUrl", shareSdkUrl);
            privacyInfo.put("childProtectUrl", childProtectUrl);
            privacyInfo.put("personalInfoUrl", personalInfoUrl);
            PreferenceUtil.put("privacyInfo", privacyInfo.toString());
            AppInfoHelper.updatePrivacyInfo(privacyInfo.toString());
        } catch (JSONException e) {
            ReunionLog.error("refreshPrivacyInfo fail !");
            ReunionLog.printStackTrace(e);
        }
    }

    /**
     * With current "2" and latest "3" this returns true. With a blank current it returns false
     * whatever latest is.
     */
    public static boolean hasVersionChanged() {
        return CommonUtil.isNotBlank(currentPrivacyVersion)
                && !currentPrivacyVersion.equals(latestPrivacyVersion);
    }

    /**
     * Differs from !hasVersionChanged() when current is blank. For example, with current "" and
     * latest "3", both methods return false.
     */
    public static boolean isLatestVersion() {
        return latestPrivacyVersion.equals(currentPrivacyVersion);
    }

    private static void initPrivacyInfo() {
        currentPrivacyVersion = PreferenceUtil.get("currentPrivacyVersion");
        latestPrivacyVersion = PreferenceUtil.get("latestPrivacyVersion");

        // When both stored versions are blank, latest is seeded from the privacy version in the
        // app info and saved. Current stays blank.
        if (CommonUtil.isAllBlank(currentPrivacyVersion, latestPrivacyVersion)) {
            latestPrivacyVersion = AppInfoHelper.getAppInfo().getPrivacyVersion();
            PreferenceUtil.put("latestPrivacyVersion", latestPrivacyVersion);
        }

        String cachePrivacyInfo = PreferenceUtil.get("privacyInfo");
        // With no cached links, the whole app config JSON is stored as "privacyInfo" and is not
        // passed to AppInfoHelper. Otherwise the cached links are passed to AppInfoHelper.
        if (CommonUtil.isBlank(cachePrivacyInfo)) {
            PreferenceUtil.put("privacyInfo", AppInfoHelper.getAppConfig().toString());
        } else {
            AppInfoHelper.updatePrivacyInfo(cachePrivacyInfo);
        }
    }

    /**
     * After this call, hasVersionChanged stays false until a different latest version is accepted.
     */
    public static void saveCurrentPrivacyVersion() {
        currentPrivacyVersion = latestPrivacyVersion;
        PreferenceUtil.put("currentPrivacyVersion", currentPrivacyVersion);
    }
}
