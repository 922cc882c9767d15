/*
 * Represents one row of a multi-type list: getItemType returns type to the multi-item adapter
 * library, and a row has fields for a hot question list and for a single question. Which of these
 * is filled is up to the code that builds the row.
 */
package com.callarix.keji.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class QuesiontInfoAdapterModel implements MultiItemEntity {


    /**
     * Mutable statics shared by every instance; setHotList or setDataList changes the value that
     * all later comparisons use, so setting HOT_LIST to 3 means rows with type 1 no longer equal
     * it.
     */
    public static int HOT_LIST = 1;
    public static int DATA_LIST = 2;

    private String hotCityTilte;

    public String getHotCityTilte() {
        return hotCityTilte;
    }

    public void setHotCityTilte(String hotCityTilte) {
        this.hotCityTilte = hotCityTilte;
    }

    public static int getHotList() {
        return HOT_LIST;
    }

    public static void setHotList(int hotList) {
        HOT_LIST = hotList;
    }

    public static int getDataList() {
        return DATA_LIST;
    }

    public static void setDataList(int dataList) {
        DATA_LIST = dataList;
    }

    /**
     * Defaults to 0, which matches neither HOT_LIST nor DATA_LIST at their starting values, so
     * each row needs setType.
     */
    public int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private List<QuesiontInfoModel.DataBean.HotQuestionListBean> hotQuestionList;

    public List<QuesiontInfoModel.DataBean.HotQuestionListBean> getHotQuestionList() {
        return hotQuestionList;
    }

    public void setHotQuestionList(List<QuesiontInfoModel.DataBean.HotQuestionListBean> hotQuestionList) {
        this.hotQuestionList = hotQuestionList;
    }

    private QuesiontInfoModel.DataBean.QuestionListBean questionList;

    public QuesiontInfoModel.DataBean.QuestionListBean getQuestionList() {
        return questionList;
    }

    public void setQuestionList(QuesiontInfoModel.DataBean.QuestionListBean questionList) {
        this.questionList = questionList;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
