/*
 * Plays one voice clip at a time through a single reused MediaPlayer and drives the current item's
 * views: left and right views with AnimationDrawable backgrounds, a tip TextView, and a countdown
 * TextView with an "s" suffix. Callers attach views with setLeftVoiceAnimation,
 * setRightVoiceAnimation, setFlagTip and setTimeDownView, and each setter first puts the outgoing
 * view back to idle. play(String) starts the animations, the tip text and a one-second RxJava
 * ticker. Natural completion and a failed load return all of them to idle, while stop and a repeat
 * call with the playing link reset only part. onDestory releases the player and must be the last
 * call.
 */
package com.callarix.keji.utils.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarix.keji.wllibrary.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 音频工具类
 */
public class MediaUtil2 {

    /**
     * Link last loaded by play(String); compared to detect a repeat call while playing.
     */
    private String mVoiceLink;
    private View mLeftVoiceAnimation;
    private View mRightVoiceAnimation;
    private TextView tvFlagTip;
    private int mOldTime = 0;  //记录播放总时长
    private int mCount = 0; //播放计数器
    private TextView tvTimeDown; //记住时长
    private MediaPlayer mMediaPlayer;
    /**
     * Background resource that play sets on the left view when it interrupts playback, and
     * onDestory sets at teardown.
     */
    private int mLeftVoiceAnimationId;
    private MediaPlayerLister mLister;
    private Disposable mDisposable;

    /**
     * Notified on natural completion, on a repeat play(String) with the playing link, and when a
     * load fails after the completion listener is set.
     */
    public interface MediaPlayerLister {
        public void playCompletion();
    }

    public MediaUtil2(Context context) {
        // One player per instance, reused until onDestory releases it; this first listener only
        // notifies mLister, and play(String) replaces it.
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mLister != null) {
                    mLister.playCompletion();
                }
            }
        });
    }

    public void setMediaPlayerLister(MediaPlayerLister lister) {
        this.mLister = lister;
    }

    /**
     * Stops the outgoing left view on its first frame before switching. Backgrounds must be
     * AnimationDrawable, or the casts here and in play throw ClassCastException.
     */
    public void setLeftVoiceAnimation(View voiceAnimation, int imgId) {
        mLeftVoiceAnimationId = imgId;
        if (mLeftVoiceAnimation != null) {
            ((AnimationDrawable) mLeftVoiceAnimation.getBackground()).stop();
            ((AnimationDrawable) mLeftVoiceAnimation.getBackground()).selectDrawable(0);
        }
        mLeftVoiceAnimation = voiceAnimation;
    }

    /**
     * Same handover for the right view; no background id is kept for it.
     */
    public void setRightVoiceAnimation(View voiceAnimation) {
        if (mRightVoiceAnimation != null) {
            ((AnimationDrawable) mRightVoiceAnimation.getBackground()).stop();
            ((AnimationDrawable) mRightVoiceAnimation.getBackground()).selectDrawable(0);
        }
        int mFinishRightImgId = this.mFinishRightImgId;
        mRightVoiceAnimation = voiceAnimation;
    }

    int mFinishRightImgId = -1;
    int mFinishLeftImgId = -1;


    public void finishRightImg(int imageId) {
        mFinishRightImgId = imageId;
    }


    public void finishLeftImg(int imageId) {
        mFinishLeftImgId = imageId;
    }


    public View getLeftVoiceAnimation(View voiceAnimation) {
        return mLeftVoiceAnimation;
    }

    public View getRightVoiceAnimation(View voiceAnimation) {
        return mRightVoiceAnimation;
    }

    /**
     * The outgoing tip view gets the same text that completion and stop write, and then the new
     * view is stored.
     */
    public void setFlagTip(TextView tipView) {
        if (tvFlagTip != null) {
            tvFlagTip.setText("点击播放");
        }
        tvFlagTip = tipView;
    }

    /**
     * Cancels the ticker and writes the full time plus "s" back into the outgoing view. It then
     * parses timeDown and attaches the new view without writing to it. An empty timeDown changes
     * nothing. Integer.decode reads "30" as 30, reads a leading 0 as octal, and throws
     * NumberFormatException on other text, before the new view is stored.
     */
    public void setTimeDownView(TextView tvTimeDown, String timeDown) {
        if (TextUtils.isEmpty(timeDown)) {
            return;
        }

        if (mDisposable != null) {
            mDisposable.dispose();
        }

        if (this.tvTimeDown != null && mMediaPlayer != null) {
            this.tvTimeDown.setText(mOldTime + "s"); //还原时间
        }
        mOldTime = Integer.decode(timeDown);
        this.tvTimeDown = tvTimeDown;
    }

    /**
     * Stops the player if it is running, and a repeat call with the same link ends there after
     * notifying mLister. Otherwise the link is loaded, prepared synchronously and started. The
     * animations and tip switch to playing, and the countdown starts when a time view is set.
     */
    public void play(String voiceLink) {
        // Set below before the link loads; a link that fails to load or prepare ends through it too.
        MediaPlayer.OnCompletionListener completion = null;
        try {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                if (mDisposable != null) {
                    mDisposable.dispose();
                }

                if (mLeftVoiceAnimation != null) {
                    ((AnimationDrawable) mLeftVoiceAnimation.getBackground()).stop();
                    // The left background is reloaded from mLeftVoiceAnimationId rather than
                    // rewound, while the right drawable is rewound to frame 0.
                    mLeftVoiceAnimation.setBackgroundResource(mLeftVoiceAnimationId);
                }

                if (mRightVoiceAnimation != null) {
                    ((AnimationDrawable) mRightVoiceAnimation.getBackground()).stop();
                    ((AnimationDrawable) mRightVoiceAnimation.getBackground()).selectDrawable(0);
                }

                // In this branch the tip and time texts keep the values that setFlagTip and
                // setTimeDownView, called before each play, restored. The countdown is cancelled
                // above.
                if (TextUtils.equals(mVoiceLink, voiceLink)) {
                    if (mLister != null) {
                        mLister.playCompletion();
                    }
                    return;
                }
            }

            // start plays the drawable's frames; completion's stop and selectDrawable(0) bring
            // each back to its first frame.
            if (mLeftVoiceAnimation != null) {
                ((AnimationDrawable) mLeftVoiceAnimation.getBackground()).start();
            }

            if (mRightVoiceAnimation != null) {
                ((AnimationDrawable) mRightVoiceAnimation.getBackground()).start();
            }

            if (tvFlagTip != null) {
                tvFlagTip.setText("正在播放");
            }

            mMediaPlayer.setOnCompletionListener(completion = new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mLister != null) {
                        mLister.playCompletion();
                    }

                    if (mLeftVoiceAnimation != null) {
                        ((AnimationDrawable) mLeftVoiceAnimation.getBackground()).stop();
                        ((AnimationDrawable) mLeftVoiceAnimation.getBackground()).selectDrawable(0);
                    }

                    if (mRightVoiceAnimation != null) {
                        ((AnimationDrawable) mRightVoiceAnimation.getBackground()).stop();
                        ((AnimationDrawable) mRightVoiceAnimation.getBackground()).selectDrawable(0);
                    }

                    if (tvFlagTip != null) {
                        tvFlagTip.setText("点击播放");
                    }

                    if (tvTimeDown != null && mMediaPlayer != null) {
                        tvTimeDown.setText(mOldTime + "s"); //还原时间
                    }

                    if (mDisposable != null) {
                        mDisposable.dispose();
                    }
                }
            });


            // Recorded before loading, so getCurrentVoiceLink reports a link even when it failed.
            mVoiceLink = voiceLink;
            // reset puts the player back in the idle state that setDataSource requires.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(voiceLink);
            // prepare blocks the calling thread until the source is ready, network links included.
            mMediaPlayer.prepare();
            mMediaPlayer.start();

            if (tvTimeDown != null) {
                mCount = 0;
                // Ticks arrive every second, the first one second after subscribing; observeOn
                // delivers them on the main thread for the TextView.
                Observable.interval(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                mDisposable = d;
                            }

                            @Override
                            public void onNext(Long aLong) {
                                ++mCount;
                                // Example: with mOldTime 30 the third tick writes "27s".
                                tvTimeDown.setText((mOldTime - mCount) + "s");
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // completion is null when the exception came before it was assigned, and then only the
            // trace is printed.
            if (completion != null) {
                completion.onCompletion(mMediaPlayer);
            }
        }
    }

    public boolean isPlaying() {
        if (mMediaPlayer == null) return false;

        return mMediaPlayer.isPlaying();

    }

    /**
     * Plays a section of a file given by descriptor, offset and length on the notification stream.
     * Any exception is ignored, and no views, ticker or mVoiceLink are touched.
     */
    public void play(AssetFileDescriptor fileDescriptor) {
        try {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.reset();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            mMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            // Replaces play(String)'s listener, so later natural completions only notify mLister
            // until play(String) runs again.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mLister != null) {
                        mLister.playCompletion();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Returns the player to idle, rewinds only the left animation, cancels the ticker, and resets
     * the tip and time texts; mLister is not notified and exceptions reach the caller.
     */
    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            if (mLeftVoiceAnimation != null) {
                ((AnimationDrawable) mLeftVoiceAnimation.getBackground()).stop();
                ((AnimationDrawable) mLeftVoiceAnimation.getBackground()).selectDrawable(0);
            }

            if (mDisposable != null) {
                mDisposable.dispose();
            }

            if (tvFlagTip != null) {
                tvFlagTip.setText("点击播放");
            }

            if (tvTimeDown != null && mMediaPlayer != null) {
                tvTimeDown.setText(mOldTime + "s"); //还原时间
            }
        }
    }

    /**
     * 释放资源
     */
    public void onDestory() {
        // Callbacks are cleared before stop and release so no completion reaches the views
        // afterwards. Here both views must be ImageViews: the left one gets its stored background
        // back and the right one a fixed frame resource.
        if (mMediaPlayer != null) {
            mLister = null;
            mMediaPlayer.setOnCompletionListener(null);
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();

            if (mLeftVoiceAnimation != null) {
                ((ImageView) mLeftVoiceAnimation).setBackgroundResource(mLeftVoiceAnimationId);
            }

            if (mRightVoiceAnimation != null) {
                ((ImageView) mRightVoiceAnimation).setBackgroundResource(R.drawable.voice_send_frame);
            }
        }

        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * Returns the link last loaded by play(String), or null before the first call.
     */
    public String getCurrentVoiceLink() {
        return mVoiceLink;
    }
}
