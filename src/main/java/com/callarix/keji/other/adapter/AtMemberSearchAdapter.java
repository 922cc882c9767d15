/*
 * Shows search results for the mention picker using the same row layout as AtMemberAdapter. Each
 * row shows an avatar bound to the user id and the plain username.
 */
package com.callarix.keji.other.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.model.FollowListModel;
import com.callarix.keji.other.R;
import com.callarix.keji.widget.userInfoWidget.HeadImageView;

public class AtMemberSearchAdapter extends BaseQuickAdapter<FollowListModel.FollowListBean, BaseViewHolder> {

    public AtMemberSearchAdapter() {
        super(R.layout.item_at_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowListModel.FollowListBean item) {
        // The letter header is always hidden, since every search result is a member row.
        helper.setGone(R.id.view_letter, false);
        HeadImageView hivHead = helper.getView(R.id.hiv_head);
        hivHead.setData(item.getHeadImage(),item.getUserId());
        helper.setText(R.id.tv_username, item.getUsername());
    }
}
