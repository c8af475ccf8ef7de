/*
 * Builds its whole layout in code: a text with the agreement and privacy links, then agree and
 * decline buttons stacked vertically. The link text comes from AppPckConfig's two URLs. When the
 * carrier is known, the carrier's terms name is appended as plain text with no link. Each button
 * dismisses the dialog before calling the PrivacyCallback, so the dialog is already gone when the
 * callback runs.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrelor.publisher.account.core.constant.CarrierType;
import com.lanrelor.publisher.account.listener.PrivacyCallback;
import com.lanrelor.publisher.account.view.webview.HtmlLinkHelper;
import com.lanrelor.publisher.core.bean.AppPckConfig;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.utils.PublishLog;

/**
 * Asks the user to agree to the user agreement, the privacy policy and the carrier's terms
 * before one-key login goes on.
 */
public class PrivacyConfirmDialog extends Dialog {

    private final Activity activity;
    private final PrivacyCallback callback;
    private final CarrierType carrierType;

    public PrivacyConfirmDialog(Activity activity, PrivacyCallback callback, int scene, CarrierType carrierType) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        this.carrierType = carrierType;
        PublishLog.debug("PrivacyConfirmDialog scene : " + scene);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Back presses and outside taps cannot close it, so the callback hears back only through
        // one of the two buttons.
        setCancelable(false);

        // The config must be non-null here, because the format call reads both URLs from it
        // directly.
        AppPckConfig config = AppInfoHelper.getAppPckConfig();
        String html = String.format("请阅读并同意<a href='%s'>《用户协议》</a>和<a href='%s'>《隐私政策》</a>",
                config.getYhxyUrl(), config.getYszcUrl());
        if (carrierType != CarrierType.UNKNOWN) {
            // For example, CMCC appends 以及《中国移动认证服务条款》; UNKNOWN never reaches this line.
            html += "以及《" + carrierType.getTermsName() + "》";
        }
        TextView text = new TextView(activity);
        HtmlLinkHelper.setHtmlLinks(activity, text, html, "gpa_blue_34");

        Button agree = new Button(activity);
        agree.setText("同意");
        agree.setOnClickListener(v -> {
            dismiss();
            callback.onConfirm();
        });
        Button cancel = new Button(activity);
        cancel.setText("不同意");
        cancel.setOnClickListener(v -> {
            dismiss();
            callback.onCancel();
        });

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(text);
        root.addView(agree);
        root.addView(cancel);
        setContentView(root);
    }
}
