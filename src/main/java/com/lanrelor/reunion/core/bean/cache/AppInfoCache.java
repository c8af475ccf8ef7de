/*
 * Parses the app config JSON into a cache whose fields take their values from the matching root
 * keys. fromJson is the only factory: it reads strings with optString, ints with optInt,
 * channelParams as a nested object and funcAdConfigs as a flat map of strings, and gives null for
 * text that is not a JSON object. Getters return the stored values, and some fields have setters
 * so that values can be replaced after parsing.
 */
package com.lanrelor.reunion.core.bean.cache;

import com.lanrelor.reunion.utils.ReunionLog;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app info read from the root keys of the app config; each field has the name of its key.
 */
public class AppInfoCache {
    private String appName;
    private String appId;
    private String appVersion;
    private String packageName;
    private String gameCode;
    private String buglyAppId;
    /**
     * The int fields are 0 when their key is missing or its value cannot be read as a number.
     */
    private int channelId;
    private int cpChannelId;
    private int companyId;
    private int screenOrientation;
    private String privacyVersion;
    private String msaCertFileName;
    private String msaCertInfo;
    /**
     * Can be null, since optJSONObject gives null for a missing key or a value that is not an
     * object.
     */
    private JSONObject channelParams;
    /**
     * Never null after fromJson, though setFuncAdConfigs can replace it with any map, null
     * included.
     */
    private Map<String, String> funcAdConfigs;
    private String userAgreementUrl;
    private String privacyPolicyUrl;
    private String shareSdkUrl;
    private String childProtectUrl;
    private String personalInfoUrl;
    private String accountDeleteUrl;
    private String serviceUrl;
    private String customerServiceInfo;
    private String extConfig;

    /**
     * Missing keys give "" or 0; returns null when the text is not a JSON object.
     */
    public static AppInfoCache fromJson(String json) {
        try {
            // Only a JSONException is caught, so text that is not an object, such as "[1]", ends
            // in the catch below and returns null.
            JSONObject obj = new JSONObject(json);
            AppInfoCache info = new AppInfoCache();
            // optString gives "" for a missing key and the text form of other values, so a number
            // 7 is read as "7".
            info.appId = obj.optString("appId");
            info.appVersion = obj.optString("appVersion");
            info.packageName = obj.optString("packageName");
            info.gameCode = obj.optString("gameCode");
            info.buglyAppId = obj.optString("buglyAppId");
            // optInt also converts numeric text, so "channelId": "12" gives 12, and a missing or
            // non-numeric value gives 0.
            info.channelId = obj.optInt("channelId");
            info.cpChannelId = obj.optInt("cpChannelId");
            info.companyId = obj.optInt("companyId");
            info.screenOrientation = obj.optInt("screenOrientation");
            info.privacyVersion = obj.optString("privacyVersion");
            info.msaCertFileName = obj.optString("msaCertFileName");
            info.msaCertInfo = obj.optString("msaCertInfo");
            info.channelParams = obj.optJSONObject("channelParams");
            // A LinkedHashMap keeps the entries in the order keys() yields them, and it stays
            // empty when funcAdConfigs is missing or not an object.
            info.funcAdConfigs = new LinkedHashMap<>();
            JSONObject ads = obj.optJSONObject("funcAdConfigs");
            if (ads != null) {
                for (Iterator<String> it = ads.keys(); it.hasNext(); ) {
                    String key = it.next();
                    // Each value is stored as text, so a nested value of 3 is stored as "3" and a
                    // nested object as its JSON text.
                    info.funcAdConfigs.put(key, ads.optString(key));
                }
            }
            info.userAgreementUrl = obj.optString("userAgreementUrl");
            info.privacyPolicyUrl = obj.optString("privacyPolicyUrl");
            info.shareSdkUrl = obj.optString("shareSdkUrl");
            info.childProtectUrl = obj.optString("childProtectUrl");
            info.personalInfoUrl = obj.optString("personalInfoUrl");
            info.accountDeleteUrl = obj.optString("accountDeleteUrl");
            info.serviceUrl = obj.optString("serviceUrl");
            info.customerServiceInfo = obj.optString("customerServiceInfo");
            info.extConfig = obj.optString("extConfig");
            return info;
        } catch (JSONException e) {
            ReunionLog.error("parse appInfo fail !");
            ReunionLog.printStackTrace(e);
            // A null result means parsing failed, so callers must check for it before they use any
            // getter.
            return null;
        }
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getGameCode() {
        return gameCode;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public String getBuglyAppId() {
        return buglyAppId;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getCpChannelId() {
        return cpChannelId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public String getPrivacyVersion() {
        return privacyVersion;
    }

    public String getMsaCertFileName() {
        return msaCertFileName;
    }

    public String getMsaCertInfo() {
        return msaCertInfo;
    }

    public JSONObject getChannelParams() {
        return channelParams;
    }

    public Map<String, String> getFuncAdConfigs() {
        return funcAdConfigs;
    }

    /**
     * Replaces the whole map rather than merging, so entries read by fromJson are dropped.
     */
    public void setFuncAdConfigs(Map<String, String> funcAdConfigs) {
        this.funcAdConfigs = funcAdConfigs;
    }

    public String getUserAgreementUrl() {
        return userAgreementUrl;
    }

    public void setUserAgreementUrl(String userAgreementUrl) {
        this.userAgreementUrl = userAgreementUrl;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public String getShareSdkUrl() {
        return shareSdkUrl;
    }

    public void setShareSdkUrl(String shareSdkUrl) {
        this.shareSdkUrl = shareSdkUrl;
    }

    public String getChildProtectUrl() {
        return childProtectUrl;
    }

    public void setChildProtectUrl(String childProtectUrl) {
        this.childProtectUrl = childProtectUrl;
    }

    public String getPersonalInfoUrl() {
        return personalInfoUrl;
    }

    public void setPersonalInfoUrl(String personalInfoUrl) {
        this.personalInfoUrl = personalInfoUrl;
    }

    public String getAccountDeleteUrl() {
        return accountDeleteUrl;
    }

    public void setAccountDeleteUrl(String accountDeleteUrl) {
        this.accountDeleteUrl = accountDeleteUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public void setCustomerServiceInfo(String customerServiceInfo) {
        this.customerServiceInfo = customerServiceInfo;
    }

    public void setExtConfig(String extConfig) {
        this.extConfig = extConfig;
    }
}
