/*
 * MobileBindService.requestChangeMobile builds this from the session's access token, and registers
 * msgType 102 to BindMobileResponse so the answer parses into that class.
 */
package com.lanrelor.publisher.request;

/**
 * Starts changing the logged-in user's mobile (answer: account.response.BindMobileResponse).
 */
public class ChangeMobileRequest extends BaseRequest {
    public static final int MSG_TYPE = 102;

    public final String accessToken;

    public ChangeMobileRequest(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public int msgType() {
        return MSG_TYPE;
    }
}
