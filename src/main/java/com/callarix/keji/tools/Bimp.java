package com.callarix.keji.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Scales pictures down before they are shown or sent. */
public class Bimp {
    private static final int MAX_SIDE = 1280;

    /** Decodes the picture at path, halving its size until neither side exceeds 1280 px. */
    public static Bitmap revitionImageSize(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) throw new IOException("cannot decode " + path);
        return bitmap;
    }

    /** Writes a JPEG copy of file, scaled down as revitionImageSize does, beside the cache; the file itself when it cannot be decoded. */
    public File thirdCompress(File file) {
        try {
            Bitmap bitmap = revitionImageSize(file.getPath());
            File out = File.createTempFile("compress", ".jpg");
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            }
            return out;
        } catch (IOException e) {
            return file;
        }
    }
}
