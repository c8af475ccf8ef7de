/*
 * Loads the SDK configuration bundled in the app's assets and parses it as a JSONObject. The plain
 * config file is tried first. The encrypted one is read only when the plain one is blank, and it
 * is decrypted with a key loaded from the "dec_key" asset. SDKConfig.loadKeyInfo runs before
 * SDKConfig's file names are used.
 */
package com.lanrelor.reunion.core.helper;

import android.content.Context;

import com.lanrelor.reunion.core.config.SDKConfig;
import com.lanrelor.reunion.crypto.KeyDecryptor;
import com.lanrelor.reunion.utils.AssetUtil;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetConfigHelper {

    /**
     * Returns "" for a blank asset. An IOException is logged, not thrown, and whatever fileContent
     * holds at that point is returned; if the key asset cannot be opened, that is the text as
     * read, before decryption.
     */
    public static String readAssetFile(Context context, String fileName, boolean isEncrypt) {
        String fileContent = "";
        try {
            fileContent = AssetUtil.readAsset(context, fileName);
            if (CommonUtil.isBlank(fileContent)) {
                return "";
            }
            if (isEncrypt) {
                InputStream is = context.getAssets().open("dec_key");
                KeyDecryptor.getInstance().loadKey(is);
                fileContent = KeyDecryptor.getInstance().decrypt(fileContent, "utf-8");
            }
        } catch (IOException e) {
            ReunionLog.printStackTrace(e);
        }
        return fileContent;
    }

    /**
     * 加载asset下的sdk配置文件
     */
    public static JSONObject loadConfig(Context context) {
        SDKConfig.loadKeyInfo(context);
        try {
            String fileContent = readAssetFile(context, SDKConfig.configFileName, false);
            // The encrypted file is a fallback, used only when the plain file gives blank content.
            if (CommonUtil.isBlank(fileContent)) {
                fileContent = readAssetFile(context, SDKConfig.encryptConfigFileName, true);
            }
            // Returns null when the content is not valid JSON. That includes "" when neither file
            // has content, because org.json rejects an empty string with a JSONException.
            return new JSONObject(fileContent);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return null;
    }
}
