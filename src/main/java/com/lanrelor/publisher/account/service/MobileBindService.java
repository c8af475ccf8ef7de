package com.lanrelor.publisher.account.service;

import com.lanrelor.publisher.account.response.BindMobileResponse;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.constant.MsgType;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.RequestManager;
import com.lanrelor.publisher.logic.RequestMsg;
import com.lanrelor.publisher.request.ChangeMobileRequest;

import java.util.Collections;

public class MobileBindService {

    static {
        MsgType.initMsgType(Collections.singletonMap(ChangeMobileRequest.MSG_TYPE, BindMobileResponse.class), null);
    }

    private static String bindToken;

    /**
     * Asks the server to change the logged-in account's mobile; the answer is a
     * BindMobileResponse.
     */
    public static void requestChangeMobile(RequestListener listener) {
        UserAuthInfo info = AccountSession.getCurrentAuthInfo();
        RequestMsg msg = new RequestMsg();
        msg.setFuncMsg(new ChangeMobileRequest(info == null ? null : info.getAccessToken()));
        RequestManager.sendRequest(msg, listener);
    }

    /**
     * Keeps the token of the change in progress and shows the bound mobile on the session.
     */
    public static void saveBindInfo(String mobile, String token) {
        bindToken = token;
        UserAuthInfo info = AccountSession.getCurrentAuthInfo();
        if (info != null) {
            info.setMobile(mobile);
        }
    }
}
