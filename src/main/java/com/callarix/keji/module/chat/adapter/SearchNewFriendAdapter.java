/*
 * Binds user search results to the same search row layout used for friends, with a circle-cropped
 * avatar and the username. BaseQuickAdapter calls convert for each row as it is bound.
 */
package com.callarix.keji.module.chat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.model.SearchUserModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;

public class SearchNewFriendAdapter extends BaseQuickAdapter<SearchUserModel.DataBean.SearchViewListBean, BaseViewHolder> {

    public SearchNewFriendAdapter() {
        super(R.layout.item_search_new_friend);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUserModel.DataBean.SearchViewListBean item) {
        GlideLoadUtil.loadPathCircleCrop((ImageView) helper.getView(R.id.iv_head), item.getHeadImage());
        helper.setText(R.id.tv_username,item.getUsername());
    }
}
