/*
 * Shows one vote option's result row: title, vote count, percentage, rank, a progress bar, and
 * selection and win markers chosen from the option's voted, drawn and selected flags. setData must
 * run before startAnim, which reads the stored model to animate the bar up to the option's share.
 * When the model allows clicks, tapping the row routes to the vote item detail screen with the
 * model attached.
 */
package com.callarix.keji.widget.question;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.model.ShowVoteItemModel;
import com.callarix.keji.wllibrary.R;

/**
 * 功能：问题列表界面，投票项目展示控件V2
 */
public class ShowVoteItemV2View extends RelativeLayout {

    private Context mContext;
    ProgressBar pBar;
    TextView tvRank;
    ImageView ivSelect;
    ImageView ivWin;
    TextView tvVoteTitle;
    TextView tvVoteCount;
    TextView tvVotePercen;

    ShowVoteItemModel mShowVoteItemModel;

    public ShowVoteItemV2View(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ShowVoteItemV2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ShowVoteItemV2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.item_show_vote_v2, this, true);
        pBar = findViewById(R.id.pb_exp);
        tvRank = findViewById(R.id.tv_rank);
        ivSelect = findViewById(R.id.iv_select);
        ivWin = findViewById(R.id.iv_win);
        tvVoteTitle = findViewById(R.id.tv_vote_title);
        tvVoteCount = findViewById(R.id.tv_vote_count);
        tvVotePercen = findViewById(R.id.tv_vote_percen);
    }

    @SuppressLint("NewApi")
    public void setData(ShowVoteItemModel item) {
        mShowVoteItemModel = item;

        tvVoteTitle.setText(item.index + "." + item.msg);
        tvVoteCount.setText(item.voteCount + " 票数");
        // occupancy is a fraction; 0.5 shows "50%", and the int cast truncates, so 0.999 shows
        // "99%".
        tvVotePercen.setText((int) (item.occupancy * 100) + "%");
        tvRank.setText(item.rank + "");

        boolean canSelect = true;
        // Voted but not yet drawn: the bar gets a colored drawable picked by voteType, and
        // canSelect becomes false, so the marker follows isSelected below.
        if (item.isVoted && !item.isEffect) {//已投票且未开奖
            //进度条有色
            if (item.voteType == 1) {
                pBar.setProgressDrawable(getResources().getDrawable(R.drawable.user_custom_progress_vote));
            } else {
                pBar.setProgressDrawable(getResources().getDrawable(R.drawable.user_custom_progress_vote_type_2));
            }
            canSelect = false;
        } else {//其他状态
            pBar.setProgressDrawable(getResources().getDrawable(R.drawable.user_custom_progress_select_n));
            // Reaching this branch with isVoted means isEffect is true. In that case the marker is
            // shown with the set_n image and canSelect stays true, so isSelected is ignored.
            // Without a vote, canSelect becomes false.
            if (item.isVoted) {
                //是否已投票
                ivSelect.setVisibility(VISIBLE);
                ivSelect.setImageResource(R.drawable.ic_questionlist_detail_vote_set_n);
            } else {
                canSelect = false;
            }
        }

        if (!canSelect) {
            //按是否选中显示选择标记
            if (item.isSelected) {
                ivSelect.setVisibility(VISIBLE);
            } else {
                ivSelect.setVisibility(INVISIBLE);
            }
        }

        // When isEffect is true, ivWin is left as it was; before the draw it is visible only for a
        // voted option, and type 2 swaps in the guess image.
        if (!item.isEffect) {
            //未开奖
            ivWin.setVisibility(item.isVoted ? VISIBLE : GONE);
            if (item.voteType == 2) {
                ivWin.setImageResource(R.drawable.pic_questionlist_detail_vote_guess_win_n);
            }
        }


        if(item.isCanClick){
            // The listener reads mShowVoteItemModel when clicked, so it sends whichever model the
            // latest setData stored.
            findViewById(R.id.view_vote_care).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/question/VoteItemDetailActivity").withSerializable("model",mShowVoteItemModel).navigation();
                }
            });
        }


    }

    public void startAnim() {
        // A zero vote count skips the animation, leaving the bar at whatever progress it had.
        if (mShowVoteItemModel.voteCount == 0) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1.0f);
        // Duration scales with the share: occupancy 0.5 gives 700 ms.
        animator.setDuration((int) (mShowVoteItemModel.occupancy * 1400));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // Progress rises to 10000 times occupancy, for example 5000 for 0.5, scaled by the
                // eased value running from 0 to 1.
                pBar.setProgress((int) (10000 * mShowVoteItemModel.occupancy * value));
            }
        });
        animator.start();
    }
}
