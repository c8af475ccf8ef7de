package com.lanrelor.publisher.account.onekey;

import android.app.Activity;
import android.os.Handler;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Sets up the one-key login SDK's auth page: its orientation, and whether it goes on by itself
 * (after the user agreed in the privacy dialog) or waits for the login button.
 */
public class OneKeyLoginUi {

    private static boolean autoStart;

    private final int orientation;
    private final PhoneNumberAuthHelper authHelper;

    private OneKeyLoginUi(int orientation, PhoneNumberAuthHelper authHelper) {
        this.orientation = orientation;
        this.authHelper = authHelper;
    }

    public static OneKeyLoginUi create(int orientation, Activity activity, Handler handler, PhoneNumberAuthHelper authHelper) {
        return new OneKeyLoginUi(orientation, authHelper);
    }

    public static void setAutoStart(boolean start) {
        autoStart = start;
    }

    public void loadPage() {
        authHelper.setAuthPage(orientation, autoStart);
    }
}
