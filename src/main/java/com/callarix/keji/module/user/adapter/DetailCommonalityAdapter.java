/*
 * Shows a list of users, each with an avatar, a name, a follow toggle and, for some list types, a
 * like count. The type passed to the constructor stays fixed for the adapter's life and decides,
 * in each holder, whether the like count is shown. Taps on the follow button go to the
 * DetailCommonalityCallBack set through setCallBack. notifyItemChanged(String, boolean) writes a
 * new follow state into the matching rows and sends a payload, so only the button is redrawn.
 * Tapping an avatar opens either the own profile or another user's page, depending on whether the
 * row's code matches the logged-in user.
 */
package com.callarix.keji.module.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.callarix.keji.R;
import com.callarix.keji.model.SelfDataModel;
import com.callarix.keji.module.other.view.OtherUserDetailActivity;
import com.callarix.keji.module.user.view.UserInfoActivity;
import com.callarix.keji.utils.AuthenticationUserNameUtil;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.config.Config;

import java.util.ArrayList;
import java.util.List;

public class DetailCommonalityAdapter extends RecyclerView.Adapter<DetailCommonalityAdapter.DetailFansViewHolder> {
    private Context mContext;
    private List<SelfDataModel.DataBean.UserListBean> mData;
    /**
     * Type 1 or 2 hides the like count; any other value shows it.
     */
    private int mType;

    public void setCallBack(DetailCommonalityCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Receives follow and unfollow requests, and follow calls it without a null check, so it must
     * be set before any follow button is tapped.
     */
    private DetailCommonalityCallBack mCallBack;
    private LayoutInflater mInflater;

    public DetailCommonalityAdapter(Context context, int type) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mData = new ArrayList<>();
        mType = type;
    }


    /**
     * Appends rows and animates only the new ones. With 20 rows loaded and 10 added, start is 20
     * and items 20 to 29 are reported as inserted. A null list is ignored.
     */
    public void addData(List<SelfDataModel.DataBean.UserListBean> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        }

        if (data == null) {
            return;
        }

        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());//加载更多动画
    }

    /**
     * Unlike the answer adapter's setData, a null list returns early here and keeps the current
     * rows.
     */
    public void setData(List<SelfDataModel.DataBean.UserListBean> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        }

        if (data == null) {
            return;
        }

        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Overloads RecyclerView's notifyItemChanged, matching rows by user code. The loop does not
     * stop at the first hit, so every row with that code gets the new follow state. An empty code
     * or an empty list does nothing.
     */
    public void notifyItemChanged(String code, boolean isFollow) {
        if (TextUtils.isEmpty(code) || mData == null || mData.size() == 0) {
            return;
        }

        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(mData.get(i).getCode(), code)) {
                mData.get(i).setIsFollow(isFollow);
                // The payload only needs to be non-empty. Its presence makes the three-argument
                // onBindViewHolder redraw just the follow button instead of the whole row.
                List<Object> list = new ArrayList<>();
                list.add(1);
                notifyItemChanged(i,list);
            }
        }
    }

    @NonNull
    @Override
    public DetailFansViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_fans, parent, false);
        return new DetailFansViewHolder(view);
    }


    /**
     * Re-enables the follow button on every bind, full or partial, because follow disables it
     * until the row is rebound. With no payloads the full bind runs; with any payload, only the
     * button style is refreshed from the bean's current isFollow.
     */
    @Override
    public void onBindViewHolder(@NonNull DetailFansViewHolder holder, int position, List payloads) {
        holder.tvFollow.setEnabled(true);
        if (payloads == null || payloads.size() == 0) {
            onBindViewHolder(holder, position);
        }else {
            setFollowBtn(holder.tvFollow, mData.get(position).isIsFollow());
        }
    }


    @Override
    public void onBindViewHolder(@NonNull DetailFansViewHolder holder, int position) {
        // Two tags are stored: the avatar keeps the bean under R.id.img_tag and the follow button
        // keeps it as its plain tag. Each click listener reads back its own tag.
        try {
            holder.ivHead.setTag(R.id.img_tag, mData.get(position));
            GlideLoadUtil.loadPathCircleCrop(holder.ivHead, mData.get(position).getHeadImage());
            holder.tvUsername.setText(mData.get(position).getUsername());
            holder.tvFollow.setTag(mData.get(position));
            setFollowBtn(holder.tvFollow, mData.get(position).isIsFollow());
            // The like text is set only when the holder's constructor made tvZan visible, that is,
            // when the type is neither 1 nor 2. For example, a likeNum of 12 reads "共点赞 12 次",
            // with the number in a dark font colour.
            if (holder.tvZan.getVisibility() == View.VISIBLE) {
                holder.tvZan.setText(Html.fromHtml("共点赞 <a><font color=\"#151515\">" + mData.get(position).getLikeNum() + "</font></a> 次"));
            }
            //使用全局方法显示用户名是否已认证
            AuthenticationUserNameUtil.init(holder.tvUsername, mData.get(position).isAuth());
        } catch (Exception e) {

        }

    }

    /**
     * The followed state draws a solid red button with white text; the not-followed state draws a
     * red outline with red text.
     */
    private void setFollowBtn(TextView tvFollow, boolean isFollow) {
        if (isFollow) {
            tvFollow.setBackgroundResource(R.drawable.btn_solid_red);
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.white));
            tvFollow.setText("正在关注");
        } else {
            tvFollow.setBackgroundResource(R.drawable.btn_stroke_red);
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.base_red));
            tvFollow.setText("关注");
        }
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    class DetailFansViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_username)
        TextView tvUsername;
        @BindView(R.id.tv_follow)
        TextView tvFollow;
        @BindView(R.id.tv_zan)
        TextView tvZan;

        public DetailFansViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Visibility is chosen once per holder from mType. The bind step then checks this
            // visibility to decide whether to fill in the like count.
            if (mType == 1 || mType == 2) {
                tvZan.setVisibility(View.GONE);
            } else {
                tvZan.setVisibility(View.VISIBLE);
            }
            tvFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unfollowing asks for confirmation first, while following happens at once.
                    // Choosing the negative button only closes the dialog and leaves the state
                    // unchanged.
                    if (((SelfDataModel.DataBean.UserListBean)v.getTag()).isIsFollow()) {
                        new MaterialDialog.Builder(mContext)
                                .title("取消关注")
                                .content("是否取消对Ta的关注")
                                .positiveText("确认")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        follow(v);
                                    }
                                })
                                .negativeText("取消")
                                .show();
                    } else {
                        follow(v);
                    }
                }
            });

            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelfDataModel.DataBean.UserListBean bean = (SelfDataModel.DataBean.UserListBean) view.getTag(R.id.img_tag);

                    // Config's login info supplies the current user's code. A match opens the
                    // own-profile screen with no code; otherwise the other user's page opens with
                    // the row's code.
                    if (TextUtils.equals(bean.getCode(),
                            Config.getLoginInfo().getData().getLoginUserView().getCode())) {
                        UserInfoActivity.startThisActivity(mContext);
                    } else {
                        OtherUserDetailActivity.startThisActivity(mContext, bean.getCode());
                    }
                }
            });
        }

        /**
         * Disables the button to block repeat taps, passes the current state to the callback, and
         * shows the flipped state at once. The bean is not changed here, so its isFollow stays old
         * until notifyItemChanged(String, boolean) updates it. For example, a followed user is
         * sent with true and the button switches to the not-followed look.
         */
        private void follow(View v) {
            v.setEnabled(false);
            SelfDataModel.DataBean.UserListBean bean = (SelfDataModel.DataBean.UserListBean) v.getTag();
            mCallBack.follow(bean.getCode(), bean.isIsFollow());
            setFollowBtn((TextView) v, !bean.isIsFollow());
        }
    }

    /**
     * Returns "0" when the list is empty, otherwise the last user's viewId as text.
     */
    public String getLastId() {
        if (mData == null || mData.size() == 0) {
            return "0";
        } else {
            return mData.get(mData.size() - 1).getViewId() + "";
        }
    }

    /**
     * follow receives the user's code and the follow state as it was before the tap.
     */
    public interface DetailCommonalityCallBack{
        void follow(String code,boolean isFollow);
    }
}
