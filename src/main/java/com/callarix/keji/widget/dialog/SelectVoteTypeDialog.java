/*
 * Lets the user pick between a hot vote and a guessing vote. The chosen option opens VoteActivity
 * with the matching type constant and the given VoteEditModel, then cancels the dialog. Both
 * options act only when totalAncion is at least 500. Below that threshold the options do nothing,
 * a notice and a close icon appear, and the four option texts are greyed.
 */
package com.callarix.keji.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.model.VoteEditModel;
import com.callarix.keji.module.question.view.VoteActivity;

public class SelectVoteTypeDialog extends Dialog {
    VoteEditModel voteEditModel;

    /**
     * The model is passed on unchanged to VoteActivity, and the total decides in onCreate whether
     * the options work.
     */
    public SelectVoteTypeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener, VoteEditModel voteEditModel, double totalAncion) {
        super(context, cancelable, cancelListener);
        this.voteEditModel = voteEditModel;
        this.totalAncion = totalAncion;
    }

    private double totalAncion;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_vote_type);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        lp.dimAmount = 0.5f;
        dialogWindow.setAttributes(lp);

        findViewById(R.id.view_hot_vote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 500 or more the activity opens; at 499.99 the tap does nothing and the dialog
                // stays open.
                if (totalAncion >= 500) {
                    VoteActivity.startThisActivity(getContext(), VoteActivity.hot_vote, voteEditModel);
                    cancel();
                }
            }
        });

        findViewById(R.id.view_guessing_vote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (totalAncion >= 500) {
                    VoteActivity.startThisActivity(getContext(), VoteActivity.guessing_vote, voteEditModel);
                    cancel();
                }
            }
        });
        // This icon is visible only below the threshold and is then the dialog's own way to close.
        findViewById(R.id.iv_less_500).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        // The notice and its close icon share the rule used by the click handlers, so they appear
        // exactly when the options are inert.
        findViewById(R.id.tv_less_500).setVisibility(totalAncion < 500 ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_less_500).setVisibility(totalAncion < 500 ? View.VISIBLE : View.GONE);
        TextView tvText1, tvText2, tvText3, tvText4;
        tvText1 = findViewById(R.id.tv_text_1);
        tvText2 = findViewById(R.id.tv_text_2);
        tvText3 = findViewById(R.id.tv_text_3);
        tvText4 = findViewById(R.id.tv_text_4);
        // Greying happens only below 500, so otherwise the texts keep their layout colours.
        if (totalAncion < 500) {
            tvText1.setTextColor(getContext().getResources().getColor(R.color.all9));
            tvText2.setTextColor(getContext().getResources().getColor(R.color.all9));
            tvText3.setTextColor(getContext().getResources().getColor(R.color.all9));
            tvText4.setTextColor(getContext().getResources().getColor(R.color.all9));
        }

    }
}
