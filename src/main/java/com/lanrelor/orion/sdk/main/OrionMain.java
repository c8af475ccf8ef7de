/*
 * Holds the SDK's shared session state in static fields and builds event records from it. init
 * must run first: it sets the context, a fresh CpInfo, the session start time and sequence 1, and
 * most setters throw AdInitException until then. The account, app, log-level and publish setters
 * update the shared CpInfo, PublishInfo and RuntimeState, and startAd fills MediaInfo from
 * AdConfig before starting ReportManager. createEvent stamps each event with the session, the
 * sequence and these shared objects plus a cached device snapshot, while parseEvent rebuilds an
 * event from protobuf bytes. Super properties are JSON strings kept in MemoryCache and mirrored to
 * a preference store that initPrefStore creates.
 */
package com.lanrelor.orion.sdk.main;

import android.content.Context;
import android.graphics.Point;

import com.lanrelor.orion.hx.ad.CpInfo;
import com.lanrelor.orion.hx.ad.DeviceInfo;
import com.lanrelor.orion.hx.ad.MediaInfo;
import com.lanrelor.orion.hx.ad.PublishInfo;
import com.lanrelor.orion.hx.config.AdValidator;
import com.lanrelor.orion.hx.config.OrionData;
import com.lanrelor.orion.hx.config.PublishDataValidator;
import com.lanrelor.orion.hx.config.ReservedValidator;
import com.lanrelor.orion.hx.event.EventAttr;
import com.lanrelor.orion.hx.exception.AdInitException;
import com.lanrelor.orion.hx.proto.event.EventAttrMessage;
import com.lanrelor.orion.hx.report.ReportManager;
import com.lanrelor.orion.hx.runtime.RuntimeState;
import com.lanrelor.orion.hx.state.AppStateHelper;
import com.lanrelor.orion.hx.storage.MemoryCache;
import com.lanrelor.orion.hx.storage.PrefsStore;
import com.lanrelor.orion.internal.network.NetworkHelper;
import com.lanrelor.orion.sdk.core.config.AdConfig;
import com.lanrelor.orion.sdk.core.config.OrionConfig;
import com.lanrelor.orion.sdk.core.utils.FlagHelper;
import com.lanrelor.orion.sdk.core.utils.OrionDeviceHelper;
import com.lanrelor.sdk.core.adapter.IMsaCertListener;
import com.lanrelor.sdk.core.anti.AntiCheatHelper;
import com.lanrelor.sdk.core.anti.EmulatorDetectHelper;
import com.lanrelor.sdk.core.device.DeviceIdentity;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StringHelper;
import com.lanrelor.sdk.core.utils.VersionHelper;
import com.google.protobuf.InvalidProtocolBufferException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存储数据主流程类：包括初始化和存储数据处理调用
 */
public final class OrionMain {

    /**
     * Guards only the body of init; the other methods read and write the static fields without it.
     */
    private final static Object     lock          = new Object();
    /**
     * Checked by setLogLevel, setPublishId, setAccount, setAppInfo and startAd, which throw
     * AdInitException while it is false.
     */
    public static volatile boolean  initialized   = false;
    /**
     * Epoch milliseconds taken in init; getSessionInfo reports it as logSessionId, and createEvent
     * uses it as the base for session duration.
     */
    private static volatile long    sessionStartTime;
    /**
     * Starts at 1 in init and goes up by one after each createEvent.
     */
    private static volatile int     eventSequence;

    /**
     * init sets it only when it is still null, so the first context passed in is kept; setContext
     * replaces it unconditionally.
     */
    private static Context appContext;

    /**
     * Null until initPrefStore runs, so the super-property methods that go through getPrefStore
     * need initPrefStore first.
     */
    private static PrefsStore prefStore;
    private static String     prefStoreName;

    /**
     * Raw identifiers loaded once by initDeviceInfo and copied into deviceAttr by buildDeviceAttr.
     */
    private static DeviceIdentity deviceInfo;
    /**
     * 广告
     */
    private static MediaInfo adInfo;
    /**
     * Replaced with a new instance on each effective init; the account, app and log-level setters
     * push their values into it.
     */
    private static CpInfo    cpInfo;
    /**
     * 广告投放信息
     */
    private static PublishInfo publishInfo;
    /**
     * Cached device snapshot shared by every event; init resets it to null so the next createEvent
     * rebuilds it.
     */
    private static DeviceInfo  deviceAttr;

    /**
     * The gaiaId varargs are handed to EventAttr unchanged; an empty or whitespace-only name is
     * rejected before any state is read.
     */
    public static EventAttr createEvent(String eventName, JSONObject attrs, long... gaiaId) throws AdInitException {
        if (StringHelper.isRealEmpty(eventName)) {
            throw new AdInitException("[can't generate event attr using empty eventName.]");
        }
        EventAttr eventAttr = new EventAttr(eventName, attrs, gaiaId);
        // The sequence is stamped before the increment, so the first event after init carries 1
        // and the next one carries 2.
        eventAttr.setSession(sessionStartTime, eventSequence);
        eventAttr.setAdInfo(adInfo);
        eventAttr.setCpInfo(cpInfo);
        eventAttr.setPublishInfo(publishInfo);
        // Built on first use; buildDeviceAttr needs initDeviceInfo to have run.
        if (deviceAttr == null) {
            deviceAttr = buildDeviceAttr();
        }
        // App state, network type and session duration are refreshed on the shared snapshot for
        // every event, while the other device fields stay as first built.
        deviceAttr.setAppState(AppStateHelper.getAppState(appContext));
        deviceAttr.setNetworkType(NetworkHelper.getNetworkType(appContext));
        // For example, with init at 1,000,000 ms and an event at 1,030,000 ms, the duration is
        // 30,000 ms.
        deviceAttr.setSessionDuration(System.currentTimeMillis() - sessionStartTime);
        eventAttr.setDeviceInfo(deviceAttr);
        eventSequence++;

        return eventAttr;
    }

    /**
     * A null array returns null without trying to parse.
     */
    public static EventAttr parseEvent(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            EventAttrMessage protoEventAttr = EventAttrMessage.parseFrom(data);
            if (protoEventAttr == null) {
                return null;
            }
            // An empty attribute string becomes null attributes, so only malformed JSON reaches
            // the JSONException branch.
            String attrJson = protoEventAttr.getAttrJson();
            // The stored session id and sequence are used here, not the current session, and the
            // single stored gaiaId is wrapped in a one-element array.
            EventAttr eventAttr = new EventAttr(protoEventAttr.getEventName(),
                    StringHelper.isRealEmpty(attrJson) ? null : new JSONObject(attrJson),
                    protoEventAttr.getLogSessionId(),
                    protoEventAttr.getSequence(),
                    new long[]{protoEventAttr.getGaiaId()})
                    .setEventMeta(protoEventAttr.getEventTime(),
                    protoEventAttr.getEventId(),
                    protoEventAttr.getEventStatus());
            eventAttr.setAdInfo(MediaInfo.fromProto(protoEventAttr.getAd()));
            eventAttr.setCpInfo(CpInfo.fromProto(protoEventAttr.getCp()));
            eventAttr.setPublishInfo(PublishInfo.fromProto(protoEventAttr.getPublish()));
            eventAttr.setDeviceInfo(DeviceInfo.fromProto(protoEventAttr.getDevice()));
            return eventAttr;
        } catch (InvalidProtocolBufferException | JSONException e) {
            LogHelper.printStackTrace(e);
            return null;
        }
    }

    /**
     * 清空超级属性
     */
    public static void clearSuperProperties() {
        // The key is removed from both stores because getSuperProperties falls back to the
        // preference store when memory is empty.
        MemoryCache.remove("superProperties");
        getPrefStore().remove("superProperties");
    }

    /**
     * 设置日志等级，小于1时使用默认值-500
     *
     * @param logLevel 日志等级
     */
    public static void setLogLevel(int logLevel) throws AdInitException {
        if (!initialized) {
            throw new AdInitException("[please call method 'init' at the very beginning!!!]");
        }
        // Any value below 1 becomes -500, so 0 or -3 both store -500 and pass -500 to cpInfo.
        if (logLevel < 1) {
            logLevel = -500;
            RuntimeState.store(-500);
        } else {
            RuntimeState.setLogLevel(logLevel);
        }

        cpInfo.update(logLevel);
    }

    /**
     * @param publishRespond publish 广告返回数据
     */
    public static void setPublishId(int publishId, String publishRespond) throws AdInitException {
        if (!initialized) {
            throw new AdInitException("[please call method 'init' at the very beginning!!!]");
        }
        // This method does not create publishInfo, so setPublishInfo must have run before it.
        RuntimeState.setPublishId(publishId);
        RuntimeState.setPublishRespond(publishRespond);
        publishInfo.update(publishId, publishRespond);
    }

    /**
     * 设置广告投放信息
     */
    public static void setPublishInfo(int publishId, String publishName, String publishRequest, String publishRespond) throws AdInitException {
        // All four values are validated before anything changes. No init check is made here, and
        // publishInfo is created lazily.
        PublishDataValidator.validatePublishId(publishId);
        PublishDataValidator.validatePublishName(publishName);
        PublishDataValidator.validatePublishRequest(publishRequest);
        PublishDataValidator.validatePublishRespond(publishRespond);
        if (publishInfo == null) {
            publishInfo = new PublishInfo();
        }
        publishInfo.update(publishId, publishName, publishRequest, publishRespond);
    }

    public static void init(Context context) {
        // A repeated call returns at once, keeping the running session, its sequence and the
        // cached snapshot.
        if (initialized) {
            return;
        }

        synchronized (lock) {
            if (appContext == null) {
                appContext = context;
            }
            // Clearing the snapshot forces the next createEvent to rebuild it with the new session
            // state.
            deviceAttr = null;
            cpInfo = new CpInfo();
            // Stores the same -500 default that setLogLevel uses for levels below 1, then the
            // default error code.
            RuntimeState.store(-500);
            RuntimeState.store(OrionConfig.DEFAULT_ERROR_CODE);
            sessionStartTime = System.currentTimeMillis();
            eventSequence = 1; // first event sequence
            // Set last, after all the session state is in place.
            initialized = true;
        }
    }

    /**
     * 移除一个超级属性
     *
     * @param key 属性名
     */
    public static void removeSuperProperty(String key) {
        // getSuperProperties never returns null; an empty object prints as "{}" and is still
        // rewritten here after the key is removed.
        JSONObject jsonObj = getSuperProperties();
        if (jsonObj != null && !StringHelper.isRealEmpty(jsonObj.toString())) {
            jsonObj.remove(key);
            setSuperProperties(jsonObj);
        }
    }

    public static void fetchOaid(String certInfo, IMsaCertListener certListener){
        // MemoryCache is initialised before the request, and appContext must already be set by
        // init or setContext.
        MemoryCache.init();
        OrionDeviceHelper.requestOaid(appContext, certInfo, certListener);
    }

    /**
     * 设置账号信息
     *
     * @param loginId 登录账号
     * @param accountInfo 接入方账号信息
     */
    public static void setAccount(String loginId, String accountInfo) throws AdInitException {
        if (!initialized) {
            throw new AdInitException("[please call method 'init' at the very beginning!!!]");
        }
        // Empty or whitespace-only values are skipped, so an earlier login id or account info
        // stays in effect.
        if (!StringHelper.isRealEmpty(loginId)) {
            RuntimeState.store(loginId);
            cpInfo.update(loginId);
        }
        if (!StringHelper.isRealEmpty(accountInfo)) {
            RuntimeState.setAccountInfo(accountInfo);
        }
    }

    /**
     * 设置APP信息
     *
     * @param appName    app名称
     * @param appVersion app版本号
     */
    public static void setAppInfo(String appName, String appVersion, int sdkType) throws AdInitException {
        if (!initialized) {
            throw new AdInitException("[please call method 'init' at the very beginning!!!]");
        }
        // App data is recorded before sdkType is validated, so a failing sdkType still leaves the
        // new name and version in OrionData.
        OrionData.initAppData(appName, appVersion);
        if (appContext != null) {
            // SDK版本号
            OrionData.setReunionSdkVersion(VersionHelper.getReunionSdkVersion(appContext));
            // 内嵌第三方SDK版本号
            OrionData.setThirdPartySdkVersion(VersionHelper.getThirdPartySdkVersion(appContext));
            // app路径
            if (appContext.getCacheDir() != null) {
                OrionData.setAppCacheDir(appContext.getCacheDir().getPath());
            }
        }

        ReservedValidator.validateReserveInt(sdkType);

        // loginId and log level are pushed again from RuntimeState, so values set before this
        // call, or the init defaults, reach cpInfo too.
        cpInfo.update(appName, appVersion, sdkType);
        cpInfo.update(OrionData.getReunionSdkVersion(), OrionData.getThirdPartySdkVersion());
        cpInfo.update(RuntimeState.getLoginId());
        cpInfo.update(RuntimeState.getLogLevel());

    }

    /**
     * 设置超级属性
     *
     * @param superProperties 超级属性
     */
    public static void setSuperProperties(JSONObject superProperties) {
        // A null or empty input is logged and ignored rather than thrown, so existing properties
        // stay.
        if (superProperties == null || StringHelper.isRealEmpty(superProperties.toString())) {
            LogHelper.error("game set superProperties param isNull");
            return;
        }
        // Saved as a string in both the memory cache and the preference store so it can be read
        // back from either.
        MemoryCache.put("superProperties", superProperties.toString());
        getPrefStore().put("superProperties", superProperties.toString());
    }

    public static Context getContext() {
        return appContext;
    }

    public static void setContext(Context context) {
        appContext = context;
    }

    public static JSONObject getSessionInfo() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("logSessionId", sessionStartTime);
            // 正式或测试环境标识
            if (OrionConfig.isTestEnvironmentEnabled() == 1) {
                jsonObject.put("debug", 1);
            } else {
                jsonObject.put("debug", 0);
            }
            // Sections whose objects have not been built yet are left out, not written as null.
            if (cpInfo != null) {
                jsonObject.put("cp", cpInfo.toJson());
            }
            if (publishInfo != null) {
                jsonObject.put("publish", publishInfo.toJson());
            }
            if (adInfo != null) {
                jsonObject.put("ad", adInfo.toJson());
            }
            if (deviceAttr != null) {
                jsonObject.put("device", deviceAttr.toJson());
            }
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static DeviceInfo getDeviceAttr() {
        return deviceAttr;
    }

    public static PublishInfo getPublishInfo() {
        return publishInfo;
    }

    public static JSONObject getSuperProperties() {
        // Memory is checked first, then the preference store. Missing or unparsable data gives an
        // empty object, never null.
        String superPropertiesStr = MemoryCache.getString("superProperties", "");
        if (StringHelper.isRealEmpty(superPropertiesStr)) {
            superPropertiesStr = getPrefStore().getString("superProperties", "");
        }
        if (StringHelper.isRealEmpty(superPropertiesStr)) {
            return new JSONObject();
        }
        try {
            return new JSONObject(superPropertiesStr);
        } catch (JSONException e) {
            LogHelper.printStackTrace(e);
            return new JSONObject();
        }
    }

    public static int getMediaId() {
        // Returns -1 when no ad config has been loaded.
        if (AdConfig.getAdConfig() == null) {
            LogHelper.error("[get media fail, config is null.]");
            return -1;
        }
        return AdConfig.getAdConfig().getMediaId();
    }

    public static PrefsStore getPrefStore() {
        return prefStore;
    }

    /**
     * 开始上报
     */
    public static void startAd() {
        if (!initialized) {
            throw new AdInitException("[please call method 'init' at the very beginning!!!]");
        }
        // Without an ad config it returns silently and reporting does not start.
        if (AdConfig.getAdConfig() == null) {
            return;
        }
        // Ad info is filled in before the report manager starts, so events created from then on
        // carry it.
        initAdInfo();
        ReportManager.start(appContext);
    }

    private static void initAdInfo() {
        int mediaId = AdConfig.getAdConfig().getMediaId();
        String sdkVersion = AdConfig.getAdConfig().getVersionName();

        // Both values are validated before adInfo is created or changed.
        AdValidator.placeholderInt(mediaId);
        AdValidator.validateAdSdkVersion(sdkVersion);

        if (adInfo == null) {
            adInfo = new MediaInfo();
        }
        adInfo.setMediaInfo(mediaId, sdkVersion);
    }

    public static void initPrefStore() {
        MemoryCache.init();
        // The store name is the reunion SDK version followed by ".orion", so a different version,
        // or none set yet, opens a different store.
        prefStoreName = String.format("%s.%s", OrionData.getReunionSdkVersion(), "orion");

        OrionMain.prefStore = new PrefsStore(OrionMain.appContext, prefStoreName, Context.MODE_PRIVATE);
        // Device info is restored only after the preference store exists.
        OrionDeviceHelper.restoreDeviceInfo();
    }

    public static void initDeviceInfo() {
        // Loaded only once; later calls keep the first result.
        if (deviceInfo == null) {
            deviceInfo = OrionDeviceHelper.getDeviceInfo(appContext);
        }
    }

    /**
     * Requires initDeviceInfo to have run first, since deviceInfo is read without a null check.
     * The result is built once and reused until deviceAttr is cleared, so the emulator, debug,
     * tamper and root flags are sampled only on the first build.
     */
    public static DeviceInfo buildDeviceAttr() {
        if (deviceAttr == null) {
            deviceAttr = new DeviceInfo().setIds(deviceInfo.getDeviceId(), deviceInfo.getOaid(), deviceInfo.getImei(),
                    deviceInfo.getSerialNumber(), deviceInfo.getMacAddress(), deviceInfo.getAndroidId());
            deviceAttr.setPlatform(1);
            deviceAttr.setOsVersion(com.lanrelor.sdk.core.device.DeviceInfo.getOsVersion());
            deviceAttr.setBrand(com.lanrelor.sdk.core.device.DeviceInfo.getBrand());
            deviceAttr.setModel(com.lanrelor.sdk.core.device.DeviceInfo.getModel());
            deviceAttr.setAbis(com.lanrelor.sdk.core.device.DeviceInfo.getSupportedAbis());
            // x is stored as the width and y as the height.
            Point screenSize = com.lanrelor.sdk.core.device.DeviceInfo.getScreenSize(appContext);
            deviceAttr.setScreenWidth(screenSize.x);
            deviceAttr.setScreenHeight(screenSize.y);
            deviceAttr.setCarrier(com.lanrelor.sdk.core.device.DeviceInfo.getCarrier(appContext));

            deviceAttr.setLanguage(com.lanrelor.sdk.core.device.DeviceInfo.getLocale());
            deviceAttr.setTotalRam(com.lanrelor.sdk.core.device.DeviceInfo.getMemorySize(appContext));
            deviceAttr.setUserAgent(com.lanrelor.sdk.core.device.DeviceInfo.getUserAgent(appContext));
            // The emulator check already returns an int, while the debug, tamper and root results
            // go through FlagHelper.toInt first.
            int emulator = EmulatorDetectHelper.detectEmulator();
            int debug = FlagHelper.toInt(AntiCheatHelper.detectDebug(OrionMain.appContext));
            int tamper = FlagHelper.toInt(AntiCheatHelper.detectTamper(OrionMain.appContext));
            int root = FlagHelper.toInt(AntiCheatHelper.detectRoot());
            deviceAttr.setFlags(emulator, debug, tamper, root);
        }
        return deviceAttr;
    }

    /**
     * 立即上报
     */
    public static void flush() {
        // Hands off to ReportFlusher, so sending happens right away instead of waiting for the
        // regular reporting cycle.
        ReportFlusher.flush();
    }
}
