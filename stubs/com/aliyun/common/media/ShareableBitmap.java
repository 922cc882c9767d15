// Stand-in for the Aliyun short-video SDK (not served by the registry): a frame taken from a video
package com.aliyun.common.media;

import android.graphics.Bitmap;

public class ShareableBitmap {
    private final Bitmap mData;

    public ShareableBitmap(Bitmap data) {
        mData = data;
    }

    public Bitmap getData() {
        return mData;
    }
}
