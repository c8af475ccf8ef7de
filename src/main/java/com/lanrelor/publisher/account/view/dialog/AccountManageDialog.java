/*
 * Shows the signed-in account's management panel with the account name, mobile binding status, a
 * set or reset password row shown only for some registration types, account deletion and policy
 * links. onCreate inflates the layout, then runs findViews, loadViewData and setupListeners in
 * that order, because the last two use the views the first one finds. Most user choices become a
 * Message posted to the shared Handler through sendMessageWithBundle, which also records the
 * dialog's next state before posting. Session data comes from AccountSession.getCurrentAuthInfo,
 * which is read again on each click rather than kept in a field.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrelor.publisher.account.response.BindMobileResponse;
import com.lanrelor.publisher.account.service.AccountFlowHelper;
import com.lanrelor.publisher.account.service.AccountSession;
import com.lanrelor.publisher.account.service.EventReporter;
import com.lanrelor.publisher.account.service.MobileBindService;
import com.lanrelor.publisher.account.view.webview.HtmlLinkHelper;
import com.lanrelor.publisher.core.bean.AppPckConfig;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.utils.ButtonUtils;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;

/**
 * 账号管理
 */
public class AccountManageDialog extends BaseAccountDialog {

    /**
     * The layout text of this view is also the format pattern for the account name in
     * loadViewData, so the name appears wherever that text's placeholder sits.
     */
    private TextView accountTipsView;
    private ImageView switchAccountButton;

    private LinearLayout bindMobileLayout, resetPwdLayout, delAccountLayout;
    /**
     * updateMobileText reassigns this field to whichever of two text views fits the binding state,
     * so it does not always point at the same view.
     */
    private TextView bindMobileStatusView, mobileText;

    protected TextView policyView, policyView2;

    public AccountManageDialog(Activity activity, Handler handler, int scene) {
        // The base gets 55, the same value set as the current flow just before the delete-account
        // action is posted.
        super(activity, handler, scene, 55);
    }

    @Override
    protected void setupKeyListener() {
        setOnKeyListener((dialog, keyCode, event) -> {
            // Only the key-up of Back is handled, so one press acts once. It posts action 24 from
            // 0 with next state 0, and returning true consumes the key so the dialog's default
            // back handling does not run.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                sendAction(24, 0);
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RViewHelper.getLayoutIdByName("gpa_account_manage_dialog"));

        findViews();
        loadViewData();
        setupListeners();
    }

    /**
     * Posts with no extra data and next state 0.
     */
    private void sendAction(int action, int from) {
        sendActionWithData(action, from, null);
    }

    private void sendActionWithData(int action, int from, Bundle data) {
        sendMessageWithBundle(action, from, data, 0);
    }

    /**
     * Every message carries arg1 24, the caller's from in arg2, and "behaveType" 4 in its bundle.
     * A null bundle is replaced so that key is always present. setState runs before sendMessage,
     * so the new state is already recorded when the message is queued.
     */
    private void sendMessageWithBundle(int action, int from, Bundle data, int nextState) {
        Message msg = new Message();
        msg.what = action;
        msg.arg1 = 24;
        msg.arg2 = from;
        if (data == null) {
            data = new Bundle();
        }
        data.putInt("behaveType", 4);
        // 设置下一状态
        setState(nextState);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    /**
     * The status is hidden only when the account is bound and the number is not blank.
     * loadViewData always passes isBlankMobile true, so a bound account shows "gpa_has_bind" in
     * gpa_blue_34, and an unbound one shows "gpa_not_bind" in the color the layout already gives
     * the view.
     */
    private void updateBindStatus(boolean isBind, boolean isBlankMobile) {
        if (isBind && !isBlankMobile) {
            bindMobileStatusView.setVisibility(View.GONE);
        } else {
            bindMobileStatusView.setVisibility(View.VISIBLE);

            String strId = isBind ? "gpa_has_bind" : "gpa_not_bind";
            bindMobileStatusView.setText(activity.getResources().getString(RViewHelper.getStringIdByName(strId)));

            String color = isBind ? "gpa_blue_34" : "gpa_black_3B";
            if (isBind) {
                bindMobileStatusView.setTextColor(getColor(color));
            }
        }
    }

    /**
     * The id is "gpa_am_tv_bind_mobile1" unless the account is bound with a non-blank mobile.
     * Because loadViewData passes true for isBlankMobile, that first id is the one used in
     * practice. INVISIBLE keeps the view's space in the row, where GONE would remove it.
     */
    private void updateMobileText(boolean isBind, boolean isBlankMobile, String mobileNumber) {
        String formId = "gpa_am_tv_bind_mobile1";
        if (isBind && !isBlankMobile) {
            formId = "gpa_am_tv_bind_mobile2";
        }
        mobileText = (TextView) findViewByName(formId);
        if (isBind) {
            mobileText.setText(CommonUtil.getShowMobile(mobileNumber));
            mobileText.setVisibility(View.VISIBLE);
        } else {
            mobileText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * backButton and closeButton are inherited fields that are assigned here. setupListeners
     * dereferences every view found here, so it must run after this method.
     */
    private void findViews() {
        backButton = (ImageView) findViewByName("gpa_am_iv_back");
        closeButton = (ImageView) findViewByName("gpa_am_iv_close");
        accountTipsView = (TextView) findViewByName("gpa_am_tv_account_tips");
        switchAccountButton = (ImageView) findViewByName("gpa_am_iv_ex_account");

        bindMobileLayout = (LinearLayout) findViewByName("gpa_am_ll_bind_mobile");
        bindMobileStatusView = (TextView) findViewByName("gpa_am_tv_bind_mobile_status");
        resetPwdLayout = (LinearLayout) findViewByName("gpa_am_ll_reset_pwd");
        delAccountLayout = (LinearLayout) findViewByName("gpa_am_ll_del_account");

        policyView = (TextView) findViewByName("gpa_am_tv_policy");
        policyView2 = (TextView) findViewByName("gpa_am_tv_policy2");
    }

    /**
     * With no session it logs and returns, leaving the layout's default texts and visibilities in
     * place.
     */
    private void loadViewData() {
        UserAuthInfo userAuthInfo = AccountSession.getCurrentAuthInfo();
        if (userAuthInfo == null) {
            PublishLog.error("loadViewData fail, authInfo is null!");
            return;
        }
        // 设置账号展示
        String showName = String.format(accountTipsView.getText().toString(), userAuthInfo.getShowName());
        accountTipsView.setText(showName);

        // 手机信息
        boolean isBind = !CommonUtil.isBlank(userAuthInfo.getMobile());
        // 更新手机号显示
        updateMobileText(isBind, true, userAuthInfo.getMobile());

        // 更新绑定状态
        updateBindStatus(isBind, true);

        // 是否显示前往设置密码按钮
        boolean showResetPwd = 2 == userAuthInfo.getRegType() || 1 == userAuthInfo.getRegType();
        resetPwdLayout.setVisibility(showResetPwd ? View.VISIBLE : View.GONE);

        // 按钮文字
        if (showResetPwd) {
            TextView resetPwdText = (TextView) findViewByName("gpa_am_tv_reset_pwd");
            int titleId = RViewHelper.getStringIdByName(userAuthInfo.getPwdFlag() == 0
                    ? "gpa_set_pwd_title"
                    : "gpa_reset_pwd_title");
            resetPwdText.setText(titleId);
        }
    }

    /**
     * 设置按钮响应
     */
    private void setupListeners() {
        // One listener instance serves every control and tells them apart by view id.
        AccountManageClickListener listener = new AccountManageClickListener();
        closeButton.setOnClickListener(listener);
        backButton.setOnClickListener(listener);
        switchAccountButton.setOnClickListener(listener);

        bindMobileLayout.setOnClickListener(listener);
        bindMobileStatusView.setOnClickListener(listener);
        resetPwdLayout.setOnClickListener(listener);
        delAccountLayout.setOnClickListener(listener);

        AppPckConfig appPckConfig = AppInfoHelper.getAppPckConfig();
        // 第三方信息共享清单
        String thirdPolicy = String.format("<a href='%s'>《第三方信息共享清单》</a>&nbsp;&nbsp;<a href='%s'>《个人信息收集清单》</a>",
                appPckConfig.getShareSdkUrl(), appPckConfig.getPersonalInfoUrl());
        HtmlLinkHelper.setHtmlLinks(activity, policyView, thirdPolicy,
                "gpa_blue_34");

        // 用户协议和隐私政策
        String policy2 = CommonUtil.isBlank(appPckConfig.getChildProtectUrl())
                ? String.format("<a href='%s'>《用户协议》</a>&nbsp;&nbsp;<a href='%s'>《隐私政策》</a>",
                appPckConfig.getYhxyUrl(), appPckConfig.getYszcUrl())
                : String.format("<a href='%s'>《用户协议》</a>&nbsp;&nbsp;<a href='%s'>《隐私政策》</a>&nbsp;&nbsp;<a href='%s'>《儿童隐私保护指引》</a>",
                appPckConfig.getYhxyUrl(), appPckConfig.getYszcUrl(), appPckConfig.getChildProtectUrl());
        HtmlLinkHelper.setHtmlLinks(activity, policyView2, policy2,
                "gpa_blue_34");
    }

    /**
     * 点击响应监听
     */
    private class AccountManageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            // 避免快速点击
            if (ButtonUtils.isFastDoubleClick(viewId)) {
                return;
            }
            // Back and close both post action 24 from -1. Back records next state 1, and close
            // records next state 0.
            if (viewId == backButton.getId()) {
                // 返回按钮
                sendMessageWithBundle(24, -1, null, 1);
            } else if (viewId == closeButton.getId()) {
                // 关闭按钮
                sendAction(24, -1);
            } else if (viewId == switchAccountButton.getId()) {
                // 切换账号
                EventReporter.reportEvent("AccountManageSwitchAccount");
                switchAccount();
            } else {
                // The remaining controls need the current session. Without one, a click only logs.
                UserAuthInfo userAuthInfo = AccountSession.getCurrentAuthInfo();
                if (userAuthInfo == null) {
                    PublishLog.error("onClick fail, authInfo is null!");
                    return;
                }

                // With no mobile this goes to action 17, the same as the bind row. With a mobile,
                // any regType other than 1 posts 29, and regType 1 calls the change-mobile
                // request.
                if (viewId == bindMobileStatusView.getId()) {
                    // 修改手机号
                    EventReporter.reportEvent("AccountManageClickUpdateMobile");
                    // 判断是否有绑定手机号
                    if (CommonUtil.isBlank(userAuthInfo.getMobile())) {
                        sendAction(17, 2);
                        return;
                    }

                    if (1 != userAuthInfo.getRegType()) {
                        sendAction(29, 2);
                    } else {
                        // 调用更换手机号接口
                        MobileBindService.requestChangeMobile(new RequestListener() {
                            @Override
                            public void onSuccess(IResponse response) {
                                // On success, a non-blank token is saved along with the returned
                                // mobile and action 73 follows. Without a token nothing is saved
                                // and 68 follows. Both are sent from 2 with next state 0.
                                BindMobileResponse rsp = (BindMobileResponse) response;
                                boolean hasToken = CommonUtil.isNotBlank(rsp.getToken());
                                if (hasToken) {
                                    MobileBindService.saveBindInfo(rsp.getMobile(), rsp.getToken());
                                }
                                // 根据是否有token选择后续页面
                                sendAction(hasToken ? 73 : 68, 2);
                            }

                            @Override
                            public void onFail(int retCode, String message) {
                                // Failure only shows the returned message, and the dialog stays as
                                // it is.
                                showToast(message);
                            }

                            @Override
                            public void onFinish() {
                            }
                        });
                    }
                } else if (viewId == bindMobileLayout.getId()) {
                    // 绑定手机号
                    if (CommonUtil.isBlank(userAuthInfo.getMobile())) {
                        // This runs only for an unbound account. When a mobile is present, tapping
                        // the row does nothing, not even the event report.
                        EventReporter.reportEvent("AccountManageClickBindMobile");
                        sendAction(17, 2);
                    }
                } else if (viewId == resetPwdLayout.getId()) {
                    // 修改密码
                    EventReporter.reportEvent("AccountManageClickUpdatePwd");
                    // A stored mobile is passed under "mobile" with action 25. Otherwise 26 is
                    // posted with no data. Both are sent from -1.
                    if (!CommonUtil.isBlank(userAuthInfo.getMobile())) {
                        Bundle data = new Bundle();
                        data.putString("mobile", userAuthInfo.getMobile());
                        sendActionWithData(25, -1, data);
                    } else {
                        sendAction(26, -1);
                    }
                } else if (viewId == delAccountLayout.getId()) {
                    // 删除账号
                    EventReporter.reportEvent("AccountManageClickDelAccount");
                    // 设置当前流程
                    AccountFlowHelper.setCurrentFlow(55);
                    // The flow is set first, so it is already in place when action 56 is queued.
                    sendAction(56, -1);
                }
            }
        }
    }
}
