/*
 * Backs a list of chat conversations, each shown as a round avatar and a username, which can be
 * narrowed by a search word. setData stores the full list, and searchWord switches which list
 * getItemCount and onBindViewHolder read through mShowConversations: either the full list or a
 * freshly built list of matches. A tap on a row passes that row's conversation to the callback
 * given to setOnClickListener.
 */
package com.callarix.keji.module.chat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.model.ChatConversation;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class CommendFriendAdapter extends RecyclerView.Adapter<CommendFriendAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Points at either mChatConversations or mSearchConversations, not at a copy of either. It is
     * null until setData runs, and getItemCount reports zero rows in that case.
     */
    private List<ChatConversation> mShowConversations; // 显示的集合
    private List<ChatConversation> mChatConversations; // 所有的集合
    private List<ChatConversation> mSearchConversations; // 搜索的集合
    private OnClickItemCallBack mClickItemCallBack;

    public CommendFriendAdapter(Context context) {
        mContext = context;
    }

    public void setOnClickListener(OnClickItemCallBack clickItemCallBack) {
        mClickItemCallBack = clickItemCallBack;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy. Any active search stops being
     * shown because the visible list is reset to the full list.
     */
    public void setData(List<ChatConversation> chatConversations) {
        mChatConversations = chatConversations;
        mShowConversations = mChatConversations;
        notifyDataSetChanged();
    }

    public void searchWord(String word) {
        if (TextUtils.isEmpty(word)) {
            // 不需要搜索
            mSearchConversations = null;
            // 展示原数据
            mShowConversations = mChatConversations;
        } else {
            mSearchConversations = new ArrayList<>();
            // Matching is a case-sensitive substring test on the username, so the word "an" keeps
            // "Jane" but not "ANNA". Entries with an empty or null username are skipped, and a
            // null full list gives an empty result.
            for (ChatConversation mChatConversation : mChatConversations != null ? mChatConversations : new ArrayList<ChatConversation>()) {
                if (!TextUtils.isEmpty(mChatConversation.getUsername())) {
                    if (mChatConversation.getUsername().contains(word)) {
                        mSearchConversations.add(mChatConversation);
                    }
                }
            }
            // 展示搜索数据
            mShowConversations = mSearchConversations;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_commend_friend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GlideLoadUtil.loadPathCircleCrop(holder.ivHead, mShowConversations.get(position).getHeadImg());
        holder.tvName.setText(mShowConversations.get(position).getUsername());

        // The row's conversation is stored as the view tag, so the click handler reads the item
        // bound at tap time instead of capturing the position.
        holder.mRootView.setTag(mShowConversations.get(position));
        holder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickItemCallBack != null) {
                    ChatConversation tag = (ChatConversation) v.getTag();
                    mClickItemCallBack.onClickItemCallBack(tag);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mShowConversations == null) {
            return 0;
        }
        return mShowConversations.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivHead;
        public TextView tvName;
        public View mRootView;

        public ViewHolder(View itemView) {
            super(itemView);
            mRootView = itemView;
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnClickItemCallBack {
        public void onClickItemCallBack(ChatConversation chatConversation);

    }

}
