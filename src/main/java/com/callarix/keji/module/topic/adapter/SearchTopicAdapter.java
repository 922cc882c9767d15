/*
 * Binds topic search results to item_search_topic rows, choosing one of two row layouts for each
 * item from its isNet flag.
 */
package com.callarix.keji.module.topic.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.model.SearchContentModel;

/**
 * 搜索的词条
 */

public class SearchTopicAdapter extends BaseQuickAdapter<SearchContentModel.DataBean.SearchResultListBean, BaseViewHolder> {

    public SearchTopicAdapter() {
        super(R.layout.item_search_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchContentModel.DataBean.SearchResultListBean item) {

        // setGone shows a view when its flag is true, so isNet false shows the no-word text,
        // explanation and add icon and hides tv_word, while isNet true shows only tv_word; the
        // content then goes into whichever text view is visible.
        helper.setGone(R.id.tv_no_word,!item.isNet());
        helper.setGone(R.id.tv_explain,!item.isNet());
        helper.setGone(R.id.iv_no_word_add,!item.isNet());

        helper.setGone(R.id.tv_word,item.isNet());


        if (item.isNet()){
            helper.setText(R.id.tv_word, item.getContent());
        }else{
            helper.setText(R.id.tv_no_word, item.getContent());
        }

    }
}
