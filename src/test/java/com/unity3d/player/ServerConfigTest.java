package com.unity3d.player;

import static com.unity3d.player.GameTestSupport.shownDialog;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lanrelor.publisher.view.dialog.UpdateDialog;
import com.lanrelor.reunion.core.helper.PrivacyVersionHelper;
import com.lanrelor.reunion.view.dialog.PrivacyDialog;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerConfigTest {

    @Test
    public void serverAsksForAnUpdateAndANewerPrivacyVersion() throws Exception {
        GameServer server = GameTestSupport.server();
        server.appConfig.put("privacyVersion", "2");
        server.appConfig.put("clientUpdateFlag", 2);
        server.appConfig.put("pckUrl", "http://127.0.0.1/game.apk");
        UnityPlayerActivity activity = GameTestSupport.startInited();
        assertTrue(shownDialog() instanceof UpdateDialog);

        GameTestSupport.idleUntil(() -> !PrivacyVersionHelper.isLatestVersion());
        activity.checkPrivacy();
        assertTrue(shownDialog() instanceof PrivacyDialog);
        TextView text = (TextView) ((android.view.ViewGroup) GameTestSupport.find(shownDialog().getWindow().getDecorView(), "同意").getParent()).getChildAt(0);
        assertTrue(text.getText().toString().startsWith("隐私政策已更新"));
    }
}
