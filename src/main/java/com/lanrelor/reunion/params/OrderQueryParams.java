/*
 * Params of request id 292: the order id to look up.
 */
package com.lanrelor.reunion.params;

public class OrderQueryParams extends BaseParams {
    private String orderId;

    public OrderQueryParams(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public int moduleId() {
        return 292;
    }
}
