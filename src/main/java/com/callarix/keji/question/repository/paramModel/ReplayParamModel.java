package com.callarix.keji.question.repository.paramModel;

import com.callarix.keji.base.BaseParamModel;
import java.util.List;

/**
 * Request body of a reply to an answer: text, image, @ users and the user replied to.
 */
public class ReplayParamModel extends BaseParamModel {
    private String answerId;
    private String content;
    private String image;
    private List<String> at;
    private String toUserId;

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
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

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }
}
