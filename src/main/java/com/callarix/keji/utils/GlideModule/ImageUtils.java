package com.callarix.keji.utils.GlideModule;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.bumptech.glide.Glide;

/**
 * 群头像：把群主和前几位成员的头像拼成一张图（三张是上一下二，四张是田字格）。取不到的头像画成灰块
 */
public class ImageUtils {

    private static final int SIZE = 150;

    /**
     * 在子线程调用：头像要同步下载
     */
    public Bitmap getGroupPhoto(Context context, String... urls) {
        Bitmap group = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(group);
        canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xEE));
        int n = Math.min(urls.length, 4);
        int half = SIZE / 2;
        for (int i = 0; i < n; i++) {
            Rect cell;
            if (n == 3 && i == 0) {
                cell = new Rect(half / 2, 0, half / 2 + half, half);
            } else {
                int k = n == 3 ? i + 1 : i;
                int col = k % 2;
                int row = n <= 2 ? 0 : k / 2;
                int top = n <= 2 ? half / 2 : row * half;
                cell = new Rect(col * half, top, col * half + half, top + half);
            }
            Bitmap avatar = load(context, urls[i]);
            if (avatar != null) {
                canvas.drawBitmap(avatar, null, cell, null);
            } else {
                canvas.save();
                canvas.clipRect(cell);
                canvas.drawColor(Color.rgb(0xCC, 0xCC, 0xCC));
                canvas.restore();
            }
        }
        return group;
    }

    private Bitmap load(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        try {
            return Glide.with(context).asBitmap().load(url).submit(SIZE / 2, SIZE / 2).get();
        } catch (Exception e) {
            return null;
        }
    }
}
