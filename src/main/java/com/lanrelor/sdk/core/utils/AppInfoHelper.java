/*
 * Each version getter asks the package manager for the package info on every call; any failure is
 * logged and becomes a null PackageInfo, which the getters map to -1 or "".
 */
package com.lanrelor.sdk.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Package name and version of the running app; "" or -1 when the package manager fails.
 */
public class AppInfoHelper {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            LogHelper.printStackTrace(e);
            return null;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? -1 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionName can be null even when the package info is found, so both cases give "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}
