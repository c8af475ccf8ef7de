package com.lanrelor.sdk.core.utils;

public class TimeHelper {

    /**
     * A valid time is an epoch millisecond value after 1970 that is not in the future.
     */
    public static boolean isValidTime(long time) {
        return time > 0 && time <= System.currentTimeMillis();
    }
}
