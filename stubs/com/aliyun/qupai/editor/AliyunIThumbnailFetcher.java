// Stand-in for the Aliyun short-video SDK (not served by the registry): takes still frames of a video
package com.aliyun.qupai.editor;

import com.aliyun.common.media.ShareableBitmap;
import com.aliyun.struct.common.ScaleMode;

public interface AliyunIThumbnailFetcher {
    enum CropMode {
        Mediate, TopOrLeft, BottomOrRight
    }

    interface OnThumbnailCompletion {
        void onThumbnailReady(ShareableBitmap bitmap, long time);

        void onError(int error);
    }

    int addVideoSource(String path, long startTime, long endTime);

    int setParameters(int width, int height, CropMode cropMode, ScaleMode scaleMode, int cacheSize);

    int requestThumbnailImage(long[] times, OnThumbnailCompletion callback);

    void release();
}
