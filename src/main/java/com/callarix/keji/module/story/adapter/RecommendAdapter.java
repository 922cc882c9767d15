/*
 * Binds recommended-user rows: avatar, authentication badge, name, a title line and a follow
 * toggle. The follow button updates the row's model and look at once, disables itself, and calls
 * follow, which sends the request through ServiceApi. When the request returns, the matching row
 * is rebound, which re-enables the button. On error the row's flag is set back to the value from
 * before the click. Unfollowing asks for confirmation in a MaterialDialog first, while following
 * goes straight through.
 */
package com.callarix.keji.module.story.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.event.RecommentModel;
import com.callarix.keji.model.FollowModel;
import com.callarix.keji.model.FollowParamModel;
import com.callarix.keji.module.other.view.OtherUserDetailActivity;
import com.callarix.keji.module.user.view.UserInfoActivity;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

public class RecommendAdapter extends BaseQuickAdapter<RecommentModel.DataBean.UserCommendListBean, BaseViewHolder> {

    public RecommendAdapter() {
        super(R.layout.item_recommend);

    }

    @Override
    protected void convert(BaseViewHolder helper, RecommentModel.DataBean.UserCommendListBean item) {
        ImageView imageView = helper.getView(R.id.iv_head);
        GlideLoadUtil.loadPathCircleCrop(imageView, item.getHeadImage());
        // Only the user code is stored on the avatar, and the click reads it back to pick the
        // own-profile or other-user page.
        helper.getView(R.id.iv_head).setTag(R.id.img_tag, item.getCode());
        helper.getView(R.id.iv_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = (String) v.getTag(R.id.img_tag);
                if (TextUtils.equals(Config.getLoginInfo().getUserVo().getCode(), code)) {
                    UserInfoActivity.startThisActivity(mContext);

                } else {
                    OtherUserDetailActivity.startThisActivity(mContext, code);
                }
            }
        });
        // With this library's setGone, the badge is visible when isAuth is true and gone
        // otherwise.
        helper.setGone(R.id.iv_auth, item.isAuth());
        helper.setText(R.id.tv_username, item.getUsername());
        helper.setText(R.id.tv_follow_count, item.getTitle());
        setBtnFlag(helper.getView(R.id.tv_follow), item.isFollow());
        helper.setTag(R.id.tv_follow, item);
        // Rebinding always re-enables the button, which is how a click's disabled state is cleared
        // after follow triggers notifyItemChanged.
        helper.getView(R.id.tv_follow).setEnabled(true);
        helper.getView(R.id.tv_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final RecommentModel.DataBean.UserCommendListBean bean = (RecommentModel.DataBean.UserCommendListBean) v.getTag();
                // Only unfollowing asks for confirmation; the dialog's negative button leaves
                // everything unchanged.
                if (bean.isFollow()) {
                    new MaterialDialog.Builder(mContext)
                            .title("取消关注")
                            .content("是否取消对Ta的关注")
                            .positiveText("确认")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    v.setEnabled(false);
                                    // follow receives the pre-click flag, so onError can restore
                                    // exactly that value.
                                    follow(item.getCode(), bean.isFollow());
                                    bean.setFollow(!bean.isFollow());
                                    setBtnFlag((TextView) v, bean.isFollow());
                                }
                            })
                            .negativeText("取消")
                            .show();
                } else {
                    v.setEnabled(false);
                    // Same order as the dialog path: disable, send with the old flag, flip the
                    // model, then redraw the button from the new flag.
                    follow(item.getCode(), bean.isFollow());
                    bean.setFollow(!bean.isFollow());
                    setBtnFlag((TextView) v, bean.isFollow());
                }
            }
        });
    }

    /**
     * Draws from the flag alone and leaves the enabled state to the caller.
     */
    private void setBtnFlag(TextView followTv, boolean isFollow) {
        if (isFollow) {
            followTv.setText("正在关注");
            followTv.setTextColor(mContext.getResources().getColor(R.color.white));
            followTv.setBackgroundResource(R.drawable.btn_solid_red);
        } else {
            followTv.setText("关注");
            followTv.setTextColor(mContext.getResources().getColor(R.color.base_red));
            followTv.setBackgroundResource(R.drawable.btn_stroke_red);
        }
    }

    /**
     * isFollow is the flag the row had before the click; the request itself carries only the user
     * code.
     */
    public void follow(final String code, final boolean isFollow) {
        FollowParamModel followParamModel = new FollowParamModel();
        followParamModel.setCode(code);
        ServiceApi.follow(followParamModel, FollowModel.class).subscribe(new HttpObserver<FollowModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

            }

            @Override
            public void onNext(FollowModel followModel) {
                super.onNext(followModel);

                // Only the first row with this code is rebound, which redraws it from the already
                // flipped flag and re-enables its button.
                for (int i = 0; i < mData.size(); i++) {
                    if (TextUtils.equals(mData.get(i).getCode(), code)) {
                        notifyItemChanged(i);
                        return;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Restores the pre-click flag on the first matching row and rebinds it, undoing
                // the change made at click time.
                for (int i = 0; i < mData.size(); i++) {
                    if (TextUtils.equals(mData.get(i).getCode(), code)) {
                        mData.get(i).setFollow(isFollow);
                        notifyItemChanged(i);
                        return;
                    }
                }
            }
        });
    }
}
