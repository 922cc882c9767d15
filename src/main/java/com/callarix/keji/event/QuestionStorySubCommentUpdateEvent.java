/*
 * Wraps one story comment list bean with a plain getter and setter; the bean is null until setBean
 * runs.
 */
package com.callarix.keji.event;

import com.callarix.keji.model.StoryCommentModel;

/**
 * 发表或者删除子评论
 */

public class QuestionStorySubCommentUpdateEvent {
    private StoryCommentModel.DataBean.ListBean bean;

    public StoryCommentModel.DataBean.ListBean getBean() {
        return bean;
    }

    public void setBean(StoryCommentModel.DataBean.ListBean bean) {
        this.bean = bean;
    }
}
