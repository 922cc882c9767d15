/*
 * Records a voice message of up to 60 seconds while the round button is held, lets the user play
 * it back, and returns the file path and length to the calling activity. onTouch drives recording
 * through MP3Recorder and a Chronometer, whose tick listener counts timeLeftInS down from 60 and
 * ends the take at zero. The click listener that fires after each release then switches the button
 * to playback. The int flag, hasTake and pdd together hold the mode: recording while flag is 1,
 * and playback toggling once flag is 2 and hasTake is set. Recording, playback and the returned
 * path all use the same Recorder.mp3 file in the external storage root, and Reset goes back to
 * recording mode.
 */
package com.callarix.keji.homepage.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.kubility.demo.MP3Recorder;
import com.callarix.keji.R;
import com.callarix.keji.tools.WhewView;
import com.callarix.keji.tools.baseActivity;
import com.callarix.keji.uits.ThreadPoolFactory;
import com.yalantis.waves.util.Horizon;

import java.io.File;

public class VoiceActivity extends baseActivity implements View.OnTouchListener {

    @BindView(R.id.voice_whewview)
    WhewView voiceWhewview;
    @BindView(R.id.timedown)
    Chronometer timedown;
    @BindView(R.id.luyin)
    ImageButton luyin;
    @BindView(R.id.voice_complent)
    TextView voiceComplent;
    @BindView(R.id.voice_reset)
    TextView voiceReset;
    @BindView(R.id.voice_back)
    TextView voiceBack;
    /**
     * Records to Recorder.mp3 in the external storage root, the same fixed file that path, bofang
     * and getAmrPath name.
     */
    private MP3Recorder recorder = new MP3Recorder(Environment.getExternalStorageDirectory() + "/Recorder.mp3", 8000);
    private boolean canClean = false;

    private static final int RECORDER_SAMPLE_RATE = 44100;
    private static final int RECORDER_CHANNELS = 1;
    private static final int RECORDER_ENCODING_BIT = 16;
    private static final int RECORDER_AUDIO_ENCODING = 2;
    private static final int MAX_DECIBELS = 120;
    private static final int REQUEST_PERMISSION_RECORD_AUDIO = 0X01;
    private AudioRecord audioRecord;
    private Thread recordingThread;
    private byte[] buffer;
    /**
     * Cleared after a too-short take so that later presses record nothing; the 0x115 message that
     * sellp posts one second later sets it back to true.
     */
    private boolean canRecord = true;
    /**
     * Mode switch: 1 lets onTouch record, and 2 means a take exists and clicks control playback.
     * onTouch sets 3 on a normal release and turns it into 2 before it returns.
     */
    private int flag = 1;
    private int bq = 0;
    private Horizon horizon;
    private String path;
    /**
     * Length of the finished take in whole seconds; it is sent back as yuyintime and is where the
     * playback countdown starts.
     */
    int time = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.myred));
        // Sets the 60-second limit and installs the tick listener before any press can start the
        // chronometer.
        initTimer(60);
        luyin.setOnTouchListener(this);
        luyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hasTake is true once a take exists, and then the click toggles playback. pdd true
                // means the next click starts playing.
                if (hasTake == true) {
                    if (flag == 2) {
                        if (pdd == true) {
                            luyin.setImageResource(R.mipmap.voice_stop_btn);
                            pdd = false;
                            bofang();
                        } else {
                            luyin.setImageResource(R.mipmap.voice_play_btn);
                            mediaPlayer.stop();
                            timedown.stop();
                            pdd = true;
                        }
                    }
                } else {
                    // Runs after ACTION_UP in onTouch. A too-short take leaves flag at 1, so the
                    // button stays in record mode.
                    if (flag == 2) {
                        luyin.setImageResource(R.mipmap.voice_play_btn);
                        hasTake = true;
                    }
                }
            }
        });
        voiceComplent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // path is set only when a take ends, by release or by the 60-second limit, and
                // Reset empties it, so an empty value means there is nothing to return.
                if (path != null && !path.equals("")) {
                    Intent intent = new Intent();
                    intent.putExtra("paths", path);
                    intent.putExtra("yuyintime", time);
                    // The caller receives result code 5, with the file path under "paths" and the
                    // length in seconds under "yuyintime".
                    setResult(5, intent);
                    finish();
                } else {
                    Toast.makeText(VoiceActivity.this, "语音未输入", Toast.LENGTH_LONG).show();
                }
            }
        });
        voiceReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
                // Setting flag back to 1 and hasTake to false returns the button to record mode.
                // canRecord is left unchanged.
                path = "";
                // Restoring 60 is required because after a take timeLeftInS holds the elapsed
                // time, and onTouch measures elapsed time as 60 minus it.
                timeLeftInS = 60;
                luyin.setImageResource(R.mipmap.voice_btn);
                timedown.setVisibility(View.GONE);
                flag = 1;
                hasTake = false;
            }
        });
        voiceBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Stopping playback and setting pdd back here makes the button show play again when the
        // activity returns.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying() == true) {
                luyin.setImageResource(R.mipmap.voice_play_btn);
                mediaPlayer.stop();
                timedown.stop();
                pdd = true;
            }
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Frees the player's native resources; setting it to null keeps onStop and Reset from
        // touching a released player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    boolean yuyincl = false;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0x1010) {
            }
            if (msg.what == 0x4D1) {
            }
            if (msg.what == 0x115) {
                canRecord = true;
            }
        }
    };

    /**
     * Starts audioRecord if it exists and then starts recordingThread. A Thread can be started
     * only once, so a second call on the same thread throws IllegalThreadStateException.
     */
    private void startRecording() {
        if (audioRecord != null) {
            audioRecord.startRecording();
        }
        recordingThread.start();
    }

    private boolean hasTake = false;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only record mode reacts here; once a take exists, touches pass straight through to the
        // click listener.
        if (flag == 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // While canRecord is false, a press still shows the wave view and hides
                    // Complete and Reset, but nothing is recorded.
                    if (canRecord) {
                        luyin.setImageResource(R.mipmap.voice_stop_red);
                        Toast.makeText(this, "请说话", Toast.LENGTH_SHORT).show();
                        recorder.start();
                        canClean = true;
                        timedown.setVisibility(View.VISIBLE);
                        timedown.start();
                    }
                    voiceWhewview.setVisibility(View.VISIBLE);
                    voiceComplent.setVisibility(View.GONE);
                    voiceReset.setVisibility(View.GONE);
                    voiceWhewview.start();
                    break;
                case MotionEvent.ACTION_UP:
                    // Elapsed seconds are 60 minus timeLeftInS. For example, releasing after one
                    // tick leaves 59, which gives 1 and counts as too short.
                    if ((60L - timeLeftInS) <= 1) {
                        if (canRecord) {
                            luyin.setImageResource(R.mipmap.voice_btn);
                            recorder.stop();
                            Toast.makeText(this, "太短了~完全满足不了~", Toast.LENGTH_SHORT).show();
                            timedown.stop();
                            timedown.setVisibility(View.GONE);
                            timeLeftInS = 60;
                            // Recording stays locked until the handler receives sellp's message
                            // one second later.
                            canRecord = false;
                            sellp();
                        }
                    } else {
                        recorder.stop();
                        path = Environment.getExternalStorageDirectory() + "/Recorder.mp3";
                        timedown.stop();
                        // Pads single digits: 7 elapsed seconds shows 0:07, and 15 shows 0:15.
                        if ((60L - timeLeftInS) < 10) {
                            timedown.setText("0:0" + (60L - timeLeftInS));
                        } else {
                            timedown.setText("0:" + (60L - timeLeftInS));
                        }
                        time = (int)(60L - timeLeftInS);
                        // From here timeLeftInS holds the elapsed time. For example, a release
                        // with 45 left stores 15.
                        timeLeftInS = 60L - timeLeftInS;
                        luyin.setImageResource(R.mipmap.voice_play_btn);
                        // Changed to 2 after the switch, so the click that follows this release
                        // sees a finished take.
                        flag = 3;
                        if (path != null && !path.equals("")) {
                        }
                    }
                    // Runs for short and normal releases alike, so Complete and Reset reappear
                    // either way.
                    voiceWhewview.stop();
                    voiceWhewview.setVisibility(View.GONE);
                    voiceComplent.setVisibility(View.VISIBLE);
                    voiceReset.setVisibility(View.VISIBLE);
                    break;
            }
            if (flag == 3) {
                flag = 2;
            }
        }
        // Returning false leaves the event unconsumed, so the button's click listener still runs
        // after ACTION_UP.
        return false;
    }

    // time duration in second
    private long timeTotalInS = 0;
    // time left in second
    private long timeLeftInS = 0;

    /**
     * Resets the countdown to duration seconds and installs a tick listener that replaces any
     * earlier one. It is called with 60 for recording and with the take's length for playback.
     */
    private void initTimer(long duration) {
        timeTotalInS = duration;
        timeLeftInS = duration;
        timedown.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // At zero the chronometer stops and the finished state is shown. During recording
                // (flag 1) this is the 60-second limit, so time becomes 60, the recorder stops and
                // path is set.
                if (timeLeftInS <= 0) {
                    timedown.stop();
                    if (timeLeftInS < 10) {
                        timedown.setText("0:0" + timeLeftInS);
                    } else {
                        timedown.setText("0:" + timeLeftInS);
                    }
                    if (flag == 1) {
                        time = 60;
                    }
                    flag = 2;
                    if (recorder != null) {
                        recorder.stop();
                    }
                    path = Environment.getExternalStorageDirectory() + "/Recorder.mp3";
                    if (timedown != null) {
                        timedown.stop();
                    }
                    voiceWhewview.stop();
                    voiceWhewview.setVisibility(View.GONE);
                    voiceComplent.setVisibility(View.VISIBLE);
                    voiceReset.setVisibility(View.VISIBLE);
                } else {
                    // The chronometer ticks about once a second while it runs, and each tick
                    // removes one second and redraws the label.
                    timeLeftInS--;
                    refreshTimeLeft();
                }
            }
        });
    }

    private void refreshTimeLeft() {
        if (timeLeftInS < 10) {
            timedown.setText("0:0" + timeLeftInS);
        } else {
            timedown.setText("0:" + timeLeftInS);
        }
    }

    /**
     * Waits one second on a pool thread and then sends 0x115 through handler. If the sleep is
     * interrupted, the exception is swallowed and the message is never sent.
     */
    private void sellp() {
        ThreadPoolFactory.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    handler.sendEmptyMessage(0x115);
                } catch (Exception e) {
                }
            }
        });
    }

    private MediaPlayer mediaPlayer = null;

    /**
     * Builds the same Recorder.mp3 path that recording and playback use, as an absolute path.
     */
    private String getAmrPath() {
        File file = new File(Environment.getExternalStorageDirectory(), "/Recorder.mp3");
        return file.getAbsolutePath();
    }

    private boolean pdd = true;

    /**
     * Plays the take from the start. Any earlier player is released, a new one is prepared
     * synchronously from the file, and initTimer(time) restarts the chronometer as a countdown
     * from the take's length.
     */
    private void bofang() {
        if (flag == 2) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(Environment.getExternalStorageDirectory() + "/Recorder.mp3");
                mediaPlayer.prepare();
                mediaPlayer.start();
                initTimer(time);
                timedown.start();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer arg0) {
                        // On completion it shows the full length, for example 0:15 for a 15-second
                        // take, stops the chronometer and returns the button to its idle play
                        // state.
                        if (time < 10) {
                            timedown.setText("0:0" + time);
                            timedown.stop();
                        } else {
                            timedown.setText("0:" + time);
                            timedown.stop();
                        }
                        luyin.setImageResource(R.mipmap.voice_play_btn);
                        pdd = true;
                        yuyincl = true;
                    }
                });
            } catch (Exception e) {
                // If the file cannot be opened or prepared, the player is dropped and the button
                // goes back to play, so the next click tries again.
                mediaPlayer.release();
                mediaPlayer = null;
                luyin.setImageResource(R.mipmap.voice_play_btn);
                pdd = true;
            }
        }
    }
}
