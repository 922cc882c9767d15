package com.callarix.keji.city.model;

import com.callarix.keji.base.BaseParamModel;

public class DelSubCommentParmModel extends BaseParamModel {
    private String replyId;

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }
}
