/*
 * Starts the in-app store review prompt. openReviewInAppStore stores the listener, app id and
 * extra info in static fields, then has the SDK's user adapter run OPEN_REVIEW_IN_APP_STORE, and
 * the getters expose the stored values. Each call overwrites the values from the previous one.
 */
package com.lanrelor.reunion.core.helper;

import android.app.Activity;

import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.core.constant.FuncType;
import com.lanrelor.reunion.core.listener.ReunionListener;

import org.json.JSONObject;

public class AppStoreHelper {

    private static ReunionListener openReviewListener;
    private static String appId;
    private static JSONObject extraInfo;

    //软件弹评分
    public static void openReviewInAppStore(Activity act, ReunionListener listener, String appId, JSONObject extraInfo) {
        // Stored before callFunction so that the getters already return this call's values while
        // the function runs.
        openReviewListener = listener;
        AppStoreHelper.appId = appId;
        AppStoreHelper.extraInfo = extraInfo;

        //软件内显示评分面板
        ReunionSDK.getInstance().adtUser().callFunction(act, FuncType.OPEN_REVIEW_IN_APP_STORE);
    }

    public static String getAppId() {
        return appId;
    }

    public static JSONObject getExtraInfo() {
        return extraInfo;
    }

    public static ReunionListener getOpenReviewListener() {
        return openReviewListener;
    }
}
