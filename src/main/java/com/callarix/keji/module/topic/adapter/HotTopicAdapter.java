/*
 * Renders each hot topic as one item_hot_topic row whose tv_topic text is the content with a "#"
 * in front, so content "travel" shows as "#travel".
 */
package com.callarix.keji.module.topic.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.model.HotTopicModel;

/**
 * 热点搜索话题
 */

public class HotTopicAdapter extends BaseQuickAdapter<HotTopicModel.DataBean.TopicViewsBean, BaseViewHolder> {

    public HotTopicAdapter() {
        super(R.layout.item_hot_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotTopicModel.DataBean.TopicViewsBean item) {
        helper.setText(R.id.tv_topic,"#" + item.getContent());
    }
}
