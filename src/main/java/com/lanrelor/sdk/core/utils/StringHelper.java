package com.lanrelor.sdk.core.utils;

public class StringHelper {

    /**
     * True for null and for text that holds only blanks.
     */
    public static boolean isRealEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNull(String str) {
        return str == null;
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * Removes every blank, inside the text as well as at its ends; null gives "".
     */
    public static String trimAllBlank(String str) {
        return str == null ? "" : str.replaceAll("\\s+", "");
    }
}
