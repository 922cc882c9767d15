/*
 * Row for a multi-item adapter: getItemType returns the public type field, and four constants, 1
 * to 4, name the row kinds.
 */
package com.callarix.keji.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CityHomeDetailAdapterModel implements MultiItemEntity{
    public static int MSG_INFO = 1;
    public static int WEB_VIEW = 2;
    public static int COMMENT_COUNT = 3;
    public static int COMMENT = 4;
    public CityHomeListModel.DataBean.CityActivityListBean mInfoBean;
    public CityCidModel.DataBean.CityActivityDetailViewBean mCidData;
    public CommentInfoModel.DataBean.CommentViewListBean mDataBean;
    /**
     * Defaults to 0, which matches none of the four constants.
     */
    public int type;
    public String mCommentCount = "0";//评论总数

    @Override
    public int getItemType() {
        return type;
    }
}
