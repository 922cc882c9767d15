/*
 * Blurs bitmaps with the RenderScript support library's intrinsic Gaussian blur, reusing the one
 * RenderScript context created in the constructor. The View overload blurs the view's drawing
 * cache.
 */
package com.callarix.keji.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.view.View;

/**
 * 毛玻璃效果 Util
 */

public class RenderScriptGaussianBlur {

    private RenderScript renderScript;

    public RenderScriptGaussianBlur(@NonNull Context context) {
        renderScript = RenderScript.create(context);
    }
    public Bitmap gaussianBlur(@IntRange(from = 1L, to = 25L) int radius, Bitmap bitmap) {

        // Input and output allocations share one type, so the result can be copied straight back
        // into the source bitmap. That bitmap is changed in place and returned.
        Allocation contentAllocation = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation blurAllocation = Allocation.createTyped(renderScript, contentAllocation.getType());

        // The U8_4 element expects four 8-bit channels per pixel, as in ARGB_8888 bitmaps.
        ScriptIntrinsicBlur scriptIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        scriptIntrinsic.setRadius(radius);
        scriptIntrinsic.setInput(contentAllocation);
        scriptIntrinsic.forEach(blurAllocation);
        blurAllocation.copyTo(bitmap);
        // The script and both allocations are destroyed on every call, while the RenderScript
        // context is kept for the next call.
        scriptIntrinsic.destroy();
        blurAllocation.destroy();
        contentAllocation.destroy();

        return bitmap;
    }

    @SuppressLint("NewApi")
    public Bitmap gaussianBlur(@IntRange(from = 1L, to = 25L) int radius, View view) {
        // Enabling and building the drawing cache makes getDrawingCache return a bitmap, which is
        // then blurred in place.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return gaussianBlur(radius, view.getDrawingCache());
    }

}
