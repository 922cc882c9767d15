package com.callarix.keji.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.model.StoryCommentListModel;
import com.callarix.keji.widget.list.WLQuickAdapter;
import com.callarix.keji.widget.story.ItemStoryComment;

/**
 * A story's comments, one ItemStoryComment a row.
 */
public class CommentListAdapter extends WLQuickAdapter<StoryCommentListModel.ReviewListBean, BaseViewHolder> {

    public CommentListAdapter() {
        super(R.layout.item_story_comment_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryCommentListModel.ReviewListBean item) {
        ((ItemStoryComment) helper.getView(R.id.item_story_comment)).setUIFormData(item);
    }
}
