package com.callarix.keji.problem.model.entiy;

import java.io.Serializable;
import java.util.List;

/**
 * The answer just posted to a question.
 */
public class Question_answer implements Serializable {

    private String answerId;
    private String childContext;
    private String isAccept;
    private String photoUrl;

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getChildContext() {
        return childContext;
    }

    public void setChildContext(String childContext) {
        this.childContext = childContext;
    }

    public String getIsAccept() {
        return isAccept;
    }

    public void setIsAccept(String isAccept) {
        this.isAccept = isAccept;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
