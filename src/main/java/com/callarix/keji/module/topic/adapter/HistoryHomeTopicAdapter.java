/*
 * Binds each cached history entry to an item_history_topic row by putting its topic text into
 * tv_msg; the home topic search screen reads topicId from the same entry when a row is clicked.
 */
package com.callarix.keji.module.topic.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.model.CacheHomeTopicSearchHistoryModel;

/**
 * 历史搜索记录
 */

public class HistoryHomeTopicAdapter extends BaseQuickAdapter<CacheHomeTopicSearchHistoryModel.HistoryModel, BaseViewHolder> {

    public HistoryHomeTopicAdapter() {
        super(R.layout.item_history_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, CacheHomeTopicSearchHistoryModel.HistoryModel item) {
        helper.setText(R.id.tv_msg,item.topic);
    }
}
