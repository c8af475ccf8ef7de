package com.lanrelor.reunion.core.adapter;

import android.app.Activity;

import com.lanrelor.publisher.GaiaPublishManager;
import com.lanrelor.reunion.core.constant.FuncType;
import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.helper.PrivacyVersionHelper;
import com.lanrelor.reunion.core.helper.UserAuthHelper;
import com.lanrelor.reunion.core.listener.ReunionLoginListener;
import com.lanrelor.reunion.core.listener.ReunionLogoutListener;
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
    public void login(Activity activity, ReunionLoginListener listener) {
        GaiaPublishManager.getInstance().login(activity, listener);
    }

    @Override
    public void logout(Activity activity, ReunionLogoutListener listener, int forceFlag) {
        GaiaPublishManager.getInstance().logout(listener, forceFlag);
    }

    @Override
    public void callFunction(Activity activity, FuncType funcType) {
        switch (funcType) {
            case SET_APP_SCREEN_ORIENTATION:
                com.lanrelor.publisher.core.helper.AppInfoHelper.setScreenOrientation(AppInfoHelper.getScreenOrientation());
                break;
            case OPEN_PERSONAL_CENTER:
                GaiaPublishManager.getInstance().openAccountManage(activity);
                break;
            case DEL_ACCOUNT:
                GaiaPublishManager.getInstance().deleteAccount(UserAuthHelper.getDelAccountListener());
                break;
            default:
                ReunionLog.warn("callFunction, the official channel does not handle " + funcType);
                break;
        }
    }
}
