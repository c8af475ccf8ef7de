package com.lanrelor.sdk.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * SDK versions the app declares as &lt;meta-data&gt; of its application in the manifest; "" when
 * absent.
 */
public class VersionHelper {

    private static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(name);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            LogHelper.printStackTrace(e);
            return "";
        }
    }

    public static String getReunionSdkVersion(Context context) {
        return getMetaData(context, "reunionSdkVersion");
    }

    /**
     * Version of the third-party media SDK built into the app.
     */
    public static String getThirdPartySdkVersion(Context context) {
        return getMetaData(context, "thirdPartySdkVersion");
    }
}
