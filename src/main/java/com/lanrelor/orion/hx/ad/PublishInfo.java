/*
 * Holds one ad placement's id, name, request and response text as an event part, converting
 * between EventAttrMessage.Publish and JSON. fromProto fills all four fields through the
 * four-argument update, and toProto and toJson read them back.
 */
package com.lanrelor.orion.hx.ad;

import com.lanrelor.orion.hx.json.JsonPayload;
import com.lanrelor.orion.hx.proto.event.EventAttrMessage;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StringHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告投放信息
 */
public class PublishInfo extends JsonPayload {

    private int publishId;

    private String publishName;

    private String publishRequest;

    private String publishRespond;

    /**
     * A null message gives an object with all-default fields.
     */
    public static PublishInfo fromProto(EventAttrMessage.Publish payload) {
        PublishInfo publishInfo = new PublishInfo();
        if (null != payload) {
            publishInfo.update(payload.getPublishId(), payload.getPublishName(),
                    payload.getPublishRequest(), payload.getPublishRespond());
        }
        return publishInfo;
    }

    public EventAttrMessage.Publish toProto() {
        return EventAttrMessage.Publish.newBuilder()
                .setPublishId(publishId)
                .setPublishName(StringHelper.nullToEmpty(publishName))
                .setPublishRequest(StringHelper.nullToEmpty(publishRequest))
                .setPublishRespond(StringHelper.nullToEmpty(publishRespond))
                .build();
    }

    public void update(int publishId, String publishName, String publishRequest, String publishRespond) {
        this.publishId = publishId;
        this.publishName = publishName;
        this.publishRequest = publishRequest;
        this.publishRespond = publishRespond;
    }

    /**
     * Sets only the id and the response; publishName and publishRequest keep whatever they held
     * before, null on a new object.
     */
    public void update(int publishId, String publishRespond) {
        this.publishId = publishId;
        this.publishRespond = publishRespond;
    }

    /*
     * 转换为JsonObject
     */
    public JSONObject toJson() {
        JSONObject publishJson = new JSONObject();
        try {
            publishJson.put("publishId", publishId);
            // A null name, request or response makes org.json remove the key, so those fields are
            // left out instead of appearing as null.
            publishJson.put("publishName", publishName);
            publishJson.put("publishRequest", publishRequest);
            publishJson.put("publishRespond", publishRespond);
        } catch (JSONException e) {
            LogHelper.printStackTrace(e);
            return new JSONObject();
        }
        return publishJson;
    }
}
