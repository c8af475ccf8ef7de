/*
 * Retries the server app-config load on a timer until it succeeds, and registers a
 * ConnectivityReceiver for network-change broadcasts on the manager's context, unless
 * AppInfoHelper already reports the config as loaded.
 */
package com.lanrelor.publisher.startup;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.lanrelor.publisher.GaiaPublishManager;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.listener.ConfigInitListener;
import com.lanrelor.publisher.receiver.ConnectivityReceiver;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Timer;
import java.util.TimerTask;

public class ServerConfigInitializer {

    /**
     * Each call made while the config is unloaded registers another receiver and starts another
     * Timer thread.
     */
    public static  void  checkServerConfigInit() {

        if (AppInfoHelper.isServerConfigLoaded()) {
            PublishLog.warn("checkServerConfigInit, serverConfig has init !");
            return;
        }

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        final ConnectivityReceiver receiver = new ConnectivityReceiver();
        GaiaPublishManager.getInstance().getContext().registerReceiver(receiver,intentFilter);

        // 15秒后开始，每30秒重试一次，初始化成功后停止
        final Timer timer = new Timer();
        // The first attempt runs at 15 s, then at 45 s, 75 s and so on. A failed load leaves the
        // timer running, and only a success callback cancels it; the receiver stays registered
        // either way.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                AppInfoHelper.initServerAppConfig(new ConfigInitListener() {
                    @Override
                    public void onInitFinish(boolean success) {
                        if (success) {
                            timer.cancel();
                        }
                    }
                });
            }
        }, 15 * 1000L, 30 * 1000L);
    }
}
