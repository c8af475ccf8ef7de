/*
 * Models one reported event: a fixed identity (name, attribute object, gaia id), a session
 * position, metadata that defaults to now and a random UUID, and up to four optional data parts.
 * The same fields are written out two ways, as an EventAttrMessage protobuf and as JSON with
 * matching keys. Each optional part is included only when its setter was given a non-null value.
 * setEventMeta returns the object so it can be chained after construction.
 */
package com.lanrelor.orion.hx.event;

import com.lanrelor.orion.hx.ad.CpInfo;
import com.lanrelor.orion.hx.ad.DeviceInfo;
import com.lanrelor.orion.hx.ad.MediaInfo;
import com.lanrelor.orion.hx.ad.PublishInfo;
import com.lanrelor.orion.hx.json.JsonPayload;
import com.lanrelor.orion.hx.proto.event.EventAttrMessage;
import com.lanrelor.sdk.core.utils.LogHelper;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One event: its name, attributes, session position and the data parts it carries.
 */
public class EventAttr {

    private final String eventName;

    private final JSONObject attrs;

    private final long gaiaId;

    private long logSessionId;

    private int sequence;

    /**
     * Set when the object is built; setEventMeta replaces it together with eventId and
     * eventStatus.
     */
    private long eventTime = System.currentTimeMillis();

    private String eventId = UUID.randomUUID().toString();

    private int eventStatus;

    private MediaInfo adInfo;

    private CpInfo cpInfo;

    private PublishInfo publishInfo;

    private DeviceInfo deviceInfo;

    /**
     * A new event, timed now with a new id. Only the first gaiaId is kept, 0 when none is given.
     */
    public EventAttr(String eventName, JSONObject attrs, long... gaiaId) {
        this.eventName = eventName;
        this.attrs = attrs;
        // A null or an empty array both give 0, so the five-argument constructor can pass its
        // long[] straight through: new EventAttr("x", null, 5L, 2, null) ends with gaiaId 0,
        // logSessionId 5 and sequence 2.
        this.gaiaId = (gaiaId != null && gaiaId.length > 0) ? gaiaId[0] : 0;
    }

    public EventAttr(String eventName, JSONObject attrs, long logSessionId, int sequence, long[] gaiaId) {
        this(eventName, attrs, gaiaId);
        setSession(logSessionId, sequence);
    }

    public void setSession(long sessionStartTime, int eventSequence) {
        this.logSessionId = sessionStartTime;
        this.sequence = eventSequence;
    }

    public EventAttr setEventMeta(long eventTime, String eventId, int eventStatus) {
        this.eventTime = eventTime;
        this.eventId = eventId;
        this.eventStatus = eventStatus;
        return this;
    }

    public void setAdInfo(MediaInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setCpInfo(CpInfo cpInfo) {
        this.cpInfo = cpInfo;
    }

    public void setPublishInfo(PublishInfo publishInfo) {
        this.publishInfo = publishInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * The message OrionMain.parseEvent reads back. Parts not set are left out.
     */
    public EventAttrMessage toProto() {
        EventAttrMessage.Builder builder = EventAttrMessage.newBuilder()
                .setEventName(eventName)
                .setLogSessionId(logSessionId)
                .setSequence(sequence)
                .setGaiaId(gaiaId)
                .setEventTime(eventTime)
                .setEventId(eventId)
                .setEventStatus(eventStatus);
        if (attrs != null) {
            // The protobuf carries the attributes as their JSON text, while toJson nests them as
            // an object under the same attrJson key.
            builder.setAttrJson(attrs.toString());
        }
        if (adInfo != null) {
            builder.setAd(adInfo.toProto());
        }
        if (cpInfo != null) {
            builder.setCp(cpInfo.toProto());
        }
        if (publishInfo != null) {
            builder.setPublish(publishInfo.toProto());
        }
        if (deviceInfo != null) {
            builder.setDevice(deviceInfo.toProto());
        }
        return builder.build();
    }

    /**
     * Keys follow the EventAttrMessage names. Parts not set are left out.
     */
    public JSONObject toJson() {
        JSONObject eventJson = new JSONObject();
        try {
            eventJson.put("eventName", eventName);
            // A null attrs object makes org.json drop the attrJson key.
            eventJson.put("attrJson", attrs);
            eventJson.put("logSessionId", logSessionId);
            eventJson.put("sequence", sequence);
            eventJson.put("gaiaId", gaiaId);
            eventJson.put("eventTime", eventTime);
            eventJson.put("eventId", eventId);
            eventJson.put("eventStatus", eventStatus);
            putPart(eventJson, "ad", adInfo);
            putPart(eventJson, "cp", cpInfo);
            putPart(eventJson, "publish", publishInfo);
            putPart(eventJson, "device", deviceInfo);
        } catch (JSONException e) {
            // Unlike the part classes, a failure here keeps the keys already written and returns
            // the partial object.
            LogHelper.printStackTrace(e);
        }
        return eventJson;
    }

    /**
     * Nests the part's own toJson result, which for CpInfo and PublishInfo is an empty object if
     * their conversion failed.
     */
    private static void putPart(JSONObject json, String key, JsonPayload part) throws JSONException {
        if (part != null) {
            json.put(key, part.toJson());
        }
    }
}
