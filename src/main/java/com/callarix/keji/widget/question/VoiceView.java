/*
 * Plays a voice clip through a MediaUtil supplied from outside, showing its duration text, a
 * status icon and three wave animations. setMedia, setPath and setTime only store values. The
 * click handler points the shared MediaUtil at this view's widgets before playback, so one
 * MediaUtil can serve several VoiceViews. setMedia must be called before a click or stop, since
 * both use the field directly.
 */
package com.callarix.keji.widget.question;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarix.keji.utils.media.MediaUtil;
import com.callarix.keji.widget.WaveAnimatorView;
import com.callarix.keji.wllibrary.R;

public class VoiceView extends FrameLayout {
    private ImageView ivVoiceStatus;
    private TextView tvVoiceTime;
    private WaveAnimatorView waveView1;
    private WaveAnimatorView waveView2;
    private WaveAnimatorView waveView3;
    private MediaUtil mediaUtil;
    private String time;
    private String voicePath;
    public VoiceView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VoiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoiceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.voice_view, this);
        ivVoiceStatus = findViewById(R.id.iv_voice_status);
        tvVoiceTime = findViewById(R.id.tv_voice_time);
        waveView1 = findViewById(R.id.wave_view_1);
        waveView2 = findViewById(R.id.wave_view_2);
        waveView3 = findViewById(R.id.wave_view_3);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebinding on every click makes the countdown, icon and waves follow whichever
                // view was tapped last, counting down from the stored time string.
                mediaUtil.setTimeDownView(tvVoiceTime,time);
                mediaUtil.setStatusView(ivVoiceStatus);
                mediaUtil.setWaveAnimatorView(waveView1,waveView2,waveView3);
                mediaUtil.play(voicePath);
            }
        });
    }

    public void setPath(String voicePath) {
        this.voicePath = voicePath;
    }

    /**
     * The same string is shown now and kept for the countdown handed to MediaUtil on click.
     */
    public void setTime(String time) {
        this.time = time;
        tvVoiceTime.setText(time);
    }

    public void stop() {
        mediaUtil.stop();
    }

    public void setMedia(MediaUtil mediaUtil) {
        this.mediaUtil = mediaUtil;
    }
}
