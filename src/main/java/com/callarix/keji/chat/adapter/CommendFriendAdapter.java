/*
 * Lists recommended friends from ChatConversation entries, filters them by username and forwards
 * row clicks to an optional callback. setData stores the full list and makes it the shown list.
 * searchWord points the shown list at either the full list or a newly built filtered list. Binding
 * and getItemCount read only the shown list.
 */
package com.callarix.keji.chat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarix.keji.chat.R;
import com.callarix.keji.chat.model.ChatConversation;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 推荐好友list列表适配器
 */
public class CommendFriendAdapter extends RecyclerView.Adapter<CommendFriendAdapter.ViewHolder> {
    private Context mContext;
    private OnClickItemCallBack mClickItemCallBack;
    /**
     * The full list exactly as passed to setData; the adapter keeps the caller's list object.
     */
    private List<ChatConversation> mChatConversations;
    private List<ChatConversation> mSearchConversations;
    /**
     * The list currently displayed: either mChatConversations or mSearchConversations, and null
     * before setData.
     */
    private List<ChatConversation> mShowConversations;

    public CommendFriendAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnClickListener(OnClickItemCallBack clickItemCallBack) {
        this.mClickItemCallBack = clickItemCallBack;
    }

    /**
     * Also ends any active search, since the shown list becomes the new full list.
     */
    public void setData(List<ChatConversation> data) {
        this.mChatConversations = data;
        this.mShowConversations = mChatConversations;
        notifyDataSetChanged();
    }


    /**
     * 搜索按姓名关键字联系人
     * @param key
     */
    public void searchWord(String key) {
        // An empty key, or data not yet set, restores the full list.
        if (TextUtils.isEmpty(key) || mChatConversations == null) {
            mSearchConversations = null;
            mShowConversations = mChatConversations;
        } else {
            mSearchConversations = new ArrayList<>();
            for (ChatConversation ChatConversation : mChatConversations) {
                if (!TextUtils.isEmpty(ChatConversation.getUsername())) {
                    // Case-sensitive substring match through String.contains, skipping empty
                    // usernames: key "ab" matches "cab" but not "CAB".
                    if (ChatConversation.getUsername().contains(key)) {
                        mSearchConversations.add(ChatConversation);
                    }
                }
            }
            mShowConversations = mSearchConversations;

        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public CommendFriendAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_commend_friend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommendFriendAdapter.ViewHolder holder, int position) {
        GlideLoadUtil.loadPathCircleCrop(holder.ivHead, mShowConversations.get(position).getHeadImg());
        holder.tvName.setText(mShowConversations.get(position).getUsername());
        // The tag is refreshed on every bind so the click sends the entry this row shows now, not
        // the one from the holder's first use.
        holder.mRootView.setTag(mShowConversations.get(position));
        holder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until setOnClickListener supplies a callback.
                if (mClickItemCallBack != null) {
                    ChatConversation ChatConversation = (ChatConversation) v.getTag();
                    mClickItemCallBack.onClickItemCallBack(ChatConversation);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Before setData the shown list is null, so the list shows no rows.
        if (mShowConversations == null) {
            return 0;
        } else {
            return mShowConversations.size();
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivHead;
        public TextView tvName;
        public View mRootView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mRootView = itemView;
            this.ivHead = itemView.findViewById(R.id.iv_head);
            this.tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnClickItemCallBack {
        void onClickItemCallBack(ChatConversation ChatConversation);
    }
}
