/*
 * Loads typefaces from the app's assets on first request and caches them in static fields, so
 * later calls reuse the same Typeface.
 */
package com.callarix.keji.utils;

import android.graphics.Typeface;

import com.callarix.keji.base.WLApp;

public class TypeFaceUtil {

    private static Typeface mDinTextTf;
    private static Typeface mDinTextBoldTf;
    private static Typeface mDinCondBold;


    public static Typeface getDinTextBoldTypeFace(){
        // WLApp.mContext must be set before the first call; after that the font file is not read
        // again.
        if(mDinTextBoldTf == null){
            mDinTextBoldTf = Typeface.createFromAsset(WLApp.mContext.getAssets(), "font/arciform-webfont.ttf");
        }
        return mDinTextBoldTf;
    }

    public static Typeface getDINCondBoldTypeFace(){
        if(mDinCondBold == null){
            mDinCondBold = Typeface.createFromAsset(WLApp.mContext.getAssets(), "font/DINCond-Bold.otf");
        }
        return mDinCondBold;
    }



}
