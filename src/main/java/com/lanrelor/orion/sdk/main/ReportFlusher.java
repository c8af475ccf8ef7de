/*
 * Public hook that passes the flush straight to ReportManager.
 */
package com.lanrelor.orion.sdk.main;

import com.lanrelor.orion.hx.report.ReportManager;

/**
 * 立即上报队列中的事件
 */
public final class ReportFlusher {

    public static void flush() {
        ReportManager.flush();
    }
}
