/*
 * Decides whether the infull event should be reported to the configured ad media, and gives the
 * answer to a FlagListener through onFinish. Only the BYTE_DANCE media id can get a true answer.
 * The answer comes from the device ad id kept by AppInfoHelper: it is true when that id is
 * positive. When no id is stored yet, the server is asked for one, and the result is stored so
 * that later checks need no request.
 */
package com.lanrelor.reunion.core.helper;

import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.core.constant.AdConstant;
import com.lanrelor.reunion.core.listener.RequestCallback;
import com.lanrelor.reunion.core.listener.FlagListener;
import com.lanrelor.reunion.network.BaseResponse;
import com.lanrelor.reunion.network.RequestDispatcher;
import com.lanrelor.reunion.network.RequestTask;
import com.lanrelor.reunion.params.InfullQueryParams;
import com.lanrelor.reunion.response.InfullQueryResponse;
import com.lanrelor.reunion.utils.ReunionLog;

public class AdMediaReportHelper {

    /**
     * Works through up to three steps. A wrong media id answers false, a stored ad id answers at
     * once, and only otherwise is a network query started, which answers asynchronously.
     */
    public static void checkNeedReportInfull(final FlagListener listener) {
        // only media id 1 (byte dance) needs the infull report
        if (AdConstant.AdMediaId.BYTE_DANCE != ReunionSDK.getAdMediaId()) {
            ReunionLog.warn(String.format("not need report infull to media, this media is not byte dance, mediaId : %d", ReunionSDK.getAdMediaId()));
            listener.onFinish(false);
            return;
        }

        // Any stored id settles the answer, positive or not. For example, a stored id of 0 answers
        // false with no request.
        if (AppInfoHelper.isDeviceAdIdSet()) {
            ReunionLog.i(String.format("this device has init adId, need report media infull : %b", AppInfoHelper.isDeviceAdIdPositive()));
            listener.onFinish(AppInfoHelper.isDeviceAdIdPositive());
            return;
        }

        ReunionLog.i("this device has not init adId !");
        queryReportInfull(listener);
    }

    private static void queryReportInfull(final FlagListener listener) {
        RequestTask requestTask = new RequestTask();
        // The query is keyed by this app's package name and the current media id.
        requestTask.setParams(new InfullQueryParams(AppInfoHelper.getPackageName(), ReunionSDK.getAdMediaId()));
        try {
            RequestDispatcher.execute(requestTask, new RequestCallback() {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    InfullQueryResponse response = (InfullQueryResponse) baseResponse;
                    // The id may have been stored while this request was in flight. In that case
                    // the stored value is kept and the server's value is not written.
                    if (!AppInfoHelper.isDeviceAdIdSet()) {
                        ReunionLog.i(String.format("this device would be init adId : %d", response.getAdId()));
                        AppInfoHelper.setDeviceAdId(response.getAdId());
                    }
                    ReunionLog.i(String.format("this device has init adId, need report media infull : %b", AppInfoHelper.isDeviceAdIdPositive()));
                    listener.onFinish(AppInfoHelper.isDeviceAdIdPositive());
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    // A failed query still answers from a stored id if one has appeared by then.
                    // Only when none exists is the answer false.
                    if (AppInfoHelper.isDeviceAdIdSet()) {
                        ReunionLog.i(String.format("this device has init adId, need report media infull : %b", AppInfoHelper.isDeviceAdIdPositive()));
                        listener.onFinish(AppInfoHelper.isDeviceAdIdPositive());
                        return;
                    }
                    ReunionLog.error(String.format("reunion queryDeviceIfReportInfull fail, ret : %d, message : %s", errorCode, errorMsg));
                    listener.onFinish(false);
                }

                @Override
                public void onFinish() {

                }
            });
        } catch (Exception e) {
            // A synchronous failure to start the request is treated like a failed query with no
            // stored id, so the answer is false.
            ReunionLog.error("queryDeviceIfReportInfull error, do not report infull event to media !");
            ReunionLog.printStackTrace(e);
            listener.onFinish(false);
        }
    }
}
