package com.callarix.keji.question.model;

import com.callarix.keji.base.BaseModel;

/**
 * Answer of share/recordShare: the text to show for the recorded share (result).
 */
public class ShareRecordShare extends BaseModel {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
