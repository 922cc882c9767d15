/*
 * Binds the row of heads above the story list. The first element of the data is a fixed entry with
 * its own background and label and no avatar. Every other item shows its avatar and name, with a
 * ring background chosen by isSeen.
 */
package com.callarix.keji.story.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.model.MomentModel;
import com.callarix.keji.story.R;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.widget.list.WLQuickAdapter;

public class StoryHeadAdapter extends WLQuickAdapter<MomentModel.MomentListBean, BaseViewHolder> {
    public StoryHeadAdapter() {
        super(R.layout.item_story_head);
    }

    @Override
    protected void convert(BaseViewHolder helper, MomentModel.MomentListBean item) {
        // The position comes from indexOf on mData, so whatever element is first is drawn as the
        // entry.
        if (mData.indexOf(item) == 0) {
            helper.setVisible(R.id.iv_moment_bg, true);
            helper.getView(R.id.iv_head).setVisibility(View.GONE);
            helper.getView(R.id.iv_moment_bg).setBackgroundResource(R.drawable.ic_story_follow_entrance_n);
            helper.setText(R.id.tv_name, "我的关注");
        } else {
            // isSeen chooses between two ring drawables.
            helper.getView(R.id.iv_moment_bg).setBackgroundResource(item.isSeen() ? R.drawable.ic_story_follow_new_d:R.drawable.ic_story_follow_new_n );
            // Set back to VISIBLE because a recycled row may come from the first position, where
            // it was set to GONE.
            helper.getView(R.id.iv_head).setVisibility(View.VISIBLE);
            GlideLoadUtil.loadPathCircleCrop(helper.getView(R.id.iv_head), item.getHeadImage());
            helper.setText(R.id.tv_name, item.getUsername());
        }
    }
}
