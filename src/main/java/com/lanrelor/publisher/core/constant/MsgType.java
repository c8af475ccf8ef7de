/*
 * Maps integer message types to the response classes used to build replies. Type 1 maps to
 * PublishInfo by default, and initMsgType adds entries or replaces existing ones.
 */
package com.lanrelor.publisher.core.constant;

import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.response.PublishInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MsgType {

    private static Map<Integer, Class<? extends IResponse >> responseClasses = new HashMap<>();
    private static Set<Integer> NEED_QUERY_LIST = new HashSet<>();
    static {
        responseClasses.put(1, PublishInfo.class);
    }

    /**
     * Returns null for any type that is not registered.
     */
    public static Class<? extends IResponse> getResponseClass(int msgType) {
        if(responseClasses.containsKey(msgType)) {
            return responseClasses.get(msgType);
        } else {
            return null;
        }
    }

    public static void initMsgType(Map<Integer, Class<? extends IResponse >> msgTypeClassMap, Set<Integer> needQuery) {
        // A null or empty map is ignored; an entry whose key already exists replaces the earlier
        // class.
        if(msgTypeClassMap == null || msgTypeClassMap.size() == 0) return;

        responseClasses.putAll(msgTypeClassMap);
    }
}
