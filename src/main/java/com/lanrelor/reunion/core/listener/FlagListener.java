/*
 * Callback that reports one boolean result when some work finishes.
 */
package com.lanrelor.reunion.core.listener;

public interface FlagListener {
    void onFinish(boolean flag);
}
