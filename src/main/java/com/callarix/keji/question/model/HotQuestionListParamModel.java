package com.callarix.keji.question.model;

import com.callarix.keji.base.BaseParamModel;

/**
 * Request body for the hot question rank of one day (date) around a location.
 */
public class HotQuestionListParamModel extends BaseParamModel {
    private String date;
    private String latitude;
    private String longitude;
    private int type;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
