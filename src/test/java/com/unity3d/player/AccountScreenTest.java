/*
 * Tests the account screen opened through the SDK's personal center: each test logs in its own
 * mobile number, clicks views by id and checks the dialog, the messages sent to the game through
 * UnityPlayer.messages and the users held by the GameServer. Distinct numbers keep tests apart,
 * since SDK state and the server last across the class's methods.
 */
package com.unity3d.player;

import static com.unity3d.player.GameTestSupport.find;
import static com.unity3d.player.GameTestSupport.idleUntil;
import static com.unity3d.player.GameTestSupport.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.alibaba.fastjson.JSONObject;
import com.lanrelor.publisher.account.view.dialog.AccountManageDialog;
import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.core.constant.FuncType;
import com.lanrelor.reunion.core.helper.UserAuthHelper;

import gameserver.GameServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountScreenTest {
    /**
     * Tests clear this list before an action and wait until it is non-empty to know the SDK's
     * answer arrived.
     */
    private final List<String> messages = UnityPlayer.messages;

    /**
     * Returns the topmost showing dialog, or null when the SDK shows none, as after the user is
     * deleted.
     */
    private static Dialog openScreen(UnityPlayerActivity activity) {
        ReunionSDK.getInstance().adtUser().callFunction(activity, FuncType.OPEN_PERSONAL_CENTER);
        GameTestSupport.idle();
        return shownDialog();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        GameTestSupport.idle();
    }

    @Test
    public void screenShowsTheAccountChangesTheMobileAtTheServerTakesNoRowTapAfterLogoutAndCloses() throws Exception {
        UnityPlayerActivity activity = GameTestSupport.startLoggedIn("13900139000");
        JSONObject user = GameTestSupport.server().users.get("13900139000");
        Dialog screen = openScreen(activity);
        assertTrue(screen instanceof AccountManageDialog);
        // The mobile 13900139000 is shown with its middle four digits masked, as 139****9000.
        assertNotNull(find(screen.getWindow().getDecorView(), "当前账号：139****9000"));
        assertNotNull(find(screen.getWindow().getDecorView(), "修改密码"));

        click(screen, R.id.gpa_am_tv_bind_mobile_status);
        // Tapping the mobile status starts a change of mobile; the server marking the user with
        // changeMobileToken proves the request arrived.
        idleUntil(() -> user.containsKey("changeMobileToken"));
        assertTrue(screen.isShowing());
        messages.clear();
        // After logout a tap on the mobile row must leave the screen open without acting, and only
        // the close icon dismisses it.
        activity.DoSdkLogout(false);
        idleUntil(() -> !messages.isEmpty());
        click(screen, R.id.gpa_am_ll_bind_mobile);
        assertTrue(screen.isShowing());
        click(screen, R.id.gpa_am_iv_close);
        assertNull(shownDialog());
    }

    @Test
    public void switchButtonQuitsTheAccountAndLoginOpensAgain() throws Exception {
        UnityPlayerActivity activity = GameTestSupport.startLoggedIn("13900139001");
        Dialog screen = openScreen(activity);
        messages.clear();
        click(screen, R.id.gpa_am_iv_ex_account);
        idleUntil(() -> !messages.isEmpty());
        // The switch icon sends exactly one message, OnExchangeAccount, removes the server's
        // access token and brings the one-key login dialog up again.
        assertEquals("[SdkReceiver.OnExchangeAccount()]", messages.toString());
        assertFalse(GameTestSupport.server().users.get("13900139001").containsKey("accessToken"));
        assertNotNull(find(shownDialog().getWindow().getDecorView(), "本机号码一键登录"));
    }

    @Test
    public void deleteUserFromTheGameAndFromTheScreen() throws Exception {
        GameServer server = GameTestSupport.server();
        UnityPlayerActivity activity = GameTestSupport.startLoggedIn("13900139002");
        messages.clear();
        activity.DeleteUser();
        idleUntil(() -> !messages.isEmpty());
        assertEquals("[SdkReceiver.OnDeleteUser(0)]", messages.toString());
        assertFalse(server.users.containsKey("13900139002"));
        assertFalse(UserAuthHelper.checkLogin());

        // A second DeleteUser while logged out answers -1 at once, with no waiting, and the
        // personal center then shows no dialog.
        messages.clear();
        activity.DeleteUser();
        assertEquals("[SdkReceiver.OnDeleteUser(-1)]", messages.toString());
        assertNull(openScreen(activity));

        activity = GameTestSupport.startLoggedIn("13900139003");
        messages.clear();
        // Deleting from the screen's own row reports the same 0 result as the game's call and
        // closes the screen.
        click(openScreen(activity), R.id.gpa_am_ll_del_account);
        idleUntil(() -> !messages.isEmpty());
        assertEquals("[SdkReceiver.OnDeleteUser(0)]", messages.toString());
        assertFalse(server.users.containsKey("13900139003"));
        assertNull(shownDialog());
    }
}
