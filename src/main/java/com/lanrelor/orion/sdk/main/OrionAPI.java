package com.lanrelor.orion.sdk.main;

import com.lanrelor.orion.sdk.core.config.OrionConfig;

/**
 * Orion facade for the SDK layers.
 */
public final class OrionAPI {

    /**
     * 设置上报服务器域名
     */
    public static void setServerUrls(String mainServerDomain) {
        OrionConfig.setServerUrls(mainServerDomain);
    }
}
