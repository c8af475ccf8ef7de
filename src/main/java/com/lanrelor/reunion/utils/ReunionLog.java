package com.lanrelor.reunion.utils;

import android.util.Log;

/**
 * Log helper of the reunion layer, all under one tag.
 */
public class ReunionLog {
    private static final String TAG = "ReunionSDK";

    // Debug and info lines are written only when the game's debug or log mode is on.
    private static boolean verbose;

    public static void setLogMode(int debugMode, int logMode) {
        verbose = debugMode == 1 || logMode == 1;
    }

    public static void debug(String msg) {
        if (verbose) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (verbose) {
            Log.i(TAG, msg);
        }
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void printStackTrace(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
