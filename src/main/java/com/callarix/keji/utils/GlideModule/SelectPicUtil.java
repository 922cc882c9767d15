package com.callarix.keji.utils.GlideModule;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 从相册选图：单张或最多 n 张，压缩后以请求码 PictureConfig.CHOOSE_REQUEST 返回
 */
public class SelectPicUtil {

    public static void single(Activity activity) {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE).isCamera(true).compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public static void single(Fragment fragment) {
        PictureSelector.create(fragment).openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE).isCamera(true).compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public static void multiple(Activity activity, int max) {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE).maxSelectNum(max).isCamera(true).compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public static void multiple(Fragment fragment, int max) {
        PictureSelector.create(fragment).openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE).maxSelectNum(max).isCamera(true).compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
