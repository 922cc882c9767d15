/*
 * Plays chat voice clips and short asset sounds through one MediaPlayer and keeps the registered
 * UI in step with playback. Callers register the left or right animated view, a status label and a
 * countdown label with its clip length, and each setter first resets whatever view it replaces.
 * play(String) starts the AnimationDrawable backgrounds, sets the label to the playing text and
 * ticks the countdown once per second. Its completion listener, stop() and the error path all
 * restore the idle state. mVoiceLink remembers the last clip, so playing the same path again while
 * it plays stops it, and onDestory releases the player and must be the last call.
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

public class ChatMediaUtil {
    /**
     * Created once in the constructor and reused for every clip, with reset() before each new data
     * source.
     */
    private MediaPlayer mMediaPlayer;

    private View mLeftVoiceAnimation;
    private View mRightVoiceAnimation;
    private String mVoiceLink;
    private MediaPlayerLister mLister;
    int mFinishLeftImgId = -1;
    int mFinishRightImgId = -1;
    /**
     * Background resource put back on the left view when a playing clip is interrupted and on
     * destroy.
     */
    private int mLeftVoiceAnimationId;
    private TextView tvFlagTip;
    private TextView tvTimeDown;
    /**
     * Clip length in seconds from setTimeDownView. The countdown counts down from it, and the idle
     * paths write it back to the label.
     */
    private int mOldTime = 0;
    private Disposable mDisposable;
    /**
     * Ticks elapsed since the current clip started, reset to 0 on each play.
     */
    private int mCount = 0;

    /**
     * This listener only notifies mLister. The first play(String) replaces it with one that also
     * restores the UI.
     */
    public ChatMediaUtil(Context context) {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (mLister != null) mLister.playCompletion();
            }
        });
    }

    public interface MediaPlayerLister {
        void playCompletion();
    }

    public void setMediaPlayerLister(MediaPlayerLister mediaPlayerLister) {
        mLister = mediaPlayerLister;
    }


    /**
     * The previous left view, if any, is stopped and rewound to frame 0 before the new one is
     * stored, so only one view animates. Each registered view's background must be an
     * AnimationDrawable or the cast throws.
     */
    public void setLeftVoiceAnimation(View mLeftVoiceAnimation, int leftVoiceAnimationId) {
        mLeftVoiceAnimationId = leftVoiceAnimationId;
        if (this.mLeftVoiceAnimation != null) {
            ((AnimationDrawable) this.mLeftVoiceAnimation.getBackground()).stop();
            ((AnimationDrawable) this.mLeftVoiceAnimation.getBackground()).selectDrawable(0);
        }
        this.mLeftVoiceAnimation = mLeftVoiceAnimation;
    }

    /**
     * Same reset as for the left view, but the right view has no stored resource id.
     */
    public void setRightVoiceAnimation(View mRightVoiceAnimation) {
        if (this.mRightVoiceAnimation != null) {
            ((AnimationDrawable) this.mRightVoiceAnimation.getBackground()).stop();
            ((AnimationDrawable) this.mRightVoiceAnimation.getBackground()).selectDrawable(0);
        }
        int finishRightImgId = mFinishRightImgId;
        this.mRightVoiceAnimation = mRightVoiceAnimation;
    }

    /**
     * 暂停结束后显示图片
     *
     * @param finishLeftImgId
     */
    public void finishLeftImg(int finishLeftImgId) {
        mFinishLeftImgId = finishLeftImgId;
    }

    /**
     * 暂停结束后显示图片
     *
     * @param finishRightImgId
     */
    public void finishRightImg(int finishRightImgId) {
        mFinishRightImgId = finishRightImgId;
    }


    /**
     * Returns the view last registered, or null.
     */
    public View getLeftVoiceAnimation(View imageView) {
        return mLeftVoiceAnimation;
    }

    public View getRightVoiceAnimation(View imageView) {
        return mRightVoiceAnimation;
    }

    /**
     * The label being replaced is set back to the idle text first.
     */
    public void setFlagTip(TextView textView) {
        if (tvFlagTip != null) {
            tvFlagTip.setText("点击播放");
        }
        tvFlagTip = textView;
    }

    /**
     * An empty time leaves everything unchanged. Otherwise the running countdown is cancelled and
     * the old label gets back its full length. The new length is parsed with Integer.decode, so
     * "15" gives 15, "010" is read as octal 8 and non-numeric text throws NumberFormatException.
     */
    public void setTimeDownView(TextView textView, String time) {
        if (TextUtils.isEmpty(time)) {
            return;
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (tvTimeDown != null && mMediaPlayer != null) {
            tvTimeDown.setText(mOldTime + "s");
        }
        mOldTime = Integer.decode(time);
        tvTimeDown = textView;
    }


    public void play(String voicePaht) {
        // Replaces the constructor's listener so that natural completion also restores
        // animations, labels and the countdown. A clip that fails to play ends the same way.
        final MediaPlayer.OnCompletionListener completion = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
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
                    tvTimeDown.setText(mOldTime + "s");
                }
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
            }
        };
        try {
            // A clip already playing is stopped first. The left view's background is reloaded from
            // its resource id, while the right one is rewound to frame 0.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                if (mLeftVoiceAnimation != null) {
                    ((AnimationDrawable) mLeftVoiceAnimation.getBackground()).stop();
                    mLeftVoiceAnimation.setBackgroundResource(mLeftVoiceAnimationId);
                }
                if (mRightVoiceAnimation != null) {
                    ((AnimationDrawable) mRightVoiceAnimation.getBackground()).stop();
                    ((AnimationDrawable) mRightVoiceAnimation.getBackground()).selectDrawable(0);
                }
                // Playing the same path again acts as a toggle: playback stops, mLister is told it
                // completed and nothing restarts. Labels and the countdown are left as they are on
                // this path.
                if (TextUtils.equals(mVoiceLink, voicePaht)) {
                    if (mLister != null) {
                        mLister.playCompletion();
                    }
                    return;
                }
            }

            if (mLeftVoiceAnimation != null)
                ((AnimationDrawable) mLeftVoiceAnimation.getBackground()).start();
            if (mRightVoiceAnimation != null)
                ((AnimationDrawable) mRightVoiceAnimation.getBackground()).start();
            if (tvFlagTip != null) {
                tvFlagTip.setText("正在播放");
            }
            // Installed before start so a natural end runs the full restore.
            mMediaPlayer.setOnCompletionListener(completion);
            // Recorded before the source is loaded, so the path is remembered even if loading
            // fails.
            mVoiceLink = voicePaht;
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(voicePaht);
            // prepare() is synchronous, so the calling thread waits until the source, local or
            // remote, is ready.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            if (tvTimeDown != null) {
                // The count restarts and any previous countdown is cancelled, so only the new
                // timer writes the label.
                mCount = 0;
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
                // Each tick on the main thread shows mOldTime minus the ticks so far, e.g. a 5 s
                // clip shows 4s, 3s and so on. The timer runs until completion, stop,
                // setTimeDownView or a later play disposes it.
                Observable.interval(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Stored so every other path can cancel this timer.
                                mDisposable = d;
                            }

                            @Override
                            public void onNext(Long value) {
                                mCount++;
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
            // Any failure, from a bad path to a prepare error, runs the same restore as a natural
            // end and notifies mLister.
            completion.onCompletion(mMediaPlayer);
        }
    }


    /**
     * Reflects only the player's state; no UI state is consulted.
     */
    public boolean isPlaying() {
        if (mMediaPlayer == null) return false;
        return mMediaPlayer.isPlaying();
    }

    /**
     * Plays an asset sound on the notification stream without touching animations, labels, the
     * countdown or mVoiceLink. Its completion listener only notifies mLister and replaces
     * play(String)'s restore listener until the next play(String). Errors are caught and dropped
     * with no callback.
     */
    public void play(AssetFileDescriptor file) {
        try {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.reset();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            mMediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (mLister != null) mLister.playCompletion();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Restores the same idle UI as natural completion but does not notify mLister.
     */
    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            if (mLeftVoiceAnimation != null) {
                ((AnimationDrawable) mLeftVoiceAnimation.getBackground()).stop();
                ((AnimationDrawable) mLeftVoiceAnimation.getBackground()).selectDrawable(0);
            }
            if (mRightVoiceAnimation != null) {
                ((AnimationDrawable) mRightVoiceAnimation.getBackground()).stop();
                ((AnimationDrawable) mRightVoiceAnimation.getBackground()).selectDrawable(0);
            }
            if (mDisposable != null) mDisposable.dispose();

            if (tvFlagTip != null) {
                tvFlagTip.setText("点击播放");
            }
            if (tvTimeDown != null && mMediaPlayer != null) {
                tvTimeDown.setText(mOldTime + "s");
            }
        }
    }

    /**
     * mLister and the completion listener are cleared first so stopping does not call back. The
     * field still refers to the released player afterwards, so no other method should be called
     * after this.
     */
    public void onDestory() {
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
     * Path of the last play(String) that got past the toggle check, or null before any.
     */
    public String getCurrentVoiceLink() {
        return mVoiceLink;
    }
}
