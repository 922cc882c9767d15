/*
 * Binds friend-list entries to the search row layout with a circle-cropped avatar and the
 * username. BaseQuickAdapter calls convert once for each row it binds, and only these two views
 * are filled.
 */
package com.callarix.keji.module.chat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.model.FriendListModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;

public class SearchConversionAdapter extends BaseQuickAdapter<FriendListModel.DataBean.FriendListBean, BaseViewHolder> {
    public SearchConversionAdapter() {
        super(R.layout.item_search_new_friend);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendListModel.DataBean.FriendListBean item) {
        GlideLoadUtil.loadPathCircleCrop((ImageView) helper.getView(R.id.iv_head), item.getHeadImage());
        helper.setText(R.id.tv_username,item.getUsername());
    }
}
