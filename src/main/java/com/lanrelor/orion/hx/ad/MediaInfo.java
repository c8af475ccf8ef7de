/*
 * Carries the media id and SDK version of an ad request, and converts them with AdRequestMessage
 * and JSON. fromProto and setMediaInfo fill both fields together, and toProto and toJson read them
 * back out.
 */
package com.lanrelor.orion.hx.ad;

import com.lanrelor.orion.hx.json.JsonPayload;
import com.lanrelor.orion.hx.proto.request.AdRequestMessage;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StringHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaInfo extends JsonPayload {
    /**
     * sdk版本
     */
    private String sdkVer;
    
    /**
     * 媒体Id
     */
    private int mediaId;
    
    public static MediaInfo fromProto(AdRequestMessage payload) {
        // A null payload gives mediaId 0 and a null sdkVer.
        MediaInfo mediaInfo = new MediaInfo();
        if (null != payload) {
            mediaInfo.setMediaInfo(payload.getMediaId(), payload.getSdkVer());
        }
        return mediaInfo;
    }
    
    public AdRequestMessage toProto() {
        AdRequestMessage.Builder builder = AdRequestMessage.newBuilder();
        builder.setSdkVer(StringHelper.nullToEmpty(sdkVer));
        builder.setMediaId(mediaId);
        // The reserved field is always sent as 0, whatever the source message held.
        builder.setReserved(0);
        return builder.build();
    }

    /**
     * 设置媒体数据
     */
    public MediaInfo setMediaInfo(int mediaId, String sdkVer) {
        this.mediaId = mediaId;
        this.sdkVer = sdkVer;
        return this;
    }

    /*
     * 转换为JsonObject
     */
    public JSONObject toJson() {
        JSONObject mediaJson = new JSONObject();
        try {
            mediaJson.put("mediaId", mediaId);
            // A null sdkVer leaves the "sdkVer" key out, because org.json drops null values.
            mediaJson.put("sdkVer", sdkVer);
        } catch (JSONException e) {
            LogHelper.printStackTrace(e);
            return new JSONObject();
        }
        return mediaJson;
    }
}
