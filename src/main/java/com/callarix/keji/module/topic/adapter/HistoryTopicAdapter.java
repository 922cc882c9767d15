/*
 * Shows plain string history entries in the item_history_topic row layout, writing each string
 * into tv_msg unchanged.
 */
package com.callarix.keji.module.topic.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;

/**
 * 历史搜索记录
 */

public class HistoryTopicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HistoryTopicAdapter() {
        super(R.layout.item_history_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_msg,item);
    }
}
