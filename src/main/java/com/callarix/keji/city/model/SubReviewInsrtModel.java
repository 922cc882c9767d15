/*
 * Response model that adds one reply entry (a ChildCommentModel.ReplyListBean) to BaseModel
 * through a getter and a setter.
 */
package com.callarix.keji.city.model;

import com.callarix.keji.base.BaseModel;

public class SubReviewInsrtModel extends BaseModel {

    private ChildCommentModel.ReplyListBean reply;

    public ChildCommentModel.ReplyListBean getReply() {
        return reply;
    }

    public void setReply(ChildCommentModel.ReplyListBean reply) {
        this.reply = reply;
    }
}
