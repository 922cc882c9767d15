package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;

public class QuestionVoiceReleaseModel extends BaseModel {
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
