/*
 * Reports whether a payment succeeded, or failed with a code and message.
 */
package com.lanrelor.reunion.core.listener;

public interface PayResultListener {
    void onSuccess();

    void onFail(int errorCode, String errorMsg);
}
