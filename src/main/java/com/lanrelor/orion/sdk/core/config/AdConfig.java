/*
 * Loads ad settings from ad_config.json into one static instance. loadConfig reads the JSON
 * through JsonFileHelper, isValid checks the required fields, and fromJson copies trimmed values
 * into a new object. If validation fails, the instance is set to null. getAdConfig returns null
 * until loadConfig has run with a valid file.
 */
package com.lanrelor.orion.sdk.core.config;

import android.content.Context;

import com.lanrelor.sdk.core.utils.JsonFileHelper;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StringHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class AdConfig implements Serializable {

    /**
     * Replaced on every loadConfig call, and set to null when the file is unreadable or fails
     * validation, so an earlier valid config is lost.
     */
    private static AdConfig instance;

    private String appId;
    private String channel;
    private int mediaId;
    private String mediaName;
    private String versionName;

    public static void loadConfig(Context context) {
        JSONObject data = JsonFileHelper.readJson(context, "ad_config.json");
        instance = parseIfValid(data);
    }

    /**
     * Rejects null or empty JSON and a mediaId below 1. optInt yields 0 for a missing key, so an
     * absent id fails too. Also rejects a versionName or channel that StringHelper.isRealEmpty
     * flags, and a channel that starts with "{{".
     */
    private static boolean isValid(JSONObject data) {
        if (data == null || data.length() == 0) {
            return false;
        }

        if (data.optInt("mediaId") < 1) {
            LogHelper.error(String.format("[ad config mediaId is error, mediaId:%s]", data.optInt("mediaId")));
            return false;
        }

        if (StringHelper.isRealEmpty(data.optString("versionName"))) {
            LogHelper.error("[ad config versionName is null]");
            return false;
        }

        if (StringHelper.isRealEmpty(data.optString("channel"))) {
            LogHelper.error("[ad config channel is null]");
            return false;
        }

        if (data.optString("channel").startsWith("{{")) {
            LogHelper.error(String.format("[ad config channel is error, channel:%s]", data.optString("channel")));
            return false;
        }

        return true;
    }

    /**
     * optString yields "" for missing keys, and appId and mediaName are never validated, so either
     * may end up empty after trimAllBlank.
     */
    private static AdConfig fromJson(JSONObject data) {
        int mediaId = data.optInt("mediaId");
        String channel = StringHelper.trimAllBlank(data.optString("channel"));
        String versionName = StringHelper.trimAllBlank(data.optString("versionName"));
        String appId = StringHelper.trimAllBlank(data.optString("appId"));
        String mediaName = StringHelper.trimAllBlank(data.optString("mediaName"));

        AdConfig adConfig = new AdConfig();
        adConfig.setMediaName(mediaName);
        adConfig.setMediaId(mediaId);
        adConfig.setAppId(appId);
        adConfig.setChannel(channel);
        adConfig.setVersionName(versionName);

        return adConfig;
    }

    /**
     * Builds the object only after every check in isValid passes, so fromJson can assume mediaId,
     * versionName and channel are present.
     */
    private static AdConfig parseIfValid(JSONObject data) {
        return isValid(data) ? fromJson(data) : null;
    }

    public static AdConfig getAdConfig() {
        return instance;
    }

    public int getMediaId() {
        return mediaId;
    }

    public String getAppId() {
        return appId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getChannel() {
        return channel;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
