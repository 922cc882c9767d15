package com.callarix.keji.question.repository.paramModel;

import com.callarix.keji.base.BaseParamModel;
import java.util.List;

/**
 * Request body of an answer to a question: text, image, @ users and an optional place.
 */
public class ActionAnswerParamModel extends BaseParamModel {
    private String questionId;
    private String content;
    private String image;
    private List<String> at;
    private String address;
    private String poisName;
    private String latitude;
    private String longitude;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<String> getAt() {
        return at;
    }

    public void setAt(List<String> at) {
        this.at = at;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPoisName() {
        return poisName;
    }

    public void setPoisName(String poisName) {
        this.poisName = poisName;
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
}
