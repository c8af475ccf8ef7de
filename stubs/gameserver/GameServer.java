// Stand-in for the game's server: one loopback HTTP server for the reunion and publisher requests
// (POST {"id", "params"} -> {"ret", "msg", "data"}) and the Orion event reports. It keeps its state
// in memory (app config, users by mobile, pay orders) and prints one line per request. Request ids
// with no handler are refused, and so are requests a handler refuses (IllegalStateException).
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
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class GameServer {
    private final int port;
    private HttpServer server;
    private final Map<Integer, Function<JSONObject, Object>> handlers = new HashMap<>();
    private int userCount;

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

    /**
     * Pay orders by order id: the submitted params and orderStatus (0 unpaid, 1 paid).
     */
    public final Map<String, JSONObject> orders = new ConcurrentHashMap<>();

    /**
     * The users by mobile; each is the login answer's fields plus its times (seconds). Tests read it.
     */
    public final Map<String, JSONObject> users = new LinkedHashMap<>();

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
        appConfig.put("taptapClientId", "tap-client-1001");
        appConfig.put("taptapClientToken", "tap-client-token");
        appConfig.put("taptapServerUrl", "http://127.0.0.1:" + port + "/taptap");
        handlers.put(1, params -> appConfig);
        handlers.put(300, params -> new JSONObject().fluentPut("adId", mediaAdId));
        addPayHandlers();
        addUserHandlers();
    }

    /**
     * Users: one-key login (publisher 101, the token is Base64 of the mobile) registers or finds
     * the user and issues a new access token; change mobile (102), logout (103) and delete (104)
     * and the reunion user extra info (5) act on the user of the access token they carry.
     */
    private void addUserHandlers() {
        // The app config turns one-key login on (loginAbilityFlag bit 3) with the sign-in SDK's secret.
        appConfig.put("loginAbilityFlag", 8);
        appConfig.put("mobileOneKeyAuthSecret", "server-auth-secret");
        handlers.put(101, params -> {
            String mobile;
            try {
                mobile = new String(Base64.getDecoder().decode(params.getString("token")), StandardCharsets.UTF_8);
            } catch (RuntimeException e) {
                throw new IllegalStateException("bad one-key token");
            }
            if (!mobile.matches("\\+?\\d{5,15}")) {
                throw new IllegalStateException("bad one-key token");
            }
            long now = System.currentTimeMillis() / 1000;
            JSONObject user = users.get(mobile);
            if (user == null) {
                int n = ++userCount;
                user = new JSONObject();
                user.put("userId", "u" + n);
                user.put("gameUserId", "g" + n);
                user.put("userName", "user" + n);
                user.put("showName", mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4));
                user.put("mobile", mobile);
                user.put("accountStatus", 1);
                user.put("realNameStatus", 0);
                user.put("regType", 1);
                user.put("userLevel", 1);
                user.put("registerTime", now);
                users.put(mobile, user);
            }
            user.put("accessToken", UUID.randomUUID().toString());
            user.put("refreshToken", UUID.randomUUID().toString());
            user.put("loginTime", now);
            System.out.println("[server] user " + mobile + " logged in as " + user.getString("userId"));
            return user;
        });
        handlers.put(102, params -> {
            JSONObject user = userOf(params.getString("accessToken"));
            user.put("changeMobileToken", UUID.randomUUID().toString());
            JSONObject data = new JSONObject();
            data.put("mobile", user.getString("mobile"));
            data.put("token", user.getString("changeMobileToken"));
            return data;
        });
        handlers.put(103, params -> {
            JSONObject user = userOf(params.getString("accessToken"));
            user.remove("accessToken");
            System.out.println("[server] user " + user.getString("mobile") + " logged out");
            return null;
        });
        handlers.put(104, params -> {
            JSONObject user = userOf(params.getString("accessToken"));
            users.remove(user.getString("mobile"));
            System.out.println("[server] user " + user.getString("mobile") + " deleted");
            return null;
        });
        handlers.put(5, params -> {
            JSONObject user = userOf(params.getString("token"));
            JSONObject data = new JSONObject();
            data.put("userType", user.getIntValue("regType"));
            data.put("userLevel", user.getIntValue("userLevel"));
            data.put("registerTime", user.getLongValue("registerTime"));
            data.put("loginTime", user.getLongValue("loginTime"));
            return data;
        });
    }

    private JSONObject userOf(String accessToken) {
        for (JSONObject user : users.values()) {
            if (accessToken != null && accessToken.equals(user.getString("accessToken"))) {
                return user;
            }
        }
        throw new IllegalStateException("not logged in");
    }

    /**
     * Pay config (ali pay and wx pay on; ali pay recommended, then ali pay, wx pay) and the order
     * requests: 274 submits an order, 292 and 299 (with the user's token) query its status.
     */
    private void addPayHandlers() {
        appConfig.put("infullAbilityFlag", 3);
        appConfig.put("uiInfullTypePriority", 1 | 1 << 3 | 2 << 6);
        handlers.put(274, params -> {
            String orderId = String.valueOf(100001 + orders.size());
            JSONObject order = new JSONObject(params);
            order.put("orderStatus", 0);
            orders.put(orderId, order);
            System.out.println("[server] order " + orderId + " submitted, unpaid");
            JSONObject data = new JSONObject();
            data.put("orderId", orderId);
            return data;
        });
        Function<JSONObject, Object> query = params -> {
            JSONObject order = orders.get(params.getString("orderId"));
            return order == null ? null : Collections.singletonMap("orderStatus", order.get("orderStatus"));
        };
        handlers.put(292, query);
        handlers.put(299, query);
    }

    /**
     * Marks the order paid, as the pay provider's notice would.
     */
    public void markOrderPaid(String orderId) {
        orders.get(orderId).put("orderStatus", 1);
        System.out.println("[server] order " + orderId + " paid");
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
                try {
                    answer.put("data", handler.apply(request.getJSONObject("params")));
                    answer.put("ret", 0);
                    answer.put("msg", "ok");
                } catch (IllegalStateException e) {
                    // the handler refuses the request
                    System.out.println("[server] refused: " + e.getMessage());
                    answer.put("ret", 1);
                    answer.put("msg", e.getMessage());
                }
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
