/*
 * Web view outcomes: success, back with a JSON result, or failure.
 */
package com.lanrelor.reunion.core.listener;

import org.json.JSONObject;

public interface ReunionWebViewListener {
    void onSuccess();

    void onBack(JSONObject result);

    void onFailed(String error);
}
