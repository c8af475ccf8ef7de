/*
 * Carries the server's answer to a one-key login as private fields with getters only. The class
 * has no setters and no constructor taking values, so any values must come from outside it, and a
 * field left unfilled keeps Java's default of null or 0.
 */
package com.lanrelor.publisher.account.response;

import com.lanrelor.publisher.logic.IResponse;

/**
 * Answer to OneKeyLoginRequest: the account that logged in.
 */
public class LoginResponse implements IResponse {
    private String userId;
    private String accessToken;
    private String refreshToken;
    private String userName;
    private String showName;
    private String mobile;
    /**
     * These status and type codes are kept as plain ints; nothing here checks their range or
     * meaning.
     */
    private int accountStatus;
    private int realNameStatus;
    private int regType;
    /**
     * An age of 0 cannot be told apart from an age that was never filled.
     */
    private int age;
    private String birthday;
    private String gameUserId;
    private String extInfo;

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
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

    public int getAccountStatus() {
        return accountStatus;
    }

    public int getRealNameStatus() {
        return realNameStatus;
    }

    public int getRegType() {
        return regType;
    }

    public int getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGameUserId() {
        return gameUserId;
    }

    public String getExtInfo() {
        return extInfo;
    }
}
