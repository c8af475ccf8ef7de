/*
 * Holds the integrating app's details (name, version, SDK type, two SDK version strings, login id,
 * log level) as one event part, converting between the EventAttrMessage.Cp protobuf message and
 * JSON. Fields are filled through the update overloads, each setting one group, so fromProto is
 * just four update calls, and toProto and toJson read the same seven fields back.
 */
package com.lanrelor.orion.hx.ad;

import com.lanrelor.orion.hx.json.JsonPayload;
import com.lanrelor.orion.hx.proto.event.EventAttrMessage;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StringHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接入方(CP)信息: app, SDK versions, login id and log level.
 */
public class CpInfo extends JsonPayload {

    private String appName;

    private String appVersion;

    private int sdkType;

    private String reunionSdkVer;

    private String thirdPartySdkVer;

    private String loginId;

    private int logLevel;

    /**
     * A null message gives an object with all-default fields.
     */
    public static CpInfo fromProto(EventAttrMessage.Cp payload) {
        CpInfo cpInfo = new CpInfo();
        if (null != payload) {
            // Protobuf getters return "" for unset strings, so a round trip turns a null field
            // into "": a null loginId goes out through toProto as "" and comes back as "", which
            // toJson then writes instead of leaving out.
            cpInfo.update(payload.getAppName(), payload.getAppVersion(), payload.getSdkType());
            cpInfo.update(payload.getReunionSdkVer(), payload.getThirdPartySdkVer());
            cpInfo.update(payload.getLoginId());
            cpInfo.update(payload.getLogLevel());
        }
        return cpInfo;
    }

    public EventAttrMessage.Cp toProto() {
        // Each string passes through StringHelper.nullToEmpty because protobuf builder setters
        // reject null.
        return EventAttrMessage.Cp.newBuilder()
                .setAppName(StringHelper.nullToEmpty(appName))
                .setAppVersion(StringHelper.nullToEmpty(appVersion))
                .setSdkType(sdkType)
                .setReunionSdkVer(StringHelper.nullToEmpty(reunionSdkVer))
                .setThirdPartySdkVer(StringHelper.nullToEmpty(thirdPartySdkVer))
                .setLoginId(StringHelper.nullToEmpty(loginId))
                .setLogLevel(logLevel)
                .build();
    }

    public void update(int logLevel) {
        this.logLevel = logLevel;
    }

    public void update(String loginId) {
        this.loginId = loginId;
    }

    public void update(String appName, String appVersion, int sdkType) {
        this.appName = appName;
        this.appVersion = appVersion;
        this.sdkType = sdkType;
    }

    public void update(String reunionSdkVer, String thirdPartySdkVer) {
        this.reunionSdkVer = reunionSdkVer;
        this.thirdPartySdkVer = thirdPartySdkVer;
    }

    /*
     * 转换为JsonObject
     */
    public JSONObject toJson() {
        JSONObject cpJson = new JSONObject();
        try {
            // org.json drops a key whose value is null, so string fields never set are missing
            // from the output rather than written as null.
            cpJson.put("appName", appName);
            cpJson.put("appVersion", appVersion);
            cpJson.put("sdkType", sdkType);
            cpJson.put("reunionSdkVer", reunionSdkVer);
            cpJson.put("thirdPartySdkVer", thirdPartySdkVer);
            cpJson.put("loginId", loginId);
            cpJson.put("logLevel", logLevel);
        } catch (JSONException e) {
            LogHelper.printStackTrace(e);
            // On failure the whole part becomes an empty object, not a partly filled one.
            return new JSONObject();
        }
        return cpJson;
    }
}
