package com.lanrelor.reunion.core.adapter;

import android.app.Activity;
import android.content.Intent;

import com.lanrelor.reunion.core.constant.FuncType;

/**
 * The channel's user adapter that ReunionSDK.adtUser() hands out and forwards the activity
 * lifecycle to.
 */
public interface IUserAdapter {
    void callFunction(Activity activity, FuncType funcType);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
