/*
 * Defines a cache-control header whose value the caller supplies.
 */
package com.lanrelor.orion.http.header;

public class CacheControlHeader extends Header {

    public CacheControlHeader(String value) {
        super("cache-control", value);
    }
}
