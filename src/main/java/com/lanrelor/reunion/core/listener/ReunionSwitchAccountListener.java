/*
 * On a switch, the game quits its account and then calls onQuit.
 */
package com.lanrelor.reunion.core.listener;

public interface ReunionSwitchAccountListener {
    void onSwitch(ReunionGameQuitListener quitListener);
}
