/*
 * Extends BaseModel with one reply entry. getReplyId and setReplyId read and write the whole
 * entry, not an id.
 */
package com.callarix.keji.question.model;

import com.callarix.keji.base.BaseModel;

public class ReplayModel extends BaseModel{

    private ReplayCommentModel.ReplyListBean reply;

    public ReplayCommentModel.ReplyListBean getReplyId() {
        return reply;
    }

    public void setReplyId(ReplayCommentModel.ReplyListBean reply) {
        this.reply = reply;
    }

}
