package com.lanrelor.orion.hx.report;

import android.content.Context;

import com.lanrelor.orion.hx.event.EventAttr;
import com.lanrelor.orion.hx.proto.event.EventAttrMessage;
import com.lanrelor.orion.hx.storage.FileUtils;
import com.lanrelor.orion.http.header.DefaultHeaders;
import com.lanrelor.orion.http.header.Header;
import com.lanrelor.orion.sdk.core.config.OrionConfig;
import com.lanrelor.orion.sdk.main.OrionMain;
import com.lanrelor.sdk.core.utils.HttpHelper;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StringHelper;
import com.google.protobuf.CodedInputStream;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps events as EventAttr protobuf bytes (length-delimited) in one file through FileUtils and
 * uploads them, read back with OrionMain.parseEvent, to OrionConfig.getServerUrl() once started.
 * The body is {"events": [event, ...]}. A failed upload keeps the file and counts a main server
 * failure; the next report or flush sends it again. All file work runs on one thread.
 */
public final class ReportManager {

    private static final String QUEUE_FILE = "orion.events";

    private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "orion-report");
        thread.setDaemon(true);
        return thread;
    });

    private static volatile boolean started;

    /**
     * 开始上报: events kept so far are sent now, later ones as they come.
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
        final EventAttrMessage message = event.toProto();
        executor.execute(() -> {
            keep(message);
            if (started) {
                upload();
            }
        });
    }

    /**
     * Uploads the kept events off the calling thread; does nothing before start.
     */
    public static void flush() {
        if (started) {
            executor.execute(ReportManager::upload);
        }
    }

    private static void keep(EventAttrMessage message) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            message.writeDelimitedTo(out);
            FileUtils.writeFile(QUEUE_FILE, out.toByteArray(), OrionMain.getContext(), Context.MODE_APPEND);
        } catch (Exception e) {
            LogHelper.printStackTrace(e);
        }
    }

    private static void upload() {
        String url = OrionConfig.getServerUrl();
        Context context = OrionMain.getContext();
        if (StringHelper.isRealEmpty(url) || !context.getFileStreamPath(QUEUE_FILE).exists()) {
            return;
        }
        JSONArray events = new JSONArray();
        try {
            CodedInputStream in = CodedInputStream.newInstance(FileUtils.readFile(QUEUE_FILE, context));
            while (!in.isAtEnd()) {
                EventAttr event = OrionMain.parseEvent(in.readByteArray());
                if (event != null) {
                    events.put(event.toJson());
                }
            }
        } catch (Exception e) {
            LogHelper.printStackTrace(e);
        }
        if (events.length() == 0) {
            return;
        }
        try {
            post(url, new JSONObject().put("events", events).toString());
        } catch (Exception e) {
            LogHelper.error(String.format("[report %d events fail, kept for the next try: %s]", events.length(), e));
            OrionConfig.incrementMainFailCount();
            return;
        }
        FileUtils.writeFile(QUEUE_FILE, new byte[0], context);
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
