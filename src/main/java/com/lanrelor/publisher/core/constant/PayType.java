/*
 * Pairs each payment type code with a second infull code and converts between them in both
 * directions through two lookup maps, built once when the enum loads.
 */
package com.lanrelor.publisher.core.constant;

import java.util.HashMap;
import java.util.Map;

public enum PayType {
    DEFAULT(0, 0),
    ALI_PAY(1, 63),
    WX(2, 39),
    UNIFY_PAY_WX(5, 80256),
    CLOUD_QUICK_PAY(6, 80258);

    private int payType;
    private int infullType;
    PayType(int payType, int infullType) {
        this.payType = payType;
        this.infullType = infullType;
    }
    public int getInfullType() {
        return this.infullType;
    }
    public int getPayType() {
        return this.payType;
    }

    private static Map<Integer, PayType> keyPayTypeElems = new HashMap<>();
    private static Map<Integer, PayType> keyInfullTypeElems = new HashMap<>();

    static {
        // The static block runs after all constants exist, so values() is complete; if two
        // constants shared a code, the later one would win.
        for (PayType item : PayType.values()) {
            keyPayTypeElems.put(item.getPayType(), item);
            keyInfullTypeElems.put(item.getInfullType(), item);
        }
    }
    /**
     * The check methods return null for unknown codes, while the int conversions below fall back
     * to DEFAULT.
     */
    public static PayType checkInfullType(int infullType) {
        return keyInfullTypeElems.get(infullType);
    }
    public static PayType checkPayType(int payType) {
        return keyPayTypeElems.get(payType);
    }

    /**
     * Example: 2 resolves to WX and gives 39; 3 has no constant, so DEFAULT gives 0.
     */
    public static int getInfullType(int payType) {
        PayType type = keyPayTypeElems.get(payType);
        if (null == type) {
            type = PayType.DEFAULT;
        }
        return type.getInfullType();
    }

    public static int getPayType(int infullType) {
        PayType type = keyInfullTypeElems.get(infullType);
        if (null == type) {
            type = PayType.DEFAULT;
        }
        return type.getPayType();
    }

}
