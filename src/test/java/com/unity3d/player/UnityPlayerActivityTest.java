/*
 * Covers start-up: the privacy prompt and its refusal, SDK init, the channel ids, the screen
 * orientation set for the channel, and how the device identity is stored and restored. Tests use
 * the activities from GameTestSupport's start and startInited and check results through the SDK's
 * static helpers and the pref store.
 */
package com.unity3d.player;

import static com.unity3d.player.GameTestSupport.shownDialog;
import static com.unity3d.player.GameTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;

import com.lanrelor.orion.hx.storage.MemoryCache;
import com.lanrelor.orion.sdk.main.OrionMain;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.core.listener.CheckPrivacyListener;
import com.lanrelor.sdk.core.device.ClientIdHelper;
import com.lanrelor.sdk.core.device.DeviceIdentity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The first test needs a player who has not agreed yet; the SDK's state lasts across the methods.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    @Test
    public void firstStartAsksPrivacyThenInitsAndTheNextStartDoesNotAsk() throws Exception {
        UnityPlayerActivity activity = GameTestSupport.start();
        // The channel ids can be read before any privacy answer.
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
        // Refusing reports only onRefuse, not hasAgreed or onAgree.
        assertEquals("refuse ", answers.toString());

        activity = GameTestSupport.startInited();
        // After startInited the SDK is inited with privacy passed, and the sub channel reads 0.
        assertTrue(ReunionSDK.isSdkInited());
        assertTrue(activity.IsPrivacyPassed());
        assertEquals("0", activity.GetSDKSubChannelId());

        // Once privacy has been agreed, a fresh start's check shows no dialog.
        GameTestSupport.start().checkPrivacy();
        GameTestSupport.idle();
        assertNull(shownDialog());
    }

    @Test
    public void initSetsTheLandscapeOrientationForTheChannel() throws Exception {
        GameTestSupport.startInited();
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, AppInfoHelper.getAppPckConfig().getScreenOrientation());
    }

    @Test
    public void initKeepsTheDeviceIdentityEncryptedForTheNextStart() throws Exception {
        GameTestSupport.startInited();
        String saved = OrionMain.getPrefStore().getString("device.shared.pref", null);
        String clientId = ClientIdHelper.getClientId(RuntimeEnvironment.getApplication());
        // The stored device record must not hold the client id as plain text.
        assertFalse(saved.contains(clientId));
        // Dropping the cached identity and running initPrefStore again rebuilds it from the stored
        // record, which must give back the same id.
        MemoryCache.remove("device.local");
        OrionMain.initPrefStore();
        assertEquals(clientId, ((DeviceIdentity) MemoryCache.get("device.local", null)).getDeviceId());
    }
}
