/*
 * Holds the SDK's server settings in static fields and chooses which base URL requests go to.
 * loadKeyInfo fills the file names, sign key and request path from the "keyInfo" asset, and
 * initServerConfig fills the test, production, direct and backup URLs once. getServerUrl chooses
 * by serverMode. In PROD it falls back from prodUrl to the backup URLs using per-URL failure
 * counts, which callers raise with addServerFailCount and clear with resetServerFailCount.
 * buildRequestUrl then appends the request path to the chosen base URL.
 */
package com.lanrelor.reunion.core.config;

import android.content.Context;
import android.text.TextUtils;

import com.lanrelor.orion.sdk.main.OrionAPI;
import com.lanrelor.reunion.core.helper.AssetConfigHelper;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKConfig {
    public static ServerMode serverMode = ServerMode.PROD;
    private static boolean     initialized = false;
    public static String       configFileName;
    public static String       encryptConfigFileName;
    public static String       clientSignKey;
    private static String      testUrl, prodUrl, directUrl, requestPath;
    /**
     * Backup URLs, in the order they are tried after prodUrl. This stays null when the config has
     * no non-empty "backUrl" array, and then selectProdUrl always returns prodUrl.
     */
    private static List<String> backUrls;

    // 服务端失败次数
    private static int failMultiplier = 1;
    /**
     * Failures per URL, recorded only in PROD mode. A URL counts as usable while its count is
     * below failMultiplier, and a URL with no entry is usable.
     */
    private static Map<String, Integer> serverFailCounts = new HashMap<>();

    /**
     * 优先返回prodUrl,发生异常根据backUrls决定
     */
    private static String selectProdUrl() {
        //默认返回prodUrl
        if (null == backUrls || backUrls.size() == 0) {
            return prodUrl;
        }


        // containsKey is checked first so that get is never unboxed for a missing key. Example:
        // with failMultiplier 1, once prodUrl has failed once, 1 > 1 is false and the backups
        // below are tried.
        if (!serverFailCounts.containsKey(prodUrl) || failMultiplier > serverFailCounts.get(prodUrl)) {
            return prodUrl;
        }

        //兜底逻辑
        for (String backUrl : backUrls) {
            // The first backup whose count is below the threshold wins. With counts {prodUrl:1,
            // A:1, B:0} and threshold 1, B is returned.
            if (!serverFailCounts.containsKey(backUrl) || failMultiplier > serverFailCounts.get(backUrl)) {
                return backUrl;
            }
        }

        // 达最大值，每次翻倍
        failMultiplier *= 2;
        ReunionLog.error(String.format("update MAX_SERVER_FAILED_NUM : %d", failMultiplier));

        return prodUrl;
    }


    /**
     * 加载keyInfo
     * @param context 上下文
     */
    public static void loadKeyInfo(Context context) {
        // A non-blank configFileName means the key info is already loaded, so repeated calls do
        // nothing. optString below stores "" for any absent key.
        if (CommonUtil.isNotBlank(configFileName) || context == null) {
            return;
        }
        try {
            String strKeyInfo = AssetConfigHelper.readAssetFile(context, "keyInfo", true);
            JSONObject json = new JSONObject(strKeyInfo);
            configFileName = json.optString("configFileName");
            encryptConfigFileName = json.optString("encryptConfigFileName");
            clientSignKey = json.optString("clientSignKey");
            requestPath = json.optString("requestPath");
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
            ReunionLog.error("sdkConfig init fail !");
        }
    }

    /**
     * 增加url失败次数
     * @param url 服务器地址
     */
    public static void addServerFailCount(String url) {
        // No counts are kept outside PROD, since only selectProdUrl reads them.
        if (ServerMode.PROD != serverMode) {
            return;
        }

        int count;
        if (serverFailCounts.containsKey(url)) {
            count = serverFailCounts.get(url);
            count++;
        } else {
            count = 1;
        }

        ReunionLog.error(String.format("addServerFailCount : %d, server : %s, ", count, url));
        serverFailCounts.put(url, count);
    }

    /**
     * 初始化服务器配置
     */
    public static void initServerConfig(JSONObject json) {
        // initialized is set only at the end of a successful parse. A JSONException, such as a
        // missing "serverConfig" object, leaves it false and allows another attempt, while fields
        // assigned before the exception keep their new values.
        if (initialized) {
            ReunionLog.warn("initServerConfig has success, can not init again!");
            return;
        }

        try {
            JSONObject config = json.getJSONObject("serverConfig");
            if (config == null || TextUtils.isEmpty(config.toString())) {
                ReunionLog.error("initServerConfig fail, serverConfig is null!");
                return;
            }
            String testUrlTmp = config.optString("testUrl");
            // A blank value keeps the URL already held instead of clearing it.
            if (!CommonUtil.isBlank(testUrlTmp)) {
                SDKConfig.testUrl = testUrlTmp;
            }
            String prodUrlTmp = config.optString("prodUrl");
            if (!CommonUtil.isBlank(prodUrlTmp)) {
                SDKConfig.prodUrl = prodUrlTmp;
            }
            String directUrlTmp = config.optString("directUrl");
            if (!CommonUtil.isBlank(directUrlTmp)) {
                SDKConfig.directUrl = directUrlTmp;
            }

            JSONArray jBackUrl = config.optJSONArray("backUrl");
            // An absent or empty array keeps the current backUrls, while a non-empty one replaces
            // the whole list.
            if (jBackUrl != null && jBackUrl.length() > 0) {
                backUrls = new ArrayList<>();
                for (int i = 0; i < jBackUrl.length(); i++) {
                    backUrls.add(jBackUrl.getString(i));
                }
            }

            String orionUrl = config.optString("orionUrl");
            if (!CommonUtil.isBlank(orionUrl)) {
                OrionAPI.setServerUrls(orionUrl);
            }
            initialized = true;

        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
    }

    /**
     * 获取服务器地址
     */
    public static String getServerUrl() {
        return currentServerUrl();
    }


    /**
     * 接口拼接
     *
     * @param url 服务器地址
     * @return 拼接请求路径后的地址
     */
    public static String buildRequestUrl(String url) {
        // requestPath comes only from loadKeyInfo, so that must have run for the path to be
        // appended.
        return url + requestPath;
    }

    /**
     * 根据服务器模式返回地址
     */
    private static String currentServerUrl() {
        // Only PROD and DIRECT are matched; any other mode falls through to testUrl.
        if (ServerMode.PROD == serverMode) {
            return selectProdUrl();
        } else if (ServerMode.DIRECT == serverMode) {
            return directUrl;
        }
        return testUrl;
    }

    /**
     * 服务端请求成功，重置失败次数
     * @param url 服务器地址
     */
    public static void resetServerFailCount(String url) {
        // Removing the entry makes the URL usable again at any threshold.
        if (ServerMode.PROD != serverMode) {
            return;
        }

        if (!serverFailCounts.containsKey(url)) {
            return;
        }

        ReunionLog.warn(String.format("resetServerFailCount : %d, server : %s, ", serverFailCounts.get(url), url));
        serverFailCounts.remove(url);
    }

    public static ServerMode getServerMode() {
        return serverMode;
    }


}
