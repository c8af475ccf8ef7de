package com.lanrelor.publisher.utils;

public class CommonUtil {

    /**
     * True for null, "" and strings of whitespace only.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * Masks the middle of a mobile number for display: "13812345678" gives "138****5678".
     * Numbers shorter than 8 characters are returned unchanged.
     */
    public static String getShowMobile(String mobile) {
        if (mobile == null || mobile.length() < 8) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }
}
