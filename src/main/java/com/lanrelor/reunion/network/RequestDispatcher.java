/*
 * Turns request params into a JSON body on the caller's thread, runs the HTTP post on one
 * background thread, and hands the parsed answer to the callback on the main thread. execute
 * builds the body, request does the network call and parsing, and finish delivers one of onSuccess
 * or onFail followed by onFinish. Failures and successes are counted per server URL through
 * SDKConfig.
 */
package com.lanrelor.reunion.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.lanrelor.reunion.core.config.SDKConfig;
import com.lanrelor.reunion.core.constant.ModuleRegistry;
import com.lanrelor.reunion.core.helper.UserAuthHelper;
import com.lanrelor.reunion.core.listener.RequestCallback;
import com.lanrelor.reunion.params.BaseParams;
import com.lanrelor.reunion.utils.ReunionLog;

import com.lanrelor.sdk.core.utils.HttpHelper;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends a request as one JSON POST of {id, params} to the current server and answers the callback
 * on the main thread. The answer is {ret, msg, data}; ret 0 is success and data becomes the class
 * that ModuleRegistry maps the id to.
 */
public class RequestDispatcher {
    /**
     * With one worker thread, requests are sent one at a time, in the order execute queued them.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Field-based serializing puts the private fields of the params, such as appId, into the body
     * without needing getters.
     */
    private static final SerializeConfig FIELD_CONFIG = new SerializeConfig(true);

    public static void execute(RequestTask task, final RequestCallback callback) {
        final BaseParams params = task.getParams();
        final int id = params.moduleId();
        final JSONObject body = new JSONObject();
        body.put("id", id);
        // The round trip through a string yields a mutable JSONObject, so the token can be added
        // to it next.
        JSONObject paramsJson = JSON.parseObject(JSON.toJSONString(params, FIELD_CONFIG));
        // The token is added only for ids that ModuleRegistry flags, and only while a user is
        // logged in; otherwise the request goes without it.
        if (ModuleRegistry.hasFlag(id) && UserAuthHelper.checkLogin()) {
            paramsJson.put("token", UserAuthHelper.getToken());
        }
        body.put("params", paramsJson);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                request(id, body.toJSONString(), callback);
            }
        });
    }

    private static void request(int id, String body, RequestCallback callback) {
        // The URL is read once, so the URL that was posted to is the same one whose fail count
        // changes.
        String serverUrl = SDKConfig.getServerUrl();
        String answer;
        try {
            answer = HttpHelper.postJson(SDKConfig.buildRequestUrl(serverUrl), body, Collections.<String, String>emptyMap());
        } catch (IOException e) {
            ReunionLog.printStackTrace(e);
            // Only transport errors count against the server; a reply with a nonzero ret still
            // resets the count below.
            SDKConfig.addServerFailCount(serverUrl);
            finish(callback, null, -1, String.format("request %d fail, %s", id, e));
            return;
        }
        SDKConfig.resetServerFailCount(serverUrl);

        try {
            JSONObject json = JSON.parseObject(answer);
            int ret = json.getIntValue("ret");
            // Any nonzero ret goes to onFail unchanged with the server's msg. For example, ret 5
            // with msg "x" gives onFail(5, "x").
            if (ret != 0) {
                finish(callback, null, ret, json.getString("msg"));
                return;
            }
            Class<? extends BaseResponse> cls = ModuleRegistry.getModuleClass(id);
            if (cls == null) {
                finish(callback, null, -1, String.format("no response class for request %d", id));
                return;
            }
            String data = json.getString("data");
            // A missing data field becomes "{}", which gives a response with default field values.
            // A null response here would make finish report onFail instead.
            finish(callback, JSON.parseObject(data == null ? "{}" : data, cls, Feature.SupportNonPublicField), 0, null);
        } catch (RuntimeException e) {
            ReunionLog.printStackTrace(e);
            finish(callback, null, -1, String.format("request %d, bad answer : %s", id, e));
        }
    }

    /**
     * Posts onSuccess (response != null) or onFail, then onFinish, to the main thread.
     */
    private static void finish(final RequestCallback callback, final BaseResponse response, final int ret, final String msg) {
        // Each call creates a new Handler on the main looper, so the callbacks may touch the UI.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response != null) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(ret, msg);
                }
                callback.onFinish();
            }
        });
    }
}
