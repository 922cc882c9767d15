/*
 * Shows one poll result row with its index, text, vote count and share as a whole percent, and
 * animates a progress bar to that share. setData stores the model because the animation listener
 * reads its occupancy on every frame, and a row with zero votes gets no animation.
 */
package com.callarix.keji.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.model.ShowVoteItemModel;

public class ShowVoteItemView extends RelativeLayout {
    private Context mContext;
    /**
     * Text views for the option index, option text, vote count and percentage, all filled in by
     * setData.
     */
    TextView tvIndex, tvMsg, tvVoteCount, tvOccupancy;

    View viewSchedule, ivSelected, viewScheduleRoot;
    /**
     * The model last passed to setData; the animation listener reads occupancy from it.
     */
    ShowVoteItemModel mShowVoteItemModel;

    public ShowVoteItemView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ShowVoteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ShowVoteItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.item_show_vote, this, true);
        tvIndex = findViewById(R.id.tv_index);
        tvMsg = findViewById(R.id.tv_msg);
        tvVoteCount = findViewById(R.id.tv_vote_count);
        tvOccupancy = findViewById(R.id.tv_occupancy);
        viewSchedule = findViewById(R.id.view_schedule);
        ivSelected = findViewById(R.id.iv_selected);
        viewScheduleRoot = findViewById(R.id.view_schedule_root);
    }

    public void setData(ShowVoteItemModel showVoteItemModel) {
        mShowVoteItemModel = showVoteItemModel;
        tvIndex.setText(showVoteItemModel.index + "");
        tvMsg.setText(showVoteItemModel.msg);
        tvVoteCount.setText(showVoteItemModel.voteCount + "票");
        // The percentage is cut off, not rounded; for example, an occupancy of 0.256 becomes 25
        // and is shown as "25%".
        tvOccupancy.setText(((int) (showVoteItemModel.occupancy * 100)) + "%");
        if (showVoteItemModel.isVoted) {
            ivSelected.setVisibility(View.VISIBLE);
            viewSchedule.setBackground(getResources().getDrawable(R.drawable.show_vote_item_schedule_c));
        } else {
            // When the row is not voted, the bar background is not reset, so it keeps whatever
            // background it already had.
            ivSelected.setVisibility(View.INVISIBLE);
        }
        // This runs after the voted branch, so a row that is both voted and selected ends up with
        // the red background.
        if (showVoteItemModel.isSelected)
            viewSchedule.setBackground(getResources().getDrawable(R.drawable.show_vote_item_schedule_red));
        // Counts from 0 to 100 over 1200 ms and slows towards the end, so the bar grows quickly at
        // first and then settles.
        final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 100f);

        animator.setDuration(1200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new
                                           ValueAnimator.AnimatorUpdateListener() {
                                               @Override
                                               public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                                   try {
                                                       Float animatedValue = (Float) animator.getAnimatedValue();
                                                       // On each frame the bar width is the track width ×
                                                       // (value / 100) × occupancy; for example, a 400 px
                                                       // track with occupancy 0.25 gives 50 px at value 50
                                                       // and 100 px at the end.
                                                       int width = (int) (viewScheduleRoot.getWidth() * animatedValue / 100 * mShowVoteItemModel.occupancy);
                                                       ViewGroup.LayoutParams layoutParams = viewSchedule.getLayoutParams();
                                                       layoutParams.width = width;
                                                       viewSchedule.setLayoutParams(layoutParams);
                                                   } catch (Exception e) {
                                                   }
                                               }
                                           });
        // With zero votes no animation runs, so the bar keeps the width it already has from its
        // layout.
        if (showVoteItemModel.voteCount != 0)//投票数不为0才执行动画
            animator.start();
    }
}
