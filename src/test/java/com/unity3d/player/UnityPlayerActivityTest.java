package com.unity3d.player;

import static com.unity3d.player.GameTestSupport.shownDialog;
import static com.unity3d.player.GameTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;

import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.core.listener.CheckPrivacyListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    @Test
    public void firstStartAsksPrivacyThenInitsAndTheNextStartDoesNotAsk() throws Exception {
        UnityPlayerActivity activity = GameTestSupport.start();
        assertEquals("1", activity.GetSDKChannelId());
        assertEquals("2001", activity.GetSDKCustomChannelId());
        StringBuilder answers = new StringBuilder();
        ReunionSDK.checkPrivacy(activity, new CheckPrivacyListener() {
            @Override
            public void hasAgreed() {
                answers.append("hasAgreed ");
            }

            @Override
            public void onAgree() {
                answers.append("agree ");
            }

            @Override
            public void onRefuse() {
                answers.append("refuse ");
            }
        });
        tap(shownDialog(), "不同意");
        assertEquals("refuse ", answers.toString());

        activity = GameTestSupport.startInited();
        assertTrue(ReunionSDK.isSdkInited());
        assertTrue(activity.IsPrivacyPassed());
        assertEquals("0", activity.GetSDKSubChannelId());

        GameTestSupport.start().checkPrivacy();
        GameTestSupport.idle();
        assertNull(shownDialog());
    }

    @Test
    public void initSetsTheLandscapeOrientationForTheChannel() throws Exception {
        GameTestSupport.startInited();
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, AppInfoHelper.getAppPckConfig().getScreenOrientation());
    }
}
