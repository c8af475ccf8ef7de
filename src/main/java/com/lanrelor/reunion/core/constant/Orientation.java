package com.lanrelor.reunion.core.constant;

import android.content.res.Configuration;

/**
 * Screen orientation of the game; the value is the platform's, so 0 stays "not set".
 */
public enum Orientation {
    LAND(Configuration.ORIENTATION_LANDSCAPE);

    private final int orientation;

    Orientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }
}
