/*
 * Holds a permission flag kept in preferences under "reunionPermissionFlag": a value of 1 means
 * granted, and any other value, or no entry (read as 0), means not granted. isPermissionGranted
 * reads preferences again on each call, and grantPermission writes 1 both to the field and to
 * preferences.
 */
package com.lanrelor.reunion.core.helper;

import com.lanrelor.reunion.utils.PreferenceUtil;

public class PermissionFlagHelper {

    private static int permissionFlag;

    public static boolean isPermissionGranted() {
        permissionFlag = PreferenceUtil.getInt("reunionPermissionFlag", 0);
        return 1 == permissionFlag;
    }

    private static void loadPermissionFlag() {
        permissionFlag = PreferenceUtil.getInt("reunionPermissionFlag", 0);
    }

    public static void grantPermission() {
        permissionFlag = 1;
        PreferenceUtil.put("reunionPermissionFlag", 1);
    }

    static {
        loadPermissionFlag();
    }
}
