package com.lanrelor.reunion.core.helper;

/**
 * The logged-in user, set by the login flow; null when nobody is logged in.
 */
public class UserAuthHelper {
    private static UserInfo userInfo;

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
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
