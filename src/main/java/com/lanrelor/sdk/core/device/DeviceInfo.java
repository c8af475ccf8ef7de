/*
 * Static helpers that read device properties from Android system services, Build fields, system
 * properties and sysfs files, returning a fallback such as an empty string or -1 on most failure
 * paths. Several getters check MemoryCache under a key ending in ".local" first and store what
 * they compute, so later calls skip the system query: carrier, architecture, screen size, memory,
 * user agent, ABIs, ROM size and sensor readings. getSensorData is the one asynchronous reader. It
 * starts a background thread that registers an accelerometer listener, and the shared sensorValues
 * buffer is the hand-off between that thread and the callers. getImeis and getMacAddress choose
 * their source by API level, and getImeis also requires the phone-state permission.
 */
package com.lanrelor.sdk.core.device;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lanrelor.orion.hx.storage.MemoryCache;
import com.lanrelor.sdk.core.adapter.IMsa;
import com.lanrelor.sdk.core.adapter.IMsaListener;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.PermissionHelper;
import com.lanrelor.sdk.core.utils.StringHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 设备信息获取工具.<br>
 * 提供Android ID、IMEI、MAC地址、屏幕、内存、ROM、ABI等信息, 部分结果会放入缓存, 以便于后续调用.
 */
public class DeviceInfo {

    /**
     * Shared by every getSensorData call whatever the type; the listener fills it on the
     * background thread and callers read it on theirs, both holding its lock.
     */
    private static StringBuilder sensorValues = new StringBuilder();
    /**
     * Static because the thread started by getSensorData reads it. Each call replaces it with the
     * service obtained from that call's context.
     */
    private static SensorManager sensorManager;

    /**
     * 获取Android ID.<br>
     * 获取失败时返回空串.<br>
     */
    public static String getAndroidId(Context context) {
        // A null from Settings.Secure.getString and any exception both become an empty string.
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            LogHelper.printStackTrace(e);
        }
        return androidId != null ? androidId : "";
    }

    /**
     * 读取设备加速度传感数据.<br>
     * 缓存中没有时, 在后台线程读取并写入缓存, 本次返回上次读到的数据.<br>
     *
     * @param type 缓存键的后缀
     * @return 传感数据
     */
    public static String getSensorData(Context context, final long type) {
        if (context == null) {
            return "";
        }

        // There is one cache entry per type; for example, type 3 gives the key "sensor.local.3".
        // The type only names the key: the sensor read is always the accelerometer.
        final String key = String.format("%s.%s", "sensor.local", type);
        //缓存读取
        String value = MemoryCache.getString(key, "");
        // A cached reading is returned as is, so after the first sample stored for a key the
        // sensor is not registered again for that key.
        if (!StringHelper.isRealEmpty(value)) {
            return value;
        }
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return "";
        }
        // The thread does the blocking wait so the caller returns at once with the buffer's
        // current contents. The buffer is empty until some listener has filled it, and it may hold
        // a reading stored under another type's key.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Counted down by the first sensor event, so the wait can end before the 300
                    // ms limit.
                    final CountDownLatch latch = new CountDownLatch(1);
                    Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                    // Each run builds its own listener, so it writes this call's key and counts
                    // down this call's latch.
                    final SensorEventListener listener = new SensorEventListener() {
                        @Override
                        public void onSensorChanged(SensorEvent sensorEvent) {
                            synchronized (sensorValues) {
                                // The buffer is cleared before each event so it holds only the
                                // latest sample, with the event values joined by commas, such as
                                // "0.1,9.8,0.2" for three values.
                                if (sensorValues.length() > 0) {
                                    sensorValues.delete(0, sensorValues.length());
                                }
                                for (int i = 0; i < sensorEvent.values.length; i++) {
                                    sensorValues.append(sensorEvent.values[i]);
                                    if (i < sensorEvent.values.length - 1) {
                                        sensorValues.append(",");
                                    }
                                }
                                // The value is stored while the lock is still held, so a reader
                                // locking sensorValues never sees a half-built string.
                                MemoryCache.put(key, sensorValues.toString());
                            }
                            latch.countDown();
                        }

                        @Override
                        public void onAccuracyChanged(Sensor sensor, int i) {

                        }
                    };
                    sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                    // Waits at most 300 ms, then unregisters whether or not an event arrived. If
                    // none arrived, the cache stays empty and the next call tries again.
                    latch.await(300, TimeUnit.MILLISECONDS);
                    sensorManager.unregisterListener(listener);
                } catch (Exception e) {
                    LogHelper.printStackTrace(e);
                }
            }
        }).start();

        // Reads under the same lock the listener holds while writing.
        synchronized (sensorValues) {
            return sensorValues.toString();
        }
    }

    /**
     * Returns null when the file cannot be opened or has no lines; callers test the result with
     * TextUtils.isEmpty.
     */
    private static String readFirstLine(String filePath) {
        String line = null;
        try {
            FileReader fileReader = new FileReader(filePath);
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(fileReader, 1024);
                line = reader.readLine();
            } finally {
                try {
                    fileReader.close();
                    if (reader != null) {
                        reader.close();
                    }
                } catch (Exception e) {
                    LogHelper.printStackTrace(e);
                }
            }
        } catch (Exception e) {
            LogHelper.printStackTrace(e);
        }
        return line;
    }

    /**
     * 获取OAID.<br>
     * 出现异常时回调空串.<br>
     *
     * @param context 上下文对象
     * @param imsa    msa 对象
     * @param certInfo 传给 getOaidAsync 的 MSA 证书
     * @param listener 回调函数
     */
    public static void getOaid(Context context, IMsa imsa, String certInfo, IMsaListener listener) {
        try {
            // Only an exception thrown directly by getOaidAsync is turned into an empty OAID here.
            // Otherwise the IMsa implementation decides when and what the listener receives.
            imsa.getOaidAsync(context, certInfo, listener);
        } catch (Exception e) {
            LogHelper.printStackTrace(e);
            listener.onGetOaid("");
        }
    }

    /**
     * 返回当前手机剩余电量.<br>
     * 范围:[0,100], 无法获取时返回-1.
     */
    public static int getBatteryLevel(Context context) {
        // -1 covers API levels below 21 and a missing BatteryManager. When the property is read,
        // its value is returned unchanged.
        int battery = -1;
        if (Build.VERSION.SDK_INT >= 21) {
            BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            if (batteryManager != null) {
                battery = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            }
        }
        return battery;
    }

    /**
     * 获取运营商信息.<br>
     * 没有SIM运营商信息时返回空串.<br>
     */
    public static String getCarrier(Context context) {
        // null means not looked up yet. An empty string is cached for devices without a SIM
        // operator, so the TelephonyManager query runs only once.
        String carrier = MemoryCache.getString("carrier.local", null);
        if (carrier == null) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                String simOperator = telephonyManager.getSimOperator();
                if (!StringHelper.isRealEmpty(simOperator)) {
                    carrier = simOperator;
                }
            }
            carrier = carrier == null ? "" : carrier;
            MemoryCache.put("carrier.local", carrier);
        }
        return carrier;
    }

    /**
     * 获取当前手机CPU架构
     */
    public static String getArch() {
        String arch = MemoryCache.getString("arch.local", null);
        if (arch == null) {
            arch = System.getProperty("os.arch");
            MemoryCache.put("arch.local", arch);
        }
        // The null guard comes after the cache step, so a missing os.arch property still returns
        // an empty string.
        arch = arch == null ? "" : arch;
        return arch;
    }

    /**
     * 返回双卡手机上的两个IMEI.<br>
     * API 29及以上或没有 {@link Manifest.permission#READ_PHONE_STATE} 权限时返回两个空串.<br>
     */
    public static String[] getImeis(Context context) {
        String[] imeis = new String[]{"", ""};

        // From API 29 on, TelephonyManager is not queried at all.
        if (Build.VERSION.SDK_INT >= 29) {
            return imeis;
        }

        //没有IMEI权限, 直接返回空
        if (!PermissionHelper.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            return imeis;
        }

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return imeis;
        }

        String imei1 = "";
        String imei2 = "";
        try {
            // Below API 23 only the single-slot getDeviceId is used, so imei2 stays empty. API 23
            // to 28 read slots 0 and 1.
            if (Build.VERSION.SDK_INT < 23) {
                imei1 = telephonyManager.getDeviceId();
            } else if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT <= 26) {
                imei1 = telephonyManager.getDeviceId(0);
                imei2 = telephonyManager.getDeviceId(1);
            } else if (Build.VERSION.SDK_INT > 26 && Build.VERSION.SDK_INT < 29) {
                imei1 = telephonyManager.getDeviceId(0);
                imei2 = telephonyManager.getDeviceId(1);
                //两个都为空时, 改用getImei获取
                if (TextUtils.isEmpty(imei1) && TextUtils.isEmpty(imei2)) {
                    imei1 = telephonyManager.getImei(0);
                    imei2 = telephonyManager.getImei(1);
                }
            }
        } catch (Exception e) {
            LogHelper.printStackTrace(e);
        }

        // A slot may come back null, and each one is normalised to an empty string.
        imeis[0] = imei1 == null ? "" : imei1;
        imeis[1] = imei2 == null ? "" : imei2;
        return imeis;
    }

    public static String getBrand() {
        String brand = Build.BRAND;
        brand = brand == null ? "" : brand;
        return brand;
    }

    /**
     * 获取设备MAC地址<br/>
     * 只在 API 23 至 28 之间读取.<br/>
     * 其他情况返回空串.<br/>
     *
     * @return MAC地址
     */
    public static String getMacAddress(Context context) {
        String macAddress = "";
        try {
            // Below API 23 and from 29 on nothing is read. API 23 reads sysfs files and API 24 to
            // 28 use NetworkInterface.
            if (Build.VERSION.SDK_INT >= 23) {
                if (Build.VERSION.SDK_INT < 24) {
                    macAddress = getMacAddressFromFiles();
                } else if (Build.VERSION.SDK_INT < 29) {
                    macAddress = getMacAddressFromInterfaces();
                }
            }
        } catch (Exception e) {
            LogHelper.printStackTrace(e);
        }
        return macAddress != null ? macAddress : "";
    }

    /**
     * 获取屏幕大小.<br>
     */
    public static Point getScreenSize(Context context) {
        Point point = (Point) MemoryCache.get("screen.size.local", null);
        // A Point is cached even when WindowManager is missing or the query throws, so a 0,0 size
        // is then kept for later calls.
        if (point == null) {
            point = new Point();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                try {
                    //优先调用高API
                    if (Build.VERSION.SDK_INT >= 17) {
                        // getRealSize reports the full display including system decorations, while
                        // getSize may leave them out.
                        windowManager.getDefaultDisplay().getRealSize(point);
                    } else {
                        windowManager.getDefaultDisplay().getSize(point);
                    }
                } catch (Exception e) {
                    LogHelper.printStackTrace(e);
                }
            }
            MemoryCache.put("screen.size.local", point);
        }
        return point;
    }

    /**
     * 获取设备的指纹串.<br>
     */
    public static String getFingerprint() {
        String fingerprint = Build.FINGERPRINT;
        fingerprint = fingerprint == null ? "" : fingerprint;
        return fingerprint;
    }

    /**
     * 获取手机内存信息.<br>
     * 可获取手机物理内存(RAM)大小, 单位MB.<br>
     */
    public static long getMemorySize(Context context) {
        long memSize = -1L;
        memSize = MemoryCache.getLong("memory.size.local", -1L);
        // -1 means both "not cached" and "failed". It is never stored, so a failed lookup is
        // retried on the next call.
        if (memSize == -1L) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                try {
                    ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(memInfo);
                    if (Build.VERSION.SDK_INT >= 16) {
                        // totalMem is in bytes, and two divisions by 1024 give MB; for example,
                        // 4294967296 bytes gives 4096. Below API 16 the value stays -1.
                        memSize = memInfo.totalMem / 1024 / 1024;
                    }
                } catch (Exception e) {
                    LogHelper.printStackTrace(e);
                }
            }
            if (memSize != -1) {
                MemoryCache.put("memory.size.local", memSize);
            }
        }
        return memSize;
    }

    /**
     * 获取当前地区和语言.<br>
     */
    public static String getLocale() {
        String locale = "";
        try {
            // Locale.toString joins language and country with an underscore, such as en_US.
            locale = Locale.getDefault().toString();
        } catch (Exception e) {
            LogHelper.printStackTrace(e);
        }
        return locale;
    }

    private static String getMacAddressFromInterfaces() {
        try {
            String macAddress = "";
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return macAddress;
            }
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                String interName = networkInterface.getName();
                // Only interfaces named wlan0 or eth0 are considered, in the order the system
                // enumerates them, and the first match ends the search.
                if (!interName.equalsIgnoreCase("wlan0") && !interName.equalsIgnoreCase("eth0")) {
                    continue;
                }
                byte[] address = networkInterface.getHardwareAddress();
                // A missing or empty hardware address on the first matching interface ends the
                // search with an empty string instead of trying the other name.
                if (null == address || address.length == 0) {
                    return macAddress;
                }
                StringBuilder buf = new StringBuilder();
                for (byte b : address) {
                    // Each byte becomes two uppercase hex digits followed by a colon, and the
                    // final colon is removed; for example, bytes 0A 1B give "0A:1B".
                    buf.append(String.format(Locale.getDefault(), "%02X:", b));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                macAddress = buf.toString();
                break;
            }
            return macAddress;
        } catch (Exception e) {
            LogHelper.printStackTrace(e);
        }
        return "";
    }

    /**
     * 获取 user-agent.<br>
     */
    @SuppressWarnings("deprecation")
    public static String getUserAgent(Context context) {
        String userAgent = MemoryCache.getString("user.agent.local", null);
        // Computed once. An empty result is cached too, so it is not looked up again.
        if (userAgent == null) {
            if (Build.VERSION.SDK_INT < 17) {
                userAgent = new WebView(context).getSettings().getUserAgentString();
            } else {
                userAgent = WebSettings.getDefaultUserAgent(context);
            }
            userAgent = userAgent == null ? "" : userAgent;
            MemoryCache.put("user.agent.local", userAgent);
        }
        return userAgent;
    }

    private static String getMacAddressFromFiles() {
        String macAddress = "";
        try {
            // Tries three sysfs paths in order and returns the first non-empty first line. If all
            // are empty, the last result, null or empty, becomes an empty string.
            String filePath = "/sys/class/net/wlan0/address";
            macAddress = readFirstLine(filePath);
            if (!TextUtils.isEmpty(macAddress)) {
                return macAddress;
            } else {
                filePath = "/sys/class/net/eth0/address";
                macAddress = readFirstLine(filePath);
                if (!TextUtils.isEmpty(macAddress)) {
                    return macAddress;
                } else {
                    filePath = "/sys/devices/virtual/net/wlan0/address";
                    macAddress = readFirstLine(filePath);
                    if (!TextUtils.isEmpty(macAddress)) {
                        return macAddress;
                    }
                }
            }
        } catch (Exception e) {
            LogHelper.printStackTrace(e);
        }
        return macAddress != null ? macAddress : "";
    }

    /**
     * 获取手机型号.<br>
     */
    public static String getModel() {
        String model = Build.MODEL;
        return model == null ? "" : model;
    }

    /**
     * 获取操作系统版本号.<br>
     * 例如: Android 12就是'12'.<br>
     */
    public static String getOsVersion() {
        String version = Build.VERSION.RELEASE;
        return version == null ? "" : version;
    }

    /**
     * 获取所有支持的ABI, 以逗号分隔.<br>
     * API 21及以上使用 {@link Build#SUPPORTED_ABIS}, 否则使用 {@link Build#CPU_ABI} 和 {@link Build#CPU_ABI2}.<br>
     */
    public static String getSupportedAbis() {
        String abis = MemoryCache.getString("supported.abis.local", null);
        // The joined list is cached even when it is empty.
        if (abis == null) {
            if (Build.VERSION.SDK_INT >= 21) {
                abis = joinSupportedAbis();
            } else {
                abis = joinCpuAbis();
            }
            MemoryCache.put("supported.abis.local", abis);
        }
        return abis;
    }

    private static String joinSupportedAbis() {
        StringBuilder sb = new StringBuilder();
        String[] abis = Build.SUPPORTED_ABIS;
        if (abis != null && abis.length > 0) {
            // Joined with commas and no trailing comma, for example "arm64-v8a,armeabi-v7a".
            for (int i = 0; i < abis.length; i++) {
                sb.append(abis[i]);
                if (i < abis.length - 1) {
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }

    private static String joinCpuAbis() {
        StringBuilder sb = new StringBuilder();
        String abi1 = Build.CPU_ABI;
        String abi2 = Build.CPU_ABI2;
        List<String> abis = new ArrayList<>(2);
        // Empty CPU_ABI or CPU_ABI2 values are left out, so the result has no stray comma.
        if (!StringHelper.isRealEmpty(abi1)) {
            abis.add(abi1);
        }
        if (!StringHelper.isRealEmpty(abi2)) {
            abis.add(abi2);
        }
        for (int i = 0; i < abis.size(); i++) {
            sb.append(abis.get(i));
            if (i < abis.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * 获取时区偏移秒数.
     */
    public static int getTimezoneOffsetSeconds() {
        int timezone = 0;
        try {
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            // ZONE_OFFSET plus DST_OFFSET is in milliseconds and is divided by 1000. For example,
            // UTC+8 without daylight saving gives 28800000 / 1000 = 28800.
            timezone = (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 1000;
        } catch (Exception e) {
            LogHelper.printStackTrace(e);
        }
        return timezone;
    }

    /**
     * 获取ROM空间大小, 单位MB.<br>
     */
    public static long getRomSize() {
        long romSize = MemoryCache.getLong("rom.size.local", -1);
        // -1 means not yet computed. On an exception -1 is returned and not cached, so the next
        // call retries.
        if (romSize == -1) {
            try {
                File path = Environment.getDataDirectory();
                StatFs stat = new StatFs(path.getPath());
                long blockSize;
                long totalBlocks;
                // The long variants keep block counts and sizes from overflowing int on large
                // partitions, and they exist from API 18.
                if (Build.VERSION.SDK_INT >= 18) {
                    totalBlocks = stat.getBlockCountLong();
                    blockSize = stat.getBlockSizeLong();
                } else {
                    totalBlocks = stat.getBlockCount();
                    blockSize = stat.getBlockSize();
                }
                // Total size of the data partition. For example, 1000000 blocks of 4096 bytes give
                // 4096000000 / 1048576 = 3906 MB after integer division.
                romSize = totalBlocks * blockSize / 1024 / 1024;
                MemoryCache.put("rom.size.local", romSize);
            } catch (Exception e) {
                LogHelper.printStackTrace(e);
            }
        }
        return romSize;
    }
}
