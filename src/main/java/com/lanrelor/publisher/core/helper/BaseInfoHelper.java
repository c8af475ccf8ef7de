/*
 * Passes on the ad media id from ReunionSDK, which is 0 until the ad config has loaded.
 */
package com.lanrelor.publisher.core.helper;

import com.lanrelor.reunion.ReunionSDK;

public class BaseInfoHelper {

    public static int getMediaId() {
        return ReunionSDK.getAdMediaId();
    }
}
