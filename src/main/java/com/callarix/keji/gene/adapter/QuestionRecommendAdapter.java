/*
 * Binds each question invite entry to a row built from item_question_recommend, handing the whole
 * bean to the row's ItemQuestionInviteList view, so all mapping from fields to widgets lives in
 * that view.
 */
package com.callarix.keji.gene.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.gene.R;
import com.callarix.keji.gene.model.QuestionInviteAnswerListModel;
import com.callarix.keji.gene.weight.ItemQuestionInviteList;
import com.callarix.keji.widget.list.WLQuickAdapter;

public class QuestionRecommendAdapter extends WLQuickAdapter<QuestionInviteAnswerListModel.InviteListBean, BaseViewHolder> {

    /**
     * Every row uses the item_question_recommend layout.
     */
    public QuestionRecommendAdapter() {
        super(R.layout.item_question_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionInviteAnswerListModel.InviteListBean bean) {
        // item_question_invite in that layout must be an ItemQuestionInviteList.
        ItemQuestionInviteList mHolder = helper.getView(R.id.item_question_invite);
        mHolder.setUIFromBean(bean);
    }
}
