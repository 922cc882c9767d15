/*
 * A plain RecyclerView adapter that shows a list of question invite entries, each row inflated
 * from item_question_recommend and filled by its ItemQuestionInviteList view. Callers push a whole
 * list through setData, which swaps the held reference and redraws every row. getData returns that
 * same list, so edits made through it show only after another setData or notify call.
 */
package com.callarix.keji.gene.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callarix.keji.gene.R;
import com.callarix.keji.gene.model.QuestionInviteAnswerListModel;
import com.callarix.keji.gene.weight.ItemQuestionInviteList;

import java.util.List;

public class QuestionRecommendAdapter2 extends RecyclerView.Adapter<QuestionRecommendAdapter2.QuestionRecommendViewHolder> {
    private List<QuestionInviteAnswerListModel.InviteListBean> inviteListBeans;

    public void setData( List<QuestionInviteAnswerListModel.InviteListBean> inviteListBeans ){
        this.inviteListBeans = inviteListBeans;
        this.notifyDataSetChanged();
    }

    public List<QuestionInviteAnswerListModel.InviteListBean> getData(){
        return this.inviteListBeans;
    }

    public QuestionRecommendAdapter2(){

    }

    @NonNull
    @Override
    public QuestionRecommendViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated with no parent, so layout_ attributes on the layout's root have no
        // parent to resolve against.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_question_recommend,null);
        return new QuestionRecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionRecommendViewHolder viewHolder, final int position) {
        // RecyclerView binds only positions below getItemCount, which is 0 while the list is null,
        // so the list is non-null here.
        viewHolder.setData(inviteListBeans.get(position));
    }

    @Override
    public int getItemCount() {
        if(this.inviteListBeans == null)
            return 0;
        return this.inviteListBeans.size();
    }

    public class QuestionRecommendViewHolder extends RecyclerView.ViewHolder{
        ItemQuestionInviteList mItemQuestionInviteList;
        public QuestionRecommendViewHolder(View view) {
            super(view);

            mItemQuestionInviteList = view.findViewById(R.id.item_question_invite);
        }
        public void setData(QuestionInviteAnswerListModel.InviteListBean bean) {
            mItemQuestionInviteList.setUIFromBean(bean);
        }
    }
}
