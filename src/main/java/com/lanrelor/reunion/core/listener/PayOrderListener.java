package com.lanrelor.reunion.core.listener;

import com.lanrelor.reunion.response.ShareResponse;

public interface PayOrderListener {
    void onSuccess(ShareResponse response);

    void onFail(int errorCode, String errorMsg);
}
