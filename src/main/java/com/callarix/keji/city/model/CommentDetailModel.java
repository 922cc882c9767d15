/*
 * Response model that adds one comment list entry (a ReviewListBean) to BaseModel, read and
 * written through a getter and a setter.
 */
package com.callarix.keji.city.model;

import com.callarix.keji.base.BaseModel;

public class CommentDetailModel extends BaseModel {

    private CityCommentListModel.ReviewListBean comment;

    public CityCommentListModel.ReviewListBean getComment() {
        return comment;
    }

    public void setComment(CityCommentListModel.ReviewListBean comment) {
        this.comment = comment;
    }
}
