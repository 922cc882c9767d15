/*
 * Measures and clears the app's cache storage. getTotalCacheSize adds up the internal cache, the
 * files directory and, when storage is mounted, the external cache. It walks each one recursively
 * and formats the total. clearAllCache deletes the internal cache directory saved by
 * getTotalCacheSize, plus the external cache, so getTotalCacheSize must have run first. It leaves
 * the outcome in isClearSuccess.
 */
package com.callarix.keji.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    private static final String CACHE_DATA_DB = "/data/data/com.gtafe.zhpj/databases";
    private static final String CACHE_DATA_SF = "/data/data/com.gtafe.zhpj/shared_prefs";
    private static final String CACHE_DATA_CACHE = "/data/data/com.gtafe.zhpj/cache";
    private static File dbFile;
    private static  File sfFile;
    private static File cacheFile ;
    static ShowClearResultListener mListener;
    /**
     * Holds the outcome of the last clearAllCache. When external storage is mounted, the second
     * assignment overwrites it, so it reflects only the external deletion.
     */
    static boolean isClearSuccess = true;

    public interface ShowClearResultListener{
        void Clear(boolean isSuccess);
    }


    /**
     *获取cache 总大小
     */
    public static String getTotalCacheSize(Context context){
        try {
            // Stored in the static cacheFile, which clearAllCache later deletes.
            cacheFile = context.getCacheDir();
            long totalSize = getFolderSize(cacheFile);
            totalSize+=getFolderSize(context.getFilesDir());

            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                totalSize+=getFolderSize(context.getExternalCacheDir());
            }

            return getFormatSize(totalSize);
        }catch (Exception e){
            // Any failure yields an empty string rather than a size.
            return "";
        }
    }

    /**
     * 清除所有cache
     */
    public static void  clearAllCache(Context context){
        try {
            //删除内部存储
            isClearSuccess =  deleteDir(cacheFile);

            //删除外部存储
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                isClearSuccess = deleteDir(context.getExternalCacheDir());
            }
        }catch (Exception e){
            e.printStackTrace();
            isClearSuccess = false;
            
        }

    }
    /**
     * 删除方法 递归删除传入的文件或目录（连同目录本身）
     */
    private static boolean deleteDir(File dir) {
        // Children are deleted first because File.delete fails on a non-empty directory. The first
        // failure stops the walk and returns false.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            //递归删除目录中的子目录下
            for (int i=0; i<children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // Deletes the directory itself too, or a plain file when one is passed.
        return dir.delete();
    }


    // 获取文件夹大小
    //Context.getExternalFilesDir() --> SDCard/Android/data/你的应用的包名/files/ 目录，一般放一些长时间保存的数据
    //Context.getExternalCacheDir() --> SDCard/Android/data/你的应用包名/cache/目录，一般存放临时缓存数据
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // If listFiles returns null, the exception it causes is caught and the size gathered
            // so far is returned.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * 格式化单位
     */
    public static String getFormatSize(double size) {

        // Each step divides by 1024 until the value drops below 1024. Example: 1,572,864 bytes
        // gives 1536 KB, then 1.5 MB, printed as "1.50 MB". Anything under 1024 bytes prints "0
        // KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0 KB";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString keeps BigDecimal from carrying the double's full
            // binary fraction before rounding half up to two places.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + " KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + " MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + " GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4
                .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + " TB";
    }
}
