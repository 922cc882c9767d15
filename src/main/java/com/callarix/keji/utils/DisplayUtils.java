package com.callarix.keji.utils;

import android.content.Context;

/** Screen width in pixels. */
public class DisplayUtils {

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
