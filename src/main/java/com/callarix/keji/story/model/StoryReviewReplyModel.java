/*
 * Response body of the story/review/reply/v510 request; StoryFragmentPresenter passes the bean
 * from getReply() to its view on success.
 */
package com.callarix.keji.story.model;

import com.callarix.keji.base.BaseModel;
import com.callarix.keji.model.StoryReviewReplyListModel;

public class StoryReviewReplyModel extends BaseModel {

    private StoryReviewReplyListModel.ReplyListBean reply;

    public StoryReviewReplyListModel.ReplyListBean getReply() {
        return reply;
    }

    public void setReply(StoryReviewReplyListModel.ReplyListBean reply) {
        this.reply = reply;
    }

}
