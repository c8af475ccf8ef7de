/*
 * Checks ad initialization input and throws AdInitException when a required value is missing.
 */
package com.lanrelor.orion.hx.config;

import com.lanrelor.orion.hx.exception.AdInitException;
import com.lanrelor.sdk.core.utils.StringHelper;

public class AdValidator {
    /**
     * 校验广告SDK版本
     * 
     * @throws AdInitException 
     */
    public static void validateAdSdkVersion(String adSdkVersion) throws AdInitException {
        if (StringHelper.isRealEmpty(adSdkVersion)) {
            throw new AdInitException(
                    "[can't use empty adSdkVer to init ad data.]");   
        }
    }
    
    /**
     * Accepts any int with no effect, and it never throws.
     */
    public static void placeholderInt(int placeholderInt) {
    }
}
