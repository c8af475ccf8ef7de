/*
 * Runs carrier one-key login through PhoneNumberAuthHelper inside a dialog that reports outcomes
 * to the shared Handler. The constructor prepares the helper and OneKeyLoginUi only when the
 * service is supported, and onCreate then calls startLoginToken, which loads the auth page and
 * requests a token. The SDK answers through the TokenResultListener: a success code leads to
 * loginWithToken, which exchanges the token with the server, saves the session and posts 16, while
 * failures post 2 or 9 or dismiss the dialog. Clicks on the auth page arrive through
 * AuthUIControlClickListener, which can swap in the privacy dialog and restart the token request.
 * authPageShown decides which failure path runs.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.lanrelor.publisher.account.core.constant.CarrierType;
import com.lanrelor.publisher.account.core.constant.OrientationConverter;
import com.lanrelor.publisher.account.listener.PrivacyCallback;
import com.lanrelor.publisher.account.onekey.OneKeyLoginUi;
import com.lanrelor.publisher.account.response.LoginResponse;
import com.lanrelor.publisher.account.service.AccountSession;
import com.lanrelor.publisher.account.service.EventReporter;
import com.lanrelor.publisher.account.service.LoginFlowManager;
import com.lanrelor.publisher.account.service.OneKeyLoginService;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一键登录弹窗
 */
public class OneKeyLoginDialog extends BaseAccountDialog {

    private OneKeyLoginUi loginUi;
    /**
     * Set by token code 600001 and cleared by Back or code 700000. While it is true, a token
     * failure is reported and toasted as a failed login instead of taking the fallback paths.
     */
    private boolean authPageShown;
    private PhoneNumberAuthHelper authHelper;
    /**
     * Used only to build loginUi.
     */
    private int orientation;

    public OneKeyLoginDialog(Activity activity, Handler handler, int scene) {
        super(activity, handler, scene, 1);

        // When unsupported, the constructor returns with authHelper and loginUi still null.
        // onCreate repeats the check and leaves before startLoginToken, so neither field is
        // dereferenced on that path.
        if (!OneKeyLoginService.isSupported()) {
            PublishLog.i("OneKeyLoginDialog new, not support MobileOneKeyLogin !");
            return;
        }

        // initAuthHelper has to run before OneKeyLoginUi.create, because the helper it builds is
        // passed to the UI.
        long start = System.currentTimeMillis();
        // 预初始化
        initAuthHelper(AppInfoHelper.getAppPckConfig().getMobileOneKeyAuthSecret());

        // 设置横竖频
        orientation = OrientationConverter.convert(AppInfoHelper.getAppPckConfig().getScreenOrientation());

        // 页面初始化
        loginUi = OneKeyLoginUi.create(orientation, activity, handler, authHelper);
        PublishLog.debug("OneKeyLoginDialog init cost time(ms) : " + (System.currentTimeMillis() - start));
    }

    /**
     * 发送handler消息
     *
     * @param what 消息类型
     * @param from 弹窗视图标识
     */
    private void sendMessage(int what, int from) {
        // arg1 carries from, no bundle is attached, and the state is reset to 0 before posting.
        Message msg = new Message();
        msg.arg1 = from;
        msg.what = what;
        setState(0);
        handler.sendMessage(msg);
    }

    /**
     * 弹出隐私弹窗
     *
     * @param privacyCallback 隐私处理
     */
    private void showPrivacyDialog(PrivacyCallback privacyCallback) {
        // 重新封装一层回调
        PrivacyCallback callback = new PrivacyCallback() {
            @Override
            public void onConfirm() {
                LoginFlowManager.record(scene, 11, 0);
                privacyCallback.onConfirm();
            }

            @Override
            public void onCancel() {
                LoginFlowManager.record(scene, 11, 0);
                privacyCallback.onCancel();
            }
        };

        LoginFlowManager.record(0, scene, 4);
        // 获取当前运营商
        String currentCarrierName = authHelper.getCurrentCarrierName();
        CarrierType carrierType = CarrierType.fromName(currentCarrierName);
        new PrivacyConfirmDialog(activity, callback, scene, carrierType).show();
    }

    /**
     * 执行取号
     *
     * @param autoStart 是否自动跳转到授权页面
     */
    private void startLoginToken(boolean autoStart) {
        PublishLog.debug("oneKeyLogin getLoginToken start time : " + System.currentTimeMillis());
        // The autoStart flag is set on OneKeyLoginUi before the page loads and the token is
        // requested.
        OneKeyLoginUi.setAutoStart(autoStart);
        // 加载页面
        loginUi.loadPage();
        // 拉起授权页
        authHelper.getLoginToken(activity, 3000);
        // 展示loading弹窗
        showLoading();
    }

    /**
     * Sends from 1, the same flow value this dialog passes to its base.
     */
    private void finishWithCode(int code) {
        sendMessage(code, 1);
    }

    /**
     * 使用一键登陆token登陆
     *
     * @param token 一键登陆token
     */
    private void loginWithToken(String token) {
        // 判断网络
        if (!isNetworkAvailable()) {
            EventReporter.reportLoginResult(1, 1, 1, null);
            return;
        }

        try {
            // 展示loading弹窗
            showLoading();

            OneKeyLoginService.login(token, new RequestListener() {

                @Override
                public void onSuccess(IResponse response) {
                    LoginResponse rsp = (LoginResponse) response;

                    // For example, accountStatus 2 gives authType 0 and any other status gives 1.
                    // realNameStatus 0 gives hasRealName 0 and identityFlag 0, 1 gives 1 and 0,
                    // and 2 gives 1 and 1.
                    boolean isBindMobile = !CommonUtil.isBlank(rsp.getMobile());
                    // 账号状态
                    boolean hasGaiaAccount = 2 != rsp.getAccountStatus();
                    // 游戏账号登陆类型
                    int authType = hasGaiaAccount ? 1 : 0;
                    // 是否已做实名认证
                    int hasRealName = rsp.getRealNameStatus() == 0 ? 0 : 1;
                    // 实名状态为2时标记
                    int identityFlag = rsp.getRealNameStatus() == 2 ? 1 : 0;
                    // 解析实名认证参数
                    UserAuthInfo userAuthInfo = new UserAuthInfo(
                            rsp.getUserId(),
                            rsp.getAccessToken(),
                            rsp.getRefreshToken(),
                            rsp.getUserName(),
                            rsp.getShowName(),
                            rsp.getMobile(),
                            hasRealName,
                            identityFlag,
                            rsp.getRegType(),
                            rsp.getAge(),
                            rsp.getBirthday(),
                            1,
                            new Date(),
                            authType,
                            rsp.getGameUserId(),
                            rsp.getExtInfo());

                    // 保存登陆信息
                    AccountSession.saveAuthInfo(userAuthInfo, 1);

                    // 重置登陆流程变量
                    LoginFlowManager.reset();

                    // 统计登陆结果
                    EventReporter.reportLoginSuccess(1, userAuthInfo.getRegType(), authType, 1, isBindMobile ? 1 : 0);
                    // 发送登陆成功信息
                    sendMessage(16, -1);
                }

                @Override
                public void onFail(int retCode, String message) {
                    // A server failure shows its message, reports the return code and text, and
                    // ends with code 2.
                    showToast(message);

                    // 统计登陆结果
                    EventReporter.reportLoginResult(1, 1, 0, String.format("ret : %d, message : %s", retCode, message));
                    finishWithCode(2);
                }

                // Hides the loading view shown just before the request.
                @Override
                public void onFinish() {
                    // 取消loading弹窗
                    hideLoading();
                }
            });
        } catch (Exception e) {
            // This catch handles exceptions thrown by the login call itself. It takes the same
            // code-2 exit, but with a fixed toast.
            PublishLog.printStackTrace(e);
            // 取消loading弹窗
            hideLoading();
            showToastById(RViewHelper.getStringIdByName("gpa_login_tips_login_disable"));
            // 统计登陆结果
            EventReporter.reportLoginResult(1, 1, 0, e.getMessage());
            finishWithCode(2);
        }
    }

    /**
     * 创建授权页按钮监听
     */
    private AuthUIControlClickListener createUiControlListener() {
        return new AuthUIControlClickListener() {
            @Override
            public void onClick(String viewCode, Context context, String jsonObj) {
                PublishLog.debug("OnUIControlClick:code=" + viewCode + ", jsonObj=" + jsonObj);

                try {
                    JSONObject jObj = new JSONObject(jsonObj);
                    // optBoolean returns false when the key is missing, so a click without
                    // isChecked counts as unchecked.
                    boolean isChecked = jObj.optBoolean("isChecked");

                    // 统计点击授权页按钮
                    switch (viewCode) {
                        case "700002":
                            // 登录按钮
                            EventReporter.reportLoginButtonClick(1, scene);
                            break;
                        case "700003":
                            // 勾选框
                            EventReporter.reportCheckboxClick(isChecked ? 1 : 0, scene);
                            break;
                    }

                    // Pressing login with the box unchecked closes the auth page and opens the
                    // privacy dialog. Confirm restarts with autoStart true and cancel with false,
                    // and each restart reloads the page and requests a new token.
                    if ("700002".equals(viewCode)
                            && !isChecked) {
                        // 登录按钮-未选择协议框
                        // 先退出登陆页
                        authHelper.quitLoginPage();
                        // 再弹出隐私弹窗
                        showPrivacyDialog(new PrivacyCallback() {
                            @Override
                            public void onConfirm() {
                                startLoginToken(true);
                            }

                            @Override
                            public void onCancel() {
                                startLoginToken(false);
                            }
                        });
                    }
                } catch (JSONException e) {
                    PublishLog.printStackTrace(e);
                }
            }
        };
    }

    /**
     * 创建一键登陆token监听处理
     */
    private TokenResultListener createTokenListener() {
        return new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                PublishLog.debug("oneKeyLogin getLoginToken end time : " + System.currentTimeMillis());
                // 取消loading弹窗
                hideLoading();

                try {
                    // 解析授权结果
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // 600001 only marks the page as shown. 600000 carries the token, and the page
                    // is closed before the server login. Any other code just hides the loading
                    // view.
                    if ("600001".equals(tokenRet.getCode())) {
                        authPageShown = true;
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        // 授权成功
                        // 关闭一键登陆授权页面
                        authHelper.quitLoginPage();
                        // 统计SDK调用成功
                        EventReporter.reportEvent("OneKeyLoginCallSdkSuccess");

                        // 使用一键登陆token登陆
                        loginWithToken(tokenRet.getToken());
                    }
                } catch (Exception e) {
                    PublishLog.printStackTrace(e);
                    // A result that cannot be parsed ends with code 2.
                    finishWithCode(2);
                }
            }

            @Override
            public void onTokenFailed(String s) {
                // 退出时，移除授权页页面回调监听
                authHelper.setAuthListener(null);
                authHelper.quitLoginPage();
                PublishLog.error(String.format("获取token失败:%s", s));
                // 取消loading弹窗
                hideLoading();

                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);

                    // Code 700000 clears authPageShown and then leaves like the back key: code 9
                    // when history accounts exist, otherwise the dialog is dismissed.
                    if ("700000".equals(tokenRet.getCode())) {
                        authPageShown = false;
                        if (AccountSession.getHistoryAccountCount() != 0) {
                            finishWithCode(9);
                            return;
                        }
                    } else {
                        // For codes other than 700000: if the page was shown, it toasts and exits
                        // with 2. Otherwise, when state is not 2, it posts 2 with arg1 set to the
                        // current state; for example, state 0 gives sendMessage(2, 0), and only
                        // then is the state reset to 0. State 2 exits with 9 when history exists.
                        if (authPageShown) {
                            // 调用sdk登陆失败，统计事件
                            EventReporter.reportEventWithResult("OneKeyLoginCallSdkFail", 0, tokenRet.getMsg());

                            // 提示一键登陆失败
                            showToastById(RViewHelper.getStringIdByName("gpa_one_key_tips_login_fail"));
                            finishWithCode(2);
                            return;
                        }

                        if (2 != state) {
                            sendMessage(2, state);
                            return;
                        }

                        if (AccountSession.getHistoryAccountCount() != 0) {
                            finishWithCode(9);
                            return;
                        }
                    }

                    // Reached for code 700000, or for state 2, when there are no history accounts.
                    dismissDialog();
                } catch (Exception e) {
                    PublishLog.printStackTrace(e);
                    finishWithCode(2);
                }
            }
        };
    }

    /**
     * 初始化authHelper的SDK信息
     *
     * @param secretInfo SDK密钥
     */
    public void initAuthHelper(String secretInfo) {
        // 初始化
        authHelper = PhoneNumberAuthHelper.getInstance(activity, createTokenListener());
        authHelper.getReporter().setLoggerEnable(true);
        authHelper.setAuthSDKInfo(secretInfo);
        authHelper.setUIClickListener(createUiControlListener());
    }

    @Override
    protected void setupKeyListener() {
        setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                // Back clears authPageShown, then exits with code 9 when history accounts exist and
                // otherwise dismisses. Returning true consumes the key.
                authPageShown = false;
                if (AccountSession.getHistoryAccountCount() != 0) {
                    finishWithCode(9);
                } else {
                    dismissDialog();
                }
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The unsupported path makes the same choice as a token failure with no page shown: state
        // 2 exits with 9 or dismisses, and any other state posts 2 with that state.
        if (!OneKeyLoginService.isSupported()) {
            PublishLog.i("OneKeyLoginDialog create, not support MobileOneKeyLogin !");
            if (2 == state) {
                if (AccountSession.getHistoryAccountCount() != 0) {
                    finishWithCode(9);
                } else {
                    dismissDialog();
                }
            } else {
                sendMessage(2, state);
            }
            return;
        }

        // 开始一键登陆流程
        startLoginToken(false);
    }

}
