/*
 * Records a voice clip of up to 59 seconds while the user holds the round button, then lets the
 * user play it back, discard it, or hand it on. Holding the button calls restart to start the
 * recorder and wave animation. Releasing it, or the recorder reaching 59 seconds, calls oncancel,
 * which stops recording, enables the two side buttons and builds a fresh MediaPlayer on the same
 * file. After that, the button's touch listener is swapped for a click listener that toggles
 * playback, and initButton swaps them back. Confirming posts the path and length on EventBus and
 * closes the screen.
 */
package com.callarix.keji.module.story.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.model.QuestionVoiceReleaseModel;
import com.callarix.keji.utils.file.FilePathUtils;
import com.callarix.keji.utils.media.AudioRecoderUtils;
import com.callarix.keji.widget.WaveLineView;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：语音录制
 */

public class QuestionVoiceRecoundingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Recording plus storage read and write; if the request is denied, the callback turns off
     * isPress so touches on the button start nothing.
     */
    private static final String[] PERMISSIONS = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, QuestionVoiceRecoundingActivity.class);
        context.startActivity(intent);
    }

    private WaveLineView waveLineView;
    private View recording_button;
    private TextView record_reset;
    private TextView record_set;
    private TextView mTvShow;
    /**
     * Target file for this screen, named after the millisecond time at which initRecounding ran;
     * it stays the same across re-recordings because initButton does not change it.
     */
    private String voicePath;
    private AudioRecoderUtils audioRecoderUtils;
    /**
     * Gate checked by the touch listener; it stays true unless the permission request is denied.
     */
    private boolean isPress = true;
    private CountDownTimer timer;
    /**
     * Seconds recorded so far, as last reported by the recorder; it sets the playback countdown
     * length and the length sent on confirm.
     */
    private int voiceTime;
    private MediaPlayer mediaPlayer;
    /**
     * True from the moment playback starts in onClick until it is stopped there or in initButton.
     */
    private boolean isPlaying = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_voice_recounding);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReleasePlayer();
                finish();
            }
        });
        initView();
        initRecounding();
        // Permissions are requested only when one is missing; a grant needs no action because
        // isPress is already true.
        if (!PermissionsUtil.hasPermission(this, PERMISSIONS)) {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {

                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {
                    isPress = false;
                }
            }, PERMISSIONS);
        }
    }

    private void initRecounding() {
        voicePath = FilePathUtils.getFilePath(this) + "/" + System.currentTimeMillis() + ".mp3";
        audioRecoderUtils = new AudioRecoderUtils(voicePath);
        //录音回调
        audioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            //录音中，db为声音分贝
            @Override
            public void onUpdate(double db) {
                // Maps loudness to wave height: above 60 dB the height is raised by 15, otherwise
                // it is lowered by 30, so 70 dB gives 85 and 40 dB gives 10.
                if (db > 60) {
                    waveLineView.setVolume((int) db + 15);
                } else {
                    waveLineView.setVolume((int) db - 30);
                }
            }

            //录音时长更新，time为已录秒数
            @Override
            public void onUpdateTime(final int time) {
                // Runs on the UI thread because it updates views and may call oncancel.
                QuestionVoiceRecoundingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        voiceTime = time;
                        // Shows the time left out of 59 seconds, padded to two digits: after 3 s
                        // it reads 00:56, and after 52 s it reads 00:07.
                        if ((59 - time) > 9) {
                            mTvShow.setText("00:" + (59 - time));
                        } else {
                            mTvShow.setText("00:" + "0" + (59 - time));
                        }
                        // At the limit, recording ends as if the finger had lifted, and the button
                        // becomes the play control.
                        if (time >= 59) {
                            oncancel();
                            recording_button.setBackgroundResource(R.mipmap.player);
                            recording_button.setOnTouchListener(null);
                            recording_button.setOnClickListener(QuestionVoiceRecoundingActivity.this);
                        }
                    }
                });
            }
        });
    }

    private void initView() {
        recording_button = findViewById(R.id.recording_button);
        waveLineView = findViewById(R.id.waveLineView);
        mTvShow = findViewById(R.id.mTvShow);
        record_reset = findViewById(R.id.record_reset);
        record_set = findViewById(R.id.record_set);
        record_set.setOnClickListener(this);
        record_reset.setOnClickListener(this);
        record_set.setEnabled(false);
        record_reset.setEnabled(false);
        waveLineView.setLineColor(Color.parseColor("#f95361"));
        recording_button.setOnTouchListener(onTouchListener);
    }

    public void oncancel() {
        waveLineView.stopAnim();
        audioRecoderUtils.stopRecord();
        record_set.setEnabled(true);
        record_reset.setEnabled(true);
        record_set.setBackground(getResources().getDrawable(R.drawable.btn_solid_red));
        record_reset.setBackground(getResources().getDrawable(R.drawable.btn_solid_red));
        record_reset.setTextColor(getResources().getColor(R.color.allf));
        record_set.setTextColor(getResources().getColor(R.color.allf));

        // Drops any player from an earlier take before making one for the new file; prepare is
        // left until the user taps play.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(voicePath);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // When playback ends, a simulated click runs the stop branch of onClick, which resets the
        // label and the button.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                recording_button.performClick();
            }
        });
        // Counts down the clip length during playback, one tick per second, showing the remaining
        // seconds; for a 12 s clip, onFinish puts 00:12 back.
        timer = new CountDownTimer(1000 * voiceTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long time = millisUntilFinished / 1000;
                if (time > 9) {
                    mTvShow.setText("00:" + time);
                } else {
                    mTvShow.setText("00:" + "0" + time);
                }
            }

            @Override
            public void onFinish() {
                if (voiceTime > 9) {
                    mTvShow.setText("00:" + voiceTime);
                } else {
                    mTvShow.setText("00:" + "0" + voiceTime);
                }
            }
        };
        // Shows the full length once recording stops, for example 00:08 for eight seconds.
        if (voiceTime > 9) {
            mTvShow.setText("00:" + voiceTime);
        } else {
            mTvShow.setText("00:" + "0" + voiceTime);
        }
    }


    /**
     * Resets the screen for a new take: stops playback if it is running, greys out the side
     * buttons, and restores the hold-to-record touch listener in place of the click listener.
     */
    public void initButton() {
        if (isPlaying) {
            timer.cancel();
            mediaPlayer.stop();
            isPlaying = false;
        }
        record_set.setEnabled(false);
        record_reset.setEnabled(false);
        record_set.setBackground(getResources().getDrawable(R.drawable.comm_ellipse_505050));
        record_reset.setBackground(getResources().getDrawable(R.drawable.comm_ellipse_505050));
        record_reset.setTextColor(getResources().getColor(R.color.all9));
        record_set.setTextColor(getResources().getColor(R.color.all9));
        mTvShow.setText("00:00");
        recording_button.setOnClickListener(null);
        recording_button.setOnTouchListener(onTouchListener);
        recording_button.setBackgroundResource(R.mipmap.recond);
    }


    /**
     * Each press starts the same recorder on voicePath again.
     */
    public void restart() {
        waveLineView.startAnim();
        audioRecoderUtils.startRecord();
    }

    /**
     * Returns true for down, up, cancel and move, so the whole gesture stays with this button;
     * when isPress is false, the gesture is consumed but nothing happens.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (isPress) {
                    restart();
                    recording_button.setBackgroundResource(R.mipmap.reconding);
                }
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (isPress) {
                    oncancel();
                    recording_button.setBackgroundResource(R.mipmap.player);
                    recording_button.setOnTouchListener(null);
                    recording_button.setOnClickListener(QuestionVoiceRecoundingActivity.this);
                }
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                return true;
            }
            return false;
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.record_reset:
                initButton();
                break;
            case R.id.record_set:
                // Hands the take to any subscriber of this model, with the length as a decimal
                // string of seconds, then closes the screen.
                QuestionVoiceReleaseModel model = new QuestionVoiceReleaseModel();
                model.setVoicePath(voicePath);
                model.setLong(String.valueOf(voiceTime));
                EventBus.getDefault().post(model);
                ReleasePlayer();
                finish();
                break;
            // Play and stop toggle, reachable only after recording stops, because the click
            // listener is set only then.
            case R.id.recording_button:
                if (!isPlaying) {
                    try {
                        // The player built in oncancel is prepared on every play; stop leaves it
                        // needing prepare again, which this branch supplies.
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        timer.start();
                        recording_button.setBackgroundResource(R.mipmap.time_out);
                        isPlaying = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                } else {
                    // onFinish is called directly so the label shows the full length again before
                    // the timer is cancelled.
                    timer.onFinish();
                    timer.cancel();
                    isPlaying = false;
                    recording_button.setBackgroundResource(R.mipmap.player);
                    try {
                        mediaPlayer.stop();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ReleasePlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ReleasePlayer();
    }

    /**
     * The null check and the reset to null let the toolbar, the back press and onDestroy all call
     * this without touching a released player.
     */
    private void ReleasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
