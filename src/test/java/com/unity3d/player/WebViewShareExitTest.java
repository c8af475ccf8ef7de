/*
 * Tests the activity's web view, share, exit and store-review entry points. Each one is checked
 * through the dialog it shows, the intent it starts, the log lines under the TGame tag, or the
 * messages and listener answers it produces. The store test registers a market-scheme activity
 * with the shadow package manager between two calls, so both the no-store failure and the opened
 * details page are covered.
 */
package com.unity3d.player;

import static com.unity3d.player.GameTestSupport.find;
import static com.unity3d.player.GameTestSupport.shownDialog;
import static com.unity3d.player.GameTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.core.helper.AppStoreHelper;
import com.lanrelor.reunion.core.listener.ReunionExitGameListener;
import com.lanrelor.reunion.core.listener.ReunionListener;
import com.lanrelor.reunion.view.dialog.WebViewDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WebViewShareExitTest {

    @Test
    public void webViewOpensTheUrlAndClosingHandsTheOptionsBack() throws Exception {
        UnityPlayerActivity activity = GameTestSupport.start();
        activity.OpenWebView("http://127.0.0.1/web/service");
        assertTrue(shownDialog() instanceof WebViewDialog);
        // The WebView is the second child of the layout that holds the 关闭 button.
        WebView webView = (WebView) ((ViewGroup) find(shownDialog().getWindow().getDecorView(), "关闭").getParent()).getChildAt(1);
        assertEquals("http://127.0.0.1/web/service", shadowOf(webView).getLastLoadedUrl());
        tap(shownDialog(), "关闭");
        // A blank url opens no dialog and is only logged.
        activity.OpenWebView(" ");
        assertNull(shownDialog());
        // These TGame log lines show each step ran: the open, the close with empty pass-through
        // options, and the blank-url refusal.
        assertTrue(ShadowLog.getLogsForTag("TGame").stream().map(log -> log.msg).collect(Collectors.toList())
                .containsAll(Arrays.asList("WebView打开成功", "关闭WebView, 透传参数 : {}", "openWebView fail, url is blank !")));
    }

    @Test
    public void shareSendsTheImageThroughTheShareSheet() throws Exception {
        UnityPlayerActivity activity = GameTestSupport.start();
        File image = new File(activity.getFilesDir(), "shot.png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        UnityPlayer.messages.clear();
        activity.DoShare(image.getPath(), 1);
        // The started activity is a chooser whose EXTRA_INTENT holds the ACTION_SEND intent.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content://com.unity3d.player.fileprovider/root" + image.getCanonicalPath(), send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // A missing file is reported to Unity as a message that includes the path.
        activity.DoShare(image.getPath() + ".gone", 1);
        assertEquals(Arrays.asList("SdkReceiver.OnShareCallback(0)",
                "SdkReceiver.OnShareCallback(shareImg fail, no image file : " + image.getPath() + ".gone)"), UnityPlayer.messages);
    }

    @Test
    public void exitAsksFirstAndCancelDoesNothing() throws Exception {
        UnityPlayerActivity activity = GameTestSupport.start();
        activity.ExitGame();
        // Cancelling the exit prompt closes it and leaves no dialog.
        tap(shownDialog(), "取消");
        assertNull(shownDialog());
        StringBuilder answers = new StringBuilder();
        ReunionSDK.exitGame(activity, new ReunionExitGameListener() {
            @Override
            public void onConfirm() {
                answers.append("confirm");
            }

            @Override
            public void onCancel() {
                answers.append("cancel");
            }
        });
        tap(shownDialog(), "确定");
        // Confirming reports only onConfirm.
        assertEquals("confirm", answers.toString());
    }

    @Test
    public void privacyUrlsAndTheStoreReviewPage() throws Exception {
        UnityPlayerActivity activity = GameTestSupport.startInited();
        assertTrue(activity.GetPrivacyUrl("privacyPolicy").endsWith("/web/policy"));
        // Only known keys map to a url; any other key gives an empty string.
        assertEquals("", activity.GetPrivacyUrl("other"));
        StringBuilder answers = new StringBuilder();
        ReunionListener listener = new ReunionListener() {
            @Override
            public void onSuccess() {
                answers.append("success ");
            }

            @Override
            public void onFailed(String msg) {
                answers.append(msg).append(' ');
            }
        };
        // Nothing handles market urls yet, so this call reports the no-store failure.
        AppStoreHelper.openReviewInAppStore(activity, listener, "com.unity3d.player", null);
        ComponentName store = new ComponentName("com.store", "com.store.Details");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        // Registers an activity for ACTION_VIEW on the market scheme, so the second call finds a
        // store and succeeds.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(store, filter);
        AppStoreHelper.openReviewInAppStore(activity, listener, "com.unity3d.player", null);
        assertEquals("openReviewInAppStore fail, no app store ! success ", answers.toString());
        assertEquals(Uri.parse("market://details?id=com.unity3d.player"), shadowOf(activity).getNextStartedActivity().getData());
    }
}
