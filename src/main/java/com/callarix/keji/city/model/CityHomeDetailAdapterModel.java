/*
 * One row of the city detail list: getItemType returns the public type field, which is set to one
 * of the six static codes, and the other public fields carry that row's data.
 */
package com.callarix.keji.city.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CityHomeDetailAdapterModel implements MultiItemEntity {
    /**
     * Row type codes from 1 to 6, one per kind of row the detail list can show.
     */
    public static int MSG_INFO = 1;
    public static int WEB_VIEW = 2;
    public static int COMMENT_COUNT = 3;
    public static int COMMENT = 4;
    public static int DISCOUNTS = 5;
    public static int TOPIC = 6;
    public int type;
    public CityCommentListModel.ReviewListBean.VoBean mDataBean;
    public CityDetailModel.CityVoBean.VoBean mInfoBean;
    public CityDetailModel.CityVoBean.VoBean.DiscountBean mDiscountBean;
    public List<CityDetailModel.CityVoBean.VoBean.TopicBean> mTopicBeans;
    public CityDetailModel.CityVoBean.VoBean mCidData;
    /**
     * Starts as an empty string, not null.
     */
    public String mCommentCount = "";

    @Override
    public int getItemType() {
        return type;
    }
}
