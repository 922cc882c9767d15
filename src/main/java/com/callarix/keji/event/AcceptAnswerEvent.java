/*
 * Carries one answer list bean in a public, mutable field.
 */
package com.callarix.keji.event;

import com.callarix.keji.model.QuestionAnswerInfoModel;

public class AcceptAnswerEvent {
    public QuestionAnswerInfoModel.DataBean.AnswerListBean mBean;
}
