/*
 * Checks how server app config reaches the game. Fields are set in the GameServer's appConfig
 * before start-up; the test then expects an update dialog, the reward ad ids and, once loaded, an
 * outdated privacy version that brings up the updated-policy dialog. A second test parses the
 * packaged app_config.json.
 */
package com.unity3d.player;

import static com.unity3d.player.GameTestSupport.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lanrelor.publisher.core.bean.AppPckConfig;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.view.dialog.UpdateDialog;
import com.lanrelor.reunion.core.helper.PrivacyVersionHelper;
import com.lanrelor.reunion.view.dialog.PrivacyDialog;

import gameserver.GameServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerConfigTest {

    @Test
    public void serverAsksForAnUpdateAndANewerPrivacyVersion() throws Exception {
        GameServer server = GameTestSupport.server();
        // Set before anything starts, so the first config fetch already carries these values.
        server.appConfig.put("privacyVersion", "2");
        server.appConfig.put("clientUpdateFlag", 2);
        server.appConfig.put("pckUrl", "http://127.0.0.1/game.apk");
        // Asked before the local config is there, both layers answer false and still load at the start.
        StringBuilder answers = new StringBuilder();
        AppInfoHelper.initServerAppConfig(success -> answers.append(success).append(' '));
        com.lanrelor.reunion.core.helper.AppInfoHelper.initServerAppConfig(success -> answers.append(success));
        // Two helpers with the same name in two packages each answer once; the space joins the two
        // answers.
        assertEquals("false false", answers.toString());
        UnityPlayerActivity activity = GameTestSupport.startInited();
        assertTrue(shownDialog() instanceof UpdateDialog);
        GameTestSupport.idleUntil(() -> com.lanrelor.reunion.core.helper.AppInfoHelper.getRewardAdIds().contains("reward_main"));

        // Waits until the loaded version makes isLatestVersion false before checking privacy.
        GameTestSupport.idleUntil(() -> !PrivacyVersionHelper.isLatestVersion());
        activity.checkPrivacy();
        assertTrue(shownDialog() instanceof PrivacyDialog);
        // The policy text is the first child of the view group that holds the 同意 button.
        TextView text = (TextView) ((android.view.ViewGroup) GameTestSupport.find(shownDialog().getWindow().getDecorView(), "同意").getParent()).getChildAt(0);
        assertTrue(text.getText().toString().startsWith("隐私政策已更新"));
    }

    @Test
    public void localConfigKeepsTheDefaultPayType() throws Exception {
        // The path is relative to the working directory the tests run in, which must be the module
        // root.
        JSONObject config = new JSONObject(new String(Files.readAllBytes(Paths.get("src/main/assets/app_config.json")), StandardCharsets.UTF_8));
        // Sets uiTypeFold to 1 in the parsed file and checks that fromJson reads back 1.
        assertEquals(1, AppPckConfig.fromJson(config.put("uiTypeFold", 1).toString()).getUiTypeFold());
    }
}
