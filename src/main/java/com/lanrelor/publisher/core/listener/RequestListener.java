package com.lanrelor.publisher.core.listener;

import com.lanrelor.publisher.logic.IResponse;

/**
 * Result of one request, on the main thread: onSuccess or onFail, then always onFinish.
 */
public interface RequestListener {
    void onSuccess(IResponse response);

    void onFail(int ret, String msg);

    void onFinish();
}
