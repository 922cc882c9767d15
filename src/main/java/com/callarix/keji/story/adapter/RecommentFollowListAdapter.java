/*
 * Quick adapter over plain objects, with the row layout id supplied by the caller; convert leaves
 * each row as it was inflated.
 */
package com.callarix.keji.story.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.widget.list.WLQuickAdapter;

public class RecommentFollowListAdapter extends WLQuickAdapter<Object, BaseViewHolder> {

    public RecommentFollowListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }
}
