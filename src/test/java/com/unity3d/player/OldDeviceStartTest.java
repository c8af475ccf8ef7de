/*
 * Checks privacy start-up on an API 22 device: after the player agrees, the SDK starts without
 * requesting any runtime permission and goes on to load the server config.
 */
package com.unity3d.player;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;

import com.lanrelor.publisher.core.helper.AppInfoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OldDeviceStartTest {

    @Test
    public void belowApi23TheAgreedPrivacyStartsTheSdkWithNoPermissionDialog() throws Exception {
        UnityPlayerActivity activity = GameTestSupport.start();
        // SDK_INT is lowered after start() and before checkPrivacy, so only the privacy path sees
        // the old API level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        activity.checkPrivacy();
        GameTestSupport.idle();
        GameTestSupport.tap(GameTestSupport.shownDialog(), "同意");
        assertNull(shadowOf(activity).getLastRequestedPermission());
        GameTestSupport.idleUntil(AppInfoHelper::isServerConfigLoaded);
    }
}
