package com.lanrelor.reunion.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reunion layer's one preferences file. ReunionSDK.onCreate calls init before any other use;
 * until then reads give the default and writes are dropped.
 */
public class PreferenceUtil {
    private static final String PREFS_NAME = "reunion_sdk";
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs == null ? defValue : prefs.getString(key, defValue);
    }

    /**
     * Returns "" when the key is missing.
     */
    public static String get(String key) {
        return getString(key, "");
    }

    public static int getInt(String key, int defValue) {
        return prefs == null ? defValue : prefs.getInt(key, defValue);
    }

    public static void put(String key, String value) {
        if (prefs == null) {
            ReunionLog.error(String.format("PreferenceUtil not init, put %s dropped !", key));
            return;
        }
        prefs.edit().putString(key, value).apply();
    }

    public static void put(String key, int value) {
        if (prefs == null) {
            ReunionLog.error(String.format("PreferenceUtil not init, put %s dropped !", key));
            return;
        }
        prefs.edit().putInt(key, value).apply();
    }
}
