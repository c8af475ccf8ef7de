package com.lanrelor.reunion.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanrelor.reunion.core.listener.ReunionWebViewListener;

import org.json.JSONObject;

/**
 * Shows a web page full screen. Closing it, by its close button or back, hands the caller's
 * options back through onBack.
 */
public class WebViewDialog extends Dialog {

    private final Activity activity;
    private final String url;

    public WebViewDialog(Activity activity, String url, ReunionWebViewListener listener, JSONObject options) {
        super(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        this.activity = activity;
        this.url = url;
        setOnDismissListener(dialog -> listener.onBack(options));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> dismiss());
        WebView webView = new WebView(activity);
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(close);
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }
}
