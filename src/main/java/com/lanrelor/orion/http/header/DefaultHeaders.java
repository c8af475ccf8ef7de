/*
 * Builds the starting header list: a keep-alive connection header on API level 8 and above, then a
 * no-cache cache-control header on every level.
 */
package com.lanrelor.orion.http.header;

import android.os.Build;

public class DefaultHeaders extends HeaderList {

    public DefaultHeaders() {
        if (Build.VERSION.SDK_INT >= 8) {
            addHeader(new ConnectionHeader());
        }
        addHeader(new CacheControlHeader("no-cache"));
    }
}
