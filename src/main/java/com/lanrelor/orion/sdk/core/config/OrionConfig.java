/*
 * Holds process-wide server settings in static fields and picks the request URL. loadConfig, also
 * reached through init, reads the domains, API path and msk from a JSON file, decrypting each
 * domain whose matching Enc flag is true. setServerUrls can replace the main and backup domains
 * later. getServerUrl joins a domain with apiPath: the test domain when the test flag is on,
 * otherwise the main domain until five failures are counted, then the backup domain if one is set.
 * Callers report failures with incrementMainFailCount and clear them with resetMainFailCount.
 */
package com.lanrelor.orion.sdk.core.config;

import android.content.Context;

import com.lanrelor.orion.internal.crypto.CryptoHelper;
import com.lanrelor.orion.internal.format.DataFormat;
import com.lanrelor.orion.internal.format.ResultType;
import com.lanrelor.sdk.core.utils.JsonFileHelper;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StringHelper;

import java.util.Locale;

import org.json.JSONObject;

public final class OrionConfig {

    public final static String DEFAULT_ERROR_CODE = String.valueOf(-500);
    private static String apiPath;
    private static String backupServerDomain;
    private static String mainServerDomain;
    /**
     * Counts main-server failures since the last reset. Once it reaches 5, getServerUrl moves to
     * the backup URL.
     */
    private static volatile int mainFailCount = 0;
    private static String msk;
    /**
     * Only the value 1 selects the test URL in getServerUrl. Any other value uses the main and
     * backup choice.
     */
    private static volatile int testEnvironment = 0;
    private static String testServerDomain;
    private static volatile int dataDebug = 0;

    private static String getBackupUrl() {
        if (StringHelper.isRealEmpty(backupServerDomain)) {
            return null;
        }
        return String.format(Locale.getDefault(), "%s%s", backupServerDomain, apiPath);
    }

    public static void init(Context context) {
        loadConfig(context, "sdk.config.json");
    }

    public static void loadConfig(Context context, String fileName) {
        // Returns without touching any field when the name is empty or JsonFileHelper gives no
        // JSON object, so settings from an earlier load stay in place.
        if (StringHelper.isRealEmpty(fileName)) {
            return;
        }

        JSONObject object = JsonFileHelper.readJson(context, fileName);
        if (object == null) {
            return;
        }

        // test server domain config
        boolean testEncrypt = object.optBoolean("testEnc", false);
        // Each domain is overwritten only when its raw value is non-empty. A later load that lacks
        // a key keeps the domain from before, including one set through setServerUrls.
        String testServerDomainRaw = object.optString("testServerDomain", null);
        if (!StringHelper.isRealEmpty(testServerDomainRaw)) {
            testServerDomain = testEncrypt ?
                (String) CryptoHelper.decrypt(testServerDomainRaw, DataFormat.Base64String, "orion", ResultType.String)
                : testServerDomainRaw;
        }

        // main server domain config
        boolean mainEncrypt = object.optBoolean("mainEnc", false);
        String mainServerDomainRaw = object.optString("mainServerDomain", "");
        if (!StringHelper.isRealEmpty(mainServerDomainRaw)) {
            mainServerDomain = mainEncrypt ?
                (String) CryptoHelper.decrypt(mainServerDomainRaw, DataFormat.Base64String, "orion", ResultType.String)
                : mainServerDomainRaw;
        }

        // backup server domain config
        boolean backupEncrypt = object.optBoolean("backupEnc", false);
        String backupServerDomainRaw = object.optString("backupServerDomain", "");
        if (!StringHelper.isRealEmpty(backupServerDomainRaw)) {
            backupServerDomain = backupEncrypt ?
                (String) CryptoHelper.decrypt(backupServerDomainRaw, DataFormat.Base64String, "orion", ResultType.String)
                : backupServerDomainRaw;
        }

        // Unlike the domains, apiPath and msk are overwritten on every successful read, becoming
        // empty strings when their keys are absent.
        apiPath = object.optString("api", "");

        msk = object.optString("msk", "");
    }

    public static void resetMainFailCount(String url) {
        if (StringHelper.isRealEmpty(url)) {
            return;
        }

        // Matches by substring, so any URL that contains the main domain resets the count. Nothing
        // happens while no main domain is set.
        if (!StringHelper.isRealEmpty(mainServerDomain) && url.contains(mainServerDomain)) {
            mainFailCount = 0;
            LogHelper.debug("reset main server failed num to zero.");
        }
    }

    public static void setServerUrls(String mainServerDomain, String... urls) {
        if (!StringHelper.isRealEmpty(mainServerDomain)) {
            OrionConfig.mainServerDomain = mainServerDomain;
            LogHelper.debug(String.format("setServerUrls' success, mainServerDomain : %s", mainServerDomain));
        }

        // Only the first extra argument is taken as the backup domain; any further ones are
        // ignored, and an empty or missing one leaves the current backup unchanged.
        String backupDomain = (urls != null && urls.length > 0) ? urls[0] : "";

        if (!StringHelper.isRealEmpty(backupDomain)) {
            backupServerDomain = backupDomain;
            LogHelper.debug(String.format("setServerUrls' success, backupServerDomain : %s", backupDomain));
        }

    }

    private static String getMainUrl() {
        if (StringHelper.isRealEmpty(mainServerDomain)) {
            return null;
        }
        return String.format(Locale.getDefault(), "%s%s", mainServerDomain, apiPath);
    }

    public static String getMsk() {
        return msk;
    }

    public static String getServerUrl() {
        if (testEnvironment == 1) {
            return getTestUrl();
        }

        // Example: after four incrementMainFailCount calls the count is 4 and the main URL is
        // still used; the fifth call makes it 5, and selection falls through to the backup.
        if (mainFailCount < 5) {
            return getMainUrl();
        }
        // after repeated main server failures, fall back to the backup server if one is set
        String backupUrl = getBackupUrl();
        // With no backup domain, the main URL keeps being returned; it is null when the main
        // domain is also unset.
        return StringHelper.isNull(backupUrl) ? getMainUrl() : backupUrl;
    }

    public static void disableDataDebug() {
        dataDebug = 0;
    }

    public static void disableTestEnvironment() {
        testEnvironment = 0;
    }

    private static String getTestUrl() {
        if (StringHelper.isRealEmpty(testServerDomain)) {
            return null;
        }
        return String.format(Locale.getDefault(), "%s%s", testServerDomain, apiPath);
    }

    public static void enableDataDebug() {
        dataDebug = 1;
    }

    public static void enableTestEnvironment() {
        testEnvironment = 1;
    }

    /**
     * Synchronized because ++ on a volatile field is a separate read and write, so two
     * unsynchronized callers could lose a count.
     */
    public static synchronized void incrementMainFailCount() {
        ++mainFailCount;
    }

    /**
     * Returns the flag as an int, 1 when enabled and 0 when disabled.
     */
    public static int isDataDebugEnabled() {
        return dataDebug;
    }

    public static int isTestEnvironmentEnabled() {
        return testEnvironment;
    }
}
