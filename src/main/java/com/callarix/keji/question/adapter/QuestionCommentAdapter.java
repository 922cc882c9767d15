/*
 * Binds reply rows by passing each item and the shared click callback to an ItemReplayView.
 */
package com.callarix.keji.question.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.question.R;
import com.callarix.keji.question.model.ReplayCommentModel;
import com.callarix.keji.question.widget.ItemReplayView;
import com.callarix.keji.widget.list.WLQuickAdapter;

public class QuestionCommentAdapter extends WLQuickAdapter<ReplayCommentModel.ReplyListBean, BaseViewHolder> {
    private ItemReplayView.ClickCallBack mClickCallBack;

    public QuestionCommentAdapter() {
        super(R.layout.item_question_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplayCommentModel.ReplyListBean item) {
        ItemReplayView item_view = helper.getView(R.id.root_view);
        // The callback is attached before setUI, so it is in place by the time the row is drawn.
        item_view.setClickCallBack(mClickCallBack);
        item_view.setUI(item);


    }

    /**
     * Affects only rows bound after this call.
     */
    public void setClickCallBack(ItemReplayView.ClickCallBack clickCallBack) {
        mClickCallBack = clickCallBack;
    }
}
