/*
 * Resolves app storage directory paths from the platform's Context and Environment APIs, with no
 * state of its own. The disk-cache, music and video getters use external app-specific storage when
 * external storage is mounted or built in, and otherwise fall back to internal storage. The image
 * getter builds a "callarix" folder under the shared external storage root and creates it if it is
 * missing. getCacheFileDir appends the same folder name to the external cache directory of the
 * library-wide context.
 */
package com.callarix.keji.utils.file;

import android.content.Context;
import android.os.Environment;

import com.callarix.keji.WLLibrary;

import java.io.File;

public class FilePathUtils {

    /**
     * 获取存储文件的路径
     *
     * @param context
     * @return
     */
    public static String getFilePath(Context context) {
        // Returns the absolute form of the external cache directory with no mounted-state check,
        // unlike getDiskCacheDir. The platform's getExternalCacheDir returns null when shared
        // storage is unavailable, so such storage is a precondition here.
        return context.getExternalCacheDir().getAbsolutePath();
    }

    /**
     * 获取磁盘缓存根文件路径
     *
     * @param context
     * @return
     */
    public static String getDiskCacheDir(Context context) {
        // The external branch is taken when storage is mounted or when it is built in (not
        // removable). Only removable storage that is not mounted falls back to the internal cache
        // directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            return context.getExternalCacheDir().getPath();
        } else {
            return context.getCacheDir().getPath();
        }
    }

    /**
     * 获得音频文件存储路径
     *
     * @param context
     * @return
     */
    public static String getMusicFileCacheDir(Context context) {
        // Uses the same mounted-or-built-in test as getDiskCacheDir. The external branch returns
        // the app-specific Music folder, and the fallback is the internal files directory, not the
        // cache directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            return context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getPath();
        } else {
            return context.getFilesDir().getPath();
        }
    }

    /**
     * 获得视频文件存储路径
     *
     * @param context
     * @return
     */
    public static String getVideoFileCacheDir(Context context) {
        // Works like the music variant but with the Movies folder. Both share the same internal
        // fallback, so on that path music and video files land in one directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            return context.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getPath();
        } else {
            return context.getFilesDir().getPath();
        }
    }

    /**
     * 获得图片文件存储路径
     *
     * @param context
     * @return
     */
    public static String getImgFileCacheDir(Context context) {
        // Uses the shared external storage root, not an app-specific folder. For example, a root
        // of /storage/emulated/0 gives /storage/emulated/0/callarix.
        String imgCacheFilePath = Environment.getExternalStorageDirectory().getPath() + "/callarix";
        // 创建目录，如果不存在
        File imgCacheFile = new File(imgCacheFilePath);
        // mkdir creates only the last level, which is enough because the root already exists. Its
        // result is not checked, and the same path string is returned whether or not creation
        // succeeded.
        if (!imgCacheFile.exists()) {
            // 如果目录不存在
            imgCacheFile.mkdir();
        }
        return Environment.getExternalStorageDirectory().getPath() + "/callarix";
    }

    /**
     * 获得缓存文件存储路径
     *
     * @return
     */
    public static String getCacheFileDir() {
        // Uses the library-wide context, not a caller's; the "callarix" subfolder is not created
        // here, so callers create it before writing.
        return WLLibrary.mContext.getExternalCacheDir().getPath() + "/callarix";
    }

}
