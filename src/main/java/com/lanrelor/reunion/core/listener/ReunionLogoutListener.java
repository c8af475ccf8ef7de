/*
 * Reports whether logging out succeeded, or why it failed.
 */
package com.lanrelor.reunion.core.listener;

public interface ReunionLogoutListener {
    void onSuccess();

    void onFailed(String msg);
}
