package com.callarix.keji.utils.file;

import android.os.Environment;

import com.callarix.keji.WLLibrary;

import java.io.File;

/**
 * 存储位置：外部存储的根目录，和应用的缓存目录
 */
public class PathUtils {

    public static String getSDPath() {
        File sd = Environment.getExternalStorageDirectory();
        return sd == null ? WLLibrary.mContext.getFilesDir().getAbsolutePath() : sd.getAbsolutePath();
    }

    public static String getCacheFileDir() {
        File dir = WLLibrary.mContext.getExternalCacheDir();
        if (dir == null) {
            dir = WLLibrary.mContext.getCacheDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
