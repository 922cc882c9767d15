package com.callarix.keji.homepage.model.entiy;

import java.io.Serializable;
import java.util.List;

/**
 * What a question (or story) release carries from the release screen to the upload that posts it.
 */
public class QestionPar implements Serializable {

    private String title;
    private String questiontype;
    private String allotType;
    private String givetips;
    private String effective;
    private String address;
    private String addressName;
    private String cityName;
    private String cityid;
    private String lat;
    private String lon;
    private String picArr;
    private String voice;
    private String voicelong;
    private String vodUrl;
    private String vodImg;
    private String vodImgExt;
    private String vodLong;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQuestiontype() {
        return questiontype;
    }

    public void setQuestiontype(String questiontype) {
        this.questiontype = questiontype;
    }

    public String getAllotType() {
        return allotType;
    }

    public void setAllotType(String allotType) {
        this.allotType = allotType;
    }

    public String getGivetips() {
        return givetips;
    }

    public void setGivetips(String givetips) {
        this.givetips = givetips;
    }

    public String getEffective() {
        return effective;
    }

    public void setEffective(String effective) {
        this.effective = effective;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getPicArr() {
        return picArr;
    }

    public void setPicArr(String picArr) {
        this.picArr = picArr;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getVoicelong() {
        return voicelong;
    }

    public void setVoicelong(String voicelong) {
        this.voicelong = voicelong;
    }

    public String getVodUrl() {
        return vodUrl;
    }

    public void setVodUrl(String vodUrl) {
        this.vodUrl = vodUrl;
    }

    public String getVodImg() {
        return vodImg;
    }

    public void setVodImg(String vodImg) {
        this.vodImg = vodImg;
    }

    public String getVodImgExt() {
        return vodImgExt;
    }

    public void setVodImgExt(String vodImgExt) {
        this.vodImgExt = vodImgExt;
    }

    public String getVodLong() {
        return vodLong;
    }

    public void setVodLong(String vodLong) {
        this.vodLong = vodLong;
    }
}
