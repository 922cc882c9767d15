// Stand-in for RxGalleryFinal (not served by the registry): debug logging
package cn.finalteam.rxgalleryfinal.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "RxGalleryFinal";

    public static void i(String msg) { Log.i(TAG, msg); }
    public static void d(String msg) { Log.d(TAG, msg); }
    public static void w(String msg) { Log.w(TAG, msg); }
    public static void e(String msg) { Log.e(TAG, msg); }
}
