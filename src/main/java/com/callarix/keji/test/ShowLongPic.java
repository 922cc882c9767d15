/*
 * Shows one fixed remote image in a SmoothBitImageView with pinch zoom turned off. Glide downloads
 * the file to disk, and the view then opens it at a scale from getImageScale so the picture starts
 * fitted to the screen width. getImageScale decodes the file once to read its size, compares that
 * size with the display, and frees the bitmap before returning.
 */
package com.callarix.keji.test;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.previewlibrary.wight.SmoothBitImageView;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.wllibrary.GlideApp;

import java.io.File;

public class ShowLongPic extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_pic);
        final SmoothBitImageView imageView = findViewById(R.id.imageView);
        // With zoom off, the starting scale set in the download callback stays the displayed
        // scale.
        imageView.setZoomEnabled(false);

        // downloadOnly hands back the file in Glide's disk cache, not a decoded bitmap, so the
        // view can decode tiles from the file's path itself.
        GlideApp.with(imageView).load("https://images.example/resources/question/images/WL_AND_QNA_1563867535_7E32EFEB41.jpg?wl-object=info&w_950&h_19425").downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                // The state opens the image at the computed scale, centred on source point (0,0),
                // with orientation 0.
                imageView.setImage(ImageSource.uri(resource.getAbsolutePath()),new ImageViewState(ShowLongPic.getImageScale(ShowLongPic.this, resource.getAbsolutePath()),new PointF(0,0),0));
            }
        });
    }

    @Override
    public String getActivityTitle() {
        return null;
    }


    /**
     * Requires context to be an Activity, because it is cast to read the display size. Returns 2
     * when the path is empty or decoding yields null, which includes a caught OutOfMemoryError.
     */
    public static float getImageScale(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return 2;
        }
        Bitmap bm=null;
        try {
            bm = BitmapFactory.decodeFile(filePath);
        }catch (OutOfMemoryError e){
            e.printStackTrace();
        }
        if (null==bm){
            return 2;
        }
        int width = bm.getWidth();
        int height = bm.getHeight();
        int screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();

         float scale= 1f;
        // Each matching branch below sets scale to screenWidth/width. With a 1080x1920 screen, a
        // 540x3000 image gives 2.0 and a 2160x1000 image gives 0.5. The scale stays 1 only when
        // width < screenWidth and height == screenHeight, or when width equals screenWidth.
        if (width > screenWidth && height > screenHeight) {
            scale=screenWidth * 1.0f / width;
        }

        if (width < screenWidth && height < screenHeight) {
            scale=screenWidth * 1.0f / width;
        }

        if (width <= screenWidth && height > screenHeight) {
            scale=screenWidth * 1.0f / width;
        }

        if (width > screenWidth && height <= screenHeight) {
            scale=screenWidth * 1.0f / width;
        }

        if (width == screenWidth && height == screenHeight) {
            scale=1f;
        }
        // The bitmap was decoded only to read its size, so it is freed before returning.
        bm.recycle();
        return scale;
    }


}
