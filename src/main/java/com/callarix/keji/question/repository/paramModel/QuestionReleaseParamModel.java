package com.callarix.keji.question.repository.paramModel;

import com.callarix.keji.base.BaseParamModel;
import java.util.List;

/**
 * Request body of question/post: text, media, place, genes, @ users, topic, a vote's options and the reward in coins.
 */
public class QuestionReleaseParamModel extends BaseParamModel {
    private String content;
    private List<String> images;
    private String video;
    private String audio;
    private String poisId;
    private String poisName;
    private String poisAddress;
    private String address;
    private String latitude;
    private String longitude;
    private String locationCode;
    private List<Integer> genes;
    private List<String> at;
    private String topicId;
    private List<Options> options;
    private long endTime;
    private int anCoin;

    public static class Options {
        public String content;
        public boolean result;
    }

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

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public List<Integer> getGenes() {
        return genes;
    }

    public void setGenes(List<Integer> genes) {
        this.genes = genes;
    }

    public List<String> getAt() {
        return at;
    }

    public void setAt(List<String> at) {
        this.at = at;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public List<Options> getOptions() {
        return options;
    }

    public void setOptions(List<Options> options) {
        this.options = options;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getAnCoin() {
        return anCoin;
    }

    public void setAnCoin(int anCoin) {
        this.anCoin = anCoin;
    }
}
