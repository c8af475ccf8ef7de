/*
 * Posts a JSON body over HttpURLConnection and returns the answer as UTF-8 text; writing, the
 * status check and reading all sit in one try, so once opened the connection is disconnected even
 * when a step throws.
 */
package com.lanrelor.sdk.core.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The one plain HTTP POST of JSON that the SDK layers share.
 */
public class HttpHelper {

    /**
     * Returns the answer text; a connection failure or an HTTP status other than 200 throws.
     */
    public static String postJson(String url, String body, Map<String, String> headers) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            // Connecting and reading may each wait at most 10 s before an exception ends the call.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            // Set after the caller's headers, so it replaces any Content-Type they passed.
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream os = conn.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("http status " + code);
            }
            return new String(StreamHelper.readBytes(conn.getInputStream(), true), StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }
}
