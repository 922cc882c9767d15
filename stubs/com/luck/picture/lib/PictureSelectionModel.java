// Stand-in for PictureSelector 2.x (not served by the registry): the options of a picking, then forResult starts the picking screen
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.StyleRes;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final PictureSelectionConfig config = new PictureSelectionConfig();

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        config.mimeType = mimeType;
        config.camera = camera;
    }

    public PictureSelectionModel theme(@StyleRes int themeStyleId) { config.themeStyleId = themeStyleId; return this; }
    public PictureSelectionModel selectionMode(int selectionMode) { config.selectionMode = selectionMode; return this; }
    public PictureSelectionModel maxSelectNum(int maxSelectNum) { config.maxSelectNum = maxSelectNum; return this; }
    public PictureSelectionModel minSelectNum(int minSelectNum) { config.minSelectNum = minSelectNum; return this; }
    public PictureSelectionModel imageSpanCount(int imageSpanCount) { config.imageSpanCount = imageSpanCount; return this; }
    public PictureSelectionModel previewImage(boolean enablePreview) { config.enablePreview = enablePreview; return this; }
    public PictureSelectionModel previewVideo(boolean enablePreview) { return this; }
    public PictureSelectionModel isCamera(boolean isCamera) { config.isCamera = isCamera; return this; }
    public PictureSelectionModel isZoomAnim(boolean zoomAnim) { return this; }
    public PictureSelectionModel enableCrop(boolean enableCrop) { config.enableCrop = enableCrop; return this; }
    public PictureSelectionModel compress(boolean isCompress) { config.isCompress = isCompress; return this; }
    public PictureSelectionModel synOrAsy(boolean synOrAsy) { return this; }
    public PictureSelectionModel glideOverride(int width, int height) { return this; }
    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) { config.aspectRatioX = aspectRatioX; config.aspectRatioY = aspectRatioY; return this; }
    public PictureSelectionModel hideBottomControls(boolean hide) { return this; }
    public PictureSelectionModel isGif(boolean isGif) { config.isGif = isGif; return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) { return this; }
    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) { return this; }
    public PictureSelectionModel showCropFrame(boolean showCropFrame) { return this; }
    public PictureSelectionModel showCropGrid(boolean showCropGrid) { return this; }
    public PictureSelectionModel openClickSound(boolean openClickSound) { return this; }
    public PictureSelectionModel minimumCompressSize(int size) { config.minimumCompressSize = size; return this; }

    public PictureSelectionConfig getConfig() {
        return config;
    }

    /** Starts the picking screen; its result comes to onActivityResult with this request code. */
    public void forResult(int requestCode) {
        Activity activity = selector.getActivity();
        if (activity == null) return;
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra(PictureConfig.EXTRA_CONFIG, config);
        Fragment fragment = selector.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
