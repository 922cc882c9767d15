/*
 * Lists the users behind a vote option, showing each one's head image and username.
 */
package com.callarix.keji.question.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.question.R;
import com.callarix.keji.question.model.VotelItemDetailModel;
import com.callarix.keji.widget.list.WLQuickAdapter;
import com.callarix.keji.widget.userInfoWidget.HeadImageView;

/**
 *  投票 详情 到的 人
 */


public class VoteItemDetailAdapter extends WLQuickAdapter<VotelItemDetailModel.VoteListBean, BaseViewHolder> {
    public VoteItemDetailAdapter() {
        super(R.layout.item_vote_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, VotelItemDetailModel.VoteListBean item) {
        HeadImageView imageView = helper.getView(R.id.hiv_head);
        // The head view gets the image path and user id together, so it shows this voter's
        // picture.
        imageView.setData(item.getHeadImage(), item.getUserId());

        helper.setText(R.id.tv_username, item.getUsername());


    }
}
