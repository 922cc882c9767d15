/*
 * Binds each ChatHomeListItem to an item_commend_friend row, loading its head image cropped to a
 * circle and showing its name; no click handling is set here.
 */
package com.callarix.keji.chat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.chat.R;
import com.callarix.keji.model.ChatHomeListItem;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.widget.list.WLQuickAdapter;

public class CommendFriend2Adapter extends WLQuickAdapter<ChatHomeListItem, BaseViewHolder> {



    public CommendFriend2Adapter() {
        super(R.layout.item_commend_friend);


    }


    @Override
    protected void convert(BaseViewHolder helper, ChatHomeListItem item) {
        GlideLoadUtil.loadPathCircleCrop((ImageView) helper.getView(R.id.iv_head), item.getHeadImg());
        helper.setText(R.id.tv_name, item.getItemName());

    }
}
