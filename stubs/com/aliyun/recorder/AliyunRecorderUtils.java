// Stand-in for the Aliyun recorder SDK (not served by the registry): its utility that saves a video cover frame as a JPEG file
package com.aliyun.recorder;

import android.graphics.Bitmap;

import com.callarix.keji.base.WLApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AliyunRecorderUtils {

    /** Writes the frame to the app's cache and returns its path, or "" when it can't be written. */
    public static String saveBitmapTofile(Bitmap bitmap) {
        if (bitmap == null) return "";
        File file = new File(WLApp.mContext.getCacheDir(), "video_cover_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }
}
