/*
 * Drives a three-stage progress dialog: loading with a spinner, success with a logo and a
 * self-closing countdown, or failure with a confirm button. Buidler picks the image and texts for
 * each action through setUI. Callers show the dialog and move it between stages with setStatc. A
 * second mode, chosen when setMessage gave a message, reuses the same views as a one-button prompt
 * whose click goes to the positive callback. Views exist only after onCreate, so a stage set
 * earlier is stored and later applied by show.
 */
package com.callarix.keji.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.callarix.keji.widget.loading.AVLoadingIndicatorView;
import com.callarix.keji.wllibrary.R;

/**
 * 加载、请求发送系统对话框
 */
public class ReminderDialog extends Dialog {

    ImageView ivLogo;
    TextView tvTitle;
    TextView tvContent;
    TextView tvCancel;
    AVLoadingIndicatorView avLoading;


    int resId;
    String loadingTitle;
    String loadingContent;
    String successTitle;
    String successContent;
    String errorTitle;
    String errorContent;

    /**
     * 类型 0 加载，1 成功，2 失败
     */
    int statc = 0;

    /**
     * Time when the loading stage was last applied. The success stage reads it to decide whether
     * to hold back its switch.
     */
    long setupStatcLoadingTime = 0;


    public ReminderDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reminder);
        ivLogo = findViewById(R.id.iv_logo);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);

        avLoading = findViewById(R.id.av_loading);
        avLoading.setIndicator("BallPulseIndicator");
        avLoading.setIndicatorColor(getContext().getResources().getColor(R.color.base_red));

        ((TextView) findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a positive callback set, the click goes only to it. The countdown is not
                // cancelled and the dialog is not closed here.
                if (mPositiveCallBack != null) {
                    mPositiveCallBack.onClickListener(ReminderDialog.this);
                    return;
                }
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                dismiss();
            }
        });

        // Back presses cannot close the dialog in stage mode. The prompt mode turns cancelling
        // back on in show.
        setCancelable(false);

        // These are the loading texts. show then calls setStatcUI, which sets the views again for
        // the current stage.
        Glide.with(ivLogo).load(resId).into(ivLogo);
        tvTitle.setText(loadingTitle);
        tvContent.setText(loadingContent);

    }

    public void setStatc(int statc) {
        //0 加载状态，1 发送成功，2 发送失败
        this.statc = statc;
        // Before onCreate the views are null, so the stage is only stored and show applies it.
        if (ivLogo != null) {
            setStatcUI();
        }

    }

    public void setStatcUI() {
        if (statc == 0) {//加载状态
            setupStatcLoadingTime = System.currentTimeMillis();
            ivLogo.setVisibility(View.GONE);
            avLoading.setVisibility(View.VISIBLE);
            tvTitle.setText(loadingTitle);
            tvContent.setText(loadingContent);
            tvCancel.setText("请稍后");
            tvCancel.setEnabled(false);

        } else if (statc == 1) {//发送成功
            // A success that comes less than a second after loading began is shown 500 ms later.
            // For example, loading at 10000 ms and success at 10300 ms waits 500 ms, while success
            // at 11200 ms applies at once. If loading was never applied the stamp is 0, so there
            // is no delay.
            long timeMillis = 0;
            if (System.currentTimeMillis() - setupStatcLoadingTime < 1000) {
                timeMillis = 500;
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed task checks isShowing because the dialog may have closed during
                    // the wait. It then starts the three-second countdown.
                    if (isShowing()) {
                        ivLogo.setVisibility(View.VISIBLE);
                        avLoading.setVisibility(View.GONE);
                        tvTitle.setText(successTitle);
                        tvCancel.setText("完成(2s)");
                        tvContent.setText(successContent);
                        tvCancel.setEnabled(true);
                        mCountDownTimer.start();
                    }
                }
            }, timeMillis);


        } else if (statc == 2) {//发送失败
            ivLogo.setVisibility(View.VISIBLE);
            avLoading.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            tvTitle.setText(errorTitle);
            tvCancel.setText("确定");
            tvContent.setText(errorContent);
            tvCancel.setEnabled(true);
        }
    }


    /**
     * Only stores the values. onCreate and setStatcUI read them later, so call this before show.
     */
    public void setUI(@DrawableRes int resId, String loadingTitle, String loadingContent,
                      String successTitle, String successContent,
                      String errorTitle, String errorContent) {
        this.resId = resId;
        this.loadingTitle = loadingTitle;
        this.loadingContent = loadingContent;

        this.errorTitle = errorTitle;
        this.errorContent = errorContent;

        this.successTitle = successTitle;
        this.successContent = successContent;
    }

    /** The older screens' question form: a message and one button that calls back. */
    String mMessage;
    String mPositiveText;
    ReminderDialogCallBack mPositiveCallBack;

    public interface ReminderDialogCallBack {
        void onClickListener(ReminderDialog reminderDialog);
    }

    public ReminderDialog setMessage(String message) {
        mMessage = message;
        return this;
    }

    public ReminderDialog setPositiveButton(String text, ReminderDialogCallBack callBack) {
        mPositiveText = text;
        mPositiveCallBack = callBack;
        return this;
    }

    public ReminderDialog build() {
        return this;
    }

    public void dismis() {
        dismiss();
    }

    @Override
    public void show() {
        // A non-null message selects prompt mode. super.show runs onCreate the first time, so the
        // views exist for the next lines, and the stage UI is skipped.
        if (mMessage != null) {
            super.show();
            ivLogo.setVisibility(View.GONE);
            avLoading.setVisibility(View.GONE);
            tvTitle.setText(mMessage);
            tvCancel.setText(mPositiveText);
            setCancelable(true);
            return;
        }
        super.show();
        setStatcUI();
    }

    @Override
    public void dismiss() {

        try {
            // The countdown is cancelled first so a later tick does not update a closed dialog.
            // Exceptions from closing are printed instead of thrown.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Counts three seconds in one-second ticks, and each tick cuts the remaining time to whole
     * seconds, so 2400 ms shows 2. When the count ends, cancel closes the dialog through the
     * overridden dismiss.
     */
    CountDownTimer mCountDownTimer = new CountDownTimer(3 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvCancel.setText(String.format("完成(%ds)", (int) (millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            ReminderDialog.this.cancel();
        }
    };


    /**
     * Maps each DialogType to a logo plus loading, success and error texts. A null type returns
     * the dialog with no image or text set.
     */
    public static class Buidler {

        public static enum DialogType {
            acceptAnswer, answer, postQuestion, postStory;
        }

        public ReminderDialog build(Context context, DialogType dialogType) {
            ReminderDialog dialog = new ReminderDialog(context);
            if (dialogType == DialogType.acceptAnswer) {
                dialog.setUI(R.drawable.accept_answer, "采纳中", "", "采纳成功", "可以找ta互动了解更多", "采纳失败", "请重新采纳");
            } else if (dialogType == DialogType.answer) {
                dialog.setUI(R.drawable.answer, "回答中", "", "回答成功", "谢谢您的帮助", "回答失败", "请重新发送");
            } else if (dialogType == DialogType.postQuestion) {
                dialog.setUI(R.drawable.post_question_logo, "发布中", "", "发布成功", "", "问题发布失败", "请重新发送");
            } else if (dialogType == DialogType.postStory) {
                dialog.setUI(R.drawable.answer, "发布中", "", "发布成功", "去看看别人的故事吧", "故事发布失败", "请重新发送");
            }

            return dialog;
        }
    }


}
