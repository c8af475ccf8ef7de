package com.lanrelor.reunion.core.adapter;

import android.app.Activity;
import android.content.Intent;

import com.lanrelor.reunion.core.constant.FuncType;
import com.lanrelor.reunion.core.listener.GaiaLoadRewardAdListener;
import com.lanrelor.reunion.core.listener.GaiaShowRewardAdListener;
import com.lanrelor.reunion.core.listener.ReunionLoginListener;
import com.lanrelor.reunion.core.listener.ReunionLogoutListener;
import com.lanrelor.reunion.core.listener.ReunionPayListener;
import com.lanrelor.reunion.core.listener.ReunionPrivacyListener;

import org.json.JSONObject;

/**
 * The channel's user adapter that ReunionSDK.adtUser() hands out and forwards the activity
 * lifecycle to. A channel overrides the lifecycle calls it has work for.
 */
public interface IUserAdapter {
    void callFunction(Activity activity, FuncType funcType);

    /**
     * Starts the channel's own SDK; ReunionSDK.init calls it once.
     */
    void init(Activity activity);

    void openPrivacy(Activity activity, ReunionPrivacyListener listener);

    void login(Activity activity, ReunionLoginListener listener);

    void logout(Activity activity, ReunionLogoutListener listener, int forceFlag);

    /**
     * Pays the game's order through the channel; ReunionSDK.pay calls it for a logged-in user.
     */
    void pay(Activity activity, ReunionPayListener listener, String appOrderNo, int amount, String productId, String productName, String productType, String productDesc, String prePage, JSONObject extra, String notifyUrl, String returnUrl, String expandData, int payFlag, int cpUserId);

    default void onStart(Activity activity) {
    }

    default void onResume(Activity activity) {
    }

    default void onPause(Activity activity) {
    }

    default void onStop(Activity activity) {
    }

    default void onRestart(Activity activity) {
    }

    default void onDestroy(Activity activity) {
    }

    default void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    void loadRewardAd(Activity activity, String adCode, GaiaLoadRewardAdListener listener);

    void showRewardAd(Activity activity, String adCode, GaiaShowRewardAdListener listener);
}
