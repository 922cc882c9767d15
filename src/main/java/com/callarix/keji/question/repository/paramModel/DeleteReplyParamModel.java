package com.callarix.keji.question.repository.paramModel;

import com.callarix.keji.base.BaseParamModel;

/**
 * Request body to delete a reply.
 */
public class DeleteReplyParamModel extends BaseParamModel {
    private String replyId;

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }
}
