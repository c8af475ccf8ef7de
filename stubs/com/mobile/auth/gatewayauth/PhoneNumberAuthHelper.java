// Stand-in for the phone-number one-key login SDK's entry class. getLoginToken shows a small auth
// page with the device's own number (TelephonyManager line 1), reports "600001" when it is up,
// and on the login button (agreement checked) issues "600000" with a token for that number:
// Base64 (NO_WRAP) of the number's UTF-8 bytes. Back on the page gives "700000"; no number or no
// SDK info gives "600011". Callbacks come on the main thread, after the call returns.
package com.mobile.auth.gatewayauth;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * One shared instance is kept, and each getInstance call replaces its context and token listener,
 * so every later result goes to the latest caller's listener. All results are posted to the main
 * looper: a missing number or SDK info fails before any page is built, and a new page first
 * dismisses the old one. The page field is cleared on cancel or quit.
 */
public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private Context appContext;
    private TokenResultListener tokenListener;
    private AuthUIControlClickListener clickListener;
    private String sdkInfo;
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private boolean autoLogin;
    private Dialog page;

    private PhoneNumberAuthHelper(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper(context);
        }
        instance.appContext = context.getApplicationContext();
        instance.tokenListener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        clickListener = listener;
    }

    public void setAuthListener(TokenResultListener listener) {
        tokenListener = listener;
    }

    /**
     * Page set-up: a landscape orientation lays the page out in a row; autoLogin checks the
     * agreement and presses the login button as soon as the page is up.
     */
    public void setAuthPage(int orientation, boolean autoLogin) {
        this.orientation = orientation;
        this.autoLogin = autoLogin;
    }

    /**
     * "CMCC", "CUCC", "CTCC" from the SIM's operator code, else "Unknown".
     */
    public String getCurrentCarrierName() {
        TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        switch (tm == null || tm.getSimOperator() == null ? "" : tm.getSimOperator()) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "CMCC";
            case "46001": case "46006": case "46009":
                return "CUCC";
            case "46003": case "46005": case "46011":
                return "CTCC";
            default:
                return "Unknown";
        }
    }

    public void getLoginToken(Context context, int timeoutMs) {
        final String number = getPhoneNumber();
        if (sdkInfo == null || sdkInfo.isEmpty() || number == null || number.isEmpty()) {
            post(false, ret("600011", "no phone number", null));
            return;
        }
        quitLoginPage();
        page = new Dialog(context);
        page.setOnCancelListener(d -> {
            page = null;
            post(false, ret("700000", "user cancel", null));
        });
        TextView numberView = new TextView(context);
        numberView.setText(number.length() < 8 ? number
                : number.substring(0, 3) + "****" + number.substring(number.length() - 4));
        CheckBox agree = new CheckBox(context);
        agree.setText("同意认证服务条款");
        agree.setChecked(autoLogin);
        agree.setOnClickListener(v -> click("700003", context, agree.isChecked()));
        Button login = new Button(context);
        login.setText("本机号码一键登录");
        login.setOnClickListener(v -> {
            click("700002", context, agree.isChecked());
            if (agree.isChecked()) {
                post(true, ret("600000", "success",
                        Base64.encodeToString(number.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));
            }
        });
        LinearLayout root = new LinearLayout(context);
        boolean landscape = orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        root.setOrientation(landscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        root.addView(numberView);
        root.addView(agree);
        root.addView(login);
        page.setContentView(root);
        page.show();
        post(true, ret("600001", "auth page shown", null));
        if (autoLogin) {
            mainHandler.post(login::performClick);
        }
    }

    public void quitLoginPage() {
        if (page != null) {
            page.dismiss();
            page = null;
        }
    }

    private String getPhoneNumber() {
        try {
            TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }

    private void click(String viewCode, Context context, boolean checked) {
        if (clickListener != null) {
            clickListener.onClick(viewCode, context, "{\"isChecked\":" + checked + "}");
        }
    }

    private static String ret(String code, String msg, String token) {
        try {
            return new JSONObject().put("code", code).put("msg", msg).put("token", token).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void post(boolean success, String ret) {
        if (reporter.loggerEnable) {
            Log.d("PhoneNumberAuth", ret);
        }
        mainHandler.post(() -> {
            if (tokenListener == null) {
                return;
            }
            if (success) {
                tokenListener.onTokenSuccess(ret);
            } else {
                tokenListener.onTokenFailed(ret);
            }
        });
    }
}
