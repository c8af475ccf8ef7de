package com.lanrelor.publisher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanrelor.orion.sdk.core.utils.OrionDeviceHelper;
import com.lanrelor.publisher.core.helper.AppInfoHelper;

/**
 * Asks for the server app config again as soon as a network comes up, until it is loaded; then
 * unregisters itself.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppInfoHelper.isServerConfigLoaded()) {
            context.getApplicationContext().unregisterReceiver(this);
            return;
        }
        if (OrionDeviceHelper.networkConnected(context)) {
            AppInfoHelper.initServerAppConfig(null);
        }
    }
}
