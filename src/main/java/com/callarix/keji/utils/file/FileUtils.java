/*
 * Reads a named file from the app's assets into a single trimmed string, through one static method
 * that keeps no state.
 */
package com.callarix.keji.utils.file;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtils {

    /**
     * 通过文件名从 assets 目录读取本地 json 文件并以字符串返回
     *
     * @param context
     * @param fileName
     * @return
     */
    public static String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        try {
            // An InputStreamReader built without a charset uses the platform default, which on
            // Android is UTF-8.
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine strips line terminators and none are added back, so lines are joined
                // directly. This suits JSON, where whitespace between tokens does not matter.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On an open or read failure the partial text is discarded, so callers get an empty
            // string rather than null.
            stringBuilder.delete(0, stringBuilder.length());
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return stringBuilder.toString().trim();
    }

    public FileUtils() {
    }

}
