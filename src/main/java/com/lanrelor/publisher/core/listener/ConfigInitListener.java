package com.lanrelor.publisher.core.listener;

/**
 * Told once whether the server app config has been loaded.
 */
public interface ConfigInitListener {
    void onInitFinish(boolean success);
}
