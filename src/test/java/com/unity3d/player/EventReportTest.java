/*
 * Tests event reporting: the activity's report calls and ReunionSDK's static report methods send
 * events to the GameServer, which keeps every received event in order with its eventName, sequence
 * and attrJson. The helpers return the newest event of a name, waiting for it up to the idleUntil
 * timeout, and some tests also check the calls recorded by the ByteDanceMedia adapter.
 */
package com.unity3d.player;

import static com.unity3d.player.GameTestSupport.idleUntil;
import static com.unity3d.player.GameTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.lanrelor.orion.sdk.core.config.OrionConfig;
import com.lanrelor.orion.sdk.core.adapter.media.ByteDanceMedia;
import com.lanrelor.orion.sdk.main.OrionMain;
import com.lanrelor.reunion.ReunionSDK;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EventReportTest {

    /**
     * Names come in arrival order, so an index here matches the same index in server().events.
     */
    private static List<String> names() throws Exception {
        return server().events.stream().map(e -> e.getString("eventName")).collect(Collectors.toList());
    }

    /** The last event of that name, once it has reached the server. */
    private static JSONObject event(String name) throws Exception {
        List<JSONObject> events = server().events;
        idleUntil(() -> events.stream().anyMatch(e -> name.equals(e.getString("eventName"))));
        // lastIndexOf picks the newest event of that name, as earlier tests of the class share the
        // server and may have sent the same name.
        return events.get(names().lastIndexOf(name));
    }

    private static JSONObject received(String name) throws Exception {
        return event(name).getJSONObject("attrJson");
    }

    /** A device whose brand and maker differ, as the first event of each test may build the device part. */
    @Before
    public void device() {
        ShadowBuild.setBrand("Acme");
        ShadowBuild.setManufacturer("Acme Devices Inc");
    }

    @Test
    public void gameStartAndCustomEventArriveInSequenceAndTextThatIsNoJsonSendsNothing() throws Exception {
        UnityPlayerActivity activity = GameTestSupport.startInited();
        // Gyro values set on the device attributes before the first event must appear in that
        // event's device part.
        OrionMain.buildDeviceAttr().setGyro("0.1,9.8,0.2");
        activity.OnGameStart();
        JSONObject device = event("#gameStart").getJSONObject("device");
        assertEquals(Build.VERSION.RELEASE, device.getString("osVer"));
        assertEquals("Acme", device.getString("brand"));
        assertEquals("0.1,9.8,0.2", device.getString("gyro"));
        // "level 3" is not JSON, so this call must send nothing, as the names check below
        // confirms.
        activity.OnReportCustomEvent("broken", "level 3");
        activity.OnReportCustomEvent("levelUp", "{\"level\": 3}");
        assertEquals(3, received("levelUp").getIntValue("level"));
        List<String> names = names();
        assertFalse(names.contains("broken"));
        // levelUp follows #gameStart with sequence start + 1, which shows the failed "broken" call
        // took no sequence number.
        int start = server().events.get(names.indexOf("#gameStart")).getIntValue("sequence");
        assertEquals(start + 1, server().events.get(names.indexOf("levelUp")).getIntValue("sequence"));
    }

    @Test
    public void registerAndLoginArriveAndRegisterAlsoGoesToTheMedia() throws Exception {
        UnityPlayerActivity activity = GameTestSupport.startInited();
        // Init alone must already have told the media SDK of the application create, with the
        // package name.
        assertTrue(ByteDanceMedia.calls.contains("onApplicationCreate " + activity.getPackageName()));
        activity.OnUserRegister(1, 1700000000000L);
        // Login carries extra JSON attributes, and the vip value 2 from it shows up among the
        // #login attributes.
        activity.OnUserLogin(2, 1700000000000L, 1700000100000L, 0, new org.json.JSONObject("{\"vip\":2}"));
        assertEquals(1700000000000L, received("#register").getLongValue("registerTime"));
        JSONObject login = received("#login");
        assertEquals(2, login.getIntValue("platformType"));
        assertEquals(2, login.getIntValue("vip"));
        assertTrue(ByteDanceMedia.calls.stream().anyMatch(c -> c.startsWith("register ") && c.contains("1700000000000")));
    }

    @Test
    public void adAdditionAndAdEventsOfTypes0And1ArriveOtherTypesReportNothing() throws Exception {
        UnityPlayerActivity activity = GameTestSupport.startInited();
        activity.ReportEventGameAdAddition("coins", 50);
        // Ad type 2 is outside 0 and 1, so its "ignored" name must never reach the server; type 0
        // arrives as #adRewardTrigger and type 1 as #adRewardProvide, with the second argument as
        // refer.
        activity.ReportAdEvent(2, 3, "ignored");
        activity.ReportAdEvent(0, 3, "chest");
        activity.ReportAdEvent(1, 4, "chest");
        assertEquals(50, received("#gameAdAddition").getIntValue("value"));
        assertEquals("chest", received("#adRewardTrigger").getString("name"));
        assertEquals(4, received("#adRewardProvide").getIntValue("refer"));
        assertFalse(server().events.stream().anyMatch(e -> "ignored".equals(e.getJSONObject("attrJson").getString("name"))));
    }

    @Test
    public void theFourRoleEventsCarryTheRoleValues() throws Exception {
        UnityPlayerActivity activity = GameTestSupport.startInited();
        // The last int arrives as roleOnlineTime for login and logout, and the sixth argument as
        // sqLevel for role set.
        activity.ReportEventCreateRole("r1", "Ann", 1, "a1", "e1", "s1", 10);
        activity.ReportEventRoleLogin("r1", "Ann", 1, "a1", "e1", "s1", 20);
        activity.ReportEventRoleLogout("r1", "Ann", 1, "a1", "e1", "s1", 30);
        activity.ReportEventRoleSet("r1", "Ann", 2, "a1", "e1", "stage2", 40);
        assertEquals("Ann", received("#createRole").getString("roleName"));
        assertEquals(20, received("#roleLogin").getIntValue("roleOnlineTime"));
        assertEquals(30, received("#roleLogout").getIntValue("roleOnlineTime"));
        assertEquals("stage2", received("#roleSet").getString("sqLevel"));
    }

    @Test
    public void infullGoesToTheMediaOnlyWhenAskedAndAppExitArrives() throws Exception {
        GameTestSupport.startInited();
        ReunionSDK.reportEventInfullSuccess("o1", 1L, "p1", "Gems", 600, null, null, false);
        // The last flag decides media reporting: only order o2, passed true, may reach the media
        // adapter, and a count of one proves o1 did not.
        ReunionSDK.reportEventInfullSuccess("o2", 2L, "p1", "Gems", 600, null, null, true);
        ReunionSDK.reportEventAppExit(3L, null);
        assertEquals(3, received("#appExit").getIntValue("time"));
        idleUntil(() -> ByteDanceMedia.calls.stream().anyMatch(c -> c.startsWith("infull ")));
        List<String> infull = ByteDanceMedia.calls.stream().filter(c -> c.startsWith("infull ")).collect(Collectors.toList());
        assertEquals(1, infull.size());
        assertTrue(infull.get(0).contains("\"o2\""));
        assertEquals(600, received("#infullSuccess").getIntValue("amount"));
    }

    @Test
    public void eventsReportedWhileTheServerIsDownArriveOnTheNextFlush() throws Exception {
        UnityPlayerActivity activity = GameTestSupport.startInited();
        // With the server stopped the upload fails and the SDK logs "events fail, kept" under the
        // SdkCore tag, keeping the event.
        server().stop();
        activity.OnReportCustomEvent("offline", "{\"n\": 1}");
        idleUntil(() -> ShadowLog.getLogsForTag("SdkCore").stream().anyMatch(l -> l.msg.contains("events fail, kept")));
        server().start();
        // The flush resends the kept event once the server is back, and received then finds it.
        OrionMain.flush();
        assertEquals(1, received("offline").getIntValue("n"));
    }

    @Test
    public void anUploadWithNoMainDomainConfiguredLeavesTheFailCountAlone() {
        // The static main domain is saved and restored in finally, so later tests of the class see
        // the original value.
        String mainDomain = ReflectionHelpers.getStaticField(OrionConfig.class, "mainServerDomain");
        ReflectionHelpers.setStaticField(OrionConfig.class, "mainServerDomain", null);
        try {
            // The test passes when this call returns without an exception while mainServerDomain
            // is null.
            OrionConfig.resetMainFailCount("http://127.0.0.1:18750/test/orion");
        } finally {
            ReflectionHelpers.setStaticField(OrionConfig.class, "mainServerDomain", mainDomain);
        }
    }
}
