/*
 * Wraps one question list bean behind a plain getter and setter; it stays null until setmBean
 * stores a reference.
 */
package com.callarix.keji.event;

import com.callarix.keji.model.QuesiontInfoModel;

/**
 * 改变QuestuinActivityItem的Event
 */

public class ChangeQuestionItemEvent {
    private QuesiontInfoModel.DataBean.QuestionListBean mBean;

    public QuesiontInfoModel.DataBean.QuestionListBean getmBean() {
        return mBean;
    }

    public void setmBean(QuesiontInfoModel.DataBean.QuestionListBean mBean) {
        this.mBean = mBean;
    }
}
