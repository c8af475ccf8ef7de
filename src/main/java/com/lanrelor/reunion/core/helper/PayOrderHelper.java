/*
 * Creates pay orders on the server and follows their payment status. submitPayOrder picks one of
 * two parameter types and adds a real-name token for some logged-in users. pollOrderStatus queries
 * one order on a timer. queryReplaceOrders checks the orders that PayInfoHelper keeps as unpaid.
 * Both of these go through queryOrderStatus, which turns a RequestCallback into an
 * OrderQueryListener. The poll counter is one static field shared by every poll.
 */
package com.lanrelor.reunion.core.helper;

import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.core.bean.cache.AppInfoCache;
import com.lanrelor.reunion.core.listener.RequestCallback;
import com.lanrelor.reunion.core.listener.OrderQueryListener;
import com.lanrelor.reunion.core.listener.PayOrderListener;
import com.lanrelor.reunion.core.listener.PayResultListener;
import com.lanrelor.reunion.core.listener.ReunionOrderListener;
import com.lanrelor.reunion.network.BaseResponse;
import com.lanrelor.reunion.network.RequestDispatcher;
import com.lanrelor.reunion.network.RequestTask;
import com.lanrelor.reunion.params.OrderQueryParams;
import com.lanrelor.reunion.params.PayOrderParams;
import com.lanrelor.reunion.params.ServicePayOrderParams;
import com.lanrelor.reunion.response.PayOrderResponse;
import com.lanrelor.reunion.response.OrderQueryResponse;
import com.lanrelor.reunion.utils.ReunionLog;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderHelper {

    /**
     * Counts successful poll responses. It is static, so a new poll resets it even while an
     * earlier poll is still running.
     */
    private static int pollCount;

    // queries the order every 2 seconds until it is paid, fails or times out
    public static void pollOrderStatus(final PayResultListener listener, final String orderId) {
        // Each poll starts its count at zero. The first query runs at once and the next ones every
        // 2000 ms, each started without waiting for the previous reply.
        pollCount = 0;
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                queryOrderStatus(new OrderQueryListener() {
                    @Override
                    public void onSuccess(OrderQueryResponse response) {
                        // Order status 1 is taken as paid.
                        if (1 == response.getOrderStatus()) {
                            timer.cancel();
                            listener.onSuccess();
                        }
                        // The count goes up on every successful reply, paid or not. isPollTimeout
                        // turns true on the 20th, which is about 38 s after the first query at
                        // this period.
                        if (isPollTimeout()) {
                            timer.cancel();
                            listener.onFail(-1, "支付超时！");
                        }
                        ReunionLog.debug(String.format("queryOrder success, orderStatus : %d", response.getOrderStatus()));
                    }

                    @Override
                    public void onFail(int ret, String message) {
                        // Any failed query ends the poll and passes the server's code and message
                        // to the caller unchanged.
                        timer.cancel();
                        listener.onFail(ret, message);
                        ReunionLog.error(String.format("queryOrder fail, ret : %d, message : %s", ret, message));
                    }
                }, orderId);
            }
        }, 0, 2000);
    }

    /**
     * useService selects ServicePayOrderParams, which gets no skuId; otherwise PayOrderParams is
     * used. realNameExtractionToken stays "" unless a logged-in user has real-name type 6.
     */
    public static void submitPayOrder(final boolean useService, final PayOrderListener listener, int payType, String productId, String skuId, String productName, String productDesc, int amount, String roleId, String roleName, String remark, int couponPlaform, int couponTicketId) {
        RequestTask requestTask = new RequestTask();

        AppInfoCache appInfo = AppInfoHelper.getAppInfo();
        String realNameExtractionToken = "";

        // 实名化参数
        if (UserAuthHelper.checkLogin() && UserAuthHelper.getUserInfo().getRealNameType() == 6) {
            // The token is a JSON string with "type" 1 and the "tapToken" from PayInfoHelper. If a
            // put fails, the partly filled object is still used.
            JSONObject object = new JSONObject();
            try {
                object.put("type", 1);
                object.put("tapToken", PayInfoHelper.getTapToken());
            } catch (JSONException e) {
                ReunionLog.printStackTrace(e);
            }
            realNameExtractionToken = object.toString();
        }

        requestTask.setParams(useService ?
                new ServicePayOrderParams(appInfo.getAppId(), payType, productId, productName, productDesc, amount, roleId, roleName, remark, ReunionSDK.getAdMediaId(), couponPlaform, couponTicketId, realNameExtractionToken) :
                new PayOrderParams(appInfo.getAppId(), payType, productId, skuId, productName, productDesc, amount, roleId, roleName, remark, ReunionSDK.getAdMediaId(), couponPlaform, couponTicketId, realNameExtractionToken));
        RequestDispatcher.execute(requestTask, new RequestCallback() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // The cast throws a ClassCastException if the dispatcher returns a response of any
                // other type for these params.
                listener.onSuccess((PayOrderResponse) baseResponse);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                listener.onFail(errorCode, errorMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Asks the server about each order whose pay flow ended unpaid. One it now reports paid is
     * handed to the game's order listener as a replaced order, once. Login and pay call this as
     * they start.
     */
    public static void queryReplaceOrders(final ReunionOrderListener listener) {
        // A null listener means no order is queried at all.
        if (listener == null) {
            return;
        }
        // Each entry's value is the order number sent in the query and returned as
        // "platformOrderNo". Its key is what gets removed and passed to onReplaceOrder. One
        // request is started per entry, none waiting for another.
        for (final Map.Entry<String, String> order : PayInfoHelper.getUnpaidOrders().entrySet()) {
            queryOrderStatus(new OrderQueryListener() {
                @Override
                public void onSuccess(OrderQueryResponse response) {
                    // The order is reported only by the call whose removal succeeds. An unpaid
                    // status or a failed query leaves the entry in place, so a later call asks
                    // again.
                    if (1 == response.getOrderStatus() && PayInfoHelper.removeUnpaidOrder(order.getKey())) {
                        JSONObject result = new JSONObject();
                        try {
                            result.put("platformOrderNo", order.getValue());
                        } catch (JSONException e) {
                            ReunionLog.printStackTrace(e);
                        }
                        listener.onReplaceOrder(order.getKey(), result);
                    }
                }

                @Override
                public void onFail(int ret, String message) {
                    ReunionLog.error(String.format("queryReplaceOrder fail, ret : %d, message : %s", ret, message));
                }
            }, order.getValue());
        }
    }

    /**
     * Passes success and failure straight through to the listener. onFinish is not forwarded.
     */
    private static void queryOrderStatus(final OrderQueryListener listener, String orderId) {
        RequestTask requestTask = new RequestTask();
        requestTask.setParams(new OrderQueryParams(orderId));
        RequestDispatcher.execute(requestTask, new RequestCallback() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                listener.onSuccess((OrderQueryResponse) baseResponse);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                listener.onFail(errorCode, errorMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Increments the count, then compares it. Calls 1 to 19 return false, and the 20th and every
     * later call return true.
     */
    private static synchronized boolean isPollTimeout() {
        pollCount++;
        return 20 <= pollCount;
    }
}
