/*
 * Reads one frame of a video, given by path or URL, into a Bitmap with MediaMetadataRetriever,
 * returning null when the source cannot be read.
 */
package com.callarix.keji.utils.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import java.util.HashMap;

public class VideoUtils {
    private Bitmap createVideoThumbnail(String filePath, int width, int height) {
        Bitmap bitmap = null;
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        try {
            // From API 14 the overload that takes headers is used, with none; older releases take
            // the path alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                retriever.setDataSource(filePath, new HashMap<String, String>());
            else
                retriever.setDataSource(filePath);
            // With no time given, getFrameAtTime returns a frame chosen by the retriever.
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
        } finally {
            try {
                // Runs on success and failure so the native retriever is freed; errors from
                // release are ignored.
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
            }
        }


        return bitmap;
    }
}
