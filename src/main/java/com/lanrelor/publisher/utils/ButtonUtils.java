package com.lanrelor.publisher.utils;

import android.os.SystemClock;

public class ButtonUtils {
    private static final long MIN_CLICK_INTERVAL = 500;

    private static int lastViewId;
    private static long lastClickTime;

    /**
     * True when the same view was clicked less than 500 ms ago; such a click should be ignored.
     */
    public static boolean isFastDoubleClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = viewId == lastViewId && now - lastClickTime < MIN_CLICK_INTERVAL;
        lastViewId = viewId;
        lastClickTime = now;
        return fast;
    }
}
