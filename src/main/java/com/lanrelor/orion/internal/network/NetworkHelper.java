/*
 * Reports whether and how the device is connected. Every public method goes through
 * getActiveNetwork, which asks ConnectivityManager for the active network and returns null when
 * the service is missing or any exception occurs, so callers see "not connected" instead of an
 * error. The Wi-Fi and mobile checks compare getNetworkType against the ConnectivityManager
 * constants, so a network that exists but is not connected counts as neither.
 */
package com.lanrelor.orion.internal.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanrelor.sdk.core.utils.LogHelper;

/**
 * Reads the active network from ConnectivityManager.
 */
@SuppressWarnings("deprecation")
public class NetworkHelper {

    private static NetworkInfo getActiveNetwork(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager == null ? null : manager.getActiveNetworkInfo();
        } catch (Exception e) {
            LogHelper.printStackTrace(e);
            return null;
        }
    }

    /**
     * The ConnectivityManager type of the connected network (e.g. TYPE_WIFI 1, TYPE_MOBILE 0), or
     * -1 when nothing is connected.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        return getNetworkType(context) == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileConnected(Context context) {
        return getNetworkType(context) == ConnectivityManager.TYPE_MOBILE;
    }
}
