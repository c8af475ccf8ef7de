/*
 * Follows a reward ad from display to close, with callbacks for clicks, errors, skips and the
 * granted reward. Every callback carries an extra JSON object.
 */
package com.lanrelor.reunion.core.listener;

import com.lanrelor.reunion.core.bean.GaiaAdReward;

import org.json.JSONObject;

public interface GaiaShowRewardAdListener {
    void onAdShow(JSONObject extra);

    void onAdClick(JSONObject extra);

    void onAdError(int errorCode, String errorMsg, JSONObject extra);

    void onAdComplete(JSONObject extra);

    void onAdReward(GaiaAdReward reward, JSONObject extra);

    void onAdClosed(JSONObject extra);

    void onAdSkipped(JSONObject extra);
}
