package com.lanrelor.sdk.core.device;

import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StringHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's ids as collected once: the SDK's client id (the device id), OAID, both IMEIs
 * (the second one is the serial number), Android ID and MAC. Stored as JSON text.
 */
public class DeviceIdentity {

    private String clientId = "";
    private String oaid = "";
    private String imei = "";
    private String imei2 = "";
    private String androidId = "";
    private String mac = "";

    /**
     * Null values are kept as "".
     */
    public DeviceIdentity build(String clientId, String oaid, String imei1, String imei2, String androidId, String mac) {
        this.clientId = StringHelper.nullToEmpty(clientId);
        this.oaid = StringHelper.nullToEmpty(oaid);
        this.imei = StringHelper.nullToEmpty(imei1);
        this.imei2 = StringHelper.nullToEmpty(imei2);
        this.androidId = StringHelper.nullToEmpty(androidId);
        this.mac = StringHelper.nullToEmpty(mac);
        return this;
    }

    public String serialize() {
        try {
            return new JSONObject().put("clientId", clientId).put("oaid", oaid).put("imei", imei)
                    .put("imei2", imei2).put("androidId", androidId).put("mac", mac).toString();
        } catch (JSONException e) {
            LogHelper.printStackTrace(e);
            return "";
        }
    }

    /**
     * Text that is not a serialized identity gives an identity whose ids are all "".
     */
    public static DeviceIdentity parse(String text) {
        JSONObject json;
        try {
            json = new JSONObject(StringHelper.nullToEmpty(text));
        } catch (JSONException e) {
            LogHelper.printStackTrace(e);
            json = new JSONObject();
        }
        return new DeviceIdentity().build(json.optString("clientId"), json.optString("oaid"), json.optString("imei"),
                json.optString("imei2"), json.optString("androidId"), json.optString("mac"));
    }

    public String getImei() {
        return imei;
    }

    public String getOaid() {
        return oaid;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getMacAddress() {
        return mac;
    }

    public String getSerialNumber() {
        return imei2;
    }

    public String getDeviceId() {
        return clientId;
    }
}
