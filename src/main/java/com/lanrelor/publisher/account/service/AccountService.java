/*
 * Sends the logout and delete-account requests for the account held in AccountSession. The static
 * block registers both message types with MsgType when the class first loads, so this runs before
 * any request here can be sent. Each public call builds its request with the current access token,
 * wraps it in a RequestMsg and hands it, with the caller's listener, to
 * RequestManager.sendRequest.
 */
package com.lanrelor.publisher.account.service;

import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.constant.MsgType;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.logic.RequestManager;
import com.lanrelor.publisher.logic.RequestMsg;
import com.lanrelor.publisher.request.BaseRequest;
import com.lanrelor.publisher.request.DelAccountRequest;
import com.lanrelor.publisher.request.LogoutRequest;

import java.util.HashMap;
import java.util.Map;

public class AccountService {

    static {
        // Both answers carry no data, so no class of their own.
        Map<Integer, Class<? extends IResponse>> types = new HashMap<>();
        types.put(LogoutRequest.MSG_TYPE, IResponse.class);
        types.put(DelAccountRequest.MSG_TYPE, IResponse.class);
        MsgType.initMsgType(types, null);
    }

    /**
     * Ends the logged-in account's session at the server.
     */
    public static void logout(int forceFlag, RequestListener listener) {
        // forceFlag is passed through unchanged to the request.
        send(new LogoutRequest(accessToken(), forceFlag), listener);
    }

    /**
     * Deletes the logged-in account at the server.
     */
    public static void deleteAccount(RequestListener listener) {
        send(new DelAccountRequest(accessToken()), listener);
    }

    private static String accessToken() {
        UserAuthInfo info = AccountSession.getCurrentAuthInfo();
        // With nobody logged in, the request still goes out, carrying a null token.
        return info == null ? null : info.getAccessToken();
    }

    private static void send(BaseRequest request, RequestListener listener) {
        RequestMsg msg = new RequestMsg();
        msg.setFuncMsg(request);
        RequestManager.sendRequest(msg, listener);
    }
}
