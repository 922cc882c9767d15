/*
 * Renders the footer of a vote: a time line plus a results banner whose look depends on whether
 * the vote is still running. setData picks a millisecond span. For a running vote it is the time
 * left until the end time, and for a finished one it is the server-reported use value. It splits
 * that span into days, hours and minutes and builds a Chinese duration string from the non-zero
 * parts. It then swaps the background image and toggles the waiting, result and coin-message views
 * for the two states, so each call rewrites every child view.
 */
package com.callarix.keji.widget.question;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callarix.keji.model.QuestionDataListModel;
import com.callarix.keji.wllibrary.R;

public class VoteBottomInfoView extends FrameLayout {
    TextView      tvDownTime;
    ImageView     ivBgResults;
    TextView      tvWaitResults;
    TextView      tvVoteResults;
    TextView      tvGetAnCount;

    public VoteBottomInfoView(@NonNull Context context) {
        this(context,null);
    }

    public VoteBottomInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,-1);
    }

    /**
     * Every constructor chain ends here, and init inflates the layout into this frame so the child
     * lookups that follow can find their views.
     */
    public VoteBottomInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(),R.layout.item_vote_bottom_info,this);
        tvDownTime = findViewById(R.id.tv_down_time);
        ivBgResults = findViewById(R.id.iv_bg_results);
        tvWaitResults = findViewById(R.id.tv_wait_results);
        tvVoteResults = findViewById(R.id.tv_vote_results);
        tvGetAnCount = findViewById(R.id.tv_get_an_count);
    }

    public void setData(QuestionDataListModel.QuestionListBean.VoBean bean) {
        long ms = 0;
        // A running vote counts down to its end time, while a finished one shows how long it took.
        if(bean.isEffective()){
            //calc the time diff
            ms = bean.getEndTime() - System.currentTimeMillis();
        }else{
            ms =bean.getVoteVo().getUse();
        }

        long remainder = ms;

        long day = 0;
        long hour = 0;
        long minute = 0;

        // Example: ms = 90,061,000 gives day 1, leaving 3,661,000, so hour 1, leaving 61,000, so
        // minute 1, and the text becomes "1 天 1 时 1 分 ". Seconds beyond the last whole minute are
        // dropped.
        day = ms / (24 * 60 * 60 * 1000);
        remainder = remainder - day * 60 * 60 * 24 * 1000;
        hour = remainder / (60 * 60 * 1000);
        remainder = remainder - (hour * 60 * 60 * 1000);
        minute = remainder / (60 * 1000);

        // A past end time yields negative parts from integer division, so they are zeroed. With ms
        // negative the seconds fallback is also skipped and the duration text stays empty.
        if (ms < 0) {
            day = 0;
            hour = 0;
            minute = 0;
        }

        StringBuffer timeDownBuffer = new StringBuffer();

        if(day != 0){
            timeDownBuffer.append(day+" 天 ");
        }
        if(hour != 0){
            timeDownBuffer.append(hour+" 时 ");
        }
        if(minute != 0){
            timeDownBuffer.append(minute+" 分 ");
        }
        // Seconds appear only when the span is under a minute: ms = 45,000 gives "45 秒 ".
        if(TextUtils.isEmpty(timeDownBuffer) && ms > 0){
            timeDownBuffer.append((ms/1000) + " 秒 ");
        }

        // Stays empty unless some duration part was written, so a running vote past its end shows
        // only the vote total.
        String downTime = "";
        if(!TextUtils.isEmpty(timeDownBuffer)){
            downTime = "倒计时 "+(timeDownBuffer)+"· ";
        }

        boolean isSelect = false;
        for (int i = 0; i < bean.getVoteVo().getOption().size();i++){
            QuestionDataListModel.QuestionListBean.VoBean.VoteBean.OptionBean optionBean = bean.getVoteVo().getOption().get(i);
            if(optionBean.isSelect() && optionBean.isResult()){
                isSelect = true;
                break;
            }
        }

        if(bean.isEffective()){
            ivBgResults.setImageResource(R.drawable.pic_questionlist_detail_vote_result_n);
            tvWaitResults.setVisibility(VISIBLE);
            tvVoteResults.setVisibility(GONE);
            tvGetAnCount.setVisibility(GONE);
            tvDownTime.setText(String.format("%s共 %d 票数",downTime,bean.getVoteVo().getTotal()));
        }else{
            ivBgResults.setImageResource(R.drawable.pic_questionlist_detail_vote_result_h);
            tvWaitResults.setVisibility(GONE);
            tvVoteResults.setVisibility(VISIBLE);
            tvGetAnCount.setVisibility(VISIBLE);
            // The finished branch formats the raw buffer, so a zero use value still leaves the
            // "用时" label with nothing after it.
            tvDownTime.setText(String.format("用时 %s· 共 %d 票数",timeDownBuffer,bean.getVoteVo().getTotal()));

            // Each optional message hides its view when empty instead of showing blank text.
            if(!TextUtils.isEmpty(bean.getVoteVo().getStateMessage())){
                tvVoteResults.setText(bean.getVoteVo().getStateMessage());
            }else{
                tvVoteResults.setVisibility(GONE);
            }
            if(!TextUtils.isEmpty(bean.getVoteVo().getAnCoinMessage())){
                tvGetAnCount.setText(bean.getVoteVo().getAnCoinMessage());
            }else{
                tvGetAnCount.setVisibility(GONE);
            }
        }

    }


}
