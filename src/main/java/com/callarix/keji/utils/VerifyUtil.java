/*
 * Drives a "get verification code" button with one 60-second countdown held in static fields. A
 * button bound later, for example on a new screen, picks up the disabled look if the countdown is
 * still running. A click disables the button, starts the timer and invokes the callback. Ticks
 * write the remaining seconds into the label, and finishing restores the red, enabled button.
 */
package com.callarix.keji.utils;

import android.os.CountDownTimer;
import android.view.View;

import com.callarix.keji.WLLibrary;
import com.callarix.keji.widget.button.WLButton;
import com.callarix.keji.wllibrary.R;

public class VerifyUtil {
    public static WLButton tvVerify;
    private static CallBack mCallBack;
    private static int id = -1;
    private static boolean isStartCountDownTimer;

    /**
     * 60 s total with 1 s ticks. A tick at 59999 ms shows 59.
     */
    private static CountDownTimer mVerifyCountDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (tvVerify != null) {
                tvVerify.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            }


        }

        @Override
        public void onFinish() {
            isStartCountDownTimer = false;
            if (tvVerify != null) {
                tvVerify.setEnabled(true);
                tvVerify.setUnPressedColor(WLLibrary.mContext.getResources().getColor(R.color.base_red));
                tvVerify.setText("获取验证码");
                tvVerify.setTextColor(WLLibrary.mContext.getResources().getColor(R.color.white));
            }
        }
    };

    public static void setTextView(WLButton tvVerify, CallBack callBack) {
        VerifyUtil.tvVerify = tvVerify;
        mCallBack = callBack;
        // While counting, only the enabled state and colours are set; the label is left for the
        // next onTick to rewrite.
        if (isStartCountDownTimer) {
            VerifyUtil.tvVerify.setEnabled(false);
            VerifyUtil.tvVerify.setUnPressedColor(WLLibrary.mContext.getResources().getColor(R.color.alle));
            VerifyUtil.tvVerify.setTextColor(WLLibrary.mContext.getResources().getColor(R.color.all9));
        } else {
            VerifyUtil.tvVerify.setEnabled(true);
            VerifyUtil.tvVerify.setUnPressedColor(WLLibrary.mContext.getResources().getColor(R.color.base_red));
            VerifyUtil.tvVerify.setText("获取验证码");
            VerifyUtil.tvVerify.setTextColor(WLLibrary.mContext.getResources().getColor(R.color.white));
        }
        VerifyUtil.tvVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    VerifyUtil.tvVerify.setEnabled(false);
                    VerifyUtil.tvVerify.setUnPressedColor(WLLibrary.mContext.getResources().getColor(R.color.alle));
                    VerifyUtil.tvVerify.setTextColor(WLLibrary.mContext.getResources().getColor(R.color.all9));
                    id = VerifyUtil.tvVerify.hashCode();
                    isStartCountDownTimer = true;
                    mVerifyCountDownTimer.start();
                    if (mCallBack != null) {
                        mCallBack.onClickListener();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * CountDownTimer.cancel does not call onFinish, so it is called directly to restore the
     * enabled button at once.
     */
    public static void onFinishTimer() {
        mVerifyCountDownTimer.cancel();
        mVerifyCountDownTimer.onFinish();
    }


    /**
     * Unbinds only when v is the bound button, so tearing down an older screen cannot unbind a
     * newer one. The countdown keeps running, and its callbacks skip a null button.
     */
    public static void onDestroy(View v) {


        if (tvVerify == v) {
            tvVerify = null;
            mCallBack = null;
        }
    }

    public interface CallBack {
        public void onClickListener();

    }
}
