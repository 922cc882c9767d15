/*
 * Second step of account cancellation: shows the bound phone number, requests an SMS verification
 * code, and passes the entered code to the host activity. One 30-second CountDownTimer is shared
 * by the request button and the network callbacks. It disables the button while counting and is
 * reset early when the request errors or returns a non-success status. VerificationView reports
 * through full and lack whether the code is complete, which enables or disables the cancel button.
 * Clicking that button hands the code to CancelAccountActivity.onSubmit.
 */
package com.callarix.keji.my.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.VerifyCodeParamModel;
import com.callarix.keji.my.R;
import com.callarix.keji.my.weight.VerificationView;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.button.WLButton;

public class CancelAccountFragment extends BaseFragment {
    CancelAccountActivity mActivity;

    VerificationView verification;
    WLButton btnCancelAccount;
    WLButton btnVerifyCode;

    boolean isAgree = false;

    /**
     * Runs 30000 ms in 1000 ms ticks; with 12400 ms left the label shows 12, because integer
     * division truncates. It writes to btnVerifyCode, which is assigned in onCreateViewLazy before
     * the only start call can run.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(30000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btnVerifyCode.setText(millisUntilFinished / 1000 + "秒重新获取验证码");
            btnVerifyCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            btnVerifyCode.setText("接收验证码");
            btnVerifyCode.setEnabled(true);
        }
    };

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_cacnel_account);

        verification = findViewById(R.id.view_verification);
        btnCancelAccount = findViewById(R.id.tv_cancel_account);
        btnVerifyCode = findViewById(R.id.btn_verifyCode);
        TextView tvPhone = findViewById(R.id.tv_phone);
        // If getLoginInfo or getUserVo returns null, this chained call throws
        // NullPointerException.
        tvPhone.setText("请用绑定手机 +86 " + Config.getLoginInfo().getUserVo().getTelephone() + " 进行操作");
        // The timer starts before the request is sent, so repeat taps are blocked once the first
        // tick disables the button.
        findViewById(R.id.btn_verifyCode).setOnClickListener(v -> {
            mCountDownTimer.start();
            getVerifyCode();
        });

        verification.setCallBack(new VerificationView.CallBack() {
            @Override
            public void full() {
                btnCancelAccount.setEnabled(true);
                btnCancelAccount.setUnPressedColor(Color.parseColor("#FF3344"));
            }

            @Override
            public void lack() {
                btnCancelAccount.setEnabled(false);
                btnCancelAccount.setUnPressedColor(Color.parseColor("#EDEEF0"));
            }
        });

        // Relies on onAttach having set mActivity, and passes whatever getVerification returns to
        // the host's onSubmit.
        btnCancelAccount.setOnClickListener(v -> {
            mActivity.onSubmit(verification.getVerification());
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the timer no longer writes to this fragment's button after it is
        // destroyed.
        mCountDownTimer.cancel();
    }

    private void getVerifyCode() {
        VerifyCodeParamModel paramModel = new VerifyCodeParamModel();
        paramModel.setType(3);
        ServiceApi.basePostRequest("user/send/verifyCode", paramModel, BaseModel.class).subscribe(new HttpObserver<Resource<BaseModel>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // cancel alone would leave the button disabled with its countdown label. Calling
                // onFinish by hand restores the label and re-enables the button at once so the
                // user can retry.
                mCountDownTimer.cancel();
                mCountDownTimer.onFinish();
            }

            @Override
            public void onNext(Resource<BaseModel> result) {
                super.onNext(result);
                if (result.status != Resource.Status.SUCCESS) {
                    // A response that arrives but is not SUCCESS gets the same early reset as a
                    // transport error.
                    mCountDownTimer.cancel();
                    mCountDownTimer.onFinish();
                }
            }
        });
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (CancelAccountActivity) activity;
    }
}
