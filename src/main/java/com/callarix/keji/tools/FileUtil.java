package com.callarix.keji.tools;

import com.callarix.keji.WLLibrary;

import java.io.File;

/** Folders of the app's files. */
public class FileUtil {

    /** The folder of the HTTP cache, under the app's cache folder. */
    public static File getcacheDirectory() {
        File dir = new File(WLLibrary.mContext.getCacheDir(), "http");
        dir.mkdirs();
        return dir;
    }
}
