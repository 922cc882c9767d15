package com.callarix.keji.story.model.paramModel;

import com.callarix.keji.base.BaseParamModel;
import com.google.gson.annotations.SerializedName;

public class StoryDetailParamModel extends BaseParamModel {
    @SerializedName("storyId")
    private String storyIdX;
    private String recentId;
    private String latitude;
    private String longitude;
    private String locationCode;

    public String getStoryIdX() {
        return storyIdX;
    }

    public void setStoryIdX(String storyIdX) {
        this.storyIdX = storyIdX;
    }

    public String getRecentId() {
        return recentId;
    }

    public void setRecentId(String recentId) {
        this.recentId = recentId;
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

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }
}
