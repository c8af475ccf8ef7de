package com.unity3d.player;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    @Test
    public void startLoadsTheShippedChannelConfig() {
        try (ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup()) {
            assertEquals("1", controller.get().GetSDKChannelId());
            assertEquals("2001", controller.get().GetSDKCustomChannelId());
        }
    }
}
