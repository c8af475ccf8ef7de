package com.lanrelor.reunion.response;

import com.lanrelor.reunion.network.BaseResponse;

/**
 * The answer to a submitted pay order: the platform's order id.
 */
public class PayOrderResponse extends BaseResponse {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
