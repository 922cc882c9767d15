package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;
import java.util.List;

public class StoryReleaseParamsModel extends BaseParamModel {
    private String poiId;
    private String longitude;
    private String latitude;
    private String locationCode;
    private List<PathModel> pathModelList;
    private String poisname;
    private String storyTitle;
    private int storyType;
    private String url;
    private String poisaddress;
    private String formattedAddress;
    private String videoUrl;
    private String voiceUrl;
    private String imgUrl;

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public List<PathModel> getPathModelList() {
        return pathModelList;
    }

    public void setPathModelList(List<PathModel> pathModelList) {
        this.pathModelList = pathModelList;
    }

    public String getPoisname() {
        return poisname;
    }

    public void setPoisname(String poisname) {
        this.poisname = poisname;
    }

    public String getStoryTitle() {
        return storyTitle;
    }

    public void setStoryTitle(String storyTitle) {
        this.storyTitle = storyTitle;
    }

    public int getStoryType() {
        return storyType;
    }

    public void setStoryType(int storyType) {
        this.storyType = storyType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPoisaddress() {
        return poisaddress;
    }

    public void setPoisaddress(String poisaddress) {
        this.poisaddress = poisaddress;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
