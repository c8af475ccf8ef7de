package com.lanrelor.publisher.request;

/**
 * Asks the server for the app package config (answer: response.PublishInfo).
 */
public class AppConfigRequest extends BaseRequest {
    public static final int MSG_TYPE = 1;

    public final int apcId;
    public final int mediaId;

    public AppConfigRequest(int apcId, int mediaId) {
        this.apcId = apcId;
        this.mediaId = mediaId;
    }

    @Override
    public int msgType() {
        return MSG_TYPE;
    }
}
