package com.lanrelor.reunion.core.adapter;

import android.app.Activity;

import com.lanrelor.publisher.GaiaPublishManager;
import com.lanrelor.reunion.core.bean.AppInfoCustom;
import com.lanrelor.reunion.core.bean.AppInfoLoginCustom;
import com.lanrelor.reunion.core.constant.FuncType;
import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.helper.PayInfoHelper;
import com.lanrelor.reunion.core.helper.PayOrderHelper;
import com.lanrelor.reunion.core.helper.PrivacyVersionHelper;
import com.lanrelor.reunion.core.helper.UserAuthHelper;
import com.lanrelor.reunion.core.listener.PayOrderListener;
import com.lanrelor.reunion.core.listener.PayResultListener;
import com.lanrelor.reunion.core.listener.ReunionLoginListener;
import com.lanrelor.reunion.core.listener.ReunionLogoutListener;
import com.lanrelor.reunion.core.listener.ReunionPayListener;
import com.lanrelor.reunion.core.listener.ReunionPrivacyListener;
import com.lanrelor.reunion.response.ShareResponse;
import com.lanrelor.reunion.utils.ReunionLog;

import billing.Cashier;

import org.json.JSONObject;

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

    /**
     * Submits the order with the first pay type of the app config (the recommended one), opens
     * the pay provider's cashier for it and, once that answers, asks the server until the order
     * is paid. An order left unpaid is kept, so a later payment can be handed to the game.
     */
    @Override
    public void pay(final Activity activity, final ReunionPayListener listener, final String appOrderNo, final int amount, String productId, String productName, String productType, String productDesc, String prePage, JSONObject extra, String notifyUrl, String returnUrl, String expandData, int payFlag, int cpUserId) {
        final int payType = com.lanrelor.publisher.core.helper.AppInfoHelper.getAppPckConfig().getPayTypelist().get(0);
        // The official channel sells no store sku, so the service order (no skuId) is sent.
        PayOrderHelper.submitPayOrder(true, new PayOrderListener() {
            @Override
            public void onSuccess(ShareResponse response) {
                final String orderId = response.getOrderId();
                Cashier.pay(activity, payType, orderId, amount, (order, result) -> {
                    ReunionLog.i(String.format("pay cashier answered %s for order %s", result, order));
                    PayOrderHelper.pollOrderStatus(new PayResultListener() {
                        @Override
                        public void onSuccess() {
                            listener.onSuccess();
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            PayInfoHelper.addUnpaidOrder(appOrderNo, orderId);
                            listener.onError(errorMsg);
                        }
                    }, orderId);
                });
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                listener.onError(errorMsg);
            }
        }, payType, productId, null, productName, productDesc, amount, null, null, expandData, 0, 0);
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
            case SET_APP_CONFIG_CUSTOM:
                // The game's custom pay config: pay types, the recommended one, the default pay UI.
                AppInfoCustom custom = AppInfoHelper.getAppInfoCustom();
                com.lanrelor.publisher.core.helper.AppInfoHelper.initCustomAppConfig(custom.getSupportCidList(), custom.getShowStoreDlg(), custom.getDlgDelayDuration());
                break;
            case SET_APP_CONFIG_LOGIN_CUSTOM:
                // The game's custom login config: login types and the recommended one.
                AppInfoLoginCustom loginCustom = AppInfoHelper.getAppInfoLoginCustom();
                com.lanrelor.publisher.core.helper.AppInfoHelper.initCustomLoginConfig(loginCustom.getSupportCidList(), loginCustom.getNeedShowDownLoadDlg());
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
