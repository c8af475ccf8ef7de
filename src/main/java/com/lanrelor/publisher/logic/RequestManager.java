/*
 * Runs each request on one shared worker thread in the order the calls were made, then reports
 * back through a main-thread handler. sendRequest fixes the server address before queuing, posts
 * the body, turns the answer into ret, msg and a response object, and on the main thread tells
 * SDKConfig whether that address answered before calling the listener. The network outcome and the
 * request outcome are kept apart: a server that answers with an error code or unparsable text
 * still counts as answered.
 */
package com.lanrelor.publisher.logic;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.lanrelor.publisher.core.config.SDKConfig;
import com.lanrelor.publisher.core.constant.MsgType;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.utils.PublishLog;

import com.lanrelor.sdk.core.utils.HttpHelper;

import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends a request as one JSON POST {"id", "params"} to the current server and parses the answer
 * {"ret", "msg", "data"}; data becomes the class MsgType maps the id to. The call runs on a
 * worker thread, the listener is called on the main thread.
 */
public class RequestManager {
    /**
     * One worker thread, so a slow request delays every later one instead of running beside it.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper so listener calls and the SDKConfig fail counts happen on the UI
     * thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void sendRequest(final RequestMsg msg, final RequestListener listener) {
        // Read before queuing, so the fail count later goes to the server that was actually used
        // even if SDKConfig switches address while the request waits.
        final String address = SDKConfig.getRequestAddress();
        EXECUTOR.execute(() -> {
            int ret;
            String message;
            IResponse response = null;
            boolean answered = false;
            try {
                int msgType = msg.getFuncMsg().msgType();
                JSONObject body = new JSONObject();
                body.put("id", msgType);
                body.put("params", msg.getFuncMsg());
                String answer = HttpHelper.postJson(SDKConfig.formatRequestUrl(address), body.toJSONString(), Collections.emptyMap());
                // Set as soon as postJson returns; a parse or type error after this point still
                // counts the server as reachable.
                answered = true;
                JSONObject result = JSON.parseObject(answer);
                ret = result.getIntValue("ret");
                message = result.getString("msg");
                // Only ret 0 gets a response object; any other ret passes the server's own code
                // and msg to onFail.
                if (ret == 0) {
                    Class<? extends IResponse> responseClass = MsgType.getResponseClass(msgType);
                    // A success for an id that MsgType does not map is turned into a failure with
                    // ret -1.
                    if (responseClass == null) {
                        ret = -1;
                        message = "no response class for msgType " + msgType;
                    } else {
                        response = JSON.parseObject(result.getString("data"), responseClass, Feature.SupportNonPublicField);
                    }
                }
            } catch (Exception e) {
                PublishLog.printStackTrace(e);
                ret = -1;
                // String.valueOf turns a missing exception message into the text "null" rather
                // than passing a null on to onFail.
                message = String.valueOf(e.getMessage());
            }
            final int finalRet = ret;
            final String finalMessage = message;
            final IResponse finalResponse = response;
            final boolean serverAnswered = answered;
            MAIN_HANDLER.post(() -> {
                // Runs before the null-listener return, so fire-and-forget requests still update
                // the server fail counts.
                if (serverAnswered) {
                    SDKConfig.resetServerFailCount(address);
                } else {
                    SDKConfig.addServerFailCount(address);
                }
                if (listener == null) {
                    return;
                }
                if (finalRet == 0) {
                    listener.onSuccess(finalResponse);
                } else {
                    listener.onFail(finalRet, finalMessage);
                }
                listener.onFinish();
            });
        });
    }
}
