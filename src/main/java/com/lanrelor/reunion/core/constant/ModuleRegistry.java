/*
 * Maps numeric request ids to the response classes used for their replies, and keeps a second set
 * of ids that carry a flag. The static initializer fills both tables once, and afterwards they are
 * only read, through getModuleClass and hasFlag.
 */
package com.lanrelor.reunion.core.constant;

import com.lanrelor.reunion.network.BaseResponse;
import com.lanrelor.reunion.response.UserExtraResponse;
import com.lanrelor.reunion.response.AppConfigResponse;
import com.lanrelor.reunion.response.AchieveResponse;
import com.lanrelor.reunion.response.ChildResponse;
import com.lanrelor.reunion.response.ErrorResponse;
import com.lanrelor.reunion.response.LoginResponse;
import com.lanrelor.reunion.response.PayResponse;
import com.lanrelor.reunion.response.RewardResponse;
import com.lanrelor.reunion.response.PayOrderResponse;
import com.lanrelor.reunion.response.InfullQueryResponse;
import com.lanrelor.reunion.response.OrderQueryResponse;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 功能模块的注册类
 */
public class ModuleRegistry {

    /**
     * 模块请求 ID 和响应处理类的映射关系
     */
    private static Map<Integer, Class<? extends BaseResponse>> moduleClasses = new HashMap<>();

    /**
     * 带标记的模块请求 ID
     */
    private static Set<Integer> flaggedIds = new HashSet<>();

    static {
        // Request ids map to response classes, and several ids share ErrorResponse or
        // OrderQueryResponse. Each id maps to a single class, so a repeated put for the same id replaces
        // the earlier class.
        moduleClasses.put(300, InfullQueryResponse.class);
        moduleClasses.put(261, RewardResponse.class);
        moduleClasses.put(270, LoginResponse.class);
        moduleClasses.put(3, ErrorResponse.class);
        moduleClasses.put(4, ErrorResponse.class);
        moduleClasses.put(5, UserExtraResponse.class);
        moduleClasses.put(268, AchieveResponse.class);
        moduleClasses.put(266, ErrorResponse.class);
        moduleClasses.put(274, PayOrderResponse.class);
        moduleClasses.put(297, PayResponse.class);
        moduleClasses.put(275, ErrorResponse.class);
        moduleClasses.put(292, OrderQueryResponse.class);
        moduleClasses.put(298, ChildResponse.class);
        moduleClasses.put(299, OrderQueryResponse.class);
        moduleClasses.put(1, AppConfigResponse.class);
        moduleClasses.put(301, ErrorResponse.class);

        // Every id flagged here also has a response class registered above.
        flaggedIds.add(261);
        flaggedIds.add(5);
        flaggedIds.add(268);
        flaggedIds.add(275);
        flaggedIds.add(299);
        flaggedIds.add(301);
    }

    /**
     * Returns the registered class, or null for an id with no entry; for example 292 gives
     * OrderQueryResponse and 2 gives null. No entry holds a null value, so the containsKey check
     * gives the same result as a plain get.
     */
    public static Class<? extends BaseResponse> getModuleClass(int id) {
        if(moduleClasses.containsKey(id)) {
            return moduleClasses.get(id);
        }
        return null;
    }

    /**
     * True only for the six ids added to flaggedIds. For example 5 is flagged, while 270 is
     * registered but not flagged.
     */
    public static boolean hasFlag(int id) {
        return flaggedIds.contains(id) ;
    }
}
