/*
 * Wraps a named SharedPreferences file for typed reads and writes. If the constructor gets an
 * empty name, prefs stays null, and every method then does nothing or returns the default.
 */
package com.lanrelor.orion.hx.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrelor.sdk.core.utils.StringHelper;

import java.util.Set;

public class PrefsStore {

    private SharedPreferences prefs;

    public PrefsStore(Context context, String name, int mode) {
        if (StringHelper.isRealEmpty(name)) {
            return;
        }
        // A negative mode falls back to MODE_PRIVATE.
        this.prefs = context.getSharedPreferences(name, mode < 0 ? Context.MODE_PRIVATE : mode);
    }

    private void putValue(SharedPreferences.Editor editor, String key, Object value) {
        if (null == value) {
            // In SharedPreferences, putString with null works like remove, so a null value deletes
            // the key.
            editor.putString(key, null);
            return;
        }
        // Values of other types, such as Double, are skipped without error, and the editor is
        // still applied.
        if (value instanceof String) {
            editor.putString(key, (String)value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer)value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long)value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float)value);
        } else if (value instanceof Set) {
            @SuppressWarnings("unchecked")
            Set<String> set = (Set<String>)value;
            editor.putStringSet(key, set);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean)value);
        }
    }

    private boolean isReady() {
        return null != prefs;
    }

    public String getString(String key, String defaultValue) {
        if (!isReady() || StringHelper.isRealEmpty(key)) {
            return defaultValue;
        }
        return prefs.getString(key, defaultValue);
    }

    public void put(String key, Object value) {
        if (!isReady()) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        putValue(editor, key, value);
        // apply commits in memory right away and writes to disk in the background, without
        // reporting failure.
        editor.apply();
    }

    public boolean contains(String key) {
        return isReady() && prefs.contains(key);
    }

    public void remove(String key) {
        // Nothing is removed for an absent key or when prefs was never created.
        if (contains(key)) {
            prefs.edit().remove(key).apply();
        }
    }
}
