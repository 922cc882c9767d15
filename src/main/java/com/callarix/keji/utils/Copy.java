/*
 * Puts plain text on the system clipboard through the application context held in
 * WLLibrary.mContext. copyMsg also shows a short confirmation toast.
 */
package com.callarix.keji.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.callarix.keji.WLLibrary;

public class Copy {

    /**
     * WLLibrary.mContext must already be set, since both methods read it directly.
     */
    public static void copyMsg(String msg){
        copy(msg);
        Toast.makeText(WLLibrary.mContext, "复制到剪切板", Toast.LENGTH_SHORT).show();
    }
    public static void copy(String str){
        ClipboardManager mClipboardManager = (ClipboardManager) WLLibrary.mContext.getSystemService(Context.CLIPBOARD_SERVICE);  //获得剪切板服务
        ClipData clipData = ClipData.newPlainText(null, str);   //把要复制的内容放入剪切板管理器
        mClipboardManager.setPrimaryClip(clipData);             //通过剪切板管理器进行复制

    }
}
