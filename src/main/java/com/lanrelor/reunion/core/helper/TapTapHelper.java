package com.lanrelor.reunion.core.helper;

import android.app.Activity;

import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.core.constant.FuncType;
import com.lanrelor.reunion.core.listener.ReunionBindTapAccountListener;
import com.lanrelor.reunion.utils.ReunionLog;

/**
 * Keeps the arguments of the TapTap calls in static fields, as AppStoreHelper does, so the channel
 * handling the FuncType can read them back; the channel sets the bind status it finds.
 */
public class TapTapHelper {

    private static ReunionBindTapAccountListener bindListener;
    private static boolean bindStatus;
    private static String achieveId;
    private static int steps;

    public static boolean getBindTapAccountStatus() {
        return callChannel(null, FuncType.GET_BIND_TAP_ACCOUNT_STATUS) && bindStatus;
    }

    public static void bindTapAppAccount(Activity activity, ReunionBindTapAccountListener listener) {
        bindListener = listener;
        if (!callChannel(activity, FuncType.BIND_TAP_APP_ACCOUNT)) {
            listener.onFailed("the SDK is not inited");
        }
    }

    /**
     * Sends an achievement call; steps is 0 for SHOW_ACHIEVEMENT_PAGE and REACH_ACHIEVE.
     */
    public static void callAchievement(FuncType funcType, String achieveId, int steps) {
        TapTapHelper.achieveId = achieveId;
        TapTapHelper.steps = steps;
        callChannel(null, funcType);
    }

    /**
     * Before init there is no channel to take the call, so it is logged and false returned.
     */
    private static boolean callChannel(Activity activity, FuncType funcType) {
        if (!ReunionSDK.isSdkInited()) {
            ReunionLog.error(String.format("%s fail, the SDK is not inited !", funcType));
            return false;
        }
        ReunionSDK.getInstance().adtUser().callFunction(activity, funcType);
        return true;
    }

    public static void setBindStatus(boolean bindStatus) {
        TapTapHelper.bindStatus = bindStatus;
    }

    public static ReunionBindTapAccountListener getBindListener() {
        return bindListener;
    }

    public static String getAchieveId() {
        return achieveId;
    }

    public static int getSteps() {
        return steps;
    }
}
