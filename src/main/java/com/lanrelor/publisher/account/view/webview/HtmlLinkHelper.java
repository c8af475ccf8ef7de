package com.lanrelor.publisher.account.view.webview;

import android.app.Activity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.lanrelor.publisher.core.helper.RViewHelper;

public class HtmlLinkHelper {

    /**
     * Shows the html in the view with clickable links (opened by the system) in the named colour.
     */
    public static void setHtmlLinks(Activity activity, TextView textView, String html, String colorName) {
        textView.setText(Html.fromHtml(html));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setLinkTextColor(activity.getResources().getColor(RViewHelper.getIdByName(colorName, "color")));
    }
}
