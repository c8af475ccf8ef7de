package com.lanrelor.publisher.account.service;

import com.lanrelor.publisher.account.response.LoginResponse;
import com.lanrelor.publisher.core.bean.AppPckConfig;
import com.lanrelor.publisher.core.constant.MsgType;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.RequestManager;
import com.lanrelor.publisher.logic.RequestMsg;
import com.lanrelor.publisher.request.OneKeyLoginRequest;
import com.lanrelor.publisher.utils.CommonUtil;

import java.util.Collections;

public class OneKeyLoginService {

    static {
        MsgType.initMsgType(Collections.singletonMap(OneKeyLoginRequest.MSG_TYPE, LoginResponse.class), null);
    }

    /**
     * True when the app config turns one-key login on and holds the SDK secret.
     */
    public static boolean isSupported() {
        AppPckConfig config = AppInfoHelper.getAppPckConfig();
        return config != null && 1 == config.getMobileOneKeyAuthFlag()
                && CommonUtil.isNotBlank(config.getMobileOneKeyAuthSecret());
    }

    /**
     * Sends the SDK's token to the server; the answer is a LoginResponse.
     */
    public static void login(String token, RequestListener listener) {
        RequestMsg msg = new RequestMsg();
        msg.setFuncMsg(new OneKeyLoginRequest(token));
        RequestManager.sendRequest(msg, listener);
    }
}
