/*
 * A compound button that inflates its own layout and shows one of two follow states. The followed
 * state is filled red with white 已关注 text and no plus icon; the other is grey with red 关注 text and
 * the plus icon visible.
 */
package com.callarix.keji.question.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callarix.keji.question.R;

public class FollowButon extends LinearLayout {
    private Context mContext;

    private LinearLayout viewFollowBtn;
    private View ivFollowAdd;
    private TextView tvFollow;

    /**
     * Every constructor runs init(), so the child views exist before setFollow can be called.
     */
    public FollowButon(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public FollowButon(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public FollowButon(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // Attaching to this LinearLayout nests the inflated layout's root inside the button.
        LayoutInflater.from(mContext).inflate(R.layout.view_follow_btn2, this, true);

        viewFollowBtn = findViewById(R.id.view_follow_btn_2);
        ivFollowAdd = findViewById(R.id.iv_follow_add_2);
        tvFollow = findViewById(R.id.tv_follow_2);
    }

    /**
     * Each branch sets the background, icon visibility, text colour and text. Repeated calls with
     * either value therefore leave nothing over from the previous state.
     */
    public void setFollow(boolean isFollow) {
        if (isFollow) {
            viewFollowBtn.setBackgroundResource(R.drawable.btn_solid_red);
            ivFollowAdd.setVisibility(GONE);
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.white));
            tvFollow.setText("已关注");
        } else {
            viewFollowBtn.setBackgroundResource(R.drawable.btn_solid_grey);
            ivFollowAdd.setVisibility(View.VISIBLE);
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.base_red));
            tvFollow.setText("关注");
        }
    }
}
