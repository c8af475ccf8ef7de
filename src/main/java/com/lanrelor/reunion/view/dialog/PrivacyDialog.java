/*
 * Builds its view in code: a text with five HTML links taken from the app config JSON, plus agree
 * and refuse buttons. LinkMovementMethod makes the links clickable. Both buttons dismiss the
 * dialog before calling the listener. Only agree stores the privacy version first, so refusing
 * stores nothing.
 */
package com.lanrelor.reunion.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.helper.PrivacyVersionHelper;
import com.lanrelor.reunion.core.listener.CheckPrivacyListener;

import org.json.JSONObject;

/**
 * Asks the player to accept the privacy terms of the app config. Agree saves the version, so the
 * next start answers hasAgreed; the dialog cannot be dismissed otherwise.
 */
public class PrivacyDialog extends Dialog {

    private final Activity activity;
    private final CheckPrivacyListener listener;

    public PrivacyDialog(Activity activity, CheckPrivacyListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before super.onCreate and setContentView, because requesting a window
        // feature after the content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setCancelable(false);

        JSONObject config = AppInfoHelper.getAppConfig();
        TextView text = new TextView(activity);
        // A notice line is added in front only when hasVersionChanged returns true.
        String note = PrivacyVersionHelper.hasVersionChanged() ? "隐私政策已更新，请重新阅读。<br>" : "";
        text.setText(Html.fromHtml(note + "请阅读并同意"
                + link(config, "userAgreement", "《用户协议》") + "和"
                + link(config, "privacyPolicy", "《隐私政策》") + "，以及"
                + link(config, "shareSdkUrl", "《第三方SDK共享清单》") + "、"
                + link(config, "childProtectUrl", "《儿童个人信息保护规则》") + "、"
                + link(config, "personalInfoUrl", "《个人信息收集清单》") + "。"));
        text.setMovementMethod(LinkMovementMethod.getInstance());

        Button agree = new Button(activity);
        agree.setText("同意");
        agree.setOnClickListener(v -> {
            // Saving before dismiss and onAgree means the version is stored even if the listener
            // starts the next step at once.
            PrivacyVersionHelper.saveCurrentPrivacyVersion();
            dismiss();
            listener.onAgree();
        });
        Button refuse = new Button(activity);
        refuse.setText("不同意");
        refuse.setOnClickListener(v -> {
            dismiss();
            listener.onRefuse();
        });

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(text);
        root.addView(agree);
        root.addView(refuse);
        setContentView(root);
    }

    private static String link(JSONObject config, String key, String name) {
        // optString gives an empty href for a missing key, so the link still shows but points
        // nowhere.
        return "<a href=\"" + config.optString(key) + "\">" + name + "</a>";
    }
}
