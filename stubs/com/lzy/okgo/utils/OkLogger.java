// Stand-in for OkGo 3.x (not served by the registry): debug logging
package com.lzy.okgo.utils;

import android.util.Log;

public class OkLogger {
    private static boolean isLogEnable = true;
    private static String tag = "OkGo";

    public static void debug(String tag, boolean isEnable) {
        OkLogger.tag = tag;
        isLogEnable = isEnable;
    }

    public static void d(String message) {
        if (isLogEnable) Log.d(tag, message);
    }

    public static void e(String message) {
        if (isLogEnable) Log.e(tag, message);
    }

    public static void printStackTrace(Throwable t) {
        if (isLogEnable && t != null) Log.w(tag, t);
    }
}
