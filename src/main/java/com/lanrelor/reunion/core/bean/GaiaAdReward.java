package com.lanrelor.reunion.core.bean;

/**
 * The reward handed out when a reward ad is watched to the end.
 */
public class GaiaAdReward {
}
