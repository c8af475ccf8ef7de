// Stand-in for the game's server: one loopback HTTP server for the reunion and publisher requests
// (POST {"id", "params"} -> {"ret", "msg", "data"}) and the Orion event reports. It keeps its state
// in memory and prints one line per request. Request ids with no handler are refused.
package gameserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public class GameServer {
    private final int port;
    private HttpServer server;
    private final Map<Integer, Function<JSONObject, Object>> handlers = new HashMap<>();

    /**
     * The app config the server hands out (reunion request 1 and publisher type 1 share the id):
     * privacy version and links, reward ad codes and the update flags. Tests may change it.
     */
    public final JSONObject appConfig = new JSONObject();

    /**
     * The Orion events received, in order, as sent (eventName, sequence, attrJson, ...).
     */
    public final List<JSONObject> events = new CopyOnWriteArrayList<>();

    /**
     * The ad id the server knows this device by for the ad media (infull query, request 300):
     * above 0, the device came through the media's ad and its infull goes to the media too.
     */
    public volatile int mediaAdId = 1;

    public GameServer(int port) throws IOException {
        this.port = port;
        String web = "http://127.0.0.1:" + port + "/web/";
        appConfig.put("privacyVersion", "1");
        appConfig.put("userAgreement", web + "agreement");
        appConfig.put("privacyPolicy", web + "policy");
        appConfig.put("shareSdkUrl", web + "share-sdk");
        appConfig.put("childProtectUrl", web + "child-protect");
        appConfig.put("personalInfoUrl", web + "personal-info");
        appConfig.put("accountDeleteUrl", web + "account-delete");
        JSONObject adCodes = new JSONObject();
        adCodes.put("1", "reward_main");
        appConfig.put("funcAdConfigs", adCodes);
        appConfig.put("clientUpdateFlag", 0);
        appConfig.put("pckUrl", "");
        handlers.put(1, params -> appConfig);
        handlers.put(300, params -> new JSONObject().fluentPut("adId", mediaAdId));
    }

    /**
     * Listens again after stop, with the state it kept.
     */
    public GameServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        JSONObject answer = new JSONObject();
        if (path.startsWith("/orion")) {
            receiveEvents(body);
            answer.put("ret", 0);
        } else {
            JSONObject request = JSON.parseObject(body);
            int id = request == null ? -1 : request.getIntValue("id");
            Function<JSONObject, Object> handler = handlers.get(id);
            System.out.println("[server] request " + id + " " + (request == null ? body : request.get("params")));
            if (handler == null) {
                answer.put("ret", 404);
                answer.put("msg", "no handler for request " + id);
            } else {
                answer.put("ret", 0);
                answer.put("msg", "ok");
                answer.put("data", handler.apply(request.getJSONObject("params")));
            }
        }
        byte[] out = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * Keeps and prints each event of an Orion report ({"events": [...]}): name, sequence, attributes.
     */
    private void receiveEvents(String body) {
        for (Object item : JSON.parseObject(body, Feature.OrderedField).getJSONArray("events")) {
            JSONObject event = (JSONObject) item;
            events.add(event);
            System.out.println("[server] event " + event.getString("eventName") + " #" + event.getIntValue("sequence")
                    + " " + event.get("attrJson"));
        }
    }
}
