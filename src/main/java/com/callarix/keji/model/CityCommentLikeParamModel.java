package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class CityCommentLikeParamModel extends BaseParamModel {
    private String commentId;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
