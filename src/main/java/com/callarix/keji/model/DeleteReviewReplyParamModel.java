package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class DeleteReviewReplyParamModel extends BaseParamModel {
    private String replyId;

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }
}
