package com.callarix.keji.utils.media;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * 录音：录到构造时给的文件里，每 100 毫秒报一次音量（分贝），每秒报一次已录的秒数
 */
public class AudioRecoderUtils {

    public interface OnAudioStatusUpdateListener {
        void onUpdate(double db);

        void onUpdateTime(int time);
    }

    private final String filePath;
    private MediaRecorder mMediaRecorder;
    private OnAudioStatusUpdateListener audioStatusUpdateListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long startTime;
    private int lastSecond;

    private final Runnable mUpdateStatus = new Runnable() {
        @Override
        public void run() {
            updateStatus();
        }
    };

    public AudioRecoderUtils(String filePath) {
        this.filePath = filePath;
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        this.audioStatusUpdateListener = listener;
    }

    public void startRecord() {
        startRecord(MediaRecorder.OutputFormat.AAC_ADTS, MediaRecorder.AudioEncoder.AAC);
    }

    /**
     * @param outputFormat MediaRecorder.OutputFormat 的值
     * @param audioEncoder MediaRecorder.AudioEncoder 的值
     */
    public void startRecord(int outputFormat, int audioEncoder) {
        if (mMediaRecorder != null) {
            stopRecord();
        }
        File parent = new File(filePath).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        mMediaRecorder = new MediaRecorder();
        try {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(outputFormat);
            mMediaRecorder.setAudioEncoder(audioEncoder);
            mMediaRecorder.setOutputFile(filePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (Exception e) {
            mMediaRecorder.release();
            mMediaRecorder = null;
            return;
        }
        startTime = System.currentTimeMillis();
        lastSecond = 0;
        updateStatus();
    }

    /**
     * 结束录音，文件留在原处；返回录了多少毫秒
     */
    public long stopRecord() {
        if (mMediaRecorder == null) {
            return 0L;
        }
        mHandler.removeCallbacks(mUpdateStatus);
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // a recording that is too short has no data; the file stays empty
        }
        mMediaRecorder.release();
        mMediaRecorder = null;
        return System.currentTimeMillis() - startTime;
    }

    /**
     * 取消录音并删掉文件
     */
    public void cancelRecord() {
        stopRecord();
        new File(filePath).delete();
    }

    private void updateStatus() {
        if (mMediaRecorder == null) {
            return;
        }
        if (audioStatusUpdateListener != null) {
            double ratio = mMediaRecorder.getMaxAmplitude();
            audioStatusUpdateListener.onUpdate(ratio > 1 ? 20 * Math.log10(ratio) : 0);
            int second = (int) ((System.currentTimeMillis() - startTime) / 1000);
            if (second != lastSecond) {
                lastSecond = second;
                audioStatusUpdateListener.onUpdateTime(second);
            }
        }
        mHandler.postDelayed(mUpdateStatus, 100);
    }
}
