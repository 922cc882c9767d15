/*
 * Wraps one story view list bean with a plain getter and setter; the bean is null until setmBean
 * runs.
 */
package com.callarix.keji.event;

import com.callarix.keji.model.SotryInfoModel;

/**
 * 我的发布-圈子列表更新
 */

public class StoryListUpdateEvent {
    private SotryInfoModel.DataBean.StoryViewListBean mBean;

    public SotryInfoModel.DataBean.StoryViewListBean getmBean() {
        return mBean;
    }

    public void setmBean(SotryInfoModel.DataBean.StoryViewListBean mBean) {
        this.mBean = mBean;
    }
}
