/*
 * RequestDispatcher fills this from the answer's data object, matching keys to these private
 * fields by name since there are no setters. Each getter returns its field as parsed, or null when
 * the key was absent.
 */
package com.lanrelor.reunion.response;

import com.lanrelor.reunion.network.BaseResponse;

import java.util.Map;

/**
 * The server's app config: reward ad codes, service info and the latest privacy version with its
 * URLs.
 */
public class AppConfigResponse extends BaseResponse {
    /**
     * Parsed from a JSON object of string values. A missing key leaves the map null rather than
     * empty.
     */
    private Map<String, String> funcAdConfigs;
    private String gameCode;
    private String serviceUrl;
    private String customerServiceInfo;
    private String extConfig;
    private String accountDeleteUrl;
    private String privacyVersion;
    /**
     * These five URL fields use the same key names that PrivacyDialog reads from the app config
     * JSON to build its links.
     */
    private String userAgreement;
    private String privacyPolicy;
    private String shareSdkUrl;
    private String childProtectUrl;
    private String personalInfoUrl;

    public Map<String, String> getFuncAdConfigs() {
        return funcAdConfigs;
    }

    public String getGameCode() {
        return gameCode;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public String getCustomerServiceInfo() {
        return customerServiceInfo;
    }

    public String getExtConfig() {
        return extConfig;
    }

    public String getAccountDeleteUrl() {
        return accountDeleteUrl;
    }

    public String getPrivacyVersion() {
        return privacyVersion;
    }

    public String getUserAgreement() {
        return userAgreement;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public String getShareSdkUrl() {
        return shareSdkUrl;
    }

    public String getChildProtectUrl() {
        return childProtectUrl;
    }

    public String getPersonalInfoUrl() {
        return personalInfoUrl;
    }
}
