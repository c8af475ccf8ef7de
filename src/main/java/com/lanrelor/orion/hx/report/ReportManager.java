package com.lanrelor.orion.hx.report;

import android.content.Context;

import com.lanrelor.orion.hx.event.EventAttr;
import com.lanrelor.orion.http.header.DefaultHeaders;
import com.lanrelor.orion.http.header.Header;
import com.lanrelor.orion.sdk.core.config.OrionConfig;
import com.lanrelor.sdk.core.utils.HttpHelper;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StringHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Queues event JSON and uploads the queue to OrionConfig.getServerUrl() once started. The body is
 * {"events": [event, ...]}; a failed upload puts the events back and counts a main server failure.
 */
public final class ReportManager {

    private static final ConcurrentLinkedDeque<JSONObject> queue = new ConcurrentLinkedDeque<>();

    private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "orion-report");
        thread.setDaemon(true);
        return thread;
    });

    private static volatile boolean started;

    /**
     * 开始上报: events queued so far are sent now, later ones as they come.
     */
    public static void start(Context context) {
        started = true;
        flush();
    }

    /**
     * 加入上报队列
     */
    public static void report(EventAttr event) {
        if (event == null) {
            return;
        }
        queue.add(event.toJson());
        flush();
    }

    /**
     * Uploads the queue off the calling thread; does nothing before start.
     */
    public static void flush() {
        if (started) {
            executor.execute(ReportManager::upload);
        }
    }

    private static void upload() {
        String url = OrionConfig.getServerUrl();
        if (StringHelper.isRealEmpty(url) || queue.isEmpty()) {
            return;
        }
        List<JSONObject> sent = new ArrayList<>();
        JSONArray events = new JSONArray();
        JSONObject event;
        while ((event = queue.poll()) != null) {
            sent.add(event);
            events.put(event);
        }
        try {
            post(url, new JSONObject().put("events", events).toString());
        } catch (Exception e) {
            LogHelper.printStackTrace(e);
            OrionConfig.incrementMainFailCount();
            for (int i = sent.size() - 1; i >= 0; i--) {
                queue.addFirst(sent.get(i));
            }
            return;
        }
        OrionConfig.resetMainFailCount(url);
    }

    private static void post(String url, String body) throws Exception {
        Map<String, String> headers = new LinkedHashMap<>();
        for (Header header : new DefaultHeaders().getHeaders()) {
            headers.put(header.getName(), header.getValue());
        }
        HttpHelper.postJson(url, body, headers);
    }
}
