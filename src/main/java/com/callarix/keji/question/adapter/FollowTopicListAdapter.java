/*
 * Binds each followed-topic row to one of two sub-layouts chosen by the topic's type. Type 1 shows
 * the first block with the topic title and a role tag. Type 2 shows the second block, which also
 * loads the topic's head image with rounded corners. Any other type leaves the row as it was last
 * bound, because a recycled view keeps its previous visibility and text.
 */
package com.callarix.keji.question.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.question.R;
import com.callarix.keji.question.model.TopicDetailInfoModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.widget.list.WLQuickAdapter;

/**
 * 关注的话题列表 适配器
 */


public class FollowTopicListAdapter extends WLQuickAdapter<TopicDetailInfoModel.TopicBean, BaseViewHolder> {
    public FollowTopicListAdapter() {
        super(R.layout.item_follow_topic_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicDetailInfoModel.TopicBean item) {
        if (item.getVo().getType() == 1) {

            // In this list library, setGone(id, true) makes the view visible and false hides it
            // with GONE, so exactly one of the two blocks is shown.
            helper.setGone(R.id.view_topic_1, true);
            helper.setGone(R.id.view_topic_2, false);

            helper.setText(R.id.tv_topic_title_1, "#" + item.getVo().getContent());

            // A master value of 0 hides the tag but keeps its space; 1 shows the header icon and
            // any other non-zero value shows the member icon.
            helper.setVisible(R.id.iv_topic_tag_1, item.getVo().getMaster() != 0);
            ((ImageView) helper.getView(R.id.iv_topic_tag_1)).setImageResource(item.getVo().getMaster() == 1 ? R.drawable.ic_questionlist_topic_header_n : R.drawable.ic_questionlist_topic_member_n);


        } else if (item.getVo().getType() == 2) {
            helper.setGone(R.id.view_topic_1, false);
            helper.setGone(R.id.view_topic_2, true);

            helper.setText(R.id.tv_topic_title_2, "#" + item.getVo().getContent());
            GlideLoadUtil.loadPathRoundedCorners(((ImageView) helper.getView(R.id.iv_topic_pic)), item.getVo().getHeadImage(), 4);

            helper.setVisible(R.id.iv_topic_tag_2, item.getVo().getMaster() != 0);
            ((ImageView) helper.getView(R.id.iv_topic_tag_2)).setImageResource(item.getVo().getMaster() == 1 ? R.drawable.ic_questionlist_topic_header_n : R.drawable.ic_questionlist_topic_member_n);

        }
    }
}
