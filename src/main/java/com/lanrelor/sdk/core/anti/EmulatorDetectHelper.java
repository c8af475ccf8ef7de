/*
 * Scores the device by counting four separate emulator traits, three read from Build properties
 * and one from device files, so the result runs from 0 to 4 and each caller picks its own
 * threshold.
 */
package com.lanrelor.sdk.core.anti;

import android.os.Build;

import java.io.File;

/**
 * Counts emulator traits of the device; 0 means none was found.
 */
public class EmulatorDetectHelper {

    public static int detectEmulator() {
        int hits = 0;
        // String.valueOf turns a null Build field into the text "null", so the checks below never
        // throw on it.
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String hardware = String.valueOf(Build.HARDWARE);
        if (fingerprint.startsWith("generic") || fingerprint.contains("emulator")) {
            hits++;
        }
        if (model.contains("Emulator") || model.contains("SDK built for")) {
            hits++;
        }
        if (hardware.equals("goldfish") || hardware.equals("ranchu")) {
            hits++;
        }
        if (new File("/dev/qemu_pipe").exists() || new File("/dev/socket/qemud").exists()) {
            hits++;
        }
        return hits;
    }
}
