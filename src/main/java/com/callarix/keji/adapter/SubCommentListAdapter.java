package com.callarix.keji.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.model.StoryReviewReplyListModel;
import com.callarix.keji.widget.list.WLQuickAdapter;
import com.callarix.keji.widget.story.ItemStorySubComment;

/**
 * The replies to a story's comment, one ItemStorySubComment a row.
 */
public class SubCommentListAdapter extends WLQuickAdapter<StoryReviewReplyListModel.ReplyListBean, BaseViewHolder> {

    public SubCommentListAdapter() {
        super(R.layout.item_story_sub_comment_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryReviewReplyListModel.ReplyListBean item) {
        ((ItemStorySubComment) helper.getView(R.id.item_story_sub_comment)).setUIFormData(item);
    }
}
