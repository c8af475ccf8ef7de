package com.lanrelor.reunion.core.listener;

import com.lanrelor.reunion.network.BaseResponse;

public interface RequestCallback {
    void onSuccess(BaseResponse response);

    void onFail(int errorCode, String errorMsg);

    /**
     * Called last, after onSuccess or onFail.
     */
    void onFinish();
}
