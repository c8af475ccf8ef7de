/*
 * Keeps app-wide configuration in static fields: app id, cache directory and two SDK version
 * strings. Every getter returns null until its setter, or initAppData for the app id, has been
 * called, and nothing here synchronizes access to the fields. The version setters store whatever
 * they are given, and checking those values is left to PublishDataValidator.
 */
package com.lanrelor.orion.hx.config;

import com.lanrelor.orion.hx.exception.AdInitException;
import com.lanrelor.sdk.core.utils.StringHelper;

/**
 * SDK配置数据
 */
public class OrionData {
    private static String appId;
    
    private static String appCacheDir;
    
    private static String reunionSdkVersion;
    
    private static String thirdPartySdkVersion;
    
    /**
     * 获取app缓存路径
     */
    public static String getAppCacheDir() {
        return appCacheDir;
    }
    
    /**
     * 设置app缓存路径
     */
    public static void setAppCacheDir(String appCacheDir) {
        OrionData.appCacheDir = appCacheDir;
    }

    /**
     * 校验appId和appVer后保存appId
     * 
     * @throws AdInitException 
     */
    public static void initAppData(String appId, String appVer)
            throws AdInitException {
        // appId is checked before appVer, so when both are empty the message names appId. If
        // either check fails, the previously stored appId is kept.
        if (StringHelper.isRealEmpty(appId)) {
            throw new AdInitException(
                    "[can't use empty appId to init orion data.]");   
        }
        if (StringHelper.isRealEmpty(appVer)) {
            throw new AdInitException(
                    "[can't use empty appVersion to init orion data.]");   
        }
        // appVer is only validated here; it is not stored anywhere.
        OrionData.appId = appId;
    }

    /**
     * 获取AppID
     */
    public static String getAppId() {
        return appId;
    }
    
    /**
     * 设置ReunionSdk版本
     */
    public static void setReunionSdkVersion(String reunionSdkVersion) {
        OrionData.reunionSdkVersion = reunionSdkVersion;
    }
    
    /**
     * 获取ReunionSdk版本
     */
    public static String getReunionSdkVersion() {
        return reunionSdkVersion;
    }
    
    /**
     * 设置第三方媒体sdk版本
     */
    public static void setThirdPartySdkVersion(String thirdPartySdkVersion) {
        OrionData.thirdPartySdkVersion = thirdPartySdkVersion;
    }
    
    /**
     * 获取第三方媒体sdk版本
     */
    public static String getThirdPartySdkVersion () {
        return thirdPartySdkVersion;
    }
}
