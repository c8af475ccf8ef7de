/*
 * Gathers device and app identifiers for the SDK. getDeviceInfo builds a DeviceIdentity from the
 * cached OAID, IMEIs, Android ID, MAC and client id, keeps it in MemoryCache, and writes an
 * encrypted copy to the preference store. restoreDeviceInfo reads that copy back into MemoryCache.
 * requestOaid fills the OAID cache entry through the Msa class created at class load. It needs to
 * finish before getDeviceInfo first builds the identity; otherwise the identity holds a null OAID
 * and stays cached that way. Most remaining getters read OrionMain.getDeviceAttr() and return
 * empty strings or zero when it is null.
 */
package com.lanrelor.orion.sdk.core.utils;

import android.content.Context;

import com.lanrelor.orion.internal.crypto.CryptoHelper;
import com.lanrelor.orion.internal.format.DataFormat;
import com.lanrelor.orion.internal.format.ResultType;
import com.lanrelor.orion.internal.network.NetworkHelper;
import com.lanrelor.orion.hx.storage.MemoryCache;
import com.lanrelor.orion.sdk.main.OrionMain;
import com.lanrelor.sdk.core.adapter.IMsa;
import com.lanrelor.sdk.core.adapter.IMsaCertListener;
import com.lanrelor.sdk.core.adapter.IMsaListener;
import com.lanrelor.sdk.core.anti.EmulatorDetectHelper;
import com.lanrelor.sdk.core.device.ClientIdHelper;
import com.lanrelor.sdk.core.device.DeviceIdentity;
import com.lanrelor.sdk.core.device.DeviceInfo;
import com.lanrelor.sdk.core.utils.AppInfoHelper;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StringHelper;

public class OrionDeviceHelper {

    /**
     * Set only by the static block, when isOaidSupport is true and the Msa class can be
     * instantiated. Otherwise it stays null, and requestOaid then stores an empty OAID.
     */
    private static IMsa msaInstance = null;

    static {
        // Any exception while finding or creating the class is caught and logged, leaving
        // msaInstance null, so this helper still loads without OAID support.
        try {
            if (isOaidSupport()) {
                Class<?> clz = Class.forName("com.lanrelor.sdk.core.adapter.msa.Msa");
                msaInstance = (IMsa) clz.newInstance();
            }
        } catch (Exception e) {
            LogHelper.error("[load Msa file fail, this will not get oaid info!!!]");
        }
    }

    public static DeviceIdentity getDeviceInfo(Context context) {
        // A cached identity always wins. A new one is built only when nothing is in memory, that
        // is, when neither restoreDeviceInfo nor an earlier call has stored one.
        DeviceIdentity deviceInfo = (DeviceIdentity) MemoryCache.get("device.local", null);

        if (deviceInfo == null) {
            // Null if requestOaid has not cached a value yet, and the empty string when OAID is
            // unsupported or the Msa class is missing.
            String oaid = (String) MemoryCache.get("msa.oaid.local", null);
            String[] imeis = DeviceInfo.getImeis(context);
            String androidId = DeviceInfo.getAndroidId(context);
            String mac = DeviceInfo.getMacAddress(context);
            String clientId = ClientIdHelper.getClientId(context);

            // Relies on getImeis returning an array with at least two entries.
            deviceInfo = new DeviceIdentity().build(clientId, oaid, imeis[0], imeis[1],
                androidId, mac);

            // Memory is updated before the preference write, so later calls in this process reuse
            // this identity without rebuilding it.
            MemoryCache.put("device.local", deviceInfo);
            // Stored as Base64 ciphertext, which restoreDeviceInfo decrypts with the same key.
            OrionMain.getPrefStore().put("device.shared.pref",
                    (String) CryptoHelper.encrypt(deviceInfo.serialize(), DataFormat.Base64String, "orion", ResultType.String));
        }

        return deviceInfo;
    }

    public static void requestOaid(final Context context, final String certInfo, final IMsaCertListener listener) {
        // Each early return below stores an empty OAID and reports the certificate as valid, so
        // the listener is called even when no OAID can be obtained.
        if (!isOaidSupport()) {
            MemoryCache.put("msa.oaid.local", "");
            LogHelper.log("[msa is not support on this device.]");
            listener.onMsaCertValid(true);
            return;
        }

        if (msaInstance == null) {
            MemoryCache.put("msa.oaid.local", "");
            LogHelper.error("[msa class is not exit.]");
            listener.onMsaCertValid(true);
            return;
        }

        // Any non-null cached value, including the empty string, skips a new lookup.
        String oaid = (String) MemoryCache.get("msa.oaid.local", null);
        if (oaid != null) {
            listener.onMsaCertValid(true);
            return;
        }

        // The listener is notified only from onGetOaid here, not on return from this method.
        DeviceInfo.getOaid(context, msaInstance, certInfo, new IMsaListener() {
            @Override
            public void onGetOaid(String oaid) {
                // The OAID is cached only with a valid certificate. With an invalid one nothing is
                // cached, so the next requestOaid tries the lookup again.
                if (msaInstance.isMsaCertValid()) {
                    MemoryCache.put("msa.oaid.local", oaid);
                }

                listener.onMsaCertValid(msaInstance.isMsaCertValid());
            }
        });
    }

    public static void restoreDeviceInfo() {
        String cache = OrionMain.getPrefStore().getString("device.shared.pref", null);
        if (StringHelper.isRealEmpty(cache)) {
            LogHelper.debug("Not find cached device info in sharedPreferences.");
            return;
        }

        // Overwrites any identity already in MemoryCache. Call it before getDeviceInfo when the
        // stored identity should be reused rather than rebuilt.
        String deviceTxt = (String) CryptoHelper.decrypt(cache, DataFormat.Base64String, "orion", ResultType.String);

        MemoryCache.put("device.local", DeviceIdentity.parse(deviceTxt));
    }

    public static int getAdbState() {
        // The getters below follow one pattern: read OrionMain.getDeviceAttr(), and fall back to 0
        // or an empty string when it returns null.
        return OrionMain.getDeviceAttr() == null ? 0 : OrionMain.getDeviceAttr().adbFlag;
    }

    public static String getAndroidId() {
        return OrionMain.getDeviceAttr() == null ? "" : OrionMain.getDeviceAttr().androidId;
    }

    public static String getAppPackageName(Context context) {
        return AppInfoHelper.getPackageName(context);
    }

    public static int getAppVersionCode(Context context) {
        return AppInfoHelper.getVersionCode(context);
    }

    public static String getAppVersionName(Context context) {
        return AppInfoHelper.getVersionName(context);
    }

    public static int getBattery() {
        return OrionMain.getDeviceAttr() == null ? 0 : OrionMain.getDeviceAttr().battery;
    }

    public static String getBrand() {
        return OrionMain.getDeviceAttr() == null ? "" : OrionMain.getDeviceAttr().brand;
    }

    public static String getCarrier() {
        return OrionMain.getDeviceAttr() == null ? "" : OrionMain.getDeviceAttr().carrier;
    }

    public static String getClientId() {
        return OrionMain.getDeviceAttr() == null ? "" : OrionMain.getDeviceAttr().clientId;
    }

    public static int getEmulator() {
        return OrionMain.getDeviceAttr() == null ? 0 : OrionMain.getDeviceAttr().emulator;
    }

    public static int getHookState() {
        return OrionMain.getDeviceAttr() == null ? 0 : OrionMain.getDeviceAttr().hookFlag;
    }

    public static String[] getImeis() {
        // Defaults to two empty strings. When attributes exist, index 0 holds imei and index 1
        // holds imei2.
        String[] imeis = new String[]{"", ""};

        if (OrionMain.getDeviceAttr() == null) {
            return imeis;
        }

        imeis[0] = OrionMain.getDeviceAttr().imei;
        imeis[1] = OrionMain.getDeviceAttr().imei2;

        return imeis;
    }

    public static String getLanguage() {
        return OrionMain.getDeviceAttr() == null ? "" : OrionMain.getDeviceAttr().language;
    }

    public static String getMac() {
        return OrionMain.getDeviceAttr() == null ? "" : OrionMain.getDeviceAttr().mac;
    }

    public static String getModel() {
        return OrionMain.getDeviceAttr() == null ? "" : OrionMain.getDeviceAttr().model;
    }

    public static String getMsaIdInfoSync() {
        return OrionMain.getDeviceAttr() == null ? "" : OrionMain.getDeviceAttr().oaid;

    }

    public static int getNetworkType(Context context) {
        // Unlike the other getters, it falls back to a live NetworkHelper query rather than zero
        // when no attributes exist.
        return OrionMain.getDeviceAttr() == null ? NetworkHelper.getNetworkType(context) : OrionMain.getDeviceAttr().networkType;
    }

    public static String getOsVersion() {
        return OrionMain.getDeviceAttr() == null ? "" : OrionMain.getDeviceAttr().osVersion;
    }

    public static int getPlatform() {
        // Returns the constant 1 on every device.
        return 1;
    }

    public static int getRootState() {
        return OrionMain.getDeviceAttr() == null ? 0 : OrionMain.getDeviceAttr().rootFlag;
    }

    public static int getScreenHeight() {
        return OrionMain.getDeviceAttr() == null ? 0 : OrionMain.getDeviceAttr().screenHeight;
    }

    public static int getScreenWidth() {
        return OrionMain.getDeviceAttr() == null ? 0 : OrionMain.getDeviceAttr().screenWidth;
    }

    public static String getSensorInfo(Context context) {
        // Stamps each request with the current time in milliseconds instead of reading cached
        // attributes.
        return DeviceInfo.getSensorData(context, System.currentTimeMillis());
    }

    public static String getSupportAbis() {
        return OrionMain.getDeviceAttr() == null ? "" : OrionMain.getDeviceAttr().abis;
    }

    public static int getTimezoneOffset() {
        return OrionMain.getDeviceAttr() == null ? 0 : OrionMain.getDeviceAttr().timezone;
    }

    public static long getTotalRam() {
        return OrionMain.getDeviceAttr() == null ? 0 : OrionMain.getDeviceAttr().totalRam;
    }

    public static long getTotalRom() {
        return OrionMain.getDeviceAttr() == null ? 0 : OrionMain.getDeviceAttr().totalRom;
    }

    public static String getUserAgent() {
        return OrionMain.getDeviceAttr() == null ? "" : OrionMain.getDeviceAttr().userAgent;
    }

    public static boolean isOaidSupport() {
        // Any positive result from the emulator check turns OAID off.
        if (EmulatorDetectHelper.detectEmulator() > 0) {
            return false;
        }

        String abis = DeviceInfo.getSupportedAbis();
        // An empty ABI string counts as supported, and any ABI string containing x86, x86_64
        // included, is rejected. For example, "arm64-v8a,armeabi-v7a" passes and "x86_64" fails.
        return StringHelper.isRealEmpty(abis) || !abis.contains("x86");
    }

    public static boolean mobileConnected(Context context) {
        return NetworkHelper.isMobileConnected(context);
    }

    public static boolean networkConnected(Context context) {
        return NetworkHelper.isNetworkConnected(context);
    }

    public static boolean wifiConnected(Context context) {
        return NetworkHelper.isWifiConnected(context);
    }
}
