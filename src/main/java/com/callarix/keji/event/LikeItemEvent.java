/*
 * Carries a story list bean and an int index, both public.
 */
package com.callarix.keji.event;

import com.callarix.keji.model.SotryInfoModel;

/**
 * 点赞
 */

public class LikeItemEvent {
    public int index;
    public SotryInfoModel.DataBean.StoryViewListBean bean;
}
