/*
 * Maps a boolean to the 1 or 0 an int flag expects.
 */
package com.lanrelor.orion.sdk.core.utils;

public class FlagHelper {

    /**
     * true gives 1, false 0.
     */
    public static int toInt(boolean flag) {
        return flag ? 1 : 0;
    }
}
