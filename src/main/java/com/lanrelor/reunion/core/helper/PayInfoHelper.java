package com.lanrelor.reunion.core.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * Pay values that the login flow sets: the TapTap token sent with real-name pay orders. Also the
 * orders whose pay flow ended unpaid, by the game's order no, until the server reports one paid.
 */
public class PayInfoHelper {
    private static String tapToken;
    private static final Map<String, String> unpaidOrders = new HashMap<>();

    public static void setTapToken(String tapToken) {
        PayInfoHelper.tapToken = tapToken;
    }

    public static String getTapToken() {
        return tapToken;
    }

    public static void addUnpaidOrder(String cpOrder, String orderId) {
        unpaidOrders.put(cpOrder, orderId);
    }

    /**
     * A copy, so the caller may remove orders while walking it.
     */
    public static Map<String, String> getUnpaidOrders() {
        return new HashMap<>(unpaidOrders);
    }

    /**
     * False when the order was already removed.
     */
    public static boolean removeUnpaidOrder(String cpOrder) {
        return unpaidOrders.remove(cpOrder) != null;
    }
}
