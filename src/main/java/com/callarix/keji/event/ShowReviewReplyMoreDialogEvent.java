/*
 * Carries one story review ReplyListBean in a private field, reached only through getBean and
 * setBean; it stays null until set.
 */
package com.callarix.keji.event;

import com.callarix.keji.model.StoryReviewReplyListModel;

/**
 * 弹出评论回复dialog Event
 *
 */

public class ShowReviewReplyMoreDialogEvent {
    private StoryReviewReplyListModel.ReplyListBean bean;

    public StoryReviewReplyListModel.ReplyListBean getBean() {
        return bean;
    }

    public void setBean(StoryReviewReplyListModel.ReplyListBean bean) {
        this.bean = bean;
    }
}
