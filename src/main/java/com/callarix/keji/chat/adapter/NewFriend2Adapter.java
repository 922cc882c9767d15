/*
 * Binds friend-request rows: a round-cropped avatar, the name, the remark, and an accept button
 * whose look depends on the request's state. Tapping accept on a request not yet submitted marks
 * it submitted, switches the button to its accepted look at once, and asks the presenter to add
 * that user. A long press passes the request to the registered listener. deleteData removes one
 * request by user id, and clearData empties the list.
 */
package com.callarix.keji.chat.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.chat.R;
import com.callarix.keji.chat.presenter.ChatAddFriendPresenter;
import com.callarix.keji.model.FriendRequestListModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.media.HeadImgUtils;
import com.callarix.keji.widget.list.WLQuickAdapter;

public class NewFriend2Adapter extends WLQuickAdapter<FriendRequestListModel.RequestListBean, BaseViewHolder> {
    /**
     * Receives addFriend with the requester's user id as a string when accept is tapped.
     */
    private ChatAddFriendPresenter mPresenter;
    /**
     * Typed with NewFriendAdapter's ClickListener, not the one declared below. When null, long
     * presses are still consumed but do nothing.
     */
    private NewFriendAdapter.ClickListener mListener;

    public NewFriend2Adapter(ChatAddFriendPresenter presenter) {
        super(R.layout.item_new_friend);
        mPresenter = presenter;
    }

    public void setOnItemClickListener(NewFriendAdapter.ClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendRequestListModel.RequestListBean item) {
        final TextView mActionButton;
        ImageView mIconImageView;
        TextView mNameTextView;
        TextView mContentTextView;
        View mRootView = helper.itemView;
        mActionButton = helper.getView(R.id.bt_accept);
        mIconImageView = helper.getView(R.id.iv_head);
        mNameTextView = helper.getView(R.id.tv_username);
        mContentTextView = helper.getView(R.id.tv_content);

        GlideLoadUtil.loadPathCircleCrop(mIconImageView, item.getHeadImage());
        mNameTextView.setText(item.getUsername());
        // Sets "" explicitly for an empty remark so a recycled row does not keep the previous
        // row's text.
        if (TextUtils.isEmpty(item.getRemark())) {
            mContentTextView.setText("");
        } else {
            mContentTextView.setText(item.getRemark());
        }
        // The bean goes into the tag so the click handler acts on the request bound at click time.
        mActionButton.setTag(item);
        // A request submitted here or already accepted shows the disabled red-outline "已接受" state;
        // otherwise the button is enabled with a red fill, white text and "接受".
        if (item.isSubmit() || item.isAccept()) {
            mActionButton.setText("已接受");
            mActionButton.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_radius_x20_color_f95361));
            mActionButton.setTextColor(mContext.getResources().getColor(R.color.base_red));
            mActionButton.setEnabled(false);
        } else {
            mActionButton.setText("接受");
            mActionButton.setBackground(mContext.getResources().getDrawable(R.drawable.border_radius_x20_color_f95361));
            mActionButton.setTextColor(Color.parseColor("#FFFFFF"));
            mActionButton.setEnabled(true);
        }

        mRootView.setTag(item);

        // Avatar click handling is handed to HeadImgUtils, keyed by the user id as a string.
        HeadImgUtils.setClick(mIconImageView,""+item.getUserId());

        mActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendRequestListModel.RequestListBean model = (FriendRequestListModel.RequestListBean) v.getTag();
                // The isSubmit guard sends addFriend only once per bean. The view is restyled
                // directly, and the submit flag keeps that look on later binds through the check
                // above.
                if (!model.isSubmit()) {
                    model.setSubmit(true);
                    TextView tv = (TextView) v;
                    tv.setText("已接受");
                    tv.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_radius_x20_color_f95361));
                    tv.setTextColor(mContext.getResources().getColor(R.color.base_red));
                    tv.setEnabled(false);
                    mPresenter.addFriend(model.getUserId() + "");
                }
            }
        });

        mRootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                FriendRequestListModel.RequestListBean model = (FriendRequestListModel.RequestListBean) v.getTag();
                if (mListener != null) {
                    mListener.onClickItemListener(model);
                }
                // Returning true consumes the long press so no normal click follows it.
                return true;
            }
        });
    }
    /**
     * Compares ids as strings and removes only the first match through the base adapter's remove;
     * if no id matches, nothing changes.
     */
    public void deleteData(String userId){
        for (int i = 0; i < mData.size(); i++) {
            if(TextUtils.equals(mData.get(i).getUserId()+"",userId)){
                remove(i);
                return;
            }
        }
    }

    /**
     * Empties the current data list in place and redraws; nothing happens when there is no list.
     */
    public void clearData() {
        if(mData != null){
            mData.clear();
            notifyDataSetChanged();
        }
    }

    public interface ClickListener {
        void onClickItemListener(FriendRequestListModel.RequestListBean model);
    }


}
