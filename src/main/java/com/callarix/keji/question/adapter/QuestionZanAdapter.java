/*
 * Lists users who liked something, with each user's head image, name, title badge and a follow
 * button. The button's colors and text come from the user's follow state at bind time.
 */
package com.callarix.keji.question.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.model.QuestionZanListModel;
import com.callarix.keji.question.R;
import com.callarix.keji.widget.button.WLButton;
import com.callarix.keji.widget.list.WLQuickAdapter;
import com.callarix.keji.widget.userInfoWidget.HeadImageView;
import com.callarix.keji.widget.userInfoWidget.UserNameView;

public class QuestionZanAdapter extends WLQuickAdapter<QuestionZanListModel.UserLikeListBean, BaseViewHolder> {
    public QuestionZanAdapter() {
        super(R.layout.item_question_zan);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionZanListModel.UserLikeListBean item) {
        QuestionZanListModel.UserLikeListBean.VoBean voBean = item.getVo();
        HeadImageView headImageView = helper.getView(R.id.hiv_head);
        headImageView.setData(voBean.getUserVo().getHeadImage(), voBean.getUserVo().getUserId());
        headImageView.setFrame(voBean.getUserVo().getAuthFrame());
        UserNameView userName = helper.getView(R.id.unv_user_name);
        userName.setTextView(voBean.getUserVo().getUsername());//用户名称

        userName.setTitle(voBean.getUserVo().getAuthName(), voBean.getUserVo().getAuthImage());
        WLButton follow = helper.getView(R.id.btn_follow);
        // If the user is already followed, the button gets a light gray background with gray text.
        // Otherwise it gets the base red background with white text.
        follow.setUnPressedColor(voBean.getUserVo().isFollow() ? Color.parseColor("#F0F1F5") : mContext.getResources().getColor(R.color.base_red));
        follow.setTextColor(voBean.getUserVo().isFollow() ? Color.parseColor("#969699") : mContext.getResources().getColor(R.color.white));
        // The text "已关注" means followed and "关注" means follow.
        follow.setText(voBean.getUserVo().isFollow() ? "已关注" : "关注");

        //关注
        follow.setTag(voBean);
        // The click only calls BasePresenter.follow with the user id. This adapter does not change
        // the item's follow flag, so the button's look changes only after the row is rebound with
        // new data.
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关注/取关
                QuestionZanListModel.UserLikeListBean.VoBean voBean = (QuestionZanListModel.UserLikeListBean.VoBean) v.getTag();
                BasePresenter.follow(voBean.getUserVo().getUserId());
            }
        });
    }
}
