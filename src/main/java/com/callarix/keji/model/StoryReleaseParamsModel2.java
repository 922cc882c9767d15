package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;
import java.io.Serializable;
import java.util.List;

public class StoryReleaseParamsModel2 extends BaseParamModel {
    private String questionType;
    private String anCoin;
    private String atCode;
    private List<String> topic;
    private List<StoryReleaseParamsModel2.VoteSelectItemModel> vote;
    private long endTime;
    private String picUrl;
    private String video;
    private String content;
    private String longitude;
    private String latitude;
    private String locationCode;
    private String poiId;
    private String poisname;
    private String poisaddress;
    private String formattedAddress;
    private String voice;

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getAnCoin() {
        return anCoin;
    }

    public void setAnCoin(String anCoin) {
        this.anCoin = anCoin;
    }

    public String getAtCode() {
        return atCode;
    }

    public void setAtCode(String atCode) {
        this.atCode = atCode;
    }

    public List<String> getTopic() {
        return topic;
    }

    public void setTopic(List<String> topic) {
        this.topic = topic;
    }

    public List<StoryReleaseParamsModel2.VoteSelectItemModel> getVote() {
        return vote;
    }

    public void setVote(List<StoryReleaseParamsModel2.VoteSelectItemModel> vote) {
        this.vote = vote;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getPoisname() {
        return poisname;
    }

    public void setPoisname(String poisname) {
        this.poisname = poisname;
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

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public static class VoteSelectItemModel implements Serializable {
        public String option;
        public boolean selected;
    }
}
