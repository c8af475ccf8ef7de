/*
 * Implements IUserAdapter for the official channel by handing most calls to GaiaPublishManager and
 * the adapter from getTapTapAdapter(), and the rest to pay, ad and store helpers. Payment is a
 * chain of callbacks: the server order is submitted, the Cashier collects payment, then the order
 * status is polled, and only the poll's answer reaches the game's listener. callFunction takes its
 * inputs and result listeners from static helpers such as AppInfoHelper, TapTapHelper and
 * AppStoreHelper rather than from parameters, so those helpers must hold the values for the call
 * before it is made. Reward ads wrap RewardAdNetwork and report each stage through reportAdEvent.
 */
package com.lanrelor.reunion.core.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lanrelor.publisher.GaiaPublishManager;
import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.core.bean.AppInfoCustom;
import com.lanrelor.reunion.core.bean.AppInfoLoginCustom;
import com.lanrelor.reunion.core.bean.GaiaAdReward;
import com.lanrelor.reunion.core.constant.AdConstant;
import com.lanrelor.reunion.core.constant.FuncType;
import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.helper.AppStoreHelper;
import com.lanrelor.reunion.core.helper.PayInfoHelper;
import com.lanrelor.reunion.core.helper.PayOrderHelper;
import com.lanrelor.reunion.core.helper.PrivacyVersionHelper;
import com.lanrelor.reunion.core.helper.TapTapHelper;
import com.lanrelor.reunion.core.helper.UserAuthHelper;
import com.lanrelor.reunion.core.listener.GaiaLoadRewardAdListener;
import com.lanrelor.reunion.core.listener.GaiaShowRewardAdListener;
import com.lanrelor.reunion.core.listener.PayOrderListener;
import com.lanrelor.reunion.core.listener.PayResultListener;
import com.lanrelor.reunion.core.listener.ReunionBindTapAccountListener;
import com.lanrelor.reunion.core.listener.ReunionListener;
import com.lanrelor.reunion.core.listener.ReunionLoginListener;
import com.lanrelor.reunion.core.listener.ReunionLogoutListener;
import com.lanrelor.reunion.core.listener.ReunionPayListener;
import com.lanrelor.reunion.core.listener.ReunionPrivacyListener;
import com.lanrelor.reunion.response.PayOrderResponse;
import com.lanrelor.reunion.utils.ReunionLog;

import adnetwork.RewardAdNetwork;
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
        // Exactly one of the two callbacks fires, and it fires synchronously, before openPrivacy
        // returns.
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
        // An empty pay type list makes get(0) throw before any order is submitted; payType is
        // final so the callbacks below can capture it.
        final int payType = com.lanrelor.publisher.core.helper.AppInfoHelper.getAppPckConfig().getPayTypelist().get(0);
        // The official channel sells no store sku, so the service order (no skuId) is sent.
        PayOrderHelper.submitPayOrder(true, new PayOrderListener() {
            @Override
            public void onSuccess(PayOrderResponse response) {
                // orderId is the server's order id, separate from the game's appOrderNo; both are
                // needed to record an unpaid order.
                final String orderId = response.getOrderId();
                // The cashier's result is only logged: whatever it answers, the order status is
                // polled, so the poll alone decides success or failure.
                Cashier.pay(activity, payType, orderId, amount, (order, result) -> {
                    ReunionLog.i(String.format("pay cashier answered %s for order %s", result, order));
                    PayOrderHelper.pollOrderStatus(new PayResultListener() {
                        @Override
                        public void onSuccess() {
                            listener.onSuccess();
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            // The unpaid order is recorded before the game hears of the failure,
                            // so it is already stored when onError runs.
                            PayInfoHelper.addUnpaidOrder(appOrderNo, orderId);
                            listener.onError(errorMsg);
                        }
                    }, orderId);
                });
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // If submission fails, no cashier is opened and no unpaid order is recorded.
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
        // Switching on a null funcType throws a NullPointerException.
        switch (funcType) {
            case SET_APP_SCREEN_ORIENTATION:
                // The publisher's AppInfoHelper and this package's AppInfoHelper share a simple
                // name, so the fully qualified name picks the publisher's.
                com.lanrelor.publisher.core.helper.AppInfoHelper.setScreenOrientation(AppInfoHelper.getScreenOrientation());
                break;
            case SET_APP_CONFIG_CUSTOM:
                // The game's custom pay config: pay types, the recommended one, the default pay UI.
                AppInfoCustom custom = AppInfoHelper.getAppInfoCustom();
                // The getters go in the order initCustomAppConfig takes them, so showStoreDlg
                // carries the recommended pay type and dlgDelayDuration the default pay UI.
                com.lanrelor.publisher.core.helper.AppInfoHelper.initCustomAppConfig(custom.getSupportCidList(), custom.getShowStoreDlg(), custom.getDlgDelayDuration());
                break;
            case SET_APP_CONFIG_LOGIN_CUSTOM:
                // The game's custom login config: login types and the recommended one.
                AppInfoLoginCustom loginCustom = AppInfoHelper.getAppInfoLoginCustom();
                // needShowDownLoadDlg fills the recommended login type slot of
                // initCustomLoginConfig.
                com.lanrelor.publisher.core.helper.AppInfoHelper.initCustomLoginConfig(loginCustom.getSupportCidList(), loginCustom.getNeedShowDownLoadDlg());
                break;
            case OPEN_PERSONAL_CENTER:
                GaiaPublishManager.getInstance().openAccountManage(activity);
                break;
            case DEL_ACCOUNT:
                // The result of the deletion goes to the listener that UserAuthHelper holds, not
                // back through callFunction.
                GaiaPublishManager.getInstance().deleteAccount(UserAuthHelper.getDelAccountListener());
                break;
            case OPEN_REVIEW_IN_APP_STORE:
                openReviewInAppStore(activity);
                break;
            case BIND_TAP_APP_ACCOUNT:
                bindTapAccount(activity);
                break;
            case GET_BIND_TAP_ACCOUNT_STATUS:
                // The status is true only for a logged-in user with a non-null access token;
                // because && short-circuits, the token is not read while logged out.
                TapTapHelper.setBindStatus(UserAuthHelper.checkLogin() && GaiaPublishManager.getTapTapAdapter().getAccessToken() != null);
                break;
            case SHOW_ACHIEVEMENT_PAGE:
                GaiaPublishManager.getTapTapAdapter().showAchievementPage();
                break;
            case REACH_ACHIEVE:
                // The achievement id, and the step count for the two cases below, are read from
                // TapTapHelper at call time.
                GaiaPublishManager.getTapTapAdapter().reachAchieve(TapTapHelper.getAchieveId());
                break;
            case GROW_STEPS:
                GaiaPublishManager.getTapTapAdapter().growSteps(TapTapHelper.getAchieveId(), TapTapHelper.getSteps());
                break;
            case MAKE_STEPS:
                GaiaPublishManager.getTapTapAdapter().makeSteps(TapTapHelper.getAchieveId(), TapTapHelper.getSteps());
                break;
            default:
                // The other FuncType values are only logged, and no listener is called for them.
                ReunionLog.warn("callFunction, the official channel does not handle " + funcType);
                break;
        }
    }

    /**
     * Opens the app store's page for the app id; without an app store the listener fails.
     */
    private void openReviewInAppStore(Activity activity) {
        ReunionListener listener = AppStoreHelper.getOpenReviewListener();
        // The market: scheme URI asks the system for an app that shows the store page of this app
        // id.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppStoreHelper.getAppId()));
        // resolveActivity returns null when no installed activity handles the intent; checking
        // first avoids the exception startActivity would throw.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            listener.onFailed("openReviewInAppStore fail, no app store !");
            return;
        }
        activity.startActivity(intent);
        // Success means only that the store page was launched, not that a review was written.
        listener.onSuccess();
    }

    /**
     * Binds the logged-in account to TapTap; the TapTap token is kept for the pay orders.
     */
    private void bindTapAccount(Activity activity) {
        ReunionBindTapAccountListener listener = TapTapHelper.getBindListener();
        // The login check comes before the Tap login starts, so a logged-out user never sees it.
        if (!UserAuthHelper.checkLogin()) {
            listener.onFailed("bindTapAccount fail, not logged in !");
            return;
        }
        GaiaPublishManager.getTapTapAdapter().login(activity, new GaiaPublishManager.TapTapAdapter.LoginCallback() {
            @Override
            public void onSuccess(String accessToken) {
                // The token is stored before the listener hears of success, so code that reacts to
                // onSuccess can already find it.
                PayInfoHelper.setTapToken(accessToken);
                listener.onSuccess();
            }

            @Override
            public void onFailed(String message) {
                listener.onFailed(message);
            }
        });
    }

    @Override
    public void loadRewardAd(Activity activity, String adCode, GaiaLoadRewardAdListener listener) {
        RewardAdNetwork.load(adCode, new RewardAdNetwork.LoadListener() {
            @Override
            public void onLoad() {
                listener.onLoadSuccess(null);
                // Each callback tells the game's listener first and reports the ad event after.
                reportAdEvent(AdConstant.AdEvent.AD_LOAD_SUCCESS, adCode);
            }

            @Override
            public void onCached() {
                listener.onLoadCached(null);
                reportAdEvent(AdConstant.AdEvent.AD_LOAD_CACHE, adCode);
            }
        });
        // AD_LOAD is reported once load returns, whichever of the load callbacks fires later.
        reportAdEvent(AdConstant.AdEvent.AD_LOAD, adCode);
    }

    @Override
    public void showRewardAd(Activity activity, String adCode, GaiaShowRewardAdListener listener) {
        RewardAdNetwork.show(adCode, new RewardAdNetwork.ShowListener() {
            @Override
            public void onShow() {
                listener.onAdShow(null);
                reportAdEvent(AdConstant.AdEvent.AD_SHOW, adCode);
            }

            @Override
            public void onComplete() {
                listener.onAdComplete(null);
                reportAdEvent(AdConstant.AdEvent.AD_REWARD_COMPLETE, adCode);
            }

            @Override
            public void onReward() {
                // A reward reports no ad event and hands over a new, empty GaiaAdReward.
                listener.onAdReward(new GaiaAdReward(), null);
            }

            @Override
            public void onClose() {
                listener.onAdClosed(null);
                reportAdEvent(AdConstant.AdEvent.AD_CLOSE, adCode);
            }

            @Override
            public void onError(int code, String message) {
                // Errors reach the listener, but no ad event is reported for them.
                listener.onAdError(code, message, null);
            }
        });
    }

    private static void reportAdEvent(AdConstant.AdEvent adEvent, String adCode) {
        // The event time is the wall-clock time of the report; the other fixed arguments are 0 and
        // null on every call.
        ReunionSDK.reportAdEvent(adEvent, 0, AdConstant.AdType.AWARD, adCode, null, System.currentTimeMillis(), null);
    }
}
