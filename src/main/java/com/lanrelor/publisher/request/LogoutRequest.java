package com.lanrelor.publisher.request;

/**
 * Ends the logged-in user's session at the server (the answer carries no data).
 */
public class LogoutRequest extends BaseRequest {
    public static final int MSG_TYPE = 103;

    public final String accessToken;
    public final int forceFlag;

    public LogoutRequest(String accessToken, int forceFlag) {
        this.accessToken = accessToken;
        this.forceFlag = forceFlag;
    }

    @Override
    public int msgType() {
        return MSG_TYPE;
    }
}
