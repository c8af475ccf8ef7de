/*
 * Produces a client id that stays the same across calls by checking three places in turn: the
 * static field, MemoryCache under the key "clientId", and a file named clientId in an orion folder
 * on external storage. getClientId is the only public entry point. A value found only in the file
 * is copied back into MemoryCache. When all three give a value that StringHelper.isRealEmpty
 * rejects, a new id is built from the Android ID, a random UUID and the current time, then encoded
 * with StringCodec and written to both MemoryCache and the file. File access is skipped when the
 * storage permissions are missing or external storage is not mounted, so on such devices the id is
 * kept only in the field and MemoryCache.
 */
package com.lanrelor.sdk.core.device;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.lanrelor.orion.hx.codec.StringCodec;
import com.lanrelor.orion.hx.storage.MemoryCache;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.PermissionHelper;
import com.lanrelor.sdk.core.utils.StringHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Locale;
import java.util.UUID;

/**
 * 客户端Id生成助手.<br>
 * ClientId同时保存在缓存和外部存储的 orion/clientId 文件中.<br>
 */
public class ClientIdHelper {

    /**
     * Both the read path and the write path pass this array to PermissionHelper.hasPermissions and
     * skip the file when it reports false.
     */
    private static final String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Below API 29 the folder is orion at the root of external storage; from 29 on it is orion
     * inside the public Documents directory. Any exception yields an empty string, which both
     * callers treat as having no file location.
     */
    private static String clientIdDirectory() {
        try {
            String filePath = "";
            if (Build.VERSION.SDK_INT < 29) {
                filePath = Environment.getExternalStorageDirectory() + File.separator + "orion";
            } else {
                filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + File.separator + "orion";
            }
            return filePath;
        } catch (Exception e) {
            LogHelper.error("get clientId filePath exception");
            return "";
        }
    }

    /**
     * 从SD卡中读取ClientId.<br>
     */
    private static String readClientIdFromSdcard(final Context context) {
        //没有sdcard存储权限, 直接返回空
        if (!PermissionHelper.hasPermissions(context, storagePermissions)){
            return "";
        }
        // An empty result means no stored id, and getClientId then moves on to building a new one.
        String clientId = "";
        try {
            // Unmounted storage is treated like a missing file rather than as an error, so nothing
            // is logged.
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                return clientId;
            }
            String filePath = clientIdDirectory();
            if (StringHelper.isRealEmpty(filePath)) {
                return clientId;
            }

            InputStream input = null;
            Reader reader = null;
            BufferedReader bufferedReader = null;
            try {
                File dir = new File(filePath);
                File clientIdFile = new File(dir, "clientId");
                // A missing file is the normal first-run case, so it returns quietly.
                if (!clientIdFile.exists()) {
                    return clientId;
                }
                input = new FileInputStream(clientIdFile);
                reader = new InputStreamReader(input);
                bufferedReader = new BufferedReader(reader);
                StringBuilder sb = new StringBuilder();
                String line;
                // readLine strips line terminators and the lines are appended with no separator,
                // so a trailing newline in the file does not end up in the id.
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }
                // clientId is assigned only after the loop completes, so a read that fails partway
                // leaves the empty string in place.
                clientId = sb.toString();
            } catch (Exception e) {
                LogHelper.printStackTrace("read clientId file exception.", e);
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                    if (input != null) {
                        input.close();
                    }
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                } catch (IOException e) {
                    LogHelper.printStackTrace("read clientId over, close input or reader stream exception.", e);
                }
            }
        } catch (Exception e) {
            LogHelper.printStackTrace("read clientId from sdcard exception.", e);
        }
        return clientId;
    }

    /**
     * Process-wide copy of the resolved id. Once it is non-empty, getClientId returns it without
     * touching the cache or storage.
     */
    private static String cachedClientId;

    /**
     * Joins the parts with ampersands before encoding. For example, an empty Android ID gives
     * "&<uuid>&<millis>", so the UUID and the timestamp still make each generated value distinct.
     */
    private static String buildClientId(String androidId) {
        String val = String.format(Locale.getDefault(), "%s&%s&%s", androidId, UUID.randomUUID().toString(), String.valueOf(System.currentTimeMillis()));
        return StringCodec.encode(val);
    }

    /**
     * MemoryCache is written first, so the id is kept even when the file write is skipped because
     * permission is missing or storage is unmounted.
     */
    private static void persistClientId(Context context, String clientId) {
        writeClientIdToCache(clientId);
        writeClientIdToSdcard(context, clientId);
    }

    /**
     * Exceptions from MemoryCache are logged and reported as an empty string, which getClientId
     * treats as a cache miss.
     */
    private static String readClientIdFromCache() {
        String clientId = "";
        try {
            clientId = MemoryCache.getString("clientId", "");
        } catch (Exception e) {
            LogHelper.error("read clientId from cache fail", e);
        }
        return clientId;
    }

    /**
     * 在外部存储中写入ClientId文件.<br>
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private static void writeClientIdToSdcard(Context context, final String clientId) {
        // An empty id is never written, so this method does not leave an empty clientId file
        // behind.
        if (StringHelper.isRealEmpty(clientId)) {
            LogHelper.error("write clientId to sdcard fail, clientId isEmpty.");
            return;
        }

        //没有sdcard存储权限, 直接返回.
        if (!PermissionHelper.hasPermissions(context, storagePermissions)){
            LogHelper.error("write clientId to sdcard fail, no permissions storage.");
            return;
        }

        try {
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                LogHelper.error("write clientId to sdcard fail, media mounted not equals externalStorageState.");
                return;
            }
            String filePath = clientIdDirectory();
            if (StringHelper.isRealEmpty(filePath)) {
                LogHelper.error("write clientId to sdcard fail, get filePath isEmpty.");
                return;
            }
            File dir = new File(filePath);
            if (!dir.exists()) {
                // The results of mkdirs and createNewFile are ignored. If the file cannot be
                // opened, the FileOutputStream constructor throws and the inner catch prints the
                // error.
                dir.mkdirs();
            }
            File clientIdFile = new File(dir, "clientId");
            if (!clientIdFile.exists()) {
                clientIdFile.createNewFile();
            }

            FileOutputStream fos = null;
            try {
                // The stream is opened without append, so an existing file is replaced by just
                // this id.
                fos = new FileOutputStream(clientIdFile);
                fos.write(clientId.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    fos.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void writeClientIdToCache(String clientId) {
        try {
            MemoryCache.put("clientId", clientId);
        } catch (Exception e) {
            LogHelper.error("write clientId to cache fail", e);
        }
    }

    /**
     * 获取ClientId.<br>
     * 生成规则: 将 &lt;AndroidId&gt;&amp;&lt;UUID&gt;&amp;&lt;当前时间&gt; 编码得到.<br>
     * 存储策略:<br>
     * [*]存储在缓存中.<br>
     * [*]存储在SDCard文件中.<br>
     */
    public static String getClientId(Context context) {
        //如果当前变量有值, 直接返回缓存
        if (!StringHelper.isRealEmpty(cachedClientId)) {
            return cachedClientId;
        }

        //优先从缓存读取
        cachedClientId = readClientIdFromCache();
        // cachedClientId is assigned even when a lookup returns empty, and the next step
        // overwrites it. The field therefore ends up non-empty only after a store yields a value
        // or a new id is built.
        if (!StringHelper.isRealEmpty(cachedClientId)) {
            return cachedClientId;
        }

        //sdcard读取
        cachedClientId = readClientIdFromSdcard(context);
        if (!StringHelper.isRealEmpty(cachedClientId)) {
            // The file already holds this value, so only MemoryCache is refilled and the file is
            // not rewritten.
            writeClientIdToCache(cachedClientId);
        } else {
            // Reached on first use or after both stores were cleared. The new id contains a fresh
            // UUID and timestamp, so losing both stores gives the client a different id.
            String androidId = DeviceInfo.getAndroidId(context);
            cachedClientId = buildClientId(androidId);
            persistClientId(context, cachedClientId);
        }

        return cachedClientId;
    }

}
