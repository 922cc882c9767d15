// Stand-in for RxGalleryFinal (not served by the registry): opens the image picking screen for up to setsize images
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.ui.activity.MediaActivity;

public class RxGalleryFinalApi {
    private static int size = 9;
    private static RxBusResultSubscriber<ImageMultipleResultEvent> pending;
    private final Activity activity;

    private RxGalleryFinalApi(Activity activity) {
        this.activity = activity;
    }

    public static RxGalleryFinalApi getInstance(Activity activity) {
        return new RxGalleryFinalApi(activity);
    }

    /** The most images the next picking returns. */
    public static void setsize(int max) {
        size = max;
    }

    public static int getSize() {
        return size;
    }

    public RxGalleryFinalApi setImageMultipleResultEvent(RxBusResultSubscriber<ImageMultipleResultEvent> subscriber) {
        pending = subscriber;
        return this;
    }

    public void open() {
        PictureSelectionConfig config = new PictureSelectionConfig();
        config.mimeType = PictureConfig.TYPE_IMAGE;
        config.selectionMode = size <= 1 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE;
        config.maxSelectNum = Integer.MAX_VALUE;
        config.isCamera = true;
        activity.startActivity(new Intent(activity, MediaActivity.class).putExtra(PictureConfig.EXTRA_CONFIG, config));
    }

    /** Called by the picking screen with the chosen images. */
    public static void deliver(ImageMultipleResultEvent event) {
        RxBusResultSubscriber<ImageMultipleResultEvent> subscriber = pending;
        pending = null;
        if (subscriber != null) subscriber.onNext(event);
    }
}
