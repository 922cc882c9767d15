/*
 * Shows user rows for a question detail fragment, each with a round avatar, a name and a follow
 * button. Pages are appended with addData or replaced with setData, and getLastId gives the view
 * id of the last row as the key for the next page. Tapping a button disables it, asks the fragment
 * to follow or unfollow, and flips the button's look at once. Later, notifyItemChanged(String,
 * boolean) stores a new flag by user code and triggers a payload rebind that redraws only the
 * button and enables it again.
 */
package com.callarix.keji.module.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callarix.keji.R;
import com.callarix.keji.model.SelfDataModel;
import com.callarix.keji.module.user.view.DetailQuestionFragment;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailFollowAdapter extends RecyclerView.Adapter<DetailFollowAdapter.DetailFansViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<SelfDataModel.DataBean.UserListBean> mData;
    private DetailQuestionFragment mFragment;

    public DetailFollowAdapter(DetailQuestionFragment fragment){
        mFragment = fragment;
        mContext = fragment.getContext();
        mInflater = LayoutInflater.from(mContext);
        mData = new ArrayList<>();
    }

    public void addData(List<SelfDataModel.DataBean.UserListBean> data){
        if (mData == null){
            mData = new ArrayList<>();
        }
        if (data == null){
            return;
        }
        // The range starts at the old size so only the new rows are inserted; for example, 20 rows
        // plus 10 more notifies positions 20 to 29.
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }


    public void setData(List<SelfDataModel.DataBean.UserListBean> data){
        if (mData == null){
            mData = new ArrayList<>();
        }
        if (data == null){
            return;
        }
        // Replaces the current list, then redraws every row.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Sets the follow flag on every row whose code matches, then refreshes the last matching
     * position with a non-empty payload so that onBindViewHolder takes the button-only path.
     */
    public void notifyItemChanged(String code, boolean existence){
        int position = 0;
        if (TextUtils.isEmpty(code) || mData == null || mData.size() == 0){
            return;
        }
        for (int i = 0; i < mData.size(); i ++){
            if (TextUtils.equals(mData.get(i).getCode(), code)){
                mData.get(i).setIsFollow(existence);
                position = i;
            }
        }
        // The payload's value is never read; only its being non-empty matters.
        List<Integer> payloads = new ArrayList<>();
        payloads.add(1);
        this.notifyItemChanged(position, payloads);
    }


    @NonNull
    @Override
    public DetailFansViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating without a parent drops any layout params the item's root view declares in XML.
        View convertView = mInflater.inflate(R.layout.item_fans, null);
        return new DetailFansViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailFansViewHolder holder, int position, List payloads) {
        // Every bind, full or partial, enables the button again after a tap disabled it.
        holder.tvFollow.setEnabled(true);
        if (payloads == null || payloads.size() == 0){
            onBindViewHolder(holder, position);
        }else {
            // On the payload path the avatar, name and tag are left as they were.
            setFollowBtn(holder.tvFollow, mData.get(position).isIsFollow());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DetailFansViewHolder holder, int position) {
        GlideLoadUtil.loadPathCircleCrop(holder.ivHead, mData.get(position).getHeadImage());
        holder.tvUsername.setText(mData.get(position).getUsername());
        // The click listener reads this row's model from the tag, so the tag must be set on every
        // full bind.
        holder.tvFollow.setTag(mData.get(position));
        setFollowBtn(holder.tvFollow, mData.get(position).isIsFollow());
    }

    private void setFollowBtn(TextView followView, boolean isFollow){
        if (isFollow){
            followView.setBackgroundResource(R.drawable.btn_solid_red);
            followView.setTextColor(mContext.getResources().getColor(R.color.white));
            followView.setText("正在关注");

        }else {
            followView.setBackgroundResource(R.drawable.btn_stroke_red);
            followView.setTextColor(mContext.getResources().getColor(R.color.base_red));
            followView.setText("关注");
        }
    }

    @Override
    public int getItemCount() {
        if (mData == null){
            return 0;
        }
        return mData.size();
    }

    /**
     * Returns "0" when there are no rows, such as before the first page; otherwise it returns the
     * last row's view id as text.
     */
    public String getLastId(){
        if (mData == null || mData.size() == 0){
            return "0";
        }
        return mData.get(mData.size() - 1).getViewId() + "";
    }

    class DetailFansViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_username)
        TextView tvUsername;
        @BindView(R.id.tv_follow)
        TextView tvFollow;

        public DetailFansViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setEnabled(false);  //防止重复点击
                    SelfDataModel.DataBean.UserListBean userInfo = (SelfDataModel.DataBean.UserListBean) v.getTag();
                    mFragment.follow(userInfo.getCode(), userInfo.isIsFollow());
                    // Shows the opposite of the stored flag at once without changing the model;
                    // the stored flag changes only through notifyItemChanged(String, boolean).
                    setFollowBtn((TextView) v, !userInfo.isIsFollow());
                }
            });
        }
    }
}
