/*
 * Binds answer rows by handing each item to an ItemCommentView, which draws the row and reports
 * clicks through the shared callback.
 */
package com.callarix.keji.question.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.model.QuestionAnswerListModel;
import com.callarix.keji.question.R;
import com.callarix.keji.question.widget.ItemCommentView;
import com.callarix.keji.widget.list.WLQuickAdapter;

import java.util.List;

public class QuestionAnswerAdapter extends WLQuickAdapter<QuestionAnswerListModel.AnswerListBean, BaseViewHolder> {
    /**
     * Payload tag for a partial refresh that redraws only the like, dislike and reply counters.
     */
    public static final String NOTIFY_LIKE_DISLIKE = "NOTIFY_LIKE_DISLIKE";//点赞点灭
    /**
     * Passed to every row on a full bind. A change shows only on rows bound after setAnswerType is
     * called.
     */
    private int mAnswerType = 1;
    private ItemCommentView.ClickCallBack mClickCallBack;

    public void setAnswerType(int answerType) {
        mAnswerType = answerType;
    }

    public void setClickCallBack(ItemCommentView.ClickCallBack clickCallBack) {
        mClickCallBack = clickCallBack;
    }

    public QuestionAnswerAdapter() {
        super(R.layout.item_question_detail_answer);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Any payload takes the partial path. It skips convert, so the rest of the row keeps its
        // current content.
        if (payloads.size() > 0) {
            // Only the first payload is read, and it is expected to be a String.
            String action = (String) payloads.get(0);
            if (TextUtils.equals(NOTIFY_LIKE_DISLIKE, action)) {
                // Header rows come before the data, so the adapter position is shifted back by the
                // header count. With one header, position 3 maps to mData index 2.
                QuestionAnswerListModel.AnswerListBean answerBean = mData.get(position - getHeaderLayoutCount());
                ItemCommentView view = holder.getView(R.id.root_view);
                view.setLikeAndDisLike(answerBean.getVo().isLike(), answerBean.getVo().isDislike(), answerBean.getVo().getLikeNum());
                view.setReplyNum(answerBean.getVo().getReplyNum());
            }
        } else {
            // No payload means a full rebind through convert.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionAnswerListModel.AnswerListBean item) {
        ItemCommentView root_view = helper.getView(R.id.root_view);
        root_view.setAnswerType(mAnswerType);
        root_view.setUI(item);
        root_view.setClickCallBack(mClickCallBack);
    }
}
