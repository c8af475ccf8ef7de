/*
 * Provides a process-wide, thread-safe key-value store in a static ConcurrentHashMap that is
 * created lazily. Every accessor ignores null or empty keys and calls init first if needed. The
 * typed getters wrap get and fall back to the default when the stored value has a different type.
 */
package com.lanrelor.orion.hx.storage;

import com.lanrelor.sdk.core.utils.StringHelper;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class MemoryCache {

    private static final Object lock = new Object();

    private static ConcurrentMap<String, Object> cache;

    /**
     * volatile lets the unsynchronized check in init see the flag after another thread has set it
     * under the lock.
     */
    private static volatile boolean initialized;

    public static int getInt(String key, int defaultValue) {
        Object value = get(key, defaultValue);
        // The type must match exactly: a value stored as Long 5L makes getInt return the default,
        // not 5.
        if (value instanceof Integer) {
            return (Integer)value;
        }
        return defaultValue;
    }

    public static long getLong(String key, long defaultValue) {
        Object value = get(key, defaultValue);
        if (value instanceof Long) {
            return (Long)value;
        }
        return defaultValue;
    }

    public static Object get(String key, Object defaultValue) {
        if (StringHelper.isRealEmpty(key)) {
            return defaultValue;
        }
        if (!initialized) {
            init();
        }
        // A key that is present returns its stored value; the default is used only when the key is
        // absent.
        if (cache.containsKey(key)) {
            return cache.get(key);
        }
        return defaultValue;
    }

    public static String getString(String key, String defaultValue) {
        Object value = get(key, defaultValue);
        if (value instanceof String) {
            return (String)value;
        }
        return defaultValue;
    }

    public static void init() {
        if (initialized) {
            return;
        }
        // The check is repeated under the lock, so two threads racing past the first check still
        // create only one map.
        synchronized (lock) {
            if (null == cache) {
                cache = new ConcurrentHashMap<>();
            }
            initialized = true;
        }
    }

    public static void remove(String key) {
        if (StringHelper.isRealEmpty(key)) {
            return;
        }
        if (!initialized) {
            init();
        }
        cache.remove(key);
    }

    public static void put(String key, Object value) {
        if (StringHelper.isRealEmpty(key)) {
            return;
        }
        if (!initialized) {
            init();
        }
        cache.put(key, value);
    }
}
