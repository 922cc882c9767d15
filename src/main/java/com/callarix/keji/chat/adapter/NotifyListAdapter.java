/*
 * Shows RongIM Message items in NotifyItemView rows. Any partial rebind that carries a payload
 * only refreshes the read state instead of a full bind. getTarId returns the id of the last
 * message, or -1 when the list is empty.
 */
package com.callarix.keji.chat.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.chat.weight.NotifyItemView;
import com.callarix.keji.widget.list.WLQuickAdapter;

import io.rong.imlib.model.Message;

import java.util.List;

public class NotifyListAdapter extends WLQuickAdapter<Message, BaseViewHolder> {
    public NotifyListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Any non-empty payload, whatever it holds, takes this path. Here only setReadStatus is
        // called on the existing view, and a failed cast is ignored.
        if (payloads.size() > 0) {
            try {
                NotifyItemView itemView = (NotifyItemView) holder.itemView;
                itemView.setReadStatus();
            } catch (Exception e) {
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        try {
            // Assumes the item layout's root is a NotifyItemView; if it is not, the exception is
            // printed and the row stays unbound.
            NotifyItemView itemView = (NotifyItemView) helper.itemView;
            itemView.setUI(item);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the messageId of the last element in the list, or -1 when the list is null or empty.
     */
    public int getTarId() {
        if (mData != null && mData.size() > 0) {
            return mData.get(mData.size() - 1).getMessageId();
        }
        return -1;
    }
}
