/*
 * Records a voice clip of up to about 59 seconds, then lets the user play it back, re-record or
 * send it. A three-value state field drives the recording button: the first tap starts the
 * recorder, and a second tap (or reaching 59 seconds, or pausing the activity) stops it. Stopping
 * prepares a MediaPlayer on the saved file and a WLCountDownTimer that drives the on-screen time
 * during playback. Sending posts a QuestionVoiceReleaseModel with the file path and length to the
 * default EventBus, then closes the screen.
 */
package com.callarix.keji.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.model.QuestionVoiceReleaseModel;
import com.callarix.keji.utils.WLCountDownTimer;
import com.callarix.keji.utils.WLCountDownTimerListener;
import com.callarix.keji.utils.file.FilePathUtils;
import com.callarix.keji.utils.media.AudioRecoderUtils;
import com.callarix.keji.wllibrary.R;
import com.callarix.keji.wllibrary.databinding.ActivityCommVoiceRecoundingBinding;

import org.greenrobot.eventbus.EventBus;

public class QuestionVoiceRecoundingActivity extends BaseActivity {
    /**
     * Recording state used by onClickRecording and onPause: 0 means ready to record, 1 means
     * recording, 2 means stopped with the reset/play/submit controls shown; resetView returns it
     * to 0.
     */
    private int mRecoundStatuc = 0;




    private ActivityCommVoiceRecoundingBinding mDatabind;


    /************************************************************************************************/
    //录音
    private TextView mTvShow;
    private MediaPlayer mediaPlayer;
    private WLCountDownTimer timer;
    private int mCurrentTime;
    private AudioRecoderUtils audioRecoderUtils;
    /**
     * Elapsed recording seconds as last reported by the recorder; it sets the countdown text, the
     * playback timer length and the submitted length.
     */
    private int voiceTime;
    /**
     * Set once in initRecounding; re-recording calls restart on the same recorder, which was built
     * with this path.
     */
    private String voicePath;
    private static final String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Opens the screen without expecting a result; the recording reaches other code only through
     * the EventBus post in submitMidea.
     */
    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, QuestionVoiceRecoundingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_voice_recounding);
        mDatabind = DataBindingUtil.bind(mContentView);
        setImmersiveStatusBar(true, Color.WHITE);
        initView();
        initRecounding();
        // Asks only when some permission is missing; denial closes the screen, while a grant needs
        // no further action because recording starts only on a tap.
        if (!PermissionsUtil.hasPermission(this, PERMISSIONS)) {
            PermissionsUtil.requestPermission(this, new PermissionListener() {


                @Override
                public void permissionGranted(@NonNull String[] permissions) {

                }


                @Override
                public void permissionDenied(@NonNull String[] permission) {
                    finish();
                }
            }, PERMISSIONS);
        }


    }

    /**
     * 初始化录音系统
     */
    private void initRecounding() {
        String fileDir = FilePathUtils.getFilePath(this);
        // The file name is the current time in milliseconds, so each opening of the screen writes
        // a new file in the app's file directory.
        voicePath = fileDir + "/" + System.currentTimeMillis() + ".mp3";
        audioRecoderUtils = new AudioRecoderUtils(voicePath);
        //设置录音文件监听回调
        audioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db) {
                // Maps the reported level onto the wave view: above 60 it is raised by 15 (70
                // gives 85); otherwise it is lowered by 30 (50 gives 20, exactly 60 gives 30).
                if (db > 60) {
                    mDatabind.waveLineView.setVolume((int) db + 15);
                } else {
                    mDatabind.waveLineView.setVolume((int) db - 30);
                }
            }

            @Override
            public void onUpdateTime(final int Time) {
                // Runs on the UI thread so the text and button updates happen there.
                runOnUiThread(new Runnable() {
                    public void run() {
                        voiceTime = Time;

                        // Shows the seconds remaining rather than elapsed; a single digit is
                        // padded, so 45 elapsed gives "00:14" and 52 gives "00:07".
                        if ((59 - voiceTime) > 9) {
                            mTvShow.setText("00:" + (59 - voiceTime));
                        } else {
                            mTvShow.setText("00:0" + (59 - voiceTime));
                        }
                        // Simulates a second tap while in state 1, so the 59-second limit stops
                        // the recording through the same path as a manual stop.
                        if (voiceTime >= 59) {
                            mDatabind.btnRecording.performClick();
                        }
                    }


                });
            }


        });
    }


    private void initView() {
        mTvShow = findViewById(R.id.mTvShow);
        mDatabind.waveLineView.setLineColor(Color.parseColor("#FF4050"));

        //再次录音
        mDatabind.ivReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetView(view);
            }
        });
        //关闭
        mDatabind.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickClose(view);
            }
        });
        //开始/结束录音
        mDatabind.btnRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickRecording(view);
            }
        });
        //播放录音
        mDatabind.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickPlay(view);
            }
        });
        //发送语音
        mDatabind.ivSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitMidea();
            }
        });
    }


    /**
     * Stops the recorder and builds a fresh player on the file, releasing any earlier one. An
     * exception from setDataSource is printed and one from prepare is ignored, so the player and
     * timer are set up either way.
     */
    public void oncancel() {

        mDatabind.waveLineView.stopAnim();
        audioRecoderUtils.stopRecord();//结束录音（保存录音文件）
        //结束录音后使用MediaPlayer播放录音
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(voicePath);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 当播放完了。提示完成消息
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {

                mDatabind.ivPlay.setImageResource(R.drawable.release_add_voice_play_icon_n);
                // Stops the timer when playback ends, so the displayed time halts with the audio.
                timer.stopCountDown();
            }
        });
        try {
            mediaPlayer.prepare();
        } catch (Exception e) {

        }
        mCurrentTime = voiceTime;
        // The timer is kept across re-recordings and re-initialised below with the new length.
        if (timer == null) {
            timer = new WLCountDownTimer();
        }
        timer.init(new WLCountDownTimerListener() {
            @Override
            public void onChange() {
                mTvShow.setText(timer.formateTimer(timer.getCountingTime()));
            }

            @Override
            public void finish() {
                mTvShow.setText(timer.formateTimer(timer.getCountingTime()));
                try {
                    mediaPlayer.prepare();
                } catch (Exception e) {

                }

            }
        }, mCurrentTime);
        // Shows the total recorded length, padded like the countdown; 7 seconds gives "00:07".
        if (voiceTime > 9) {
            mTvShow.setText("00:" + voiceTime);
        } else {
            mTvShow.setText("00:0" + voiceTime);
        }
    }

    public void restart() {
        mDatabind.waveLineView.startAnim();
        audioRecoderUtils.startRecord(6, 3);

    }

    /**
     * Uses mediaPlayer and timer, which only oncancel creates, so it depends on a recording having
     * been stopped first.
     */
    public void resetView(View v) {
        mediaPlayer.stop();
        timer.cancelTimer();
        mDatabind.ivReset.clearAnimation();
        mDatabind.ivSubmit.clearAnimation();
        mRecoundStatuc = 0;
        mTvShow.setText("00:00");
        mDatabind.tvMsg.setText("点一下开始录音");
        mDatabind.tvMsg.setVisibility(View.VISIBLE);
        mDatabind.btnRecording.setVisibility(View.VISIBLE);
        mDatabind.viewOp.setVisibility(View.GONE);
        mDatabind.ivPlay.setImageResource(R.drawable.release_add_voice_play_icon_n);
    }

    public void onClickRecording(final View v) {

        // The button is disabled for one second so that a quick double tap cannot start and
        // immediately stop a recording.
        if (mRecoundStatuc == 0) {
            v.setEnabled(false);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    v.setEnabled(true);
                }
            }, 1000L);
            restart();
            mRecoundStatuc = 1;
            mDatabind.tvMsg.setText("再点一下结束录音");
            // Grows the background from 1x to 1.5x around its centre in 200 ms; fillAfter keeps it
            // enlarged while recording.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(200);
            scaleAnimation.setFillAfter(true);
            findViewById(R.id.iv_recording_bg).startAnimation(scaleAnimation);

        } else if (mRecoundStatuc == 1) {

            // Stops and saves the recording before the state moves to 2, where this button is
            // hidden and further taps stop.
            oncancel();
            mRecoundStatuc = 2;

            ScaleAnimation scaleAnimation = new ScaleAnimation(1.5f, 1f, 1.5f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(200);
            scaleAnimation.setFillAfter(true);
            findViewById(R.id.iv_recording_bg).startAnimation(scaleAnimation);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Once the shrink finishes, the recording button is replaced by the reset and
                    // submit controls, which slide left and right and keep their final positions.
                    v.clearAnimation();
                    v.setVisibility(View.GONE);
                    Animation InLeftAnimation = AnimationUtils.loadAnimation(WLLibrary.mContext, R.anim.voice_to_left_anim);
                    Animation InRightAnimation = AnimationUtils.loadAnimation(WLLibrary.mContext, R.anim.voice_to_right_anim);
                    InLeftAnimation.setFillAfter(true);
                    InRightAnimation.setFillAfter(true);
                    mDatabind.ivReset.startAnimation(InLeftAnimation);
                    mDatabind.ivSubmit.startAnimation(InRightAnimation);
                    mDatabind.viewOp.setVisibility(View.VISIBLE);
                    mDatabind.btnRecording.setVisibility(View.GONE);
                    mDatabind.tvMsg.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
    }

    /**
     * A timer status of 1 is treated as playing and pauses both timer and player; any other status
     * starts them and shows the stop icon.
     */
    public void onClickPlay(View v) {
        if (timer.getTimerStatus() != 1) {
            timer.startCountDown();
            mDatabind.ivPlay.setImageResource(R.drawable.release_add_voice_stop_icon_n);

            try {
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            timer.pauseCountDown();
            mDatabind.ivPlay.setImageResource(R.drawable.release_add_voice_play_icon_n);
            try {
                mediaPlayer.pause();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Stops playback, then posts the path and the length in seconds as a string before releasing
     * the player and closing.
     */
    public void submitMidea() {
        mediaPlayer.stop();
        timer.cancelTimer();
        QuestionVoiceReleaseModel onlyModel = new QuestionVoiceReleaseModel();
        onlyModel.setVoicePath(voicePath);
        onlyModel.setLong(String.valueOf(voiceTime));
        EventBus.getDefault().post(onlyModel);
        releasePlayer();
        finish();
    }

    public void onClickClose(View v) {
        finish();
    }


    /**
     * The player is released after the superclass handles back, so audio does not keep playing
     * after leaving.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        releasePlayer();
    }

    /**
     * releasePlayer checks for null, so calling it here after submitMidea or a back press has no
     * further effect.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
        if (timer != null) {
            timer.stopCountDown();
        }
    }

    @Override
    public String getActivityTitle() {
        return "录音页";
    }

    /**
     * Leaving the screen mid-recording simulates the stop tap, so the recorder is stopped and the
     * file saved instead of left running.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (1 == mRecoundStatuc) {
            mDatabind.btnRecording.performClick();
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Clearing the field lets later calls skip the stop and release steps.
            mediaPlayer = null;
        }
    }
}
