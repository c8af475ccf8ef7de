package com.lanrelor.publisher.core.helper;

import com.lanrelor.orion.sdk.core.config.AdConfig;

public class BaseInfoHelper {

    /**
     * The ad media id from ad_config.json; 0 while no valid ad config is loaded.
     */
    public static int getMediaId() {
        AdConfig adConfig = AdConfig.getAdConfig();
        return adConfig == null ? 0 : adConfig.getMediaId();
    }
}
