/*
 * Represents one row of a story list for the multi-item adapter library. type, returned by
 * getItemType, starts at 1, which equals DATA_LIST, so a row stays a data row unless type is set
 * to RECOMMEND (2).
 */
package com.callarix.keji.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.callarix.keji.event.RecommentModel;

import java.util.List;

/**
 * 故事
 */
public class StoryListInfoModel implements MultiItemEntity {
    public static final int RECOMMEND = 2;
    public static final int DATA_LIST = 1;
    public int type = 1;

    public List<RecommentModel.DataBean.UserCommendListBean> mCommentData;

    public SotryInfoModel.DataBean.StoryViewListBean mData;

    @Override
    public int getItemType() {
        return type;
    }
}
