/*
 * Callback for the player confirming or cancelling leaving the game.
 */
package com.lanrelor.reunion.core.listener;

public interface ReunionExitGameListener {
    void onConfirm();

    void onCancel();
}
