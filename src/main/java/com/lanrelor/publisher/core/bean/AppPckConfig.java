/*
 * Holds one app package's login, payment, privacy-link and SDK settings. It is built either from a
 * PublishInfo response by fromPublishInfo, or from a JSON string with channel, appConfig,
 * sdkConfig and privacy sections by fromJson. Both builders store the raw packed integers
 * loginAbilityFlag, infullAbilityFlag, uiInfullTypePriority, uiTypeFold and feedbackFlag, then
 * call decodeFlags once to split them into per-method 0/1 switches and an ordered pay-type list.
 * mergeFromJson later refreshes version, channel and orientation fields in place from a server
 * JSON, and fills privacy links only where they are still blank. Most login and pay getters first
 * ask AppInfoHelper.getCustomAppConfig() whether its auth or pay part is configured, and return
 * its value instead of the decoded one when it is.
 */
package com.lanrelor.publisher.core.bean;

import android.text.TextUtils;

import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.response.PublishInfo;
import com.lanrelor.publisher.utils.BinaryUtil;
import com.lanrelor.publisher.utils.BitArrayUtil;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台 应用包配置项
 */
public class AppPckConfig implements Serializable {

    /**
     * Indices into the 7-entry 0/1 array that decodeFlags builds from loginAbilityFlag; each
     * constant picks one login switch out of that array.
     */
    private static final int FLAG_LOGIN_ACCOUNT = 6;         // 登录目录字段是否开启-游戏账号登录
    private static final int FLAG_LOGIN_WECHAT = 5;          // 登录目录字段是否开启-微信登录
    private static final int FLAG_LOGIN_QQ = 4;              // 登录目录字段是否开启-QQ登录
    private static final int FLAG_LOGIN_ONE_KEY = 3;         // 登录目录字段是否开启-手机一键登录
    private static final int FLAG_LOGIN_TAPTAP = 1; //taptap登录
    private static final int FLAG_LOGIN_RANDOM = 0; // 快速体验登录

    /**
     * Indices into the 2-entry array decodeFlags builds from the raw feedbackFlag, which packs the
     * feedback switch and the Alipay real-name switch into one number.
     */
    private static final int FLAG_FEEDBACK_SHOW = 0; // 后台反馈功能开关
    private static final int FLAG_ALI_REAL_NAME_AUTH = 1; // 支付宝实名认证功能开关


    /**
     * Indices into the 6-entry 0/1 array that decodeFlags builds from infullAbilityFlag; each
     * constant picks one payment switch.
     */
    private static final int FLAG_INFULL_PAY_CLOUD_QUICK = 0;
    private static final int FLAG_INFULL_PAY_UNIFY_WX = 1;
	private static final int FLAG_INFULL_PAY_QQ = 3;
    private static final int FLAG_INFULL_PAY_WX = 4;
    private static final int FLAG_INFULL_PAY_ALI = 5;

    private int enableOfficialAccount;
    private int enableOfficialInfull;
    /**
     * CP账号绑定标识
     */
    private int bindCpUserFlag;

    /**
     * 渠道id
     */
    private int channelId;
    /**
     * 子渠道id
     */
    private int secondaryChannelId;
    /**
     * 后台配置的apcId
     */
    private int apcId;
    private String appId;                 // 应用ID
    private String wxAppId;               // 微信授权开放平台应用ID
    private String qqAppId;               // QQ授权开放平台应用ID
    private String aliPayAppId;           // 支付宝APP_ID
    private String mobileOneKeyAuthSecret; // 手机一键认证密钥
    private int clientUpdateFlag;         // 客户端更新标识
    private String appVersion;            // 客户端版本号
    private String  childProtectUrl;    //儿童保护链接
    /**
     * 个人信息收集清单
     */
    private String personalInfoUrl;
    
    private String packageName;
    private String reunionSdkVersion;
    private String channelSdkVersion;

    private String dyClientKey;         //抖音C端key


    private String sinaAppKey;          //微博app_key
    private String sinaRedirectUrl;     //微博回调地址
    private String sinaScope;           //微博权限
    private String taptapClientId;      //taptap clientId
    private String taptapClientToken;   //taptap clientToken
    private String taptapServerUrl;     //taptap ServerUrl
    private String taptapAppId;         //taptap AppId

    /**
     * Server value; getScreenOrientation returns it only when AppInfoHelper.getScreenOrientation()
     * gives 0.
     */
    private int screenOrientation;  // 游戏横竖屏方向标志
    private String yhxyUrl;  // 用户协议
    private String yszcUrl;  // 隐私政策
    private String shareSdkUrl;  // 三方共享清单
    private String pckUrl;  // 应用包url
    /*
    登录方式
     */
    private int loginAbilityFlag;  // 登录方式标识
    /*
    支付方式
     */
    private int infullAbilityFlag;  // 充值方式标识

    /**
     * ui智能优先级
     */
    private int  uiLoginTypePriority;
    /**
     * Packed 3-bit groups, the recommended pay type first and then up to five more; decodeTypeList
     * unpacks it into payTypeList.
     */
    private int uiInfullTypePriority;
    /**
     * Holds the raw packed value until decodeFlags replaces it with the first element of
     * BitArrayUtil.binary2DecimalList(uiTypeFold, 3, 1).
     */
    private int uiTypeFold;

    /**
     * Derived switches: the builders never set these directly; only decodeFlags fills them from
     * loginAbilityFlag.
     */
    private int accountAuthFlag;         // 账号登录开关
    private int wxAuthFlag;               // 微信登录开关 1:开启 0:关闭
    private int qqAuthFlag;               // QQ登录开关 1:开启 0:关闭
    private int taptapAuthFlag; //taptap账户登录开关1:开启 0:关闭
    private int mobileOneKeyAuthFlag;     // 手机号一键登录开关 1:开启 0:关闭

    /**
     * Derived switches filled only by decodeFlags from infullAbilityFlag; the getters may return
     * custom values instead.
     */
    private int aliPayFlag;               // 支付宝支付 1:开启 0:关闭
    private int wxPayFlag;                // 微信支付 1:开启 0:关闭
    private int qqPayFlag;                // QQ支付 1:开启 0:关闭
    private int unifyWxPayFlag;           // 统一微信支付 1:开启 0:关闭
    private int cloudQuickPayFlag;        // 云快付 1:开启 0:关闭

    /**
     * Null until decodeFlags runs; afterwards element 0 is the recommended pay type and the rest
     * follow in server order.
     */
    private List<Integer> payTypeList;             //后台返回支付方式顺序list

    private String accountDeleteUrl;    //账号销毁链接
    private int realAuthGuideFlag; //实名提醒开关
    private int bindMobileGuideFlag;//绑定手机提示开关
    /**
     * Raw packed value from the builders; after decodeFlags it holds only the feedback bit.
     */
    private int feedbackFlag; //是否显示反馈按钮
    private int setPasswordGuideFlag; //设置密码的提示开关

    /**
     * Copies each PublishInfo field through its setter and then decodes the packed flags;
     * publisherInfo must be non-null. secondaryChannelId, appVersion, both SDK versions and
     * screenOrientation are not set here and keep their defaults until mergeFromJson supplies
     * them.
     */
    public static AppPckConfig fromPublishInfo(PublishInfo publisherInfo) {
        AppPckConfig result = new AppPckConfig();
        result.setApcId(publisherInfo.getApcId());
        result.setAppId(publisherInfo.getAppId());
        result.setChannelId(publisherInfo.getChannelId());
        result.setPackageName(publisherInfo.getPackageName());
        result.setEnableOfficialAccount(publisherInfo.getEnableOfficialAccount());
        result.setEnableOfficialInfull(publisherInfo.getEnableOfficialInfull());
        result.setRealAuthGuideFlag(publisherInfo.getRealAuthGuideFlag());
        result.setBindMobileGuideFlag(publisherInfo.getBindMobileGuideFlag());
        result.setSetPasswordGuideFlag(publisherInfo.getSetPasswordGuideFlag());
        result.setLoginAbilityFlag(publisherInfo.getLoginAbilityFlag());

        result.setInfullAbilityFlag(publisherInfo.getInfullAbilityFlag());
        result.setUiLoginTypePriority(publisherInfo.getUiLoginTypePriority());
        result.setUiInfullTypePriority(publisherInfo.getUiInfullTypePriority());
        result.setUiTypeFold(publisherInfo.getUiTypeFold());
        result.setWxAppId(publisherInfo.getWxAppId());

        result.setQqAppId(publisherInfo.getQqAppId());

        result.setTaptapClientId(publisherInfo.getTaptapClientId());
        result.setTaptapClientToken(publisherInfo.getTaptapClientToken());
        result.setTaptapServerUrl(publisherInfo.getTaptapServerUrl());
        result.setTaptapAppId(publisherInfo.getTaptapAppId());

        result.setAliPayAppId(publisherInfo.getAliPayAppId());
        result.setMobileOneKeyAuthSecret(publisherInfo.getMobileOneKeyAuthSecret());
        result.setClientUpdateFlag(publisherInfo.getClientUpdateFlag());

        result.setPckUrl(publisherInfo.getPckUrl());
        result.setBindCpUserFlag(publisherInfo.getBindCpUserFlag());
        result.setFeedbackFlag(publisherInfo.getFeedbackFlag());
        result.setSinaAppKey(publisherInfo.getSinaAppKey()); //微博授权appkey
        result.setSinaRedirectUrl(publisherInfo.getSinaRedirectUrl());
        result.setSinaScope(publisherInfo.getSinaScope());
        result.setDyClientKey(publisherInfo.getDyClientKey());
        result.setAccountDeleteUrl(publisherInfo.getAccountDeleteUrl());
        result.setYhxyUrl(publisherInfo.getYhxyUrl());
        result.setYszcUrl(publisherInfo.getYszcUrl());
        result.setShareSdkUrl(publisherInfo.getShareSdkUrl());
        result.setChildProtectUrl(publisherInfo.getChildProtectUrl());
        result.setPersonalInfoUrl(publisherInfo.getPersonalInfoUrl());

        // Must come after the setters above, because it reads loginAbilityFlag, infullAbilityFlag,
        // uiInfullTypePriority, uiTypeFold and feedbackFlag.
        result.decodeFlags();

        return result;
    }

    /**
     * Returns null for null or empty input, for malformed JSON, or when any of the four sections
     * is absent, so every caller has to handle null.
     */
    public static AppPckConfig fromJson(String json) {

        if (TextUtils.isEmpty(json)) {
            return null;
        }

        AppPckConfig result = new AppPckConfig();

        try {
            JSONObject appJsonObject = new JSONObject(json);

            JSONObject sdkConfig = appJsonObject.optJSONObject("sdkConfig");

            JSONObject channel = appJsonObject.optJSONObject("channel");
            JSONObject appConfig = appJsonObject.optJSONObject("appConfig");
            JSONObject privacy = appJsonObject.optJSONObject("privacy");
            // All four sections are required; a payload missing one yields null rather than a
            // partly filled config.
            if (channel == null || appConfig == null || sdkConfig == null || privacy == null) {
                return null;
            }
            // channelId falls back to 1 when absent; the other optInt reads fall back to 0, and
            // optString reads fall back to an empty string.
            result.setChannelId(channel.optInt("channelId", 1));
            result.setSecondaryChannelId(channel.optInt("secondaryChannelId"));

            result.setApcId(appConfig.optInt("apcId"));
            result.setAppId(appConfig.optString("appId"));
            result.setAppVersion(appConfig.optString("appVersion"));

            result.setReunionSdkVersion(sdkConfig.optString("reunionSdkVersion"));

            result.setChannelSdkVersion(sdkConfig.optString("channelSdkVersion"));

            result.setPackageName(appConfig.optString("packageName"));
            result.setWxAppId(appConfig.optString("wxAppId"));
            result.setQqAppId(appConfig.optString("qqAppId"));
            result.setAliPayAppId(appConfig.optString("aliPayAppId"));
            result.setMobileOneKeyAuthSecret(appConfig.optString("mobileOneKeyAuthSecret"));

            result.setScreenOrientation(appConfig.optInt("screenOrientation"));
            result.setYhxyUrl(privacy.optString("agreement"));
            result.setYszcUrl(privacy.optString("policy"));
            result.setShareSdkUrl(privacy.optString("shareSdkUrl"));

            result.setChildProtectUrl(privacy.optString("childProtectUrl"));
            result.setPersonalInfoUrl(privacy.optString("personalInfoUrl"));
            // The flag fields are read from the top level of the JSON, not from the nested
            // sections.
            result.setEnableOfficialAccount(appJsonObject.optInt("enableOfficialAccount", 0));
            result.setEnableOfficialInfull(appJsonObject.optInt("enableOfficialInfull", 0));
            result.setRealAuthGuideFlag(appJsonObject.optInt("realAuthGuideFlag"));
            result.setBindMobileGuideFlag(appJsonObject.optInt("bindMobileGuideFlag"));

            result.setFeedbackFlag(appJsonObject.optInt("feedbackFlag"));
            result.setSetPasswordGuideFlag(appJsonObject.optInt("setPasswordGuideFlag"));

            result.setLoginAbilityFlag(appJsonObject.optInt("loginAbilityFlag", 0));
            result.setInfullAbilityFlag(appJsonObject.optInt("infullAbilityFlag", 0));
            result.setUiLoginTypePriority(appJsonObject.optInt("uiLoginTypePriority", 0));
            result.setUiInfullTypePriority(appJsonObject.optInt("uiInfullTypePriority", 0));
            result.setUiTypeFold(appJsonObject.optInt("uiTypeFold", 0));

            result.decodeFlags();

        } catch (JSONException e) {
            // A parse failure is logged and reported as null, the same as a missing section.
            PublishLog.printStackTrace(e);
            return null;
        }

        return result;
    }


    /**
     * Splits inDecimalType into typeLength-wide binary groups, read from the end of the array
     * backwards, giving the recommended entry first and then up to count more. Each group is read
     * left to right with the leftmost entry most significant, so a group [1,0,1] yields 5.
     */
    private List<Integer> decodeTypeList(int inDecimalType, int count, int typeLength) {
        List<Integer> retList = new ArrayList<>();
        // Asks for (count + 1) groups, one for the recommended entry plus count entries; with
        // count 5 and typeLength 3 that is 18 entries.
        int[] array = BitArrayUtil.binary2Array(inDecimalType, (count + 1) * typeLength);
        int endIndex = array.length - 1;
        int temp;
        // With 18 entries the groups end at indices 17, 14, 11, 8, 5 and 2; after the last one
        // endIndex becomes -1 and the loop ends, so at most six values come back.
        while (endIndex > 0) {
            temp = 0;
            for (int i = typeLength - 1; i > -1; i--) {
                temp = (temp * 2) + array[endIndex - i];
            }
            //为了避免0值做为有效索引插入推荐方式
            endIndex -= typeLength;
            // endIndex equals array.length - 1 - typeLength only right after the first group. So
            // the recommended entry is kept even when it is 0, while a later 0 group ends the list
            // and drops every group after it.
            if (temp == 0 && endIndex != array.length - 1 - typeLength) {//推荐方式默认选中无需排除
                break;
            }
            retList.add(temp);
        }
        return retList;
    }

    /**
     * Turns the raw packed fields into per-method switches and payTypeList. It overwrites
     * uiTypeFold and feedbackFlag in place, so it expects their raw values; running it a second
     * time would decode already-decoded numbers. Both builders call it exactly once, at their end.
     */
    public void decodeFlags() {

        // 登录 （游戏账号登录, QQ登录, 微信登录, 手机一键登录, taptap登录, 快速体验登录）
        int[] loginFlags = BitArrayUtil.binary2Array(getLoginAbilityFlag(),7);
        // Each switch is the 0/1 entry at its FLAG_LOGIN_ index in the array that
        // BitArrayUtil.binary2Array returns for the 7-entry width.
        accountAuthFlag = loginFlags[FLAG_LOGIN_ACCOUNT];   // 游戏账号登录
        qqAuthFlag = loginFlags[FLAG_LOGIN_QQ];             // QQ登录
        wxAuthFlag = loginFlags[FLAG_LOGIN_WECHAT];         // 微信登录
        mobileOneKeyAuthFlag = loginFlags[FLAG_LOGIN_ONE_KEY]; // 手机一键登录
        taptapAuthFlag = loginFlags[FLAG_LOGIN_TAPTAP];
        int randomAuthFlag = loginFlags[FLAG_LOGIN_RANDOM];


        // 支付方式开关
        int[] payFlag = BitArrayUtil.binary2Array(getInfullAbilityFlag(), 6);
        cloudQuickPayFlag = payFlag[FLAG_INFULL_PAY_CLOUD_QUICK];
        unifyWxPayFlag = payFlag[FLAG_INFULL_PAY_UNIFY_WX];
        qqPayFlag = payFlag[FLAG_INFULL_PAY_QQ];
        wxPayFlag = payFlag[FLAG_INFULL_PAY_WX];
        aliPayFlag = payFlag[FLAG_INFULL_PAY_ALI];

        // 支付方式顺序，每种类型占3位
        payTypeList = decodeTypeList(uiInfullTypePriority,5, 3);


        // Only the first decoded element is kept, and it replaces the raw value in the same field.
        List<Integer> uiTypeFoldArray = BitArrayUtil.binary2DecimalList(uiTypeFold, 3, 1);
        uiTypeFold = uiTypeFoldArray.get(0);

        // After this step feedbackFlag holds only entry FLAG_FEEDBACK_SHOW, and
        // aliRealNameAuthFlag holds entry FLAG_ALI_REAL_NAME_AUTH of the same array.
        int[] feedbackFlags = BitArrayUtil.dec2BinaryArray(feedbackFlag, 2);
        feedbackFlag = feedbackFlags[FLAG_FEEDBACK_SHOW];
        aliRealNameAuthFlag = feedbackFlags[FLAG_ALI_REAL_NAME_AUTH];
    }

    /** 得到 {@link #aliRealNameAuthFlag} 支付宝实名认证功能开关 */
    public int getAliRealNameAuthFlag() { return aliRealNameAuthFlag; }
    /** 支付宝实名认证功能开关 */
    private int aliRealNameAuthFlag;

    public void setApcId(int apcId) {
        this.apcId = apcId;
    }

    public int getApcId() {
        return apcId;
    }

    public void setBindCpUserFlag(int bindCpUserFlag) {
        this.bindCpUserFlag = bindCpUserFlag;
    }

    /** 得到 {@link #bindCpUserFlag} CP绑定标识 */
    public int getBindCpUserFlag() {
        return bindCpUserFlag;
    }

    /**
     * 用服务端配置更新版本等信息，隐私相关链接仅在为空时补全
     */
    public void mergeFromJson(String serverJsonString){
        // Unlike fromJson, this changes the object in place. It returns quietly and leaves every
        // field unchanged when a section is missing or the JSON cannot be parsed.
        try {
            JSONObject appJsonObject = new JSONObject(serverJsonString);
            JSONObject channel = appJsonObject.optJSONObject("channel");
            JSONObject sdkConfig = appJsonObject.optJSONObject("sdkConfig");
            JSONObject appConfig = appJsonObject.optJSONObject("appConfig");
            JSONObject privacy = appJsonObject.optJSONObject("privacy");
            if (channel == null || appConfig == null || sdkConfig == null || privacy == null) {
                return;
            }

            // These five values are overwritten unconditionally, even with 0 or an empty string
            // when a key is absent.
            setSecondaryChannelId(channel.optInt("secondaryChannelId"));
            setAppVersion(appConfig.optString("appVersion"));
            setScreenOrientation(appConfig.optInt("screenOrientation"));
            setReunionSdkVersion(sdkConfig.optString("reunionSdkVersion"));

            setChannelSdkVersion(sdkConfig.optString("channelSdkVersion"));
            // A link already set, for example by fromPublishInfo, wins over the server JSON. Only
            // a link that CommonUtil.isBlank reports as blank is replaced, possibly by an empty
            // string.
            if (CommonUtil.isBlank(getYhxyUrl())){
                setYhxyUrl(privacy.optString("agreement"));
            }
            if (CommonUtil.isBlank(getYszcUrl())){
                setYszcUrl(privacy.optString("policy"));
            }
            if (CommonUtil.isBlank(getShareSdkUrl())){
                setShareSdkUrl(privacy.optString("shareSdkUrl"));
            }
            if(CommonUtil.isBlank(getChildProtectUrl())){
               setChildProtectUrl(privacy.optString("childProtectUrl"));
            }
            if(CommonUtil.isBlank(getPersonalInfoUrl())){
                setPersonalInfoUrl(privacy.optString("personalInfoUrl"));
            }
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
    }

    public void setChannelSdkVersion(String channelSdkVersion) {
        this.channelSdkVersion = channelSdkVersion;
    }

    public void setReunionSdkVersion(String reunionSdkVersion) {
        this.reunionSdkVersion = reunionSdkVersion;
    }

    public String getChannelSdkVersion() {
        return channelSdkVersion;
    }

    public String getReunionSdkVersion() {
        return reunionSdkVersion;
    }

    public String getChildProtectUrl() {
        return childProtectUrl;
    }

    public String getPersonalInfoUrl() {
        return personalInfoUrl;
    }

    public void setChildProtectUrl(String childProtectUrl) {
        this.childProtectUrl = childProtectUrl;
    }

    public void setPersonalInfoUrl(String personalInfoUrl) {
        this.personalInfoUrl = personalInfoUrl;
    }

    public void setBindMobileGuideFlag(int bindMobileGuideFlag) {
        this.bindMobileGuideFlag = bindMobileGuideFlag;
    }

    /**
     * 获取绑定手机提示开关.
     * @return
     */

    public int getBindMobileGuideFlag() {
        return bindMobileGuideFlag;
    }



    public void setAccountDeleteUrl(String accountDeleteUrl) {
        this.accountDeleteUrl = accountDeleteUrl;
    }

    public String getAccountDeleteUrl() {
        return accountDeleteUrl;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getSecondaryChannelId() {
        return secondaryChannelId;
    }

    public void setSecondaryChannelId(int secondaryChannelId) {
        this.secondaryChannelId = secondaryChannelId;
    }

    public String getAppId() {
        return appId;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public String getQqAppId() {
        return qqAppId;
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

    public String getAppVersion() {
        return appVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setQqAppId(String qqAppId) {
        this.qqAppId = qqAppId;
    }

    public void setAliPayAppId(String aliPayAppId) {
        this.aliPayAppId = aliPayAppId;
    }

    public void setMobileOneKeyAuthSecret(String mobileOneKeyAuthSecret) {
        this.mobileOneKeyAuthSecret = mobileOneKeyAuthSecret;
    }

    public void setClientUpdateFlag(int clientUpdateFlag) {
        this.clientUpdateFlag = clientUpdateFlag;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public List<Integer> getPayTypelist() {
        // Every pay getter follows this rule: when getPayConfigured() is 1 on the custom config,
        // its value wins; otherwise the value decoded by decodeFlags is returned. Here that means
        // the custom list, recommended type first, or else payTypeList.
        if (1 == AppInfoHelper.getCustomAppConfig().getPayConfigured()) {
            return AppInfoHelper.getCustomAppConfig().getPayTypeList();
        }
        return payTypeList;
    }

    public int getFeedbackFlag() {
        return feedbackFlag;
    }

    /**
     * 云快付 安卓 1:开启 0:关闭
     *
     * @return
     */
    public int getCloudQuickPayFlag() {

        if (1 == AppInfoHelper.getCustomAppConfig().getPayConfigured()) {
            return AppInfoHelper.getCustomAppConfig().getCloudQuickPayFlag();
        }
        return cloudQuickPayFlag;
    }

    /**
     * 微信统一支付 安卓 1:开启 0:关闭
     *
     * @return
     */
    public int getUnifyWxPayFlag() {
        if (1 == AppInfoHelper.getCustomAppConfig().getPayConfigured()) {
            return AppInfoHelper.getCustomAppConfig().getUnifyWxPayFlag();
        }
        return unifyWxPayFlag;
    }

    /**
     * UI默认支付方式
     *
     * @return
     */
    public int getUiTypeFold() {
        // Returns the custom fold value when pay is custom-configured, otherwise the first element
        // that decodeFlags stored.
        if (1 == AppInfoHelper.getCustomAppConfig().getPayConfigured()) {
            return AppInfoHelper.getCustomAppConfig().getUiTypeFold();
        }
        return uiTypeFold;
    }

    public int getWxPayFlag(){
        if (1 == AppInfoHelper.getCustomAppConfig().getPayConfigured()) {
            return AppInfoHelper.getCustomAppConfig().getWxPayFlag();
        }
        return wxPayFlag;
    }

    public int getQqPayFlag() {
        if (1 == AppInfoHelper.getCustomAppConfig().getPayConfigured()) {
            return AppInfoHelper.getCustomAppConfig().getQqPayFlag();
        }
        return qqPayFlag;
    }

    public int getAliPayFlag() {
        if (1 == AppInfoHelper.getCustomAppConfig().getPayConfigured()) {
            return AppInfoHelper.getCustomAppConfig().getAliPayFlag();
        }
        return aliPayFlag;
    }

    /**
     * UI默认登录方式
     *
     * @return
     */
    public int getRecommendAuthType() {
        // Login getters check getAuthConfigured() rather than getPayConfigured(), so the login and
        // pay overrides switch independently.
        if (1 == AppInfoHelper.getCustomAppConfig().getAuthConfigured()) {
            return AppInfoHelper.getCustomAppConfig().getRecommendAuthType();
        }

        // Without a custom override, the recommended type is the 3-bit field at offset 0 of
        // uiLoginTypePriority, the slot that getAuthTypeList skips.
        return BinaryUtil.get(uiLoginTypePriority, 0, 3);

    }

    public int getAccountAuthFlag() {
        if (1 == AppInfoHelper.getCustomAppConfig().getAuthConfigured()) {
            return AppInfoHelper.getCustomAppConfig().getAccountAuthFlag();
        }
        return accountAuthFlag;
    }

    public int getWxAuthFlag() {
        if (1 == AppInfoHelper.getCustomAppConfig().getAuthConfigured()) {
            return AppInfoHelper.getCustomAppConfig().getWxAuthFlag();
        }
        return wxAuthFlag;
    }

    public int getQqAuthFlag() {
        if (1 == AppInfoHelper.getCustomAppConfig().getAuthConfigured()) {
            return AppInfoHelper.getCustomAppConfig().getQqAuthFlag();
        }
        return qqAuthFlag;
    }

    public int getTaptapAuthFlag() {
        if (1 == AppInfoHelper.getCustomAppConfig().getAuthConfigured()) {
            return AppInfoHelper.getCustomAppConfig().getTaptapAuthFlag();
        }
        return taptapAuthFlag;
    }

    /**
     * Returns the decoded switch directly, with no custom-config check.
     */
    public int getMobileOneKeyAuthFlag() {
        return mobileOneKeyAuthFlag;
    }


    public String getShareSdkUrl() {
        return shareSdkUrl;
    }

    public String getYhxyUrl() {
        return yhxyUrl;
    }

    public int getScreenOrientation() {
        // 本地设置的屏幕方向优先于后台配置
        return AppInfoHelper.getScreenOrientation() != 0 ? AppInfoHelper.getScreenOrientation(): screenOrientation;
    }

    public String getPckUrl() {
        return pckUrl;
    }

    public String getYszcUrl() { return yszcUrl; }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public void setShareSdkUrl(String shareSdkUrl) {
        this.shareSdkUrl = shareSdkUrl;
    }

    public void setYhxyUrl(String yhxyUrl) {
        this.yhxyUrl = yhxyUrl;
    }

    public void setYszcUrl(String yszcUrl) {
        this.yszcUrl = yszcUrl;
    }

    public void setPckUrl(String pckUrl) {
        this.pckUrl = pckUrl;
    }

    public int getInfullAbilityFlag() {
        return infullAbilityFlag;
    }

    public void setInfullAbilityFlag(int infullAbilityFlag) {
        this.infullAbilityFlag = infullAbilityFlag;
    }

    public int getLoginAbilityFlag() {
        return loginAbilityFlag;
    }

    public void setLoginAbilityFlag(int loginAbilityFlag) {
        this.loginAbilityFlag = loginAbilityFlag;
    }

    public String getDyClientKey() {
        return dyClientKey;
    }

    public void setDyClientKey(String dyClientKey) {
        this.dyClientKey = dyClientKey;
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

    public int getSetPasswordGuideFlag() {
        return setPasswordGuideFlag;
    }

    public void setSetPasswordGuideFlag(int setPasswordGuideFlag) {
        this.setPasswordGuideFlag = setPasswordGuideFlag;
    }


    public void setSinaAppKey(String sinaAppKey) {
        this.sinaAppKey = sinaAppKey;
    }

    public void setSinaRedirectUrl(String sinaRedirectUrl) {
        this.sinaRedirectUrl = sinaRedirectUrl;
    }

    public void setSinaScope(String sinaScope) {
        this.sinaScope = sinaScope;
    }

    public void setEnableOfficialAccount(int enableOfficialAccount) {
        this.enableOfficialAccount = enableOfficialAccount;
    }



    public void setEnableOfficialInfull(int enableOfficialInfull) {
        this.enableOfficialInfull = enableOfficialInfull;
    }

    public int getEnableOfficialInfull(){
        return  enableOfficialInfull;
    }

    public void setFeedbackFlag(int feedbackFlag){
        this.feedbackFlag = feedbackFlag;
    }

    public int getRealAuthGuideFlag() {
        return realAuthGuideFlag;
    }

    public void setRealAuthGuideFlag(int realAuthGuideFlag) {
        this.realAuthGuideFlag = realAuthGuideFlag;
    }


    public int getUiLoginTypePriority() {
        return uiLoginTypePriority;
    }

    public int getUiInfullTypePriority() {
        return uiInfullTypePriority;
    }


    public void setUiLoginTypePriority(int uiLoginTypePriority) {
        this.uiLoginTypePriority = uiLoginTypePriority;
    }

    public void setUiInfullTypePriority(int uiInfullTypePriority) {
        this.uiInfullTypePriority = uiInfullTypePriority;
    }

    public void setUiTypeFold(int uiTypeFold) {
        this.uiTypeFold = uiTypeFold;
    }

    public int getEnableOfficialAccount(){
        return  enableOfficialAccount ;
    }

    /**
     * Counts the same list getAuthTypeList would return. When auth is custom-configured that list
     * is non-null, because initLoginTypeConfig creates it before setting the configured marker.
     */
    public int countAuthType(){
        List<Integer> types;
        if ( 1 == AppInfoHelper.getCustomAppConfig().getAuthConfigured()) {
            types = AppInfoHelper.getCustomAppConfig().getAuthTypeList();
        } else {
            types = getAuthTypeList();
        }
        return types.size();
    }

    /**
     * Without a custom override, scans the 3-bit fields of uiLoginTypePriority from offset 3
     * upward. It keeps a type only when its login switch is on, preserving server order.
     */
    public List<Integer> getAuthTypeList() {
        if (1 == AppInfoHelper.getCustomAppConfig().getAuthConfigured()) {
           return AppInfoHelper.getCustomAppConfig().getAuthTypeList();
        }
        List<Integer> result = new ArrayList<>();
        int authType;
        // 前3位为推荐登录方式，之后每3位为一种登录方式
        int offset = 3;
        while (true) {
            authType = BinaryUtil.get(uiLoginTypePriority, offset, 3);
            // The first field that is 0 or less ends the scan, so types packed after a gap are
            // never read.
            if (authType <= 0) {
                break;
            }
            offset = offset + 3;
            // A type whose switch is off, or any value other than 2, 3, 4, 6 and 7, is skipped,
            // but the scan goes on. For example, fields 3, 2, 0 with only the account switch on
            // give [2]. The switch getters return the decoded fields here, because the custom
            // branch has already returned above.
            if ((authType == 2 && 1 == getAccountAuthFlag()) ||
                    (authType == 3 && 1 == getWxAuthFlag()) ||
                    (authType == 4 && 1 == getQqAuthFlag()) ||
                    (authType == 6 && 1 == getTaptapAuthFlag()) ||
                    (authType == 7 && 1 == getAccountAuthFlag())) {
                result.add(authType);
            }

        }
        return result;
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
    public void setTaptapClientId(String taptapClientId) {
        this.taptapClientId = taptapClientId;
    }
    public void setTaptapClientToken(String taptapClientToken) {
        this.taptapClientToken = taptapClientToken;
    }

    public void setTaptapServerUrl(String taptapServerUrl) {
        this.taptapServerUrl = taptapServerUrl;
    }

    public void setTaptapAppId(String taptapAppId) {
        this.taptapAppId = taptapAppId;
    }
}
