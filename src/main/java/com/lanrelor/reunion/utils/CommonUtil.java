package com.lanrelor.reunion.utils;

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
     * True when every given string is blank.
     */
    public static boolean isAllBlank(String... strs) {
        if (strs != null) {
            for (String str : strs) {
                if (isNotBlank(str)) {
                    return false;
                }
            }
        }
        return true;
    }
}
