/*
 * Wraps one comment view list bean with a plain getter and setter; getBean returns null until
 * setBean has run.
 */
package com.callarix.keji.event;

import com.callarix.keji.model.CommentInfoModel;

/**
 * 发表或者删除子评论
 */

public class CitySubCommentUpdateEvent {
    private CommentInfoModel.DataBean.CommentViewListBean bean;

    public CommentInfoModel.DataBean.CommentViewListBean getBean() {
        return bean;
    }

    public void setBean(CommentInfoModel.DataBean.CommentViewListBean bean) {
        this.bean = bean;
    }
}
