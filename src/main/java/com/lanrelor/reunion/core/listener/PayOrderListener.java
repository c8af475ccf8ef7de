/*
 * Answer to creating a pay order: the response, or an error code and message.
 */
package com.lanrelor.reunion.core.listener;

import com.lanrelor.reunion.response.PayOrderResponse;

public interface PayOrderListener {
    void onSuccess(PayOrderResponse response);

    void onFail(int errorCode, String errorMsg);
}
