/*
 * Exercises the TapTap bind and achievement calls on the activity: binding is refused before a
 * login and succeeds after a one-key phone login, after which the Tap token is kept for pay.
 * Achievement steps are then pushed and read back through the achievement page's text.
 */
package com.unity3d.player;

import static com.unity3d.player.GameTestSupport.idle;
import static com.unity3d.player.GameTestSupport.shownDialog;
import static com.unity3d.player.GameTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.lanrelor.publisher.GaiaPublishManager;
import com.lanrelor.reunion.core.helper.PayInfoHelper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TapTapTest {

    @Test
    public void bindNeedsALoginThenKeepsTheTapTokenAndAchievementsKeepTheirSteps() throws Exception {
        UnityPlayerActivity activity = GameTestSupport.startInited();
        UnityPlayer.messages.clear();
        // Without a login the bind fails; its -1 stays first in the messages for the later check.
        activity.BindTapAccount();
        assertFalse(activity.GetBindTapAccountStatus());

        // A line number on the shadow TelephonyManager, followed by the two taps on the login
        // dialog, logs the player in.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13800138000");
        activity.DoSdkLogin();
        idle();
        tap(shownDialog(), "同意认证服务条款");
        tap(shownDialog(), "本机号码一键登录");
        GameTestSupport.idleUntil(() -> UnityPlayer.messages.stream().anyMatch(m -> m.contains("OnLoginGetTokenResult")));
        activity.BindTapAccount();
        idle();
        // Only the first and last messages are compared, since login adds its callbacks in
        // between.
        assertEquals(Arrays.asList("SdkReceiver.OnTapBindAccount(-1)", "SdkReceiver.OnTapBindAccount(0)"),
                Arrays.asList(UnityPlayer.messages.get(0), UnityPlayer.messages.get(UnityPlayer.messages.size() - 1)));
        assertTrue(activity.GetBindTapAccountStatus());
        assertNotNull(PayInfoHelper.getTapToken());
        // The token kept for pay is the TapTap adapter's access token.
        assertEquals(GaiaPublishManager.getTapTapAdapter().getAccessToken(), PayInfoHelper.getTapToken());

        // Grow steps add up, 2 + 3 = 5, and the page still shows 5 after TapMakeSteps with 4.
        activity.TapGrowSteps("a1", 2);
        activity.TapGrowSteps("a1", 3);
        activity.TapMakeSteps("a1", 4);
        activity.TapReachAchieve("a2");
        activity.ShowTapAchievementPage();
        // Reached achievements come first, then step counts.
        assertEquals("a2 已达成\na1 5 步", shadowOf((AlertDialog) shownDialog()).getMessage().toString());
    }
}
