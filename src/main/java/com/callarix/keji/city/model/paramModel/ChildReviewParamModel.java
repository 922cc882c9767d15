package com.callarix.keji.city.model.paramModel;

import com.callarix.keji.base.BaseParamModel;

public class ChildReviewParamModel extends BaseParamModel {
    private String commentId;
    private int pageNum;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
