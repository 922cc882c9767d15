/*
 * Header for a vote that inflates a fixed layout; through setVoteType it can replace the icon and
 * the explanatory text.
 */
package com.callarix.keji.widget.question;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callarix.keji.wllibrary.R;

public class VoteTypeHeadView extends FrameLayout {
    ImageView  ivTypeIcon;
    TextView   tvVoteType;

    public VoteTypeHeadView(@NonNull Context context) {
        this(context,null);
    }

    public VoteTypeHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public VoteTypeHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.item_vote_head,this);
        ivTypeIcon = findViewById(R.id.iv_type_icon);
        tvVoteType = findViewById(R.id.tv_vote_type);
    }

    /**
     * Only a type other than 1 changes anything. Type 1 keeps whatever icon and text the inflated
     * layout supplies, and nothing resets them, so a reused view that once got another type keeps
     * that look.
     */
    public void setVoteType(int type){
        if(type != 1){
            ivTypeIcon.setImageResource(R.drawable.pic_questionlist_detail_vote_guess_explain_n);
            tvVoteType.setText("投票结束后，投中正确选项的用户将会平分An币");
        }
    }
}
