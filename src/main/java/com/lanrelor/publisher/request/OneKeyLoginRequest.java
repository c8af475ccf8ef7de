package com.lanrelor.publisher.request;

/**
 * Logs in with the token of the one-key login SDK (answer: account.response.LoginResponse).
 */
public class OneKeyLoginRequest extends BaseRequest {
    public static final int MSG_TYPE = 101;

    public final String token;

    public OneKeyLoginRequest(String token) {
        this.token = token;
    }

    @Override
    public int msgType() {
        return MSG_TYPE;
    }
}
