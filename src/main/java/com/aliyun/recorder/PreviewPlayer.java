/*
 * Full-screen activity that plays a recorded video from a path passed in its intent. On confirm,
 * it grabs the opening frame as a cover image, posts a WLRecorderVideoModel on the default
 * EventBus, and closes. startThisActivity puts the path under the "video_path" extra that onCreate
 * reads back. The thumbnail fetcher is created only on submit, released before a replacement is
 * made, and released again in onDestroy.
 */
package com.aliyun.recorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.aliyun.common.media.ShareableBitmap;
import com.aliyun.demo.R;
import com.aliyun.qupai.editor.AliyunIThumbnailFetcher;
import com.aliyun.qupai.editor.AliyunThumbnailFetcherFactory;
import com.aliyun.struct.common.ScaleMode;

import org.greenrobot.eventbus.EventBus;

public class PreviewPlayer extends Activity {

    private ViewMediaPlayer mViewMediaPlayer;
    private String mVideoPath;
    private AliyunIThumbnailFetcher mThumbnailFetcher;

    /**
     * Callers should use this method so the extra key matches the one onCreate reads.
     */
    public static void startThisActivity(Context context, String path) {
        Intent intent = new Intent(context, PreviewPlayer.class);
        intent.putExtra("video_path", path);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_preview_player);
        mVideoPath = getIntent().getStringExtra("video_path");
        // A missing or empty path shows a failure toast and returns early, so no player is built
        // from an unusable Uri.
        if (TextUtils.isEmpty(mVideoPath)) {
            Toast.makeText(this, "视频预览失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        FrameLayout mPreviewView = findViewById(R.id.preview_view);
        // The player is sized as a square whose side is the screen width in pixels; for example, a
        // 1080-pixel-wide screen gives a 1080 by 1080 player.
        int videoWidth = getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(videoWidth,videoWidth);
        mViewMediaPlayer = new ViewMediaPlayer(this, null, Uri.parse(mVideoPath), null);
        mViewMediaPlayer.setLayoutParams(layoutParams);
        mPreviewView.addView(mViewMediaPlayer);

        findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.iv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
            }
        });



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from release is swallowed so it does not escape onDestroy.
        try {
            if (mThumbnailFetcher != null) {
                mThumbnailFetcher.release();
            }
        } catch (Exception e) {

        }
    }

    private void onSubmit(){
        // Releases the fetcher from an earlier tap before replacing it, so repeated submits do not
        // hold on to old fetchers.
        if (mThumbnailFetcher != null) {
            mThumbnailFetcher.release();
        }
        mThumbnailFetcher =AliyunThumbnailFetcherFactory.createThumbnailFetcher();
        // Uses the whole video as the source, from 0 up to Integer.MAX_VALUE, so there is
        // effectively no end bound.
        mThumbnailFetcher.addVideoSource(mVideoPath,0, Integer.MAX_VALUE);
        mThumbnailFetcher.setParameters(500,500, AliyunIThumbnailFetcher.CropMode.Mediate, ScaleMode.LB,2);
        // Only time 0 is requested, so the cover image is the video's opening frame.
        mThumbnailFetcher.requestThumbnailImage(new long[]{0}, new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
            @Override
            public void onThumbnailReady(ShareableBitmap shareableBitmap, long l) {
                // An empty saved path means writing the bitmap failed; the model is then not
                // posted and the activity stays open.
                String resultPath =AliyunRecorderUtils.saveBitmapTofile(shareableBitmap.getData());
                if (TextUtils.isEmpty(resultPath)) {
                    Toast.makeText(PreviewPlayer.this, "获取视频图片失败", Toast.LENGTH_SHORT).show();
                    return;

                }

                WLRecorderVideoModel videoModel = new WLRecorderVideoModel();
                // Width and height come from the on-screen player view, not the encoded video, and
                // every field is stored as a string.
                videoModel.setVideoHeight(mViewMediaPlayer.getHeight() + "");
                videoModel.setVideoWidth(mViewMediaPlayer.getWidth() + "");
                videoModel.setVideoPic(resultPath);
                videoModel.setVideoTime(mViewMediaPlayer.mMediaPlayer.getDuration() + "");
                videoModel.setVideoUrl(mVideoPath);
                // Subscribers on the default bus receive the model before this activity finishes.
                EventBus.getDefault().post(videoModel);
                PreviewPlayer.this.finish();
            }

            @Override
            public void onError(int errorCode) {
                // Errors are only printed; no toast appears and the activity stays open.
                System.out.println(errorCode);
            }
        });
    }
}
