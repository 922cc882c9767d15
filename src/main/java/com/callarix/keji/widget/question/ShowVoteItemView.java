/*
 * Renders one vote option row with its number, text, vote count, percentage and rank, plus a
 * progress bar styled from the option's voted, selected and effect flags. setData binds a
 * ShowVoteItemModel and keeps it in a field. startAnim later reads that same field to grow the
 * bar, so setData must run before startAnim. When the model allows clicks, tapping the schedule
 * area routes to the vote detail screen with the model attached.
 */
package com.callarix.keji.widget.question;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.model.ShowVoteItemModel;
import com.callarix.keji.wllibrary.R;

public class ShowVoteItemView extends RelativeLayout{
    private Context mContext;
    TextView tvIndex;
    TextView tvMsg;
    TextView tvVoteCount;
    TextView tvOccupancy;
    ProgressBar pBar;
    View ivSelected;
    View viewScheduleRoot;
    TextView tvRank;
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

    /**
     * Inflates item_show_vote attached to this view, so the children looked up below sit inside
     * it; every constructor calls this, so the fields are ready before setData.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.item_show_vote,this,true);
        tvIndex = findViewById(R.id.tv_index);
        tvMsg = findViewById(R.id.tv_msg);
        tvVoteCount = findViewById(R.id.tv_vote_count);
        tvOccupancy = findViewById(R.id.tv_occupancy);
        pBar = findViewById(R.id.pb_exp);
        ivSelected = findViewById(R.id.iv_selected);
        viewScheduleRoot = findViewById(R.id.view_schedule_root);
        tvRank = findViewById(R.id.tv_rank);
    }
    /**
     * Last model passed to setData; the click handler and startAnim read it when they run, so a
     * later setData changes what they use.
     */
    ShowVoteItemModel mShowVoteItemModel;
    @SuppressLint("NewApi")
    public void setData(ShowVoteItemModel bean) {
        mShowVoteItemModel = bean;
        tvIndex.setText(bean.index+".");
        tvMsg.setText(bean.msg);
        tvVoteCount.setText(bean.voteCount+"票");
        // Occupancy is a fraction and the cast truncates, so 0.356 shows as "35%".
        tvOccupancy.setText((int)(bean.occupancy*100)+"%");

        tvRank.setText(""+bean.rank);

        // At most one styling case applies; when none matches, the progress drawable, foreground
        // and rank color keep whatever they had before.
        if(bean.isVoted&&!bean.isEffect){
            // View.setForeground is only available from API 23 (M), so older devices skip the
            // foreground overlay; the SuppressLint annotation silences the lint check on this
            // call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pBar.setForeground(getResources().getDrawable(R.drawable.user_progress_forground_vote));
            }
            tvRank.setTextColor(getResources().getColor(R.color.base_red));
            pBar.setProgressDrawable(getResources().getDrawable(R.drawable.user_custom_progress_vote));
        }else if(bean.isSelected&&bean.isEffect){
            pBar.setProgressDrawable(getResources().getDrawable(R.drawable.user_custom_progress_select_n));
        }else if(bean.isSelected&&(!bean.isEffect)){
            pBar.setProgressDrawable(getResources().getDrawable(R.drawable.user_custom_progress_select_h));
        }

        if(bean.isSelected){
            ivSelected.setVisibility(VISIBLE);
        }else{
            ivSelected.setVisibility(INVISIBLE);
        }

        // When clicks are off, the area is made unclickable and unfocusable, but a listener set by
        // an earlier call stays attached.
        if(bean.isCanClick) {
            findViewById(R.id.view_schedule_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/question/VoteItemDetailActivity").withSerializable("model", mShowVoteItemModel).navigation();
                }
            });
            findViewById(R.id.view_schedule_root).setEnabled(true);
            findViewById(R.id.view_schedule_root).setFocusable(true);
            findViewById(R.id.view_schedule_root).setClickable(true);
        }else{
            findViewById(R.id.view_schedule_root).setEnabled(false);
            findViewById(R.id.view_schedule_root).setFocusable(false);
            findViewById(R.id.view_schedule_root).setClickable(false);
        }
        float of = mShowVoteItemModel.occupancy;
    }

    public void startAnim() {
        // Options with zero votes get no animation, and the bar keeps its current progress.
        if(mShowVoteItemModel.voteCount==0){
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        // Duration scales with the share: occupancy 0.35 gives 490 ms and 1.0 gives 1400 ms.
        int time = (int) (mShowVoteItemModel.occupancy * 1400);//0-1.4s
        valueAnimator.setDuration(time);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                // Progress rises from 0 toward occupancy times 10000, so occupancy 0.35 ends at
                // 3500, with the decelerate interpolator slowing the final part.
                pBar.setProgress((int)(mShowVoteItemModel.occupancy*10000*currentValue));
            }
        });
        valueAnimator.start();
    }

}
