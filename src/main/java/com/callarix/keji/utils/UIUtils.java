package com.callarix.keji.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.callarix.keji.WLLibrary;

/** Sizes of the screen and dp/px conversion. */
public class UIUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Converts with the application context. */
    public static int dip2px(float dp) {
        return dip2px(WLLibrary.mContext, dp);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWindowWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getWindowHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getStatusBarHeight() {
        Resources res = WLLibrary.mContext.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
