package com.callarix.keji.story.model.paramModel;

import com.callarix.keji.base.BaseParamModel;
import java.util.List;

public class StoryMomentParamModel extends BaseParamModel {
    private int userId;
    private List<String> storyIds;
    private String latitude;
    private String longitude;
    private String locationCode;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public List<String> getStoryIds() {
        return storyIds;
    }

    public void setStoryIds(List<String> storyIds) {
        this.storyIds = storyIds;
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
