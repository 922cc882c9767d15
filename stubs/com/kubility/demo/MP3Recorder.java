// Stand-in for the unpublished MP3 recorder module (com.kubility.demo): a device stand-in; records nothing, only keeps its recording state and the target file
package com.kubility.demo;

public class MP3Recorder {

    private final String filePath;
    private final int sampleRate;
    private boolean isRecording;
    private boolean isPause;

    public MP3Recorder(String filePath, int sampleRate) {
        this.filePath = filePath;
        this.sampleRate = sampleRate;
    }

    public void start() {
        if (isRecording) return;
        isRecording = true;
        isPause = false;
    }

    public void stop() {
        isRecording = false;
        isPause = false;
    }

    public void pause() {
        if (isRecording) isPause = true;
    }

    public void restore() {
        isPause = false;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public boolean isPaus() {
        return isPause;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}
