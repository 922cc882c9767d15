/*
 * Shows pending friend requests in a RecyclerView. Each row can be accepted in place, or
 * long-pressed to pass its entry to a listener. setData replaces the list, and deleteData or
 * clearData trim it. Each bind stores the row's bean as the tag on both the accept button and the
 * row root, so the click handlers read the current bean from the tapped view rather than from a
 * position. Accepting sets the bean's submit flag, restyles the button at once and asks
 * ChatAddFriendPresenter to send the acceptance.
 */
package com.callarix.keji.module.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.model.AddFriendsList;
import com.callarix.keji.module.chat.presenter.ChatAddFriendPresenter;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.HeadImgUtils;

import java.util.List;

public class NewFriendAdapter extends RecyclerView.Adapter<NewFriendAdapter.ViewHolder> {
    /**
     * Taken from the first parent in onCreateViewHolder, which always runs before setUI or a
     * click, so both can use it for resources.
     */
    private Context mContext;
    private List<AddFriendsList.DataBean.NewFriendListBean> mData;
    private NewFriendAdapter.ClickListener mListener;
    /**
     * Receives addFriend calls when a row is accepted.
     */
    private ChatAddFriendPresenter mPresenter;

    public NewFriendAdapter(ChatAddFriendPresenter presenter) {
        mPresenter = presenter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_friend, parent, false);
        return new ViewHolder(view);
    }

    public void setData(List<AddFriendsList.DataBean.NewFriendListBean> data) {
        // The list is held as given, not copied, so deleteData and clearData change the caller's
        // list as well.
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Removes only the first entry whose code matches, compared with TextUtils.equals so null
     * equals null. With no match nothing changes. mData is read without a null check, so setData
     * must have run first.
     */
    public void deleteData(String code) {
        int position = -1;
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(mData.get(i).getCode(), code)) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            mData.remove(position);
            // A full refresh rebinds every row, so the button and root tags follow the entries
            // that shifted up.
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        // The null check covers the case where setData was never called. Clearing empties the list
        // object that setData received.
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setUI(mData.get(position));
    }

    /**
     * 设置事件处理接口
     */
    public void setOnItemClickListener(NewFriendAdapter.ClickListener l) {
        mListener = l;
    }

    public interface ClickListener {
        void onClickItemListener(AddFriendsList.DataBean.NewFriendListBean newFriend);
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty.
        if (mData == null)
            return 0;
        return mData.size();
    }

    /**
     * Inner, not static, so the click handlers can reach mContext, mListener and mPresenter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView btAccept;
        private TextView tvUserName;
        private TextView tvContent;
        private ImageView ivHead;
        private View mRootView;


        public ViewHolder(View itemView) {
            super(itemView);
            btAccept = itemView.findViewById(R.id.bt_accept);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvUserName = itemView.findViewById(R.id.tv_username);
            tvContent = itemView.findViewById(R.id.tv_content);
            mRootView = itemView;

            // Attached once per holder. The bean comes from the tag set in setUI, so the handler
            // always acts on whatever entry the holder is bound to now.
            btAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddFriendsList.DataBean.NewFriendListBean bean = (AddFriendsList.DataBean.NewFriendListBean) v.getTag();
                    // The flag stops a second request for the same entry. Because it is kept on
                    // the bean and not only on the view, setUI restores the accepted look after
                    // the row is recycled and rebound.
                    if (!bean.isSubmit()){
                        bean.setSubmit(true);
                        TextView bt = (TextView) v;
                        bt.setText("已接受");
                        bt.setBackground(mContext.getResources().getDrawable(R.drawable.border_radius_x20_color_f95361));
                        bt.setTextColor(Color.parseColor("#FFFFFF"));
                        bt.setEnabled(false);
                        // No result is handled here; the row already shows the accepted state.
                        mPresenter.addFriend(bean.getCode());
                    }
                }
            });

            // Returning true consumes the long press even when no listener is set.
            mRootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    AddFriendsList.DataBean.NewFriendListBean bean = (AddFriendsList.DataBean.NewFriendListBean) v.getTag();
                    if (mListener != null)
                        mListener.onClickItemListener(bean);
                    return true;
                }
            });
        }

        /**
         * Every property of the button is set in both branches, because a recycled holder may
         * still carry the disabled style of an earlier row.
         */
        public void setUI(AddFriendsList.DataBean.NewFriendListBean bean) {
            GlideLoadUtil.loadPathCircleCrop(ivHead, bean.getHeadImage());
            tvUserName.setText(bean.getUsername());
            // Null or empty content clears the text, so a recycled row does not keep the previous
            // row's content.
            if (TextUtils.isEmpty(bean.getContent())) {
                tvContent.setText("");
            } else {
                tvContent.setText(bean.getContent());
            }
            btAccept.setTag(bean);
            // Either a local accept (submit) or the server's accepted flag shows the disabled,
            // added state.
            if (bean.isSubmit() || bean.isIsAccept()) {
                btAccept.setText("已添加");
                btAccept.setBackground(mContext.getResources().getDrawable(R.drawable.border_radius_x20_color_f95361));
                btAccept.setTextColor(Color.parseColor("#FFFFFF"));
                btAccept.setEnabled(false);
            } else {
                btAccept.setText("接受");
                btAccept.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_radius_x20_color_f95361));
                btAccept.setTextColor(mContext.getResources().getColor(R.color.base_red));
                btAccept.setEnabled(true);
            }
            mRootView.setTag(bean);
            HeadImgUtils.setClick(ivHead,bean.getCode());
        }
    }
}
