/*
 * Binds each ChatHomeListItem to an item_forwarding_message row, loading its head image cropped to
 * a circle and setting the name text; no click handling is attached in this adapter.
 */
package com.callarix.keji.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.chat.R;
import com.callarix.keji.model.ChatHomeListItem;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.widget.list.WLQuickAdapter;

public class ForwardingMessageAdapter extends WLQuickAdapter<ChatHomeListItem, BaseViewHolder> {


    public ForwardingMessageAdapter() {
        super(R.layout.item_forwarding_message);


    }


    @Override
    protected void convert(BaseViewHolder helper, ChatHomeListItem item) {
        GlideLoadUtil.loadPathCircleCrop((ImageView) helper.getView(R.id.iv_head), item.getHeadImg());
        ((TextView) helper.getView(R.id.tv_username)).setText(item.getItemName());
    }
}
