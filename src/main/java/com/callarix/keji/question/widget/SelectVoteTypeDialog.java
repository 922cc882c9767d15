/*
 * A dialog for choosing between a hot vote and a guessing vote, each of which opens VoteActivity
 * with the given VoteEditModel. Both choices need a balance of at least 500. Below that, the
 * buttons turn grey and say the balance is too low, and their clicks do nothing.
 */
package com.callarix.keji.question.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.callarix.keji.question.R;
import com.callarix.keji.question.model.VoteEditModel;
import com.callarix.keji.question.view.VoteActivity;

/**
 * 选择投票方式
 */
public class SelectVoteTypeDialog extends Dialog {

    VoteEditModel voteEditModel;
    /**
     * The balance is fixed at construction and is not refreshed while the dialog is open.
     */
    private double totalAncion;  //用户An币总数

    public SelectVoteTypeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener, VoteEditModel voteEditModel, double totalAncion) {
        super(context, cancelable, cancelListener);
        this.voteEditModel = voteEditModel;
        this.totalAncion = totalAncion;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before content is set, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_vote_type);

        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The empty BitmapDrawable gives a transparent window background, and dimAmount 0.5
        // half-darkens what lies behind the dialog.
        window.setBackgroundDrawable(new BitmapDrawable());
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);

        TextView viewHotVote = findViewById(R.id.view_hot_vote);
        TextView viewGuessingVote = findViewById(R.id.view_guessing_vote);

        viewHotVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The threshold is inclusive: 500 opens the vote, while 499.5 does nothing.
                if (totalAncion >= 500) {
                    VoteActivity.startThisActivity(getContext(), VoteActivity.hot_vote, voteEditModel);
                    // cancel closes the dialog after starting the activity and also fires any
                    // cancel listener passed in.
                    cancel();
                }
            }
        });

        viewGuessingVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (totalAncion >= 500) {
                    VoteActivity.startThisActivity(getContext(), VoteActivity.guessing_vote, voteEditModel);
                    cancel();
                }
            }
        });

        TextView tvText1 = findViewById(R.id.tv_text_1);
        TextView tvText2 = findViewById(R.id.tv_text_2);
        TextView tvText3 = findViewById(R.id.tv_text_3);
        TextView tvText4 = findViewById(R.id.tv_text_4);

        // Html.fromHtml renders the font tag, so the 500 minimum appears in the darker colour.
        tvText2.setText(Html.fromHtml("列出最少两个选项，获得最多票数的选项获胜，获胜选项的投票用户可以获得An币平均分成，<start><font color=\"#2a2a2a\">最少需要500An币</font></start>"));
        tvText4.setText(Html.fromHtml("列出最少两个选项，设定其中一个为正确选项，最后投中正确选项的用户将获得An币平均分成，<start><font color=\"#2a2a2a\">最少需要500An币</font></start>"));

        // Only the look changes here; the listeners stay attached, and the guard inside each one
        // blocks the action.
        if (totalAncion < 500) {
            viewHotVote.setBackgroundResource(R.drawable.btn_solid_c8c7cc);
            viewGuessingVote.setBackgroundResource(R.drawable.btn_solid_c8c7cc);

            viewHotVote.setText("An币余额不足");
            viewGuessingVote.setText("An币余额不足");

        }
    }
}
