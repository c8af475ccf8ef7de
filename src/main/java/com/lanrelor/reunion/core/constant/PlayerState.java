package com.lanrelor.reunion.core.constant;

/**
 * Where the player is when the activity stops or restarts.
 */
public enum PlayerState {
    LOBBY
}
