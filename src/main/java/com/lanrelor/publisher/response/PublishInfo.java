/*
 * Holds the server's app package config exactly as parsed from the answer's data. The class has
 * only private fields and getters, with no setters or constructor, so parsing alone fills the
 * fields, and renaming a field can stop it being filled. Ints and strings are kept just as
 * received. Decoding the flags and building the config the rest of the SDK reads happens in
 * AppPckConfig.fromPublishInfo, not here.
 */
package com.lanrelor.publisher.response;

import com.lanrelor.publisher.logic.IResponse;

/**
 * The app package config the server answers to AppConfigRequest (msgType 1); the raw flag values
 * are decoded by AppPckConfig.fromPublishInfo.
 */
public class PublishInfo implements IResponse {

    /**
     * A key missing from the data leaves its int field at 0 and its string field null, so 0 here
     * can mean either an absent key or a sent zero.
     */
    private int apcId;
    private String appId;
    private int channelId;
    private String packageName;
    private int enableOfficialAccount;
    private int enableOfficialInfull;
    private int realAuthGuideFlag;
    private int bindMobileGuideFlag;
    private int setPasswordGuideFlag;
    /**
     * These are raw values whose meaning is set by AppPckConfig.fromPublishInfo; test them through
     * AppPckConfig rather than comparing them here.
     */
    private int loginAbilityFlag;
    private int infullAbilityFlag;
    private int uiLoginTypePriority;
    private int uiInfullTypePriority;
    private int uiTypeFold;
    private String wxAppId;
    private String qqAppId;
    private String taptapClientId;
    private String taptapClientToken;
    private String taptapServerUrl;
    private String taptapAppId;
    private String aliPayAppId;
    /**
     * OneKeyLoginService.isSupported turns one-key login on only when AppPckConfig's same-named
     * secret is non-blank and its one-key flag equals 1.
     */
    private String mobileOneKeyAuthSecret;
    private int clientUpdateFlag;
    /**
     * UpdateDialog's button opens AppPckConfig.getPckUrl() with an ACTION_VIEW intent when tapped.
     */
    private String pckUrl;
    private int bindCpUserFlag;
    private int feedbackFlag;
    private String sinaAppKey;
    private String sinaRedirectUrl;
    private String sinaScope;
    private String dyClientKey;
    /**
     * Url strings are passed on as received; nothing here checks their form.
     */
    private String accountDeleteUrl;
    private String yhxyUrl;
    private String yszcUrl;
    private String shareSdkUrl;
    private String childProtectUrl;
    private String personalInfoUrl;

    /**
     * Getters return the fields as parsed, with no defaults filled in and no copies made.
     */
    public int getApcId() {
        return apcId;
    }

    public String getAppId() {
        return appId;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getEnableOfficialAccount() {
        return enableOfficialAccount;
    }

    public int getEnableOfficialInfull() {
        return enableOfficialInfull;
    }

    public int getRealAuthGuideFlag() {
        return realAuthGuideFlag;
    }

    public int getBindMobileGuideFlag() {
        return bindMobileGuideFlag;
    }

    public int getSetPasswordGuideFlag() {
        return setPasswordGuideFlag;
    }

    public int getLoginAbilityFlag() {
        return loginAbilityFlag;
    }

    public int getInfullAbilityFlag() {
        return infullAbilityFlag;
    }

    public int getUiLoginTypePriority() {
        return uiLoginTypePriority;
    }

    public int getUiInfullTypePriority() {
        return uiInfullTypePriority;
    }

    public int getUiTypeFold() {
        return uiTypeFold;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public String getTaptapClientId() {
        return taptapClientId;
    }

    public String getTaptapClientToken() {
        return taptapClientToken;
    }

    public String getTaptapServerUrl() {
        return taptapServerUrl;
    }

    public String getTaptapAppId() {
        return taptapAppId;
    }

    public String getAliPayAppId() {
        return aliPayAppId;
    }

    public String getMobileOneKeyAuthSecret() {
        return mobileOneKeyAuthSecret;
    }

    public int getClientUpdateFlag() {
        return clientUpdateFlag;
    }

    public String getPckUrl() {
        return pckUrl;
    }

    public int getBindCpUserFlag() {
        return bindCpUserFlag;
    }

    public int getFeedbackFlag() {
        return feedbackFlag;
    }

    public String getSinaAppKey() {
        return sinaAppKey;
    }

    public String getSinaRedirectUrl() {
        return sinaRedirectUrl;
    }

    public String getSinaScope() {
        return sinaScope;
    }

    public String getDyClientKey() {
        return dyClientKey;
    }

    public String getAccountDeleteUrl() {
        return accountDeleteUrl;
    }

    public String getYhxyUrl() {
        return yhxyUrl;
    }

    public String getYszcUrl() {
        return yszcUrl;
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
