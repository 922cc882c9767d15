package com.callarix.keji.city.model.paramModel;

import com.callarix.keji.base.BaseParamModel;

public class DelStoryCommentParamModel extends BaseParamModel {
    private String commentId;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
