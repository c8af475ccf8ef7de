/*
 * Captures runtime facts at construction: the open time given by the caller, the cache directory
 * from OrionData and the device architecture. It writes them into JSON using the same merge rule
 * as IdentityInfo.
 */
package com.lanrelor.orion.hx.identity;

import com.lanrelor.orion.hx.config.OrionData;
import com.lanrelor.orion.hx.json.JsonBuilder;
import com.lanrelor.sdk.core.device.DeviceInfo;
import com.lanrelor.sdk.core.utils.LogHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备运行时信息
 */
public class RuntimeInfo extends JsonBuilder {
    
    /**
     * 打开时间
     */
    private long openTime;
    
    /**
     * 应用缓存目录
     */
    private String appCacheDir;
    
    /**
     * 设备架构
     */
    private String arch;
    
    public RuntimeInfo(long openTime) {
        this.openTime = openTime;
        // This is read once, so a later OrionData.setAppCacheDir call does not change this
        // instance; it holds null if the directory was never set.
        this.appCacheDir = OrionData.getAppCacheDir();
        this.arch = DeviceInfo.getArch();
    }
    
    @Override
    public JSONObject toJson(JSONObject... payloads) {
        JSONObject output = null;
        if (payloads != null && payloads.length > 0) {
            output = payloads[0];
        }
        // A non-empty object passed in is filled and returned, while a null or empty one is
        // replaced by a new object.
        if (null == output || output.length() == 0) {
            output = new JSONObject();
        }
        try {
            output.put("openTime", openTime);
            output.put("appCacheDir", appCacheDir);
            output.put("arch", arch);
            return output;
        } catch (JSONException e) {
            LogHelper.printStackTrace(e);
            return new JSONObject();
        }
        
    }
}
