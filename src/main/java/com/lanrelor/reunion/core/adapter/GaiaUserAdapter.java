package com.lanrelor.reunion.core.adapter;

import android.app.Activity;

import com.lanrelor.publisher.GaiaPublishManager;
import com.lanrelor.reunion.core.constant.FuncType;
import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.helper.PrivacyVersionHelper;
import com.lanrelor.reunion.core.listener.ReunionPrivacyListener;
import com.lanrelor.reunion.utils.ReunionLog;

/**
 * The official channel (channel 1, "Gaia"): hands the SDK's calls on to GaiaPublishManager.
 */
public class GaiaUserAdapter implements IUserAdapter {

    @Override
    public void init(Activity activity) {
        GaiaPublishManager.getInstance().init(activity);
    }

    /**
     * The official channel's privacy is the one checkPrivacy showed, so its saved version answers.
     */
    @Override
    public void openPrivacy(Activity activity, ReunionPrivacyListener listener) {
        if (PrivacyVersionHelper.isLatestVersion()) {
            listener.onAgree();
        } else {
            listener.onRefuse();
        }
    }

    @Override
    public void callFunction(Activity activity, FuncType funcType) {
        switch (funcType) {
            case SET_APP_SCREEN_ORIENTATION:
                com.lanrelor.publisher.core.helper.AppInfoHelper.setScreenOrientation(AppInfoHelper.getScreenOrientation());
                break;
            default:
                ReunionLog.warn("callFunction, the official channel does not handle " + funcType);
                break;
        }
    }
}
