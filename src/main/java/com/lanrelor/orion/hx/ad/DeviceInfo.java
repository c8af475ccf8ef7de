/*
 * Holds one device's hardware, network, identifier and risk-flag data, and converts it both ways
 * with the AdDataMessage protobuf and one way to a JSONObject. fromProto builds an instance
 * through the chained setters, while toProto and toJson read the public fields directly, so a
 * value written straight to a field is exported just like one set through a setter. The JSON form
 * carries two fields the protobuf has no slot for, appState and sessionDuration. Those two must be
 * set by the caller before toJson, because neither conversion from the message fills them.
 */
package com.lanrelor.orion.hx.ad;

import com.lanrelor.orion.hx.json.JsonPayload;
import com.lanrelor.orion.hx.proto.data.AdDataMessage;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StringHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo extends JsonPayload {
    /**
     * Rom
     */
    public long totalRom;
    
    /**
     * 陀螺仪数据
     */
    public String gyro;
    
    /**
     * 网络环境
     */
    public int networkType;
    
    /**
     * 电池电量
     */
    public int battery;
    
    /**
     * 系统语言
     */
    public String language;
    
    /**
     * 时区偏移
     */
    public int timezone;
    
    /**
     * 运营商
     */
    public String carrier;
    
    /**
     * 内存大小
     */
    public long totalRam;
    
    public String brand;
    
    /**
     * Written under the key "ua" in both the protobuf message and the JSON object.
     */
    public String userAgent;
    
    /**
     * 信号强度
     */
    public int signal;
    
    /**
     * 是否为模拟器
     */
    public int emulator;
    
    /**
     * 是否root
     */
    public int rootFlag;
    
    /**
     * 是否开启adb
     */
    public int adbFlag;
    
    /**
     * Screen size is exported as scrWidth and scrHeight in both output formats.
     */
    public int screenWidth;
    
    public int platform;
    
    /**
     * 客户端Id
     */
    public String clientId;
    
    /**
     * Oaid
     */
    public String oaid;
    
    /**
     * IMEI
     */
    public String imei;
    
    /**
     * IMEI2
     */
    public String imei2;
    
    /**
     * Mac
     */
    public String mac;
    
    /**
     * AndroidId
     */
    public String androidId;
    
    public int screenHeight;
    
    public String abis;
    
    public String model;
    
    /**
     * Exported under the name osVer in both the protobuf message and the JSON object.
     */
    public String osVersion;
    
    /**
     * Set only through setFlags, along with the emulator, adb and root flags; both outputs name it
     * ifHook.
     */
    public int hookFlag;
    
    /**
     * 前台1 后台0, refreshed on every event (JSON only)
     */
    public int appState;
    
    /**
     * 会话时长(ms), refreshed on every event (JSON only)
     */
    public long sessionDuration;
    
    /**
     * A null payload yields an instance with every field at its Java default, so numbers are 0 and
     * strings are null. The instance is new, so networkType starts at 0 and the -2 guard in
     * setNetworkType cannot block the copied value.
     */
    public static DeviceInfo fromProto(AdDataMessage payload) {
        DeviceInfo deviceInfo = new DeviceInfo();
        if (null != payload) {
            deviceInfo.setIds(payload.getClientId(), payload.getOaid(),
                    payload.getImei(), payload.getImei2(), payload.getMac(), payload.getAndroidId());
            // setFlags takes emulator, adb, hook, root in that order, and all four are ints, so a
            // swapped argument still compiles and silently moves a flag.
            deviceInfo.setFlags(payload.getEmulator(), payload.getIfAdb(), payload.getIfHook(), payload.getIfRoot());
            deviceInfo.setPlatform(payload.getPlatform());
            deviceInfo.setTimezone(payload.getTimezone());
            deviceInfo.setBrand(payload.getBrand());
            deviceInfo.setModel(payload.getModel());
            deviceInfo.setAbis(payload.getAbis());
            deviceInfo.setScreenWidth(payload.getScrWidth());
            deviceInfo.setScreenHeight(payload.getScrHeight());
            deviceInfo.setCarrier(payload.getCarrier());
            deviceInfo.setOsVersion(payload.getOsVer());
            deviceInfo.setLanguage(payload.getLanguage());
            deviceInfo.setNetworkType(payload.getNetworkType());
            deviceInfo.setTotalRam(payload.getTotalRam());
            deviceInfo.setUserAgent(payload.getUa());
            deviceInfo.setSignal(payload.getSignal());
            deviceInfo.setTotalRom(payload.getTotalRom());
            deviceInfo.setBattery(payload.getBattery());
            deviceInfo.setGyro(payload.getGyro());
        }
        return deviceInfo;
    }
    
    /**
     * Every field except appState and sessionDuration is written. A round trip through fromProto
     * turns any null string into an empty one.
     */
    public AdDataMessage toProto() {
        AdDataMessage.Builder builder = AdDataMessage.newBuilder();
        builder.setPlatform(platform);
        // Strings go through StringHelper.nullToEmpty first because protobuf builder setters throw
        // on null.
        builder.setOsVer(StringHelper.nullToEmpty(osVersion));
        builder.setBrand(StringHelper.nullToEmpty(brand));
        builder.setModel(StringHelper.nullToEmpty(model));
        builder.setAbis(StringHelper.nullToEmpty(abis));
        builder.setImei(StringHelper.nullToEmpty(imei));
        builder.setImei2(StringHelper.nullToEmpty(imei2));
        builder.setOaid(StringHelper.nullToEmpty(oaid));
        builder.setMac(StringHelper.nullToEmpty(mac));
        builder.setAndroidId(StringHelper.nullToEmpty(androidId));
        builder.setScrWidth(screenWidth);
        builder.setScrHeight(screenHeight);
        builder.setSignal(signal);
        builder.setCarrier(StringHelper.nullToEmpty(carrier));
        builder.setNetworkType(networkType);
        builder.setTimezone(timezone);
        builder.setLanguage(StringHelper.nullToEmpty(language));
        builder.setBattery(battery);
        builder.setTotalRam(totalRam);
        builder.setTotalRom(totalRom);
        builder.setGyro(StringHelper.nullToEmpty(gyro));
        builder.setClientId(StringHelper.nullToEmpty(clientId));
        builder.setUa(StringHelper.nullToEmpty(userAgent));
        // The four risk flags are written separately here, while fromProto reads them in through
        // setFlags.
        builder.setIfHook(hookFlag);
        builder.setIfAdb(adbFlag);
        builder.setIfRoot(rootFlag);
        builder.setEmulator(emulator);
        return builder.build();
    }

    /**
     * @param battery the battery to set
     */
    public DeviceInfo setBattery(int battery) {
        this.battery = battery;
        return this;
    }

    /**
     * 设置模拟器、adb、hook、root标记
     */
    public DeviceInfo setFlags(int emulator, int adbFlag,
            int hookFlag, int rootFlag) {
        // Every value is stored as given, with no range check, so any int the caller passes
        // becomes the exported flag.
        this.emulator = emulator;
        this.adbFlag = adbFlag;
        this.hookFlag = hookFlag;
        this.rootFlag = rootFlag;
        return this;
    }

    /**
     * @param totalRam the totalRam to set
     */
    public DeviceInfo setTotalRam(long totalRam) {
        this.totalRam = totalRam;
        return this;
    }

    /**
     * @param abis the abis to set
     */
    public DeviceInfo setAbis(String abis) {
        this.abis = abis;
        return this;
    }

    /**
     * 设置各类设备标识
     */
    public DeviceInfo setIds(String clientId, String oaid,
            String imei, String imei2, String mac, String androidId) {
        // The public fields can also be assigned directly, so this setter is not the only way
        // these identifiers change.
        this.clientId = clientId;
        this.oaid = oaid;
        this.imei = imei;
        this.imei2 = imei2;
        this.mac = mac;
        this.androidId = androidId;
        return this;
    }

    /**
     * @return the networkType
     */
    public int getNetworkType() {
        return networkType;
    }

    /**
     * @param networkType the networkType to set
     */
    public DeviceInfo setNetworkType(int networkType) {
        // -2 is a sticky value: once networkType holds -2, later calls leave it as it is. For
        // example, setNetworkType(-2) followed by setNetworkType(1) still leaves -2. Only a direct
        // write to the public field clears it.
        if (this.networkType == -2) {
            // 当前值为 -2 时不再覆盖
        } else {
            this.networkType = networkType;
        }
        return this;
    }

    /**
     * @param totalRom the totalRom to set
     */
    public DeviceInfo setTotalRom(long totalRom) {
        this.totalRom = totalRom;
        return this;
    }

    /**
     * @param brand the brand to set
     */
    public DeviceInfo setBrand(String brand) {
        this.brand = brand;
        return this;
    }

    /**
     * @param platform the platform to set
     */
    public DeviceInfo setPlatform(int platform) {
        this.platform = platform;
        return this;
    }
    
    /*
     * 转换为JsonObject
     */
    public JSONObject toJson() {
        // Key names follow the protobuf field names, such as osVer, scrWidth, ua and ifRoot, and
        // not the Java field names. Android's org.json drops a key when put is given a null value,
        // so a null string field is simply absent from the result.
        JSONObject deviceJson = new JSONObject();
        try {
            deviceJson.put("imei", imei);
            deviceJson.put("imei2", imei2);
            deviceJson.put("oaid", oaid);
            deviceJson.put("mac", mac);
            deviceJson.put("androidId", androidId);
            deviceJson.put("clientId", clientId);
            deviceJson.put("platform", platform);
            deviceJson.put("brand", brand);
            deviceJson.put("osVer", osVersion);
            deviceJson.put("model", model);
            deviceJson.put("abis", abis);
            deviceJson.put("scrWidth", screenWidth);
            deviceJson.put("scrHeight", screenHeight);
            deviceJson.put("signal", signal);
            deviceJson.put("carrier", carrier);
            deviceJson.put("networkType", networkType);
            deviceJson.put("timezone", timezone);
            deviceJson.put("language", language);
            deviceJson.put("battery", battery);
            deviceJson.put("totalRam", totalRam);
            deviceJson.put("totalRom", totalRom);
            deviceJson.put("ua", userAgent);
            deviceJson.put("emulator", emulator);
            deviceJson.put("ifRoot", rootFlag);
            deviceJson.put("ifAdb", adbFlag);
            deviceJson.put("ifHook", hookFlag);
            deviceJson.put("gyro", gyro);
            // appState and sessionDuration appear only in this output, never in toProto.
            deviceJson.put("appState", appState);
            deviceJson.put("sessionDuration", sessionDuration);
        } catch (JSONException e) {
            LogHelper.printStackTrace(e);
            // A failed put returns an empty object instead of the partly filled one.
            return new JSONObject();
        }
        return deviceJson;
    }

    /**
     * @param screenHeight the screenHeight to set
     */
    public DeviceInfo setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
        return this;
    }

    /**
     * @param gyro the gyro to set
     */
    public DeviceInfo setGyro(String gyro) {
        this.gyro = gyro;
        return this;
    }

    /**
     * @param screenWidth the screenWidth to set
     */
    public DeviceInfo setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
        return this;
    }

    /**
     * @param language the language to set
     */
    public DeviceInfo setLanguage(String language) {
        this.language = language;
        return this;
    }

    /**
     * @param signal the signal to set
     */
    public DeviceInfo setSignal(int signal) {
        this.signal = signal;
        return this;
    }

    /**
     * @param carrier the carrier to set
     */
    public DeviceInfo setCarrier(String carrier) {
        this.carrier = carrier;
        return this;
    }

    /**
     * @param model the model to set
     */
    public DeviceInfo setModel(String model) {
        this.model = model;
        return this;
    }

    /**
     * @param timezone the timezone to set
     */
    public DeviceInfo setTimezone(int timezone) {
        this.timezone = timezone;
        return this;
    }

    /**
     * @param osVersion the osVersion to set
     */
    public DeviceInfo setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    /**
     * fromProto does not set this or sessionDuration, so a converted instance reports 0 for both
     * until the caller sets them.
     */
    public DeviceInfo setAppState(int appState) {
        this.appState = appState;
        return this;
    }

    public DeviceInfo setSessionDuration(long sessionDuration) {
        this.sessionDuration = sessionDuration;
        return this;
    }

    /**
     * @param userAgent the userAgent to set
     */
    public DeviceInfo setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }
}
