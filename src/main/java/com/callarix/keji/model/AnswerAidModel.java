/*
 * Extends BaseModel with one nested data bean; that bean holds an answer view typed as
 * QuestionAnswerInfoModel's answer list bean, plus a canAccept flag.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
public class AnswerAidModel extends BaseModel {

    /**
     * getData returns null until setData has stored a bean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private QuestionAnswerInfoModel.DataBean.AnswerListBean answerView;
        /**
         * Primitive boolean, so it reads false when never set.
         */
        private boolean canAccept;

        public QuestionAnswerInfoModel.DataBean.AnswerListBean getAnswerView() {
            return answerView;
        }

        public void setAnswerView(QuestionAnswerInfoModel.DataBean.AnswerListBean answerView) {
            this.answerView = answerView;
        }

        public boolean isCanAccept() {
            return canAccept;
        }

        public void setCanAccept(boolean canAccept) {
            this.canAccept = canAccept;
        }

    }
}
