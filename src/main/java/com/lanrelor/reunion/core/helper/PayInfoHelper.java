package com.lanrelor.reunion.core.helper;

/**
 * Pay values that the login flow sets: the TapTap token sent with real-name pay orders.
 */
public class PayInfoHelper {
    private static String tapToken;

    public static void setTapToken(String tapToken) {
        PayInfoHelper.tapToken = tapToken;
    }

    public static String getTapToken() {
        return tapToken;
    }
}
