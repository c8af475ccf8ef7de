package com.lanrelor.publisher.core.helper;

import android.content.Context;

import com.lanrelor.publisher.core.config.SDKConfig;
import com.lanrelor.reunion.core.helper.AssetConfigHelper;

import org.json.JSONObject;

public class ConfigHelper {

    /**
     * Reads an asset, decrypting it with the shipped key when encrypted; "" when blank.
     */
    public static String getConfigContent(Context context, String fileName, boolean encrypted) {
        return AssetConfigHelper.readAssetFile(context, fileName, encrypted);
    }

    /**
     * The app config named in keyInfo: the plain file, or the encrypted one when the plain one is
     * blank. Null when neither holds a JSON object.
     */
    public static JSONObject getConfigInfo(Context context) {
        SDKConfig.initKeyInfo(context);
        return AssetConfigHelper.loadConfig(context);
    }
}
