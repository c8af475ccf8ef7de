/*
 * Turns resource names into ids through the system resource lookup, in the package of the publish
 * manager's context.
 */
package com.lanrelor.publisher.core.helper;

import android.content.Context;

import com.lanrelor.publisher.GaiaPublishManager;

/**
 * Looks up the app's resource ids by name; 0 when there is none.
 */
public class RViewHelper {

    public static int getLayoutIdByName(String name) {
        return getIdByName(name, "layout");
    }

    public static int getStringIdByName(String name) {
        return getIdByName(name, "string");
    }

    public static int getIdByName(String name, String type) {
        // The manager must already hold a context, because every lookup, including the layout and
        // string shortcuts, reads it here.
        Context context = GaiaPublishManager.getInstance().getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
