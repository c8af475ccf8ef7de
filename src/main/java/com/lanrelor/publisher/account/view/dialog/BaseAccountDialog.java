/*
 * Gives every account dialog a shared frame. The constructor stores the activity, handler and ids;
 * onCreate drops the title bar, blocks outside-touch dismissal and then calls setupKeyListener, so
 * subclasses hook their keys once the window exists. Helpers look up views and colors by resource
 * name through RViewHelper, show toasts, manage one reused non-cancelable progress dialog and
 * check the network. There are two ways to close: dismissDialog only hides the dialog, while
 * switchAccount also hands control to GaiaPublishManager.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.lanrelor.orion.sdk.core.utils.OrionDeviceHelper;
import com.lanrelor.publisher.GaiaPublishManager;
import com.lanrelor.publisher.core.helper.RViewHelper;

/**
 * Base of the account dialogs: they answer through the handler; scene is where the flow came
 * from, state the page to go to next, viewId the dialog's own page id.
 */
public abstract class BaseAccountDialog extends Dialog {

    protected Activity activity;
    protected Handler handler;
    protected int scene;
    protected int state;
    protected final int viewId;
    protected ImageView backButton, closeButton;

    private ProgressDialog loadingDialog;

    public BaseAccountDialog(Activity activity, Handler handler, int scene, int viewId) {
        super(activity);
        this.activity = activity;
        this.handler = handler;
        this.scene = scene;
        this.viewId = viewId;
    }

    protected abstract void setupKeyListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is added to the window, or Android
        // throws, so it comes before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setupKeyListener();
    }

    public void setState(int state) {
        this.state = state;
    }

    protected View findViewByName(String name) {
        return findViewById(RViewHelper.getIdByName(name, "id"));
    }

    protected int getColor(String colorName) {
        return activity.getResources().getColor(RViewHelper.getIdByName(colorName, "color"));
    }

    protected void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showToastById(int stringId) {
        Toast.makeText(activity, stringId, Toast.LENGTH_SHORT).show();
    }

    protected void showLoading() {
        // The progress dialog is created once and then reused, so repeated showLoading calls show
        // the same window rather than stacking new ones.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(activity);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    protected void hideLoading() {
        // Does nothing when loading was never shown or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected boolean isNetworkAvailable() {
        return OrionDeviceHelper.networkConnected(activity);
    }

    /**
     * Closes the dialog without telling the handler.
     */
    protected void dismissDialog() {
        // Loading is hidden first so that its window is not left on screen after this dialog
        // closes.
        hideLoading();
        dismiss();
    }

    /**
     * Leaves this dialog; the game quits its account and login opens again.
     */
    protected void switchAccount() {
        dismissDialog();
        GaiaPublishManager.getInstance().switchAccount(activity);
    }
}
