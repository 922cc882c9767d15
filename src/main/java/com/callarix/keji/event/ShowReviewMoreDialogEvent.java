/*
 * Carries one story comment ReviewListBean in a private field, reached only through getBean and
 * setBean; it is null until set.
 */
package com.callarix.keji.event;

import com.callarix.keji.model.StoryCommentListModel;

/**
 * 弹出评论dialog Event
 *
 */

public class ShowReviewMoreDialogEvent {
    private StoryCommentListModel.ReviewListBean bean;

    public StoryCommentListModel.ReviewListBean getBean() {
        return bean;
    }

    public void setBean(StoryCommentListModel.ReviewListBean bean) {
        this.bean = bean;
    }
}
