package com.lanrelor.publisher.logic;

import com.lanrelor.publisher.request.BaseRequest;

/**
 * One request to send: its message type and the request object sent as params.
 */
public class RequestMsg {
    private BaseRequest funcMsg;

    public void setFuncMsg(BaseRequest funcMsg) {
        this.funcMsg = funcMsg;
    }

    public BaseRequest getFuncMsg() {
        return funcMsg;
    }
}
