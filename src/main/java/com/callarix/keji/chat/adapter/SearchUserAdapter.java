/*
 * Shows user search results, each row with a round-cropped avatar loaded from the user's image
 * path and the username.
 */
package com.callarix.keji.chat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.chat.R;
import com.callarix.keji.chat.model.SearchUserModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.widget.list.WLQuickAdapter;

public class SearchUserAdapter extends WLQuickAdapter<SearchUserModel.UserListBean, BaseViewHolder> {

    public SearchUserAdapter() {
        super(R.layout.item_search_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUserModel.UserListBean item) {
        // The avatar is loaded round-cropped from the head image path through GlideLoadUtil.
        GlideLoadUtil.loadPathCircleCrop((ImageView) helper.getView(R.id.iv_head), item.getHeadImage());
        helper.setText(R.id.tv_username, item.getUsername());
    }
}
