package com.lanrelor.publisher.request;

/**
 * Deletes the logged-in user's account at the server (the answer carries no data).
 */
public class DelAccountRequest extends BaseRequest {
    public static final int MSG_TYPE = 104;

    public final String accessToken;

    public DelAccountRequest(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public int msgType() {
        return MSG_TYPE;
    }
}
