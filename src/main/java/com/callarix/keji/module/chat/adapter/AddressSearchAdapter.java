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
import com.callarix.keji.model.ChatFriend;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;

import java.util.List;

/**
 * RecyclerView adapter that shows friends from a search, each row with an avatar, a title and a
 * nickname line. Rows read the list passed to the constructor directly, with no copy, and a null
 * list shows zero rows. One flag decides whether each row's flag view is shown.
 */
public class AddressSearchAdapter extends RecyclerView.Adapter<AddressSearchAdapter.ViewHolder> {
    private List<ChatFriend> mData;
    private Context mContext;
    /**
     * This flag is read only in the ViewHolder constructor, so changing it affects only rows
     * created afterward, not rows already inflated.
     */
    private boolean isShowFlag = true;

    public AddressSearchAdapter(List<ChatFriend> data) {
        this.mData = data;
    }

    /**
     * Call this before the list is first laid out, because existing rows keep their current flag
     * visibility.
     */
    public void setShowFlag(boolean flag) {
        isShowFlag = flag;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setUI(mData.get(position));
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivHead;
        private TextView tvTitle;
        private TextView tvMsg;
        private TextView tvFlag;
        private View mRootView;

        public ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvMsg = itemView.findViewById(R.id.tv_msg);
            tvFlag = itemView.findViewById(R.id.tv_flag);
            mRootView = itemView;
            if (isShowFlag) {
                tvFlag.setVisibility(View.VISIBLE);
            } else {
                tvFlag.setVisibility(View.GONE);
            }
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        public void setUI(ChatFriend bean) {
            // The row root's tag holds the bound friend, so it always refers to the friend
            // currently shown in this recycled row.
            mRootView.setTag(bean);
            GlideLoadUtil.loadPathCircleCrop(ivHead, bean.getHeadImage());
            // Text is set only for non-empty values. Otherwise the text is cleared.
            if (!TextUtils.isEmpty(bean.getUsername())) {
                tvTitle.setText(bean.getUsername());
            } else {
                tvTitle.setText("");
            }
            // The nickname line prefers the remark name, falls back to the username, and otherwise
            // clears. For example, remark "Bo" with username "bob" shows "昵称：Bo", and an empty
            // remark shows "昵称：bob".
            if (!TextUtils.isEmpty(bean.getRemarkName())) {
                tvMsg.setText("昵称：" + bean.getRemarkName());
            } else if (!TextUtils.isEmpty(bean.getUsername())) {
                tvMsg.setText("昵称：" + bean.getUsername());
            } else {
                tvMsg.setText("");
            }
        }
    }
}
