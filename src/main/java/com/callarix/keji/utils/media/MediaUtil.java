/*
 * Plays one voice clip at a time through a single reused MediaPlayer and keeps an item's views in
 * step with it: a status icon, three wave animations and a seconds countdown. Callers attach views
 * with setStatusView, setWaveAnimatorView and setTimeDownView before calling play(String). play
 * starts the views and an RxJava one-second ticker, and completion, stop or a repeat call with the
 * playing link put them back. The shared fields mOldTime and mDisposable, together with the
 * current views, let any of those paths restore the item. play(AssetFileDescriptor) plays a sound
 * without touching the views, and onDestory must be the last call.
 */
package com.callarix.keji.utils.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarix.keji.widget.WaveAnimatorView;
import com.callarix.keji.wllibrary.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 音频工具类
 */
public class MediaUtil {
    /**
     * Link last loaded by play(String); a later call with an equal link while the player is
     * running is treated as a stop.
     */
    private String mVoiceLink;
    /**
     * Seconds parsed in setTimeDownView; the countdown subtracts from it and every reset path
     * writes it back into tvTimeDown.
     */
    private int mOldTime = 0;   //记录播放总时长
    /**
     * Set to 0 at each play and raised by one per tick.
     */
    private int mCount = 0;     //播放计数器
    private ImageView ivVoiceStatus; //播放状态
    private TextView tvTimeDown; //记住时长
    private MediaPlayer mMediaPlayer;
    private int mLeftVoiceAnimationId;
    private MediaPlayerLister mLister;
    /**
     * The running countdown subscription, kept so setTimeDownView, completion, stop and onDestory
     * can cancel it; disposing it twice does nothing.
     */
    private Disposable mDisposable;
    private WaveAnimatorView mWaveAnimatorView1;
    private WaveAnimatorView mWaveAnimatorView2;
    private WaveAnimatorView mWaveAnimatorView3;
    /**
     * Notified on natural completion, on a repeat play(String) with the playing link, and when
     * play(String) fails; the AssetFileDescriptor path reports natural completion too.
     */
    public interface MediaPlayerLister {
        public void playCompletion();
    }

    public MediaUtil(Context context) {
        // One player per instance, reused for every clip until onDestory releases it.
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


    public void setStatusView(ImageView ivVoiceStatus) {
        this.ivVoiceStatus = ivVoiceStatus;
    }

    public void setMediaPlayerLister(MediaPlayerLister lister) {
        this.mLister = lister;
    }

    /**
     * Hands the countdown to a new item: the old ticker is cancelled, the old time view gets its
     * full time back, and the current icon and waves go idle; then the new view shows timeDown. An
     * empty timeDown returns before any of this and keeps the previous view attached.
     */
    public void setTimeDownView(TextView tvTimeDown, String timeDown) {
        if (TextUtils.isEmpty(timeDown)){
            return ;
        }

        if (mDisposable != null) {
            mDisposable.dispose();
        }

        if (this.tvTimeDown != null && mMediaPlayer!= null) {
            this.tvTimeDown.setText(mOldTime+""); //还原时间
        }

        if (ivVoiceStatus != null) {
            ivVoiceStatus.setImageResource(R.drawable.ic_questionlist_voice_play_n);
        }

        if(mWaveAnimatorView1 != null){
            mWaveAnimatorView1.stop();
        }

        if(mWaveAnimatorView2 != null){
            mWaveAnimatorView2.stop();
        }

        if(mWaveAnimatorView3 != null){
            mWaveAnimatorView3.stop();
        }

        // Integer.decode reads "30" as 30 but reads a leading 0 as octal and "0x" as hex; other
        // text throws NumberFormatException, and in that case tvTimeDown still points at the old
        // view.
        mOldTime = Integer.decode(timeDown);

        this.tvTimeDown = tvTimeDown;
        this.tvTimeDown.setText(timeDown);
    }

    public void setWaveAnimatorView(WaveAnimatorView mWaveAnimatorView1,WaveAnimatorView mWaveAnimatorView2,WaveAnimatorView mWaveAnimatorView3){
        this.mWaveAnimatorView1 = mWaveAnimatorView1;
        this.mWaveAnimatorView2 = mWaveAnimatorView2;
        this.mWaveAnimatorView3 = mWaveAnimatorView3;
    }

    /**
     * Stops the player if it is running. A repeat call with the same link resets the views and
     * ends there; otherwise the link is loaded, prepared and started, and the countdown begins
     * when a time view is set.
     */
    public void play(String voiceLink) {
        // Replaces the constructor's listener so natural completion also restores the icon,
        // wave views and time and cancels the countdown. A clip that fails to play ends the same way.
        final MediaPlayer.OnCompletionListener completion = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mLister != null) {

                    mLister.playCompletion();
                }

                if (ivVoiceStatus != null) {
                    ivVoiceStatus.setImageResource(R.drawable.ic_questionlist_voice_play_n);
                }

                if(mWaveAnimatorView1 != null){
                    mWaveAnimatorView1.stop();
                }

                if(mWaveAnimatorView2 != null){
                    mWaveAnimatorView2.stop();
                }

                if(mWaveAnimatorView3 != null){
                    mWaveAnimatorView3.stop();
                }

                if (tvTimeDown != null && mMediaPlayer!= null) {
                    tvTimeDown.setText(mOldTime+""); //还原时间
                }

                if (mDisposable != null) {
                    mDisposable.dispose();
                }
            }
        };
        try {

            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
                // Same link while playing ends in a stop with a full reset. A different link falls
                // through to load the new clip, and this branch does not reset the views.
                if (TextUtils.equals(mVoiceLink, voiceLink)) {

                    if (tvTimeDown != null && mMediaPlayer!= null) {
                        tvTimeDown.setText(mOldTime+""); //还原时间
                    }

                    if (ivVoiceStatus != null) {
                        ivVoiceStatus.setImageResource(R.drawable.ic_questionlist_voice_play_n);
                    }

                    if(mWaveAnimatorView1 != null){
                        mWaveAnimatorView1.stop();
                    }

                    if(mWaveAnimatorView2 != null){
                        mWaveAnimatorView2.stop();
                    }

                    if(mWaveAnimatorView3 != null){
                        mWaveAnimatorView3.stop();
                    }

                    if (mLister != null) {
                        mLister.playCompletion();
                    }
                    return;
                }
            }

            // The wave views are started only when a status icon has been set.
            if (ivVoiceStatus != null) {
                ivVoiceStatus.setImageResource(R.drawable.ic_questionlist_voice_stop_n);
                if(mWaveAnimatorView1 != null){
                    mWaveAnimatorView1.start();
                }

                if(mWaveAnimatorView2 != null){
                    mWaveAnimatorView2.start();
                }

                if(mWaveAnimatorView3 != null){
                    mWaveAnimatorView3.start();
                }
            }

            mMediaPlayer.setOnCompletionListener(completion);

            mVoiceLink = voiceLink;
            // reset returns the player to the idle state, which setDataSource requires after an
            // earlier clip or a stop.
            mMediaPlayer.reset();

            mMediaPlayer.setDataSource(voiceLink);
            // prepare blocks the calling thread until the source is ready, including for a network
            // link; errors here go to the catch below.
            mMediaPlayer.prepare();
            mMediaPlayer.start();



            if (tvTimeDown != null ) {
                mCount = 0;
                // interval emits a tick every second, the first one second after subscribing, on a
                // background scheduler; observeOn moves each tick to the main thread so the
                // TextView can be updated.
                Observable.interval(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Stored so the reset paths can cancel this ticker, which never
                                // completes by itself.
                                mDisposable = d;
                            }

                            @Override
                            public void onNext(Long aLong) {
                                ++mCount;
                                // Example: with mOldTime 30 the third tick shows 27, and from the
                                // thirtieth tick on it shows 0 until the ticker is disposed.
                                int mPoorTime = mOldTime-mCount;
                                if(mPoorTime<0)mPoorTime=0;

                                tvTimeDown.setText(mPoorTime+"");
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
            completion.onCompletion(mMediaPlayer);
        }
    }

    public boolean isPlaying(){
        if(mMediaPlayer==null) return false;

       return mMediaPlayer.isPlaying();

    }

    /**
     * Plays a section of a file, such as an asset inside the APK, given by descriptor, offset and
     * length. It uses the notification stream, so it follows notification volume. Any exception is
     * ignored, and the views, countdown and mVoiceLink are not touched.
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
            // Set after start, it replaces the listener from play(String), so later natural
            // completions only notify mLister until play(String) installs its own again.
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
     * Ends playback, returns the player to idle, cancels the ticker, and restores the icon, waves
     * and full time; mLister is not notified. An exception from the player skips the view resets
     * and is ignored.
     */
    public void stop() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.reset();

                if (mDisposable != null) {
                    mDisposable.dispose();
                }

                if (ivVoiceStatus != null) {
                    ivVoiceStatus.setImageResource(R.drawable.ic_questionlist_voice_play_n);
                }

                if(mWaveAnimatorView1 != null){
                    mWaveAnimatorView1.stop();
                }

                if(mWaveAnimatorView2 != null){
                    mWaveAnimatorView2.stop();
                }

                if(mWaveAnimatorView3 != null){
                    mWaveAnimatorView3.stop();
                }

                if (tvTimeDown != null && mMediaPlayer!= null) {
                    tvTimeDown.setText(mOldTime+""); //还原时间
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * 释放资源
     */
    public void onDestory() {
        // The listener and completion callback are cleared before stopping so nothing calls back
        // into the views after teardown. Once released, this instance must not be played again.
        if (mMediaPlayer != null) {
            mLister = null;
            mMediaPlayer.setOnCompletionListener(null);
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
        }

        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * Recorded before loading, so a link that failed to load is still returned; null before the
     * first play(String).
     */
    public String getCurrentVoiceLink() {
        return mVoiceLink;
    }
}
