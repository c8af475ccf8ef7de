package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gameserver.GameServer;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Brings the app up as a player does, against the server stand-in (one per test JVM, on the port
 * of the shipped config). Each test class runs in a JVM of its own; the SDK's static state lasts
 * across the methods of one class.
 */
public final class GameTestSupport {
    private static GameServer server;

    public static GameServer server() throws Exception {
        if (server == null) {
            String config = new String(Files.readAllBytes(Paths.get("src/main/assets/app_config.json")), StandardCharsets.UTF_8);
            URL url = new URL(new JSONObject(config).getJSONObject("serverConfig").getString("prodUrl"));
            server = new GameServer(url.getPort()).start();
        }
        return server;
    }

    /** Starts the activity on a signed package (Robolectric's package has no signature of its own). */
    public static UnityPlayerActivity start() throws Exception {
        server();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("308201a2")};
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /** Starts the activity, agrees to the privacy terms, grants the permission and waits for init. */
    public static UnityPlayerActivity startInited() throws Exception {
        UnityPlayerActivity activity = start();
        activity.checkPrivacy();
        idle();
        if (shownDialog() != null) {
            tap(shownDialog(), "同意");
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
        idleUntil(() -> com.lanrelor.publisher.core.helper.AppInfoHelper.isServerConfigLoaded());
        return activity;
    }

    /**
     * Starts inited and logs in with one-key login as a player does: the device has the number,
     * the login button is tapped with the terms unticked, and the privacy confirm agreed.
     */
    public static UnityPlayerActivity startLoggedIn(String mobile) throws Exception {
        UnityPlayerActivity activity = startInited();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setLine1Number(mobile);
        UnityPlayer.messages.clear();
        activity.DoSdkLogin();
        idle();
        tap(shownDialog(), "本机号码一键登录");
        tap(shownDialog(), "同意");
        idleUntil(() -> !UnityPlayer.messages.isEmpty());
        return activity;
    }

    /** The last shown dialog that is still showing (dialogs may stand over each other). */
    public static Dialog shownDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** Clicks the view of the dialog whose text is the given one. */
    public static void tap(Dialog dialog, String text) {
        View view = find(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("nothing to tap: " + text);
        }
        view.performClick();
        idle();
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers come back on it); 5 s at most. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            idle();
        }
    }
}
