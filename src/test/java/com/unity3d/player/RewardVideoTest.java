/*
 * Reward-video tests go through the activity's DoReunion load and show calls and check both the
 * callbacks sent to Unity and the #ad events the server received. The first covers repeated loads
 * and shows on reward_main; the second covers an ad code the SDK refuses.
 */
package com.unity3d.player;

import static com.unity3d.player.GameTestSupport.idle;
import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    @Test
    public void loadThenShowEndsInRewardAndCloseAndEachAdIsShownOnce() throws Exception {
        UnityPlayerActivity activity = GameTestSupport.startInited();
        UnityPlayer.messages.clear();
        activity.DoReunionLoadRewardVideo("reward_main");
        // Each idle runs the callbacks the ad network posts to the main looper, so messages arrive
        // in call order.
        idle();
        // A second load while the slot is still full answers only onCached, yet Unity still gets
        // OnRewardVideoLoad(0); the events show #adLoad then #adLoadCache, with no #adLoadSuccess.
        activity.DoReunionLoadRewardVideo("reward_main");
        idle();
        activity.DoReunionShowRewardVideo("reward_main");
        idle();
        // The first show emptied the slot, so this show gets the network's error 20001.
        activity.DoReunionShowRewardVideo("reward_main");
        idle();
        assertEquals(Arrays.asList("SdkReceiver.OnRewardVideoLoad(0)", "SdkReceiver.OnRewardVideoLoad(0)",
                "SdkReceiver.OnRewardVideoShowCallback(Show)", "SdkReceiver.OnRewardVideoShowCallback(Complete)",
                "SdkReceiver.OnRewardVideoShowCallback(GaiaReward)", "SdkReceiver.OnRewardVideoShowCallback(Close)",
                "SdkReceiver.OnRewardVideoShowCallback(Error|20001|no ad loaded for reward_main)"), UnityPlayer.messages);
        List<String> adEvents = Arrays.asList("#adLoad", "#adLoadSuccess", "#adLoadCache", "#adLoad", "#adLoadCache",
                "#adShow", "#adRewardComplete", "#adClose");
        List<JSONObject> events = GameTestSupport.server().events;
        // Events reach the server after the Unity callbacks, so the test waits for #adClose before
        // comparing the list.
        GameTestSupport.idleUntil(() -> events.stream().anyMatch(e -> "#adClose".equals(e.getString("eventName"))));
        assertEquals(adEvents, events.stream().map(e -> e.getString("eventName")).filter(name -> name.startsWith("#ad"))
                .collect(Collectors.toList()));
    }

    @Test
    public void anUnknownAdCodeIsRefused() throws Exception {
        UnityPlayerActivity activity = GameTestSupport.startInited();
        UnityPlayer.messages.clear();
        activity.DoReunionLoadRewardVideo("other");
        // There is no idle here: both refusals return within the calls themselves.
        activity.DoReunionShowRewardVideo("other");
        assertEquals(Arrays.asList("SdkReceiver.OnRewardVideoLoad(-1)",
                "SdkReceiver.OnRewardVideoShowCallback(Error|-1|showRewardAd fail, sdkInited : true, adCode : other)"), UnityPlayer.messages);
    }
}
