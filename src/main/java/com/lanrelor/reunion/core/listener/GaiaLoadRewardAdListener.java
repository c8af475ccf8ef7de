/*
 * Outcome of a reward ad load: loaded, served from cache, or failed with a code and message.
 */
package com.lanrelor.reunion.core.listener;

import org.json.JSONObject;

public interface GaiaLoadRewardAdListener {
    void onLoadSuccess(JSONObject extra);

    void onLoadCached(JSONObject extra);

    void onLoadFail(int errorCode, String errorMsg, JSONObject extra);
}
