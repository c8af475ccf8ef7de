/*
 * Supplies the MSA certificate text, trying three sources in order: the preference cache under
 * "msaCertInfo", a PEM asset whose name comes from the app info, and the certificate text the app
 * info carries from the server. The first non-blank value found is written to the cache, so later
 * calls stop at the first source. getLatestMsaCertInfo lets a caller pick up a newer server value
 * that would otherwise be hidden behind the cache.
 */
package com.lanrelor.reunion.core.helper;

import android.content.Context;

import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.PreferenceUtil;
import com.lanrelor.reunion.utils.ReunionLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MsaCertHelper {

    private static String getCachedCertInfo() {
        return PreferenceUtil.getString("msaCertInfo", "");
    }

    public static String getMsaCertInfo(Context context) {
        String certInfo = getCachedCertInfo();
        ReunionLog.debug(String.format("getMsaCertInfo cache's certInfo : %s", certInfo));
        // A cached value wins even when the app info now holds a different server certificate.
        if (CommonUtil.isNotBlank(certInfo)) {
            return certInfo;
        }

        if (CommonUtil.isNotBlank(AppInfoHelper.getAppInfo().getMsaCertFileName())) {
            certInfo = loadPemFromAssets(context, AppInfoHelper.getAppInfo().getMsaCertFileName());
            ReunionLog.debug(String.format("getMsaCertInfo local's certInfo : %s", certInfo));
            if (CommonUtil.isNotBlank(certInfo)) {
                cacheMsaCertInfo(certInfo);
                return certInfo;
            }
        }

        ReunionLog.debug(String.format("getMsaCertInfo server's certInfo : %s", AppInfoHelper.getAppInfo().getMsaCertInfo()));
        if (CommonUtil.isNotBlank(AppInfoHelper.getAppInfo().getMsaCertInfo())) {
            certInfo = AppInfoHelper.getAppInfo().getMsaCertInfo();
            cacheMsaCertInfo(certInfo);
            return certInfo;
        }
        // Reached only when every source is blank, so the value returned here is blank.
        return certInfo;
    }

    /**
     * Each line is read with its line ending removed and then followed by '\n'. Lines "A" and "B"
     * become "A\nB\n", and CRLF files become LF with a trailing newline. A blank name or any read
     * error gives "".
     */
    private static String loadPemFromAssets(Context context, String assetFileName) {
        try {
            if (CommonUtil.isBlank(assetFileName)) {
                return "";
            }
            InputStream is = context.getAssets().open(assetFileName);
            // Closing the reader through try-with-resources also closes the asset stream it wraps.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
                String line = null;
                StringBuilder builder = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                    builder.append('\n');
                }
                return builder.toString();
            }
        } catch (IOException e) {
            ReunionLog.error(String.format("loadPemFromAssetFile failed, errMsg : %s", e.getMessage()));
            return "";
        }
    }

    /**
     * 获取服务器缓存的最新证书
     */
    public static String getLatestMsaCertInfo(String currentCertInfo) {
        String latestCertInfo = AppInfoHelper.getAppInfo().getMsaCertInfo();
        ReunionLog.debug(String.format("getLatestMsaCertInfo latestCertInfo : %s", latestCertInfo));
        // "" means there is no update: either the server value is blank or it equals the caller's
        // current certificate.
        if (CommonUtil.isBlank(latestCertInfo) || latestCertInfo.equals(currentCertInfo)) {
            return "";
        }
        // The new value replaces the cache, so later getMsaCertInfo calls return it.
        cacheMsaCertInfo(latestCertInfo);
        return latestCertInfo;
    }

    private static void cacheMsaCertInfo(String certInfo) {
        PreferenceUtil.put("msaCertInfo", certInfo);
    }
}
