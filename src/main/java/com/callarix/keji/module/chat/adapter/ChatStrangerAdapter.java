/*
 * Lists stranger conversations in a plain RecyclerView adapter that uses the same row layout as
 * the chat home list. setData replaces the adapter's own list with the given items. Each bind
 * fills the row from a ChatHomeListItem and stores the item as the row's tag. Listeners are set
 * once per holder and read the item from that tag: a click opens a chat room, and a long click
 * offers to remove the private conversation.
 */
package com.callarix.keji.module.chat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.text.emoji.widget.EmojiTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.callarix.keji.R;
import com.callarix.keji.model.ChatHomeListItem;
import com.callarix.keji.module.chat.view.ChatRoomActivity;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.StringUtils.TimeUtil;
import com.callarix.keji.utils.rongcloud.RongCloud;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ChatStrangerAdapter extends RecyclerView.Adapter<ChatStrangerAdapter.ChatStrangerViewHolder> {
    private Context mContext;
    /**
     * Owned by the adapter: setData copies the given items in, so later changes to the caller's
     * list do not reach it.
     */
    private List<ChatHomeListItem> mData;
    private LayoutInflater mInflater;

    public ChatStrangerAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mData = new ArrayList<>();
    }

    /**
     * Clears first, so each call shows exactly the given items; a null list makes addAll throw.
     */
    public void setData(List<ChatHomeListItem> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ChatStrangerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = mInflater.inflate(R.layout.item_chat_home, parent, false);
        return new ChatStrangerViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatStrangerViewHolder holder, int position) {
        // The tag is set first so that listeners made in the holder constructor act on the item
        // now bound, not on whichever item the holder first showed.
        holder.mRootView.setTag(mData.get(position));
        GlideLoadUtil.loadPathCircleCrop(holder.ivHead, mData.get(position).getHeadImg());
        holder.tvUsername.setText(mData.get(position).getItemName());
        holder.etvContent.setText(mData.get(position).getContent());
        if (mData.get(position).isTop()) {
            holder.ivTop.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the icon's space, so row content does not shift with
            // pin state.
            holder.ivTop.setVisibility(View.INVISIBLE);
        }
        // The badge shows only for a positive unread count.
        if (mData.get(position).getTipsNum() > 0) {
            holder.tvMsgNum.setText("" + mData.get(position).getTipsNum());
            holder.tvMsgNum.setVisibility(View.VISIBLE);
        } else {
            holder.tvMsgNum.setVisibility(View.INVISIBLE);
        }
        holder.tvDate.setText(TimeUtil.getTimeStr(mData.get(position).getDataTime()));
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    class ChatStrangerViewHolder extends RecyclerView.ViewHolder {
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

        /**
         * ButterKnife.bind fills the annotated fields through the matching binding class before
         * the listeners are attached.
         */
        public ChatStrangerViewHolder(View itemView) {
            super(itemView);
            mRootView = itemView;
            ButterKnife.bind(this, mRootView);
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatHomeListItem item = (ChatHomeListItem) v.getTag();
                    // Always passes false as the last argument, where the home list passes true
                    // for private chats.
                    ChatRoomActivity.startThisActivity(mContext, item.getCode(), item.getItemName(), item.getHeadImg(), false);
                }
            });

            mRootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    final ChatHomeListItem item = (ChatHomeListItem) v.getTag();
                    new MaterialDialog.Builder(mContext).items(R.array.chat_stranger_long_click)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    // Position 0 is the only handled choice: it removes the
                                    // conversation as PRIVATE, clears its messages and drops the
                                    // item locally.
                                    if (position == 0) {
                                        RongCloud.removeConversation(Conversation.ConversationType.PRIVATE, item.getCode());
                                        RongIMClient.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, item.getCode(), null);
                                        mData.remove(item);
                                        notifyDataSetChanged();
                                    }
                                }
                            })
                            .positiveText("取消")
                            .show();
                    return true;
                }
            });
        }
    }
}
