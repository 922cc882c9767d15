package com.callarix.keji.story.model.paramModel;

import com.callarix.keji.base.BaseParamModel;

import java.util.List;

public class PostStoryParamModel extends BaseParamModel {
    private String content;
    private List<String> images;
    private String video;
    private List<String> at;
    private String poisId;
    private String poisName;
    private String poisAddress;
    private String latitude;
    private String longitude;
    private String locationCode;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public List<String> getAt() {
        return at;
    }

    public void setAt(List<String> at) {
        this.at = at;
    }

    public String getPoisId() {
        return poisId;
    }

    public void setPoisId(String poisId) {
        this.poisId = poisId;
    }

    public String getPoisName() {
        return poisName;
    }

    public void setPoisName(String poisName) {
        this.poisName = poisName;
    }

    public String getPoisAddress() {
        return poisAddress;
    }

    public void setPoisAddress(String poisAddress) {
        this.poisAddress = poisAddress;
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
