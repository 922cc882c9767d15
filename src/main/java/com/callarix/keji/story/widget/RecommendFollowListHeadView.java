/*
 * Header view for the recommended follow list. It only inflates a fixed layout into itself and
 * binds no data.
 */
package com.callarix.keji.story.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.callarix.keji.story.R;

/**
 * 推荐列表头部
 */
public class RecommendFollowListHeadView extends FrameLayout {
    private Context mContext;

    public RecommendFollowListHeadView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RecommendFollowListHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecommendFollowListHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context mContext) {
        this.mContext = mContext;
        // Attaches the inflated layout as this FrameLayout's child, so every constructor gives the
        // same static content.
        inflate(mContext, R.layout.head_view_recommend_follw_list, this);
    }
}
