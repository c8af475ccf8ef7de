package com.lanrelor.publisher.account.core.constant;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

public class OrientationConverter {

    /**
     * Turns a configured orientation (Configuration.ORIENTATION_*, 0 = not set) into the
     * ActivityInfo.SCREEN_ORIENTATION_* value a login page is shown in.
     */
    public static int convert(int screenOrientation) {
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        } else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            return ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }
}
