package com.callarix.keji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.model.StoryHomeListModel;
import com.callarix.keji.story.presenter.StoryFragmentPresenter;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;

import java.util.List;

/**
 * "Recommended for you": one row a user with their picture, name and a follow button; following
 * goes to the server and every list showing the user hears of it (FollowUserEvent).
 */
public class ItemSotryFollowRecommendView extends LinearLayout {

    public ItemSotryFollowRecommendView(Context context) {
        this(context, null);
    }

    public ItemSotryFollowRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setUIFroBean(List<StoryHomeListModel.RecommendBean> beans) {
        removeAllViews();
        if (beans == null) {
            return;
        }
        for (final StoryHomeListModel.RecommendBean bean : beans) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_recommend, this, false);
            GlideLoadUtil.loadPathCircleCrop((ImageView) row.findViewById(R.id.iv_head), bean.getHeadImage());
            ((TextView) row.findViewById(R.id.tv_name)).setText(bean.getUsername());
            TextView follow = row.findViewById(R.id.tv_follow);
            follow.setText(bean.isFollow() ? "已关注" : "关注");
            follow.setEnabled(!bean.isFollow());
            follow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setEnabled(false);
                    StoryFragmentPresenter.follow(bean.getUserId());
                }
            });
            addView(row);
        }
    }
}
