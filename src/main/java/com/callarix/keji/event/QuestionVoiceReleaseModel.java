package com.callarix.keji.event;

import java.io.Serializable;

public class QuestionVoiceReleaseModel implements Serializable {
    private String voicePath;
    private String longValue;

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public String getLong() {
        return longValue;
    }

    public void setLong(String longValue) {
        this.longValue = longValue;
    }
}
