/*
 * Pay tests against the GameServer. The buy helper places an order through BuyProduct and returns
 * the id of the order the server created. Each test then closes the cashier page and waits for the
 * result Unity gets, which follows what the server knows about the order: nothing paid, paid, or
 * paid while the server was down and reported when the next pay starts.
 */
package com.unity3d.player;

import static com.unity3d.player.GameTestSupport.shownDialog;
import static com.unity3d.player.GameTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.lanrelor.orion.sdk.core.adapter.media.ByteDanceMedia;

import gameserver.GameServer;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * Template for BuyProduct's second argument, where %s is the game's own order number
     * (appOrderNo), so each test can pick out its own order. The first test checks that productId,
     * productName, productDesc and amount reach the server's order, and that expandData is stored
     * there as remark.
     */
    private static final String PRODUCT = "{\"appOrderNo\":\"%s\",\"amount\":600,\"productId\":\"gem_60\","
            + "\"productName\":\"60 Gems\",\"productType\":\"1\",\"productDesc\":\"a bag of gems\",\"prePage\":\"shop\","
            + "\"notifyUrl\":\"http://127.0.0.1/notify\",\"returnUrl\":\"http://127.0.0.1/return\",\"expandData\":\"role=7\",\"cpUserId\":42}";

    @Test
    public void anOrderNobodyPaysEndsWithTheTimeoutMessage() throws Exception {
        UnityPlayerActivity activity = loggedIn();
        JSONObject order = GameTestSupport.server().orders.get(buy(activity, "cp-1"));
        assertEquals("gem_60", order.getString("productId"));
        assertEquals("60 Gems", order.getString("productName"));
        assertEquals("a bag of gems", order.getString("productDesc"));
        assertEquals(600, order.getIntValue("amount"));
        assertEquals("role=7", order.getString("remark"));
        // This matches the 1 that buy passes to BuyProduct.
        assertEquals(1, order.getIntValue("payType"));
        tap(shownDialog(), "关闭");
        // With nothing paid the result comes only after a long wait, hence a 45 second limit
        // against 5 seconds elsewhere.
        waitFor("SdkReceiver.OnGetPaymentResult(支付超时！)", 45000);
    }

    @Test
    public void anOrderTheServerReportsPaidGivesZero() throws Exception {
        UnityPlayerActivity activity = loggedIn();
        GameTestSupport.server().markOrderPaid(buy(activity, "cp-2"));
        tap(shownDialog(), "关闭");
        waitFor("SdkReceiver.OnGetPaymentResult(0)", 5000);
        // the activity reports the infull success, which the server's ad id also sends to the media
        GameTestSupport.idleUntil(() -> ByteDanceMedia.calls.stream().anyMatch(c -> c.startsWith("infull") && c.contains("cp-2")));
        // The same success is also recorded on the server as a #infullSuccess event.
        assertTrue(GameTestSupport.server().events.stream().anyMatch(e -> "#infullSuccess".equals(e.getString("eventName"))));
    }

    @Test
    public void anUnpaidOrderPaidLaterReachesUnityWhenTheNextPayStarts() throws Exception {
        UnityPlayerActivity activity = loggedIn();
        GameServer server = GameTestSupport.server();
        String orderId = buy(activity, "cp-3");
        // The server goes down after the order exists but before the cashier closes, so the query
        // that follows the close fails with a request failure message.
        server.stop();
        tap(shownDialog(), "关闭");
        GameTestSupport.idleUntil(() -> UnityPlayer.messages.stream().anyMatch(m -> m.startsWith("SdkReceiver.OnGetPaymentResult(request 292 fail")));
        server.start();
        // The order is paid only after that failed query, so the first pay never learns of it; the
        // next buy must hand cp-3 to Unity through OnGaiaReplaceOrder.
        server.markOrderPaid(orderId);
        buy(activity, "cp-4");
        waitFor("SdkReceiver.OnGaiaReplaceOrder(cp-3)", 5000);
    }

    @Test
    public void payNeedsEveryKeyOfTheProductAndALogin() throws Exception {
        UnityPlayerActivity activity = loggedIn();
        // A product missing most keys sends Unity nothing: the final assertion lists only the
        // logout and the not-logged-in failure.
        activity.BuyProduct(1, "{\"appOrderNo\":\"cp-5\",\"amount\":600}");
        activity.DoSdkLogout(false);
        waitFor("SdkReceiver.OnLogoutCallback(1)", 5000);
        // After logout, a complete product fails at once with the not-logged-in result.
        activity.BuyProduct(1, String.format(PRODUCT, "cp-6"));
        assertEquals("[SdkReceiver.OnLogoutCallback(1), SdkReceiver.OnGetPaymentResult(支付失败，用户未登录！)]", UnityPlayer.messages.toString());
    }

    private static UnityPlayerActivity loggedIn() throws Exception {
        UnityPlayerActivity activity = GameTestSupport.startLoggedIn("13800138000");
        // Drops the login callbacks so that each pay test compares only its own messages.
        UnityPlayer.messages.clear();
        return activity;
    }

    /** Buys the product and waits for the cashier; the id of the order the server took. */
    private static String buy(UnityPlayerActivity activity, String cpOrder) throws Exception {
        // This snapshot of order ids is taken before the buy; the set difference after the cashier
        // shows is the new order. If no order appeared, next() throws NoSuchElementException.
        Set<String> before = new HashSet<>(GameTestSupport.server().orders.keySet());
        activity.BuyProduct(1, String.format(PRODUCT, cpOrder));
        // Orders are read only after a dialog holding a 关闭 view, the cashier page, is showing.
        GameTestSupport.idleUntil(() -> shownDialog() != null && GameTestSupport.find(shownDialog().getWindow().getDecorView(), "关闭") != null);
        Set<String> ids = new HashSet<>(GameTestSupport.server().orders.keySet());
        ids.removeAll(before);
        return ids.iterator().next();
    }

    /**
     * Polls every 50 ms and idles the main looper each round so that posted callbacks run. Once ms
     * have passed it fails and lists the messages so far; ms 5000 allows about 100 rounds.
     */
    private static void waitFor(String message, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!UnityPlayer.messages.contains(message)) {
            assertTrue("no " + message + " in " + UnityPlayer.messages, System.currentTimeMillis() < end);
            Thread.sleep(50);
            GameTestSupport.idle();
        }
    }
}
