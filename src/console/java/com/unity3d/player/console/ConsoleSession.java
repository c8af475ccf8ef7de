// One console session: builds UnityPlayerActivity under Robolectric and reads commands, one a
// line: "<ActivityMethod> [args]" calls that public method of the activity (the last parameter
// takes the rest of the line); host acts: show, tap <id name or text>, back,
// permissions grant|deny, wait <ms>, server down|up, restart (a new activity in the same
// process), call <FuncType> (the channel function, as the game calls it), quit. The device's
// number is a fixed test number. The main looper runs after each line; the app's log lines are printed.
package com.unity3d.player.console;

import static com.unity3d.player.GameTestSupport.idle;
import static com.unity3d.player.GameTestSupport.shownDialog;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.core.constant.FuncType;
import com.unity3d.player.GameTestSupport;
import com.unity3d.player.UnityPlayerActivity;

import gameserver.GameServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConsoleSession {
    private static final String EOF = "\u0000eof";
    private UnityPlayerActivity activity;
    private ActivityController<UnityPlayerActivity> controller;
    private GameServer server;

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        server = GameTestSupport.server();
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (Exception ignored) {
            }
            lines.add(EOF);
        });
        reader.setDaemon(true);
        reader.start();
        // An installed app is always signed; Robolectric's package has no signature until given one.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).signatures =
                new Signature[]{new Signature("308201a2")};
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setLine1Number("13800138000");
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        try {
            activity = controller.get();
            idle();
            System.out.println("READY UnityPlayerActivity started; type a method name, show, tap, back, permissions, wait, server, restart, call or quit");
            while (true) {
                String line = lines.poll(20, TimeUnit.MILLISECONDS);
                idle();
                if (line == null || line.trim().isEmpty()) {
                    continue;
                }
                if (line.equals(EOF) || line.trim().equals("quit")) {
                    break;
                }
                try {
                    execute(line.trim());
                } catch (Throwable e) {
                    Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                    System.out.println("ERROR " + cause);
                }
                idle();
            }
            pause(300);
        } finally {
            controller.close();
            server.stop();
        }
        System.out.println("BYE");
    }

    private void execute(String line) throws Exception {
        String[] head = line.split("\\s+", 2);
        String name = head[0];
        String rest = head.length > 1 ? head[1] : "";
        switch (name) {
            case "show":
                Dialog shown = shownDialog();
                System.out.println("SHOW " + (shown != null ? shown : activity).getClass().getSimpleName());
                show(visibleRoot(), activity.getResources());
                return;
            case "tap":
                View view = find(visibleRoot(), rest, activity.getResources());
                System.out.println(view != null && view.performClick() ? "OK tapped " + rest : "ERROR nothing to tap: " + rest);
                return;
            case "back":
                Dialog dialog = shownDialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    activity.onBackPressed();
                }
                System.out.println("OK back");
                return;
            case "permissions":
                permissions(rest.equals("grant"));
                return;
            case "server":
                if (rest.equals("down")) {
                    server.stop();
                } else {
                    server.start();
                }
                System.out.println("OK server " + rest);
                return;
            case "restart":
                controller.close();
                controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
                activity = controller.get();
                System.out.println("OK restarted UnityPlayerActivity");
                return;
            case "call":
                ReunionSDK.getInstance().adtUser().callFunction(activity, FuncType.valueOf(rest));
                System.out.println("OK call " + rest);
                return;
            case "wait":
                pause(Long.parseLong(rest));
                System.out.println("OK waited " + rest + " ms");
                return;
            default:
                call(name, rest);
        }
    }

    private void call(String name, String rest) throws Exception {
        for (Method method : UnityPlayerActivity.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            String[] words = rest.isEmpty() ? new String[0] : rest.split("\\s+", Math.max(types.length, 1));
            if (!method.getName().equals(name) || types.length != words.length) {
                continue;
            }
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = convert(types[i], words[i]);
            }
            Object result = method.invoke(activity, args);
            System.out.println(method.getReturnType() == void.class ? "OK " + name : "OK " + name + " = " + result);
            return;
        }
        System.out.println("ERROR no public method " + name + " taking those arguments");
    }

    private static Object convert(Class<?> type, String word) throws Exception {
        if (type == int.class) {
            return Integer.parseInt(word);
        } else if (type == long.class) {
            return Long.parseLong(word);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(word);
        } else if (type == JSONObject.class) {
            return new JSONObject(word);
        }
        return word;
    }

    private void permissions(boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            System.out.println("ERROR no permission request is pending");
            return;
        }
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grant) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        System.out.println("OK permissions " + (grant ? "granted" : "denied"));
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private View visibleRoot() {
        Dialog dialog = shownDialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        return activity.getWindow().getDecorView();
    }

    private static void show(View view, Resources res) {
        String id = idName(view, res);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (view.getVisibility() == View.VISIBLE && (id != null || !text.isEmpty())) {
            System.out.println("  " + view.getClass().getSimpleName() + (id == null ? "" : " #" + id) + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i), res);
            }
        }
    }

    private static View find(View view, String key, Resources res) {
        if (key.equals(idName(view, res)) || (view instanceof TextView && key.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), key, res);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View view, Resources res) {
        if (view.getId() == View.NO_ID || view.getId() < 0x7f000000) {
            return null;
        }
        try {
            return res.getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private static void pause(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
    }
}
