// Stand-in for the trimvideo module's VideoUtil: the folder trimmed videos go to, and removing it.
package com.callarix.trimvideo;

import android.content.Context;

import java.io.File;

public class VideoUtil {

    /** The folder dirName under the app's files, made when missing. */
    public static String getTrimmedVideoDir(Context context, String dirName) {
        File dir = new File(context.getFilesDir(), dirName);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
