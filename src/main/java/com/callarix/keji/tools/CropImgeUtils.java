package com.callarix.keji.tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/** Hands a picture to the system's crop screen. */
public class CropImgeUtils {

    /**
     * Opens the crop screen for the picture at path with the given aspect ratio; the screen answers
     * requestCode to onActivityResult. Returns the file that the cropped picture is written to.
     */
    public static String CropImage(Activity activity, String path, int requestCode, float aspectX, float aspectY) {
        File out = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", Math.round(aspectX));
        intent.putExtra("aspectY", Math.round(aspectY));
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, requestCode);
        return out.getPath();
    }
}
