/*
 * Holds SDK-wide static configuration and picks the server address each request goes to.
 * initKeyInfo loads the config file names, the signing key, the AES key and the request path from
 * the bundled keyInfo config. initServerConfig reads the test, production, direct and backup
 * addresses once. getRequestAddress chooses an address by serverMode; in production it moves from
 * the production address to backups as callers report failures through addServerFailCount and
 * clear them through resetServerFailCount, all sharing serverFailCounts and maxServerFailedNum.
 */
package com.lanrelor.publisher.core.config;

import android.content.Context;
import android.text.TextUtils;

import com.lanrelor.publisher.core.helper.ConfigHelper;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKConfig {

    /**
     * Read on every address choice, so changing it switches the environment for later requests;
     * failure counting only runs in PROD.
     */
    public static ServerMode serverMode = ServerMode.TEST; //默认测试环境

    private static String testUrl;
    private static String prodUrl; //get from "serverConfig"
    private static String directUrl; //get from "serverConfig"
    public static boolean debugEnabled;
    public static String configFileName;
    public static String encryptConfigFileName;
    public static String clientSignKey;
    public static String aesKey;
    private static String requestPath;
    /**
     * Null until serverConfig provides a non-empty backUrl array; the backups are tried in array
     * order.
     */
    private static List<String> backUrls; //get from "serverConfig"

    public static int configVersion = 1;

    /**
     * Set only after serverConfig parses without a JSONException, so a failed parse leaves later
     * calls free to retry.
     */
    private static boolean initialized = false;

    /**
     * 服务器失败次数上限，默认失败1次后即改用备用地址
     * 若正式地址与备用地址全部达到上限，上限翻倍并返回正式地址
     */
    private static int maxServerFailedNum = 1;
    /**
     * An address is usable while it has no entry in serverFailCounts or its count is below
     * maxServerFailedNum; production is tried first, then the backups in order. Example with the
     * limit at 1: production has failed once and the first backup never has, so the first backup
     * is returned. When every address has reached the limit, the limit doubles to 2 and production
     * is returned; it stays usable until its count reaches 2.
     */
    private static String chooseProdServer() {
        //若无备份地址，直接返回正式环境
        if (backUrls == null || backUrls.size()==0) {
            return prodUrl;
        }

        if(!serverFailCounts.containsKey(prodUrl) || maxServerFailedNum > serverFailCounts.get(prodUrl)) {
            return prodUrl;
        }

        for (String url : backUrls) {
            //若无记录 或 小于重试上限
            if(!serverFailCounts.containsKey(url) || maxServerFailedNum > serverFailCounts.get(url)) {
                return url;
            }
        }
        maxServerFailedNum *= 2;
        PublishLog.error(String.format("update MAX_SERVER_FAILED_NUM : %d",maxServerFailedNum ));

        return prodUrl;
    }

    public static void initKeyInfo(Context context) {
        // A non-blank configFileName means the keys are already loaded. Missing keys come back
        // from optString as empty strings, which leaves configFileName blank, so the next call
        // reads the config again.
        if (CommonUtil.isNotBlank(configFileName) || context == null) { return; }

        try {
            String configJson = ConfigHelper.getConfigContent(context, "keyInfo", true);
            JSONObject configObj = new JSONObject(configJson);

            configFileName = configObj.optString("configFileName");
            encryptConfigFileName = configObj.optString("encryptConfigFileName");
            clientSignKey = configObj.optString("clientSignKey");
            aesKey = configObj.optString("aesKey");
            requestPath = configObj.optString("requestPath");
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
            PublishLog.error("sdkConfig init fail !");
        }
    }

    /**
     * 读取环境地址配置
     * @param configInfo 配置信息
     */
    public static void initServerConfig(JSONObject configInfo) {
        if (initialized) {
            PublishLog.warn("initServerConfig has success, can not init again!");
            return;
        }

        try {
            // A missing or non-object serverConfig makes getJSONObject throw; the catch below
            // handles it and initialized stays false.
            JSONObject configObj = configInfo.getJSONObject("serverConfig");
            if (configObj == null || TextUtils.isEmpty(configObj.toString())) {
                PublishLog.error("initServerConfig fail, serverConfig is null!");
                return;
            }

            String config_testUrl = configObj.optString("testUrl");
            // Blank values keep the earlier address, which is null if never set, so a partial
            // config only changes the fields it supplies.
            if (!CommonUtil.isBlank(config_testUrl)) {
                testUrl = config_testUrl;
            }

            String config_prodUrl = configObj.optString("prodUrl");
            if (!CommonUtil.isBlank(config_prodUrl)) {
                prodUrl = config_prodUrl;
            }

            String config_directUrl = configObj.optString("directUrl");
            if (!CommonUtil.isBlank(config_directUrl)) {
                directUrl = config_directUrl;
            }

            JSONArray backUrlArray = configObj.optJSONArray("backUrl");
            if (backUrlArray != null && backUrlArray.length() > 0) {
                // The list is replaced, not appended to; an absent or empty array keeps the
                // existing backups.
                backUrls = new ArrayList<>();
                for (int i = 0; i < backUrlArray.length(); i++) {
                    backUrls.add(backUrlArray.getString(i));
                }
            }
            initialized = true;

        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
    }

    /**
     * DIRECT and TEST return one fixed address with no failover; any mode that is neither PROD nor
     * DIRECT falls through to testUrl.
     */
    private static String chooseServerUrl() {
        if (ServerMode.PROD == serverMode) {
            return chooseProdServer();
        } else if (ServerMode.DIRECT == serverMode) {
            return directUrl;
        } else {
            return testUrl;
        }
    }

    public static String getRequestAddress() {
        return chooseServerUrl();
    }

    public static String getAesKey() {
        return aesKey;
    }

    /**
     * Keyed by the exact address string that chooseProdServer returns, so callers must report
     * failures with that same string.
     */
    private static Map<String,Integer> serverFailCounts = new HashMap<>();

    /**
     * Only production failures are counted. The first failure stores 1 and each later one adds 1;
     * once a count reaches maxServerFailedNum, chooseProdServer skips that address.
     */
    public static void addServerFailCount(String serverAddress) {
        if (ServerMode.PROD != serverMode) {
            return;
        }

        int failCount = 1;
        if(serverFailCounts.containsKey(serverAddress)) {
            failCount = serverFailCounts.get(serverAddress) + 1;
        }
        PublishLog.error(String.format("addServerFailCount : %d, server : %s, ", failCount, serverAddress));
        serverFailCounts.put(serverAddress, failCount);
    }

    /**
     * Removing the entry rather than zeroing it makes the address usable again under any limit;
     * unknown addresses and non-PROD modes are ignored.
     */
    public static void resetServerFailCount(String serverAddress) {
        if (ServerMode.PROD != serverMode) {
            return;
        }

        if(!serverFailCounts.containsKey(serverAddress)) {
            return;
        }
        int failCount = serverFailCounts.get(serverAddress);
        PublishLog.warn(String.format("resetServerFailCount : %d, server : %s, ", failCount, serverAddress));

        serverFailCounts.remove(serverAddress);
    }

    /**
     * Joins the address and the requestPath from initKeyInfo with no separator added, so the slash
     * must come from one of the two values.
     */
    public static String formatRequestUrl(String address) {
        return address + requestPath;
    }

    public static String formatFeedBackUrl(String address) {
        return address + "/web/feedback/index";
    }

}
