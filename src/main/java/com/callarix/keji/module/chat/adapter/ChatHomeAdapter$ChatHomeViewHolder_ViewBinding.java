/*
 * Connects a ChatHomeAdapter.ChatHomeViewHolder to the views in its row layout and later
 * disconnects it. The constructor looks up each view by ID and casts it to the field's type
 * through Utils.findRequiredViewAsType, which fails when a required view is missing or has another
 * type. unbind sets every field it filled to null and drops the holder reference. Because that
 * reference is cleared first, a second call finds it null and throws IllegalStateException.
 */
package com.callarix.keji.module.chat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.text.emoji.widget.EmojiTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;

public class ChatHomeAdapter$ChatHomeViewHolder_ViewBinding implements Unbinder {
    private ChatHomeAdapter.ChatHomeViewHolder target;

    /**
     * Meant for the UI thread; source is the row view that holds the seven IDs.
     */
    @UiThread
    public ChatHomeAdapter$ChatHomeViewHolder_ViewBinding(ChatHomeAdapter.ChatHomeViewHolder target, View source) {
        this.target = target;

        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.etvContent = Utils.findRequiredViewAsType(source, R.id.etv_content, "field 'etvContent'", EmojiTextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
        target.viewRoot = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'viewRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatHomeAdapter.ChatHomeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTop = null;
        target.ivHead = null;
        target.tvUsername = null;
        target.etvContent = null;
        target.tvDate = null;
        target.tvMsgNum = null;
        target.viewRoot = null;
    }
}
