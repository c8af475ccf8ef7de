/*
 * Answer to an order query: the parsed response, or a ret code and message.
 */
package com.lanrelor.reunion.core.listener;

import com.lanrelor.reunion.response.OrderQueryResponse;

public interface OrderQueryListener {
    void onSuccess(OrderQueryResponse response);

    void onFail(int ret, String message);
}
