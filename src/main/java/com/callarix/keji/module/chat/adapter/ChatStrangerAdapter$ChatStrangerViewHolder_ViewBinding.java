/*
 * Fills the annotated fields of a ChatStrangerAdapter.ChatStrangerViewHolder from its row view and
 * clears them again. Each field is found by resource ID and cast to its declared type with
 * Utils.findRequiredViewAsType, so a missing or wrongly typed view fails at construction rather
 * than at first use. unbind nulls the holder reference before nulling the seven fields. A repeated
 * unbind therefore sees no target and throws IllegalStateException instead of clearing twice.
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

public class ChatStrangerAdapter$ChatStrangerViewHolder_ViewBinding implements Unbinder {
    private ChatStrangerAdapter.ChatStrangerViewHolder target;

    /**
     * Runs on the UI thread; source must contain every ID listed below.
     */
    @UiThread
    public ChatStrangerAdapter$ChatStrangerViewHolder_ViewBinding(ChatStrangerAdapter.ChatStrangerViewHolder target,
                                                                  View source) {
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
        ChatStrangerAdapter.ChatStrangerViewHolder target = this.target;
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
