/*
 * Generic success-or-failure callback; UserAuthHelper.deleteUser fails it with "not login".
 */
package com.lanrelor.reunion.core.listener;

public interface ReunionListener {
    void onSuccess();

    void onFailed(String msg);
}
