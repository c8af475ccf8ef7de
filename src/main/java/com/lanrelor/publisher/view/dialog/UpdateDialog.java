/*
 * Shows a blocking update prompt built in code rather than from a layout. onCreate puts a message
 * and a button in a vertical LinearLayout, and tapping the button opens the configured package url
 * through the system.
 */
package com.lanrelor.publisher.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.utils.PublishLog;

/**
 * Tells the player that a new package must be installed; the button opens the package url.
 * It cannot be dismissed.
 */
public class UpdateDialog extends Dialog {

    private final Activity activity;

    public UpdateDialog(Activity activity, Handler handler, int scene) {
        super(activity);
        this.activity = activity;
        PublishLog.debug("UpdateDialog scene : " + scene);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because the platform refuses window features once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Back key and outside touches cannot close it, and the button does not dismiss it either.
        setCancelable(false);

        TextView text = new TextView(activity);
        text.setText("发现新版本，请更新后继续游戏");
        Button update = new Button(activity);
        update.setText("立即更新");
        // The url is read when the button is tapped, so a config loaded after the dialog was
        // created is the one used.
        update.setOnClickListener(v -> activity.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(AppInfoHelper.getAppPckConfig().getPckUrl()))));

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(text);
        root.addView(update);
        setContentView(root);
    }
}
