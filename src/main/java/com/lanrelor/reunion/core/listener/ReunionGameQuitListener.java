package com.lanrelor.reunion.core.listener;

public interface ReunionGameQuitListener {
    /**
     * The game has quit its current account.
     */
    void onQuit();
}
