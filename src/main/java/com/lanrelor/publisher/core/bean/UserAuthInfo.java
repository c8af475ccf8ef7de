/*
 * Holds one logged-in account's ids, tokens, profile values and login flags as a single object
 * built from the login answer. Every field except mobile is final and set only by the constructor,
 * so after construction the object can change only through setMobile.
 */
package com.lanrelor.publisher.core.bean;

import java.util.Date;

/**
 * The logged-in account as the login answer describes it.
 */
public class UserAuthInfo {
    private final String userId;
    private final String accessToken;
    private final String refreshToken;
    private final String userName;
    private final String showName;
    /**
     * The only field that is not final; setMobile can replace it after construction, while every
     * other value stays as the constructor stored it.
     */
    private String mobile;
    private final int hasRealName;
    private final int identityFlag;
    private final int regType;
    private final int age;
    private final String birthday;
    private final int pwdFlag;
    private final Date loginTime;
    private final int authType;
    private final String gameUserId;
    private final String extInfo;

    /**
     * Sixteen positional arguments in field order, and most share the types String or int, so
     * swapping two of them still compiles and silently stores each value in the wrong field; check
     * the order against the field list when adding or moving a parameter.
     */
    public UserAuthInfo(String userId, String accessToken, String refreshToken, String userName,
                        String showName, String mobile, int hasRealName, int identityFlag,
                        int regType, int age, String birthday, int pwdFlag, Date loginTime,
                        int authType, String gameUserId, String extInfo) {
        this.userId = userId;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.userName = userName;
        this.showName = showName;
        this.mobile = mobile;
        this.hasRealName = hasRealName;
        this.identityFlag = identityFlag;
        this.regType = regType;
        this.age = age;
        this.birthday = birthday;
        this.pwdFlag = pwdFlag;
        this.loginTime = loginTime;
        this.authType = authType;
        this.gameUserId = gameUserId;
        this.extInfo = extInfo;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUserName() {
        return userName;
    }

    public String getShowName() {
        return showName;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Replaces the stored number in place, so every holder of this object sees the new value; the
     * other fields are not touched.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getRegType() {
        return regType;
    }

    public int getPwdFlag() {
        return pwdFlag;
    }

    public String getGameUserId() {
        return gameUserId;
    }
}
