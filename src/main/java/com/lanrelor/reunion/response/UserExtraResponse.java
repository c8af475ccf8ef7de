/*
 * Fields are filled by name from the answer's data without setters. Any key the data lacks leaves
 * its int at 0, which callers cannot tell apart from a real 0.
 */
package com.lanrelor.reunion.response;

import com.lanrelor.reunion.network.BaseResponse;

/**
 * The user's extra info; the two times are in seconds.
 */
public class UserExtraResponse extends BaseResponse {
    private int userType;
    private int userLevel;
    private int registerTime;
    private int loginTime;

    public int getUserType() {
        return userType;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getRegisterTime() {
        return registerTime;
    }

    public int getLoginTime() {
        return loginTime;
    }
}
