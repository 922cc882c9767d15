package com.callarix.keji.tools;

import android.os.Build;

/**
 * The device's maker and Android version, for the screens that adapt the status bar to them.
 */
public class SystemUtil {

    /** The maker's brand as the system names it, e.g. "xiaomi" or "huawei". */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /** The Android version, e.g. "9". */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
