// Stand-in for Aliyun's video preview view (ViewMediaPlayer of its recorder module, which can't be had): plays the file with Android's MediaPlayer on a TextureView.
package com.aliyun.recorder;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * Shows the video at uri, looping, once its surface exists; onPrepared (may be null) hears when it
 * starts. mMediaPlayer is the player, whose duration the preview screen reads.
 */
public class ViewMediaPlayer extends TextureView implements TextureView.SurfaceTextureListener {
    public MediaPlayer mMediaPlayer = new MediaPlayer();
    private final MediaPlayer.OnPreparedListener mOnPrepared;

    public ViewMediaPlayer(Context context, AttributeSet attrs, Uri uri, MediaPlayer.OnPreparedListener onPrepared) {
        super(context, attrs);
        mOnPrepared = onPrepared;
        try {
            mMediaPlayer.setDataSource(context, uri);
            mMediaPlayer.setLooping(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mMediaPlayer.setSurface(new Surface(surfaceTexture));
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                if (mOnPrepared != null) mOnPrepared.onPrepared(mp);
            }
        });
        try {
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        mMediaPlayer.stop();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
