/*
 * Checks that custom settings given to the reunion AppInfoHelper before the SDK starts reach the
 * publisher layer: the login types and the recommended one appear in its AppPckConfig, and a
 * purchase creates a server order with the custom payType.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;

import com.lanrelor.reunion.core.helper.AppInfoHelper;

import gameserver.GameServer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomConfigTest {

    @Test
    public void customConfigSetBeforeInitPicksThePayTypeAndTheLoginTypes() throws Exception {
        AppInfoHelper.initAppInfoCustom(Arrays.asList(1, 2), 2, 1);
        AppInfoHelper.initAppInfoLoginCustom(Arrays.asList(2, 6), 6);
        UnityPlayerActivity activity = GameTestSupport.startLoggedIn("13800138000");
        com.lanrelor.publisher.core.bean.AppPckConfig config = com.lanrelor.publisher.core.helper.AppInfoHelper.getAppPckConfig();
        assertEquals(Arrays.asList(2, 6), config.getAuthTypeList());
        assertEquals(6, config.getRecommendAuthType());

        activity.BuyProduct(1, "{\"appOrderNo\":\"cp-1\",\"amount\":600,\"productId\":\"gem_60\",\"productName\":\"60 Gems\","
                + "\"productType\":\"1\",\"productDesc\":\"a bag of gems\",\"prePage\":\"shop\",\"notifyUrl\":\"\",\"returnUrl\":\"\","
                + "\"expandData\":\"\",\"cpUserId\":42}");
        GameServer server = GameTestSupport.server();
        // The test waits until the server holds an order, because the purchase reaches it only as
        // the main looper runs.
        GameTestSupport.idleUntil(() -> !server.orders.isEmpty());
        // The order's payType matches the 2 passed to initAppInfoCustom above.
        assertEquals(2, server.orders.values().iterator().next().getIntValue("payType"));
    }
}
