package com.callarix.keji.question.event;

import com.callarix.keji.base.BaseModel;

/**
 * Result of deleting a reply: the id of the deleted reply.
 */
public class DeleteReplyModel extends BaseModel {
    private String replyId;

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }
}
