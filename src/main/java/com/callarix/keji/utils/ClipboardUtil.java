/*
 * Copies a string to the system clipboard as plain text with a null label, replacing whatever clip
 * was there before.
 */
package com.callarix.keji.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.callarix.keji.base.WLApp;

/**
 * 复制文本到剪切板
 */

public class ClipboardUtil {

    public static void copy(String target) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) WLApp.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, target));
    }
}
