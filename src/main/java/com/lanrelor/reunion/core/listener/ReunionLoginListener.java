/*
 * Login outcome: the info on success, an error code and message, or the anti-addiction reason that
 * stopped the login.
 */
package com.lanrelor.reunion.core.listener;

import com.lanrelor.reunion.core.constant.AddictLimitType;

import org.json.JSONObject;

public interface ReunionLoginListener {
    /**
     * @param loginInfo carries authCode and openId
     */
    void onSuccess(JSONObject loginInfo);

    void onFailed(int errorCode, String errorMsg);

    void onAddictLimit(AddictLimitType addictLimitType);
}
