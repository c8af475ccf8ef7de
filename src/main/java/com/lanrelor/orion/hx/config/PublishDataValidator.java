/*
 * Static guards for publish-data initialization. Each one throws AdInitException, with a message
 * naming the offending field, when its value is rejected. String checks rely on
 * StringHelper.isRealEmpty, and the id check requires a positive number. The last two methods
 * accept anything and have no effect.
 */
package com.lanrelor.orion.hx.config;

import com.lanrelor.orion.hx.exception.AdInitException;
import com.lanrelor.sdk.core.utils.StringHelper;

public class PublishDataValidator {
    /**
     * 校验ReunionSdk版本
     * 
     * @throws AdInitException 
     */
    public static void validateReunionSdkVersion(String reunionSdkVersion)
            throws AdInitException {
        if (StringHelper.isRealEmpty(reunionSdkVersion)) {
            throw new AdInitException(
                    "[can't use empty reunionSdkVer to init publish data.]");   
        }
    }
    
    /**
     * 校验第三方媒体SDK版本
     * 
     * @throws AdInitException 
     */
    public static void validateThirdPartySdkVersion(String thirdPartySdkVersion) 
            throws AdInitException {
        if (StringHelper.isRealEmpty(thirdPartySdkVersion)) {
            throw new AdInitException(
                    "[can't use empty thirdPartySdkVer to init publish data.]");   
        }
    }
    
    /**
     * 校验投放Id
     * 
     * @throws AdInitException 
     */
    public static void validatePublishId(int publishId) throws AdInitException {
        // Only positive ids pass: 1 is accepted, while 0 and any negative value throw.
        if (publishId <= 0) {
            throw new AdInitException(
                    "[can't use invalid publishId to init publish data.]");   
        }
    }
    
    /**
     * 校验投放名称
     * 
     * @throws AdInitException 
     */
    public static void validatePublishName(String publishName) throws AdInitException {
        if (StringHelper.isRealEmpty(publishName)) {
            throw new AdInitException(
                    "[can't use empty publishName to init publish data.]");   
        }
    }
    
    /**
     * 校验投放请求数据
     * 
     * @throws AdInitException 
     */
    public static void validatePublishRequest(String publishRequest) throws AdInitException {
        if (StringHelper.isRealEmpty(publishRequest)) {
            throw new AdInitException(
                    "[can't use empty publishRequest to init publish data.]");   
        }
    }
    
    /**
     * 校验投放返回数据
     * 
     * @throws AdInitException 
     */
    public static void validatePublishRespond(String publishRespond) throws AdInitException {
        if (StringHelper.isRealEmpty(publishRespond)) {
            throw new AdInitException(
                    "[can't use empty publishRespond to init publish data.]");   
        }
    }
    
    /**
     * Accepts any int and never throws.
     */
    public static void validateReserveInt(int reserve) {
    }
    
    /**
     * Accepts any string, including null, and never throws.
     */
    public static void ignoreString(String str) {
    }
}
