/*
 * Renders the chat home conversation list on top of BaseQuickAdapter, which supplies mData and
 * mContext and calls convert for each row. convert fills the row from a ChatHomeListItem, using a
 * fixed icon and name for the stranger entry. It also attaches click and long-click listeners that
 * read the item back from the row's tag. A click opens the stranger list or a chat room, and a
 * long click offers pinning or deleting through RongCloud. After a pin change the fragment is
 * asked to reload; after a delete the row is dropped from the local list.
 */
package com.callarix.keji.module.chat.adapter;

import android.graphics.drawable.Drawable;
import android.support.text.emoji.widget.EmojiTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.GlideApp;
import com.callarix.keji.R;
import com.callarix.keji.base.WLApp;
import com.callarix.keji.model.ChatHomeListItem;
import com.callarix.keji.module.chat.view.ChatConversionFragment;
import com.callarix.keji.module.chat.view.ChatRoomActivity;
import com.callarix.keji.module.chat.view.ChatStrangerActivity;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.StringUtils.TimeUtil;
import com.callarix.keji.utils.rongcloud.RongCloud;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class ChatHomeAdapter extends BaseQuickAdapter<ChatHomeListItem, BaseViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Loaded once in the constructor through the application context and reused for every stranger
     * row.
     */
    private Drawable mStrangerDrawable;
    /**
     * Fragment whose initData is called after a pin change so the list is rebuilt.
     */
    private ChatConversionFragment mView;

    public ChatHomeAdapter(ChatConversionFragment view) {
        super(R.layout.item_chat_home);
        this.mStrangerDrawable = WLApp.mContext.getResources().getDrawable(R.mipmap.ic_chat_stranger);
        this.mView = view;
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller's changes alter what is shown once
     * the adapter is notified.
     */
    public List<ChatHomeListItem> getData() {
        return mData;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChatHomeListItem item) {
        // The tag is reset on every bind, so the listeners below read the item this recycled row
        // shows now.
        helper.itemView.setTag(item);
        // The stranger entry has no avatar or name of its own: it shows the shared drawable and a
        // fixed label.
        if (item.isStranger()) {
            GlideApp.with(helper.getView(R.id.iv_head)).load(mStrangerDrawable).into((ImageView) helper.getView(R.id.iv_head));
            helper.setText(R.id.tv_username, "问聊互动");
        } else {
            GlideLoadUtil.loadPathCircleCrop((ImageView) helper.getView(R.id.iv_head), item.getHeadImg());
            helper.setText(R.id.tv_username, item.getItemName());
        }
        helper.setText(R.id.etv_content, item.getContent());
        if (item.isTop()) {
            helper.setVisible(R.id.iv_top, true);
        } else {
            helper.setVisible(R.id.iv_top, false);
        }
        // The unread badge shows only for a positive count; zero or a negative count hides it.
        if (item.getTipsNum() > 0) {
            helper.setText(R.id.tv_msg_num, "" + item.getTipsNum());
            helper.setVisible(R.id.tv_msg_num, true);
        } else {
            helper.setVisible(R.id.tv_msg_num, false);
        }
        helper.setText(R.id.tv_date, TimeUtil.getTimeStr(item.getDataTime()));

        //点击 长按
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatHomeListItem item = (ChatHomeListItem) v.getTag();
                if (item.isStranger()) {
                    ChatStrangerActivity.startThisActivity(mContext);
                } else {
                    // Group chats open the room with four arguments; private chats use the
                    // overload with a trailing true.
                    if (item.isGroup()) {
                        ChatRoomActivity.startThisActivity(mContext, item.getCode(), item.getItemName(), item.getHeadImg());
                    } else {
                        ChatRoomActivity.startThisActivity(mContext, item.getCode(), item.getItemName(), item.getHeadImg(), true);
                    }
                }
            }
        });

        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                final ChatHomeListItem item = (ChatHomeListItem) v.getTag();
                // Returning false leaves the long press unconsumed, so the stranger entry gets no
                // menu.
                if (item.isStranger()) {
                    return false;
                }
                // Both branches run the same selection logic and differ only in the item array,
                // which is chosen by the current pin state.
                if (item.isTop()) {
                    new MaterialDialog.Builder(mContext).items(R.array.chat_home_long_click_top)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    // Position 0 flips the pin state through RongCloud, using
                                    // GROUP or PRIVATE to match the item, then has the fragment
                                    // reload so the new order and icon show.
                                    if (position == 0) {
                                        if (item.isGroup()) {
                                            RongCloud.setConversationToTop(Conversation.ConversationType.GROUP, item.getCode(), !item.isTop());
                                        } else {
                                            RongCloud.setConversationToTop(Conversation.ConversationType.PRIVATE, item.getCode(), !item.isTop());
                                        }
                                        mView.initData();
                                    } else if (position == 1) {
                                        // Position 1 removes the conversation and clears its
                                        // messages for the same type and code. It then drops the
                                        // item from mData and redraws without reloading.
                                        if (item.isGroup()) {
                                            RongCloud.removeConversation(Conversation.ConversationType.GROUP, item.getCode());
                                            RongIMClient.getInstance().clearMessages(Conversation.ConversationType.GROUP, item.getCode(), null);
                                        } else {
                                            RongCloud.removeConversation(Conversation.ConversationType.PRIVATE, item.getCode());
                                            RongIMClient.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, item.getCode(), null);
                                        }
                                        mData.remove(item);
                                        notifyDataSetChanged();
                                    }
                                }
                            })
                            .positiveText("取消")
                            .show();
                } else {
                    new MaterialDialog.Builder(mContext).items(R.array.chat_home_long_click_no_top)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    if (position == 0) {
                                        if (item.isGroup()) {
                                            RongCloud.setConversationToTop(Conversation.ConversationType.GROUP, item.getCode(), !item.isTop());
                                        } else {
                                            RongCloud.setConversationToTop(Conversation.ConversationType.PRIVATE, item.getCode(), !item.isTop());
                                        }
                                        mView.initData();
                                    } else if (position == 1) {
                                        if (item.isGroup()) {
                                            RongCloud.removeConversation(Conversation.ConversationType.GROUP, item.getCode());
                                            RongIMClient.getInstance().clearMessages(Conversation.ConversationType.GROUP, item.getCode(), null);
                                        } else {
                                            RongCloud.removeConversation(Conversation.ConversationType.PRIVATE, item.getCode());
                                            RongIMClient.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, item.getCode(), null);
                                        }
                                        mData.remove(item);
                                        notifyDataSetChanged();
                                    }
                                }
                            })
                            .positiveText("取消")
                            .show();
                }
                // Consuming the long press stops a normal click from firing after it.
                return true;
            }
        });
    }


    /**
     * Holder whose annotated fields are filled and cleared by
     * ChatHomeAdapter$ChatHomeViewHolder_ViewBinding; mRootView keeps the row view passed in.
     */
    class ChatHomeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_top)
        ImageView ivTop;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_username)
        TextView tvUsername;
        @BindView(R.id.etv_content)
        EmojiTextView etvContent;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_msg_num)
        TextView tvMsgNum;
        @BindView(R.id.view_root)
        RelativeLayout viewRoot;
        View mRootView;

        public ChatHomeViewHolder(View view) {
            super(view);
            mRootView = view;
            ButterKnife.bind(this, mRootView);
        }
    }
}
