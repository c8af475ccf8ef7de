package com.lanrelor.sdk.core.anti;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import com.lanrelor.sdk.core.utils.LogHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Checks on the running process and device that feed the debug, tamper and root flags.
 */
public class AntiCheatHelper {

    /**
     * True when a debugger is attached or the app is built debuggable.
     */
    public static boolean detectDebug(Context context) {
        return Debug.isDebuggerConnected()
                || (context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    /**
     * True when another process traces this one (TracerPid in /proc/self/status is not 0), which
     * is how hooking tools attach.
     */
    public static boolean detectTamper(Context context) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/self/status"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("TracerPid:")) {
                    return !"0".equals(line.substring("TracerPid:".length()).trim());
                }
            }
        } catch (Exception e) {
            LogHelper.printStackTrace(e);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
                LogHelper.printStackTrace(e);
            }
        }
        return false;
    }

    /**
     * Root check: true when an su binary sits in one of the system's binary folders.
     */
    public static boolean detectRoot() {
        String path = System.getenv("PATH");
        String dirs = (path == null ? "" : path + ":") + "/system/bin:/system/xbin:/sbin:/system/sbin:/vendor/bin";
        for (String dir : dirs.split(":")) {
            if (dir.length() > 0 && new File(dir, "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
