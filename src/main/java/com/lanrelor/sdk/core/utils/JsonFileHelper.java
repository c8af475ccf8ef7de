package com.lanrelor.sdk.core.utils;

import android.content.Context;

import org.json.JSONObject;

public class JsonFileHelper {

    /**
     * Reads a UTF-8 JSON file from the app's assets; null when it is missing or not valid JSON.
     */
    public static JSONObject readJson(Context context, String fileName) {
        try {
            byte[] data = StreamHelper.readBytes(context.getAssets().open(fileName), true);
            return new JSONObject(new String(data, "UTF-8"));
        } catch (Exception e) {
            LogHelper.error(String.format("read json file %s fail", fileName), e);
            return null;
        }
    }
}
