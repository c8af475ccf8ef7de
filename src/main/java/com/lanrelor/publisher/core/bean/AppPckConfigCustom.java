/*
 * Holds login and payment choices set in code, as ordered type lists plus matching 0/1 switches.
 * initLoginTypeConfig fills the login half and sets authConfigured to 1; initPayTypeConfig fills
 * the pay half and sets payConfigured to 1. Each stores its own new list rather than the caller's,
 * and returns this so the two calls can be chained. The getters expose the results, and the
 * configured markers tell readers which half holds real values.
 */
package com.lanrelor.publisher.core.bean;

import com.lanrelor.publisher.core.constant.PayType;
import com.lanrelor.publisher.utils.PublishLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppPckConfigCustom implements Serializable {
    private int accountAuthFlag;         // 账号登录开关
    private int wxAuthFlag;               // 微信登录开关 1:开启 0:关闭
    private int qqAuthFlag;               // QQ登录开关 1:开启 0:关闭
    private int taptapAuthFlag; //taptap账户登录开关1:开启 0:关闭
    private int randomAuthFlag; // 游客登录开关 1:开启 0:关闭
    private List<Integer> authTypeList;           //登录方式顺序list
    private int recommendAuthType;         //登录推荐方式
    /**
     * Stays 0 until initLoginTypeConfig runs, and is 1 afterwards even if the list passed in was
     * empty.
     */
    private int authConfigured;           //登录方式是否已自定义配置


    private int aliPayFlag;               // 支付宝支付 1:开启 0:关闭
    private int wxPayFlag;                // 微信支付 1:开启 0:关闭
    private int qqPayFlag;                // QQ支付 1:开启 0:关闭
    private int unifyWxPayFlag;           // 统一微信支付 1:开启 0:关闭
    private int cloudQuickPayFlag;        //云快付
    /**
     * Set to 1 only at the end of initPayTypeConfig.
     */
    private int payConfigured;           //支付方式是否已自定义配置

    private List<Integer> payTypeList;             //支付方式顺序list，首位为推荐支付方式
    private int uiTypeFold;               // UI(默认支付方式)

    public int getAccountAuthFlag() {
        return accountAuthFlag;
    }

    /**
     * @param authTypeList               登录类型list
     * @param recommendAuthType          推荐登录类型
     */
    public AppPckConfigCustom initLoginTypeConfig(List<Integer> authTypeList,int recommendAuthType) {
        this.authTypeList = new ArrayList<>();
        this.recommendAuthType = recommendAuthType;

        authConfigured = 1;
        if (authTypeList == null || authTypeList.size() == 0) {
            PublishLog.warn("initLoginTypeConfig finish, authTypeList is null !");
            return this;
        }

        for (int type : authTypeList) {
            // Types 2, 3, 4, 6 and 7 raise the account, WeChat, QQ, TapTap and random switches.
            // Other values are still copied into authTypeList but raise no switch.
            switch (type) {
                case 2:
                    accountAuthFlag = 1;
                    break;
                case 3:
                    wxAuthFlag = 1;
                    break;
                case 4:
                    qqAuthFlag = 1;
                    break;
                case 6:
                    taptapAuthFlag = 1;
                    break;
                case 7:
                    randomAuthFlag = 1;
                    break;
            }
        }
        this.authTypeList.addAll(authTypeList);
        return this;
    }

    /**
     * @param payTypelist       支付类型list
     * @param recommendPayType  推荐支付类型
     * @param uiTypeFold        UI(默认支付方式)
     */
    public AppPckConfigCustom initPayTypeConfig(List<Integer> payTypelist, int recommendPayType, int uiTypeFold) {

        // Each type is compared with PayType values; a type that matches none is still stored in
        // the list but raises no switch.
        for (int type : payTypelist) {
            if (type == PayType.ALI_PAY.getPayType()) {
                aliPayFlag = 1;
            } else if (type == PayType.WX.getPayType()) {
                wxPayFlag = 1;
            } else if (type == PayType.UNIFY_PAY_WX.getPayType()) {
                unifyWxPayFlag = 1;
            } else if (type == PayType.CLOUD_QUICK_PAY.getPayType()) {
                cloudQuickPayFlag = 1;
            }
        }

        this.payTypeList = new ArrayList<>();
        this.payTypeList.add(recommendPayType);
        this.payTypeList.addAll(payTypelist);
        this.uiTypeFold = uiTypeFold;
        payConfigured = 1;
        return this;
    }

    public int getAliPayFlag() {
        return aliPayFlag;
    }

    public List<Integer> getAuthTypeList() {
        return authTypeList;
    }

    public int getCloudQuickPayFlag() {
        return cloudQuickPayFlag;
    }

    public int getAuthConfigured() {
        return authConfigured;
    }

    public int getPayConfigured() {
        return payConfigured;
    }

    public List<Integer> getPayTypeList() {
        return payTypeList;
    }

    public int getQqAuthFlag() {
        return qqAuthFlag;
    }

    public int getQqPayFlag() {
        return qqPayFlag;
    }

    public int getRecommendAuthType() {
        return recommendAuthType;
    }

    public int getTaptapAuthFlag() {
        return taptapAuthFlag;
    }

    public int getUiTypeFold() {
        return uiTypeFold;
    }

    public int getUnifyWxPayFlag() {
        return unifyWxPayFlag;
    }

    public int getWxAuthFlag() {
        return wxAuthFlag;
    }

    public int getWxPayFlag(){
        return wxPayFlag;
    }

    /**
     * recommendAuthType and the two configured markers are not part of this text.
     */
    @Override
    public String toString() {
        return "AppPckConfigCustom{" +
                "accountAuthFlag=" + accountAuthFlag +
                ", wxAuthFlag=" + wxAuthFlag +
                ", qqAuthFlag=" + qqAuthFlag +
                ", taptapAuthFlag=" + taptapAuthFlag +
                ", randomAuthFlag=" + randomAuthFlag +
                ", authTypeList=" + authTypeList +
                ", aliPayFlag=" + aliPayFlag +
                ", wxPayFlag=" + wxPayFlag +
                ", qqPayFlag=" + qqPayFlag +
                ", unifyWxPayFlag=" + unifyWxPayFlag +
                ", cloudQuickPayFlag=" + cloudQuickPayFlag +
                ", payTypelist=" + payTypeList +
                ", uiTypeFold=" + uiTypeFold +
                '}';
    }
}
