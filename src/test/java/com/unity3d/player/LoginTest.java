package com.unity3d.player;

import static com.unity3d.player.GameTestSupport.idleUntil;
import static com.unity3d.player.GameTestSupport.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.lanrelor.orion.hx.runtime.RuntimeState;
import com.lanrelor.reunion.core.bean.UserExtraInfo;
import com.lanrelor.reunion.core.helper.UserAuthHelper;
import com.lanrelor.reunion.core.helper.UserExtraHelper;
import com.lanrelor.reunion.core.listener.ChannelUserExtraListener;

import gameserver.GameServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final List<String> messages = UnityPlayer.messages;

    @Test
    public void oneKeyLoginAnswersTheGameThenExtraInfoAndLogout() throws Exception {
        UnityPlayerActivity activity = GameTestSupport.startLoggedIn("13800138000");
        GameServer server = GameTestSupport.server();
        com.alibaba.fastjson.JSONObject user = server.users.get("13800138000");
        String token = user.getString("accessToken");
        assertEquals("[SdkReceiver.OnLoginGetAccountData(" + token + "), SdkReceiver.OnLoginGetTokenResult(" + token + ")]", messages.toString());
        assertNull(shownDialog());
        assertEquals(user.getString("gameUserId"), UserAuthHelper.getUserOpenId());
        assertEquals(user.getString("gameUserId"), RuntimeState.getLoginId());

        List<String> extra = new ArrayList<>();
        ChannelUserExtraListener listener = new ChannelUserExtraListener() {
            @Override
            public void onSuccess(UserExtraInfo extraInfo) {
                extra.add(JSON.toJSONString(extraInfo, new SerializeConfig(true)));
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                extra.add(errorMsg);
            }
        };
        UserExtraHelper.getUserExtraInfo(listener);
        idleUntil(() -> !extra.isEmpty());
        com.alibaba.fastjson.JSONObject info = JSON.parseObject(extra.get(0));
        assertEquals(1, info.getIntValue("userLevel"));
        assertEquals(user.getLongValue("registerTime") / 60, info.getLongValue("registerTime"));
        assertEquals(1, info.getIntValue("isBindPhone"));

        messages.clear();
        activity.DoSdkLogout(false);
        idleUntil(() -> !messages.isEmpty());
        assertEquals("[SdkReceiver.OnLogoutCallback(1)]", messages.toString());
        assertFalse(user.containsKey("accessToken"));
        assertFalse(UserAuthHelper.checkLogin());
        UserExtraHelper.getUserExtraInfo(listener);
        idleUntil(() -> extra.size() == 2);
        assertEquals("not logged in", extra.get(1));
    }

    @Test
    public void noNumberOrARefusedTokenFailsLoginAndLogoutFailsWithTheServerDown() throws Exception {
        UnityPlayerActivity activity = GameTestSupport.startInited();
        messages.clear();
        activity.DoSdkLogin();
        idleUntil(() -> !messages.isEmpty());
        assertEquals("[SdkReceiver.OnLoginFailed(0)]", messages.toString());
        assertNull(shownDialog());

        activity = GameTestSupport.startLoggedIn("not-a-number");
        assertEquals("[SdkReceiver.OnLoginFailed(0)]", messages.toString());
        assertFalse(UserAuthHelper.checkLogin());

        activity = GameTestSupport.startLoggedIn("13700137000");
        GameTestSupport.server().stop();
        messages.clear();
        activity.DoSdkLogout(true);
        idleUntil(() -> !messages.isEmpty());
        GameTestSupport.server().start();
        assertEquals("[SdkReceiver.OnLogoutCallback(-1)]", messages.toString());
        assertTrue(UserAuthHelper.checkLogin());
    }
}
