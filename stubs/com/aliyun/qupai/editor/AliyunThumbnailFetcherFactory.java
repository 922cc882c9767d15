// Stand-in for the Aliyun short-video SDK (not served by the registry): makes thumbnail fetchers that read frames with MediaMetadataRetriever
package com.aliyun.qupai.editor;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.aliyun.common.media.ShareableBitmap;
import com.aliyun.struct.common.ScaleMode;

import java.util.ArrayList;
import java.util.List;

public class AliyunThumbnailFetcherFactory {

    public static AliyunIThumbnailFetcher createThumbnailFetcher() {
        return new AliyunIThumbnailFetcher() {
            private final List<String> mSources = new ArrayList<>();
            private int mWidth;
            private int mHeight;

            @Override
            public int addVideoSource(String path, long startTime, long endTime) {
                mSources.add(path);
                return 0;
            }

            @Override
            public int setParameters(int width, int height, CropMode cropMode, ScaleMode scaleMode, int cacheSize) {
                mWidth = width;
                mHeight = height;
                return 0;
            }

            @Override
            public int requestThumbnailImage(long[] times, OnThumbnailCompletion callback) {
                if (mSources.isEmpty()) {
                    callback.onError(-1);
                    return -1;
                }
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(mSources.get(0));
                    for (long time : times) {
                        Bitmap frame = retriever.getFrameAtTime(time * 1000);
                        if (frame == null) {
                            callback.onError(-2);
                            continue;
                        }
                        if (mWidth > 0 && mHeight > 0) {
                            frame = Bitmap.createScaledBitmap(frame, mWidth, mHeight, true);
                        }
                        callback.onThumbnailReady(new ShareableBitmap(frame), time);
                    }
                } catch (RuntimeException e) {
                    callback.onError(-3);
                    return -3;
                } finally {
                    try {
                        retriever.release();
                    } catch (java.io.IOException ignored) {
                    }
                }
                return 0;
            }

            @Override
            public void release() {
                mSources.clear();
            }
        };
    }
}
