/*
 * Event object that carries one comment list entry (a VoBean); the sender sets it and the receiver
 * reads it back.
 */
package com.callarix.keji.city.event;

import com.callarix.keji.city.model.CityCommentListModel;

public class CitySubCommentUpdateEvent {
    private CityCommentListModel.ReviewListBean.VoBean bean;

    public CityCommentListModel.ReviewListBean.VoBean getBean() {
        return bean;
    }

    public void setBean(CityCommentListModel.ReviewListBean.VoBean bean) {
        this.bean = bean;
    }
}
