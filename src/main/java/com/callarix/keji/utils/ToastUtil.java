/*
 * Shows toasts through the library's application context and drops any request that comes within
 * 2000 ms of the last toast shown.
 */
package com.callarix.keji.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.callarix.keji.WLLibrary;

public class ToastUtil {
    private static long lastShowTime;
    /**
     * Minimum gap in milliseconds between toasts, not how long a toast stays up.
     */
    private static final int DURATION = 2000;

    public static void showShort(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        showToast(msg, Toast.LENGTH_SHORT);

    }

    public static void showLong(String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    /**
     * Synchronized so the check and update of lastShowTime happen together. Toasts shown at 0 and
     * 2100 ms appear, while one at 1500 ms is discarded, not queued.
     */
    private static synchronized void showToast(String msg, final int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        long showTime = System.currentTimeMillis();
        //同步显示，避免并发显示。
        if (showTime - lastShowTime < DURATION) {
            return;
        }
        lastShowTime = showTime;
        Toast.makeText(WLLibrary.mContext, msg, duration).show();

    }

}
