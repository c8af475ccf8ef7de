/*
 * Receives a channel's user extra info, or an error code and message.
 */
package com.lanrelor.reunion.core.listener;

import com.lanrelor.reunion.core.bean.UserExtraInfo;

public interface ChannelUserExtraListener {
    void onSuccess(UserExtraInfo extraInfo);

    void onFailed(int errorCode, String errorMsg);
}
