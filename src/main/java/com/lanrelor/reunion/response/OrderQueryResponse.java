/*
 * Answer with the order's status code, which is 0 when data omits it.
 */
package com.lanrelor.reunion.response;

import com.lanrelor.reunion.network.BaseResponse;

public class OrderQueryResponse extends BaseResponse {
    private int orderStatus;

    public int getOrderStatus() {
        return orderStatus;
    }
}
