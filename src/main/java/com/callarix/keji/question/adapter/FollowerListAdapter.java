/*
 * Binds a follower row: the head image, a click action that uses the user id, and the username.
 */
package com.callarix.keji.question.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.question.R;
import com.callarix.keji.question.model.FollowerListModel;
import com.callarix.keji.utils.media.HeadImgUtils;
import com.callarix.keji.widget.list.WLQuickAdapter;
import com.callarix.keji.widget.userInfoWidget.HeadImageView;

/**
 * 关注者列表 适配器
 */


public class FollowerListAdapter extends WLQuickAdapter<FollowerListModel.FollowerListBean, BaseViewHolder> {
    public FollowerListAdapter() {
        super(R.layout.item_follower_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowerListModel.FollowerListBean item) {
        HeadImageView imageView = helper.getView(R.id.iv_head);
        // The numeric user id becomes a String by concatenation with "". For example, 42 becomes
        // "42".
        imageView.setData(item.getHeadImage(),item.getUserId() + "");
        // The click handler is set again on every bind, so a recycled row always acts on the
        // current user.
        HeadImgUtils.setClick(imageView, item.getUserId() + "");
        helper.setText(R.id.tv_username, item.getUsername());
    }
}
