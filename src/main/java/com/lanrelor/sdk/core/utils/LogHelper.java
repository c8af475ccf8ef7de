/*
 * Writes to Android's log at info, debug or error level under the fixed tag "SdkCore"; the error
 * variants that take an exception attach its stack trace.
 */
package com.lanrelor.sdk.core.utils;

import android.util.Log;

/**
 * Log helper of the shared sdk core, all under one tag.
 */
public class LogHelper {
    private static final String TAG = "SdkCore";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String msg, Exception e) {
        Log.e(TAG, msg, e);
    }

    public static void printStackTrace(Exception e) {
        // With no message given, the exception's own toString text becomes the message.
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void printStackTrace(String msg, Exception e) {
        Log.e(TAG, msg, e);
    }
}
