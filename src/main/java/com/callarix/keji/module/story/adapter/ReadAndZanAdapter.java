/*
 * Binds each reader row of a story detail screen: avatar, name with its authentication marker, and
 * a follow button. Tapping an avatar opens the logged-in user's own profile or another user's
 * detail page, depending on whose code the row holds. The follow button hands the request to the
 * owning StoryDetailsFragment and flips its look at once. setIsFollow later writes the confirmed
 * state into matching rows, and getLastDataId exposes the last row's view id.
 */
package com.callarix.keji.module.story.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.event.FollowEvent;
import com.callarix.keji.model.StoryReadModel;
import com.callarix.keji.module.other.view.OtherUserDetailActivity;
import com.callarix.keji.module.story.view.StoryDetailsFragment;
import com.callarix.keji.module.user.view.UserInfoActivity;
import com.callarix.keji.utils.AuthenticationUserNameUtil;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.config.OssParameter;

public class ReadAndZanAdapter extends BaseQuickAdapter<StoryReadModel.DataBean.ListBean, BaseViewHolder> {
    private StoryDetailsFragment mView;

    public ReadAndZanAdapter(StoryDetailsFragment view) {
        super(R.layout.item_story_read_zan);
        mView = view;
    }

    /**
     * Every row whose user code matches the event gets the new follow flag and is rebound, which
     * also re-enables its button through setFollowBtn.
     */
    public void setIsFollow(FollowEvent followEvent) {
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(mData.get(i).getCode(), followEvent.getCode())) {
                mData.get(i).setIsFollow(followEvent.isFollow());
                notifyItemChanged(i);
            }
        }

    }

    /**
     * Returns the last row's viewId as text, or an empty string when there are no rows.
     */
    public String getLastDataId() {
        String lastId = "";
        if (mData != null && mData.size() != 0) {
            lastId = mData.get(mData.size() - 1).getViewId() + "";
        }
        return lastId;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryReadModel.DataBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.iv_head);
        GlideLoadUtil.loadPathCircleCrop(imageView, item.getHeadImage() + OssParameter.smallHeadPic);
        // The bound item is stored on the view, so the click reads the row's data at click time
        // rather than through the captured parameter.
        imageView.setTag(R.id.img_tag, item);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoryReadModel.DataBean.ListBean bean = (StoryReadModel.DataBean.ListBean) v.getTag(R.id.img_tag);
                // The logged-in user's code decides between their own profile and another user's
                // page.
                if (TextUtils.equals(Config.getLoginInfo().getUserVo().getCode(), bean.getCode())) {
                    UserInfoActivity.startThisActivity(mContext);
                } else {
                    OtherUserDetailActivity.startThisActivity(mContext, bean.getCode());
                }
            }
        });
        helper.setText(R.id.tv_username, item.getUsername());
        AuthenticationUserNameUtil.init(helper.getView(R.id.tv_username), item.isAuth());
        // Rows for the logged-in user hide the follow button.
        if (TextUtils.equals(Config.getLoginInfo().getUserVo().getCode(), item.getCode())) {
            helper.setVisible(R.id.tv_follow, false);
        } else {
            helper.setVisible(R.id.tv_follow, true);
            setFollowBtn(helper.getView(R.id.tv_follow), item.isIsFollow());
        }
        helper.setTag(R.id.tv_follow, item);
        helper.getView(R.id.tv_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoryReadModel.DataBean.ListBean bean = (StoryReadModel.DataBean.ListBean) v.getTag();
                // The current flag is passed unchanged; the row's own flag is not touched here and
                // only changes when setIsFollow receives a FollowEvent.
                mView.follow(bean.getCode(), bean.isIsFollow());
                setFollowBtn((TextView) v, !bean.isIsFollow());
                // The button stays disabled until the row is rebound, since setFollowBtn
                // re-enables it.
                v.setEnabled(false);
            }
        });
    }

    private void setFollowBtn(TextView followTv, boolean isFollow) {
        // Re-enabling here clears the disabled state left by a previous click whenever the row is
        // redrawn.
        followTv.setEnabled(true);
        if (isFollow) {
            followTv.setBackgroundResource(R.drawable.btn_solid_red);
            followTv.setTextColor(mContext.getResources().getColor(R.color.white));
            followTv.setText("正在关注");
        } else {
            followTv.setBackgroundResource(R.drawable.btn_stroke_red);
            followTv.setTextColor(mContext.getResources().getColor(R.color.base_red));
            followTv.setText("关注");

        }
    }
}
