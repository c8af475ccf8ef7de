package com.lanrelor.reunion.core.helper;

import android.app.Activity;

import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.core.constant.FuncType;
import com.lanrelor.reunion.core.listener.ReunionListener;

/**
 * The logged-in user, set by the login flow; null when nobody is logged in.
 */
public class UserAuthHelper {
    private static UserInfo userInfo;
    private static ReunionListener delAccountListener;

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    /**
     * Keeps the listener for the channel's DEL_ACCOUNT to answer; not logged in fails at once.
     */
    public static void deleteUser(Activity activity, ReunionListener listener) {
        if (!checkLogin()) {
            listener.onFailed("not login");
            return;
        }
        delAccountListener = listener;
        ReunionSDK.getInstance().adtUser().callFunction(activity, FuncType.DEL_ACCOUNT);
    }

    /**
     * The listener of the last deleteUser; null when the game never asked.
     */
    public static ReunionListener getDelAccountListener() {
        return delAccountListener;
    }

    public static boolean checkLogin() {
        return userInfo != null;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static String getMobile() {
        return userInfo == null ? null : userInfo.mobile;
    }

    public static String getUserId() {
        return userInfo == null ? null : userInfo.userId;
    }

    public static String getUserOpenId() {
        return userInfo == null ? null : userInfo.userOpenId;
    }

    public static String getUserName() {
        return userInfo == null ? null : userInfo.userName;
    }

    /**
     * The token that flagged requests carry.
     */
    public static String getToken() {
        return userInfo == null ? null : userInfo.token;
    }

    public static class UserInfo {
        private final String userId;
        private final String userOpenId;
        private final String userName;
        private final String mobile;
        private final int realNameType;
        private final String token;

        public UserInfo(String userId, String userOpenId, String userName, String mobile, int realNameType, String token) {
            this.userId = userId;
            this.userOpenId = userOpenId;
            this.userName = userName;
            this.mobile = mobile;
            this.realNameType = realNameType;
            this.token = token;
        }

        public int getRealNameType() {
            return realNameType;
        }
    }
}
