/*
 * Holds one user's extra info; all eight fields are final and take their values only through the
 * constructor.
 */
package com.lanrelor.reunion.core.bean;

/**
 * The logged-in user's extra info; the two times are in minutes, isBindPhone is 0 or 1.
 */
public class UserExtraInfo {
    private final int userType;
    private final int userLevel;
    private final int registerTime;
    private final int loginTime;
    private final String userId;
    private final String userOpenId;
    private final String userName;
    private final int isBindPhone;

    /**
     * Values are stored as given, with no check, so the rules for minutes and the 0-or-1 flag rest
     * on the caller.
     */
    public UserExtraInfo(int userType, int userLevel, int registerTime, int loginTime, String userId, String userOpenId, String userName, int isBindPhone) {
        this.userType = userType;
        this.userLevel = userLevel;
        this.registerTime = registerTime;
        this.loginTime = loginTime;
        this.userId = userId;
        this.userOpenId = userOpenId;
        this.userName = userName;
        this.isBindPhone = isBindPhone;
    }
}
