/*
 * First page of the password reset: collects a phone number and a four-character verification
 * code, and writes them into the hosting ForgetPswActivity's shared fields. Two text watchers
 * update those fields and re-evaluate the activity's next button after each edit, while a
 * 60-second countdown throttles code requests. The activity must be attached before the view is
 * created, because the watchers and the click handler dereference mActivity. EventBus registration
 * and the watchers live from onCreateViewLazy until onDestroyViewLazy, which also stops the timer.
 */
package com.callarix.keji.module.user.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jkb.vcedittext.VerificationCodeEditText;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.event.GetVerifyFailEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ForgetPsw1Fragment extends BaseFragment {
    /**
     * Set in onAttach; a host that is not a ForgetPswActivity fails the cast there.
     */
    ForgetPswActivity mActivity;
    @BindView(R.id.tv_areacode)
    TextView tvAreacode;
    @BindView(R.id.user_phoneNum)
    TextInputEditText userPhoneNum;
    @BindView(R.id.user_verify)
    VerificationCodeEditText userVerify;
    @BindView(R.id.user_Verifytext)
    TextView userVerifytext;
    @BindView(R.id.user_verifytime)
    TextView userVerifytime;
    private TextWatcher twPhoneNum = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // Any length of 11 or more counts as a complete number; shorter input clears the
            // stored number, so the next button turns off.
            if (charSequence.length() >= 11) {
                ForgetPsw1Fragment.this.mActivity.mTelephone = charSequence.toString();
                // An empty countdown label means no timer is running, so the request button is
                // re-enabled only while no countdown is shown.
                if (ForgetPsw1Fragment.this.userVerifytime.getText().length() == 0) {
                    ForgetPsw1Fragment.this.setVerifytextStyle(true);
                }
            } else {
                ForgetPsw1Fragment.this.mActivity.mTelephone = null;
                ForgetPsw1Fragment.this.setVerifytextStyle(false);
            }
            ForgetPsw1Fragment.this.checkNextBtn();
        }
    };
    private TextWatcher twVerify = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // Only exactly four characters count as a code; 3 or 5 characters leave mVerifyCode
            // null.
            if (charSequence.length() == 4) {
                ForgetPsw1Fragment.this.mActivity.mVerifyCode = charSequence.toString();
            } else {
                ForgetPsw1Fragment.this.mActivity.mVerifyCode = null;
            }
            ForgetPsw1Fragment.this.checkNextBtn();
        }
    };
    /**
     * Runs for 60 s with one tick per second; each tick shows the whole seconds left, e.g. 42500
     * ms gives "42s".
     */
    private CountDownTimer mVerifyCountDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            ForgetPsw1Fragment.this.userVerifytime.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            ForgetPsw1Fragment.this.userVerifytime.setText("");
            // After the countdown ends, requesting is allowed again only if a phone number is
            // still stored.
            ForgetPsw1Fragment.this.setVerifytextStyle(!TextUtils.isEmpty(ForgetPsw1Fragment.this.mActivity.mTelephone));
        }
    };

    @Override
    protected void onCreateViewLazy(Bundle bundle) {
        super.onCreateViewLazy(bundle);
        setContentView(R.layout.fragment_forget_psw_1_older);
        initView();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = (ForgetPswActivity) activity;
    }

    private void initView() {
        this.userPhoneNum.addTextChangedListener(this.twPhoneNum);
        this.userVerify.addTextChangedListener(this.twVerify);
    }

    @OnClick({R.id.user_Verifytext})
    public void onClickVerifytext(View view) {
        // Disabling the button and starting the timer before the request keeps a second tap from
        // sending another request during the countdown.
        setVerifytextStyle(false);
        this.mVerifyCountDownTimer.start();
        this.mActivity.mPresenter.getVerifyCode(this.mActivity.mTelephone);
    }

    @Subscribe
    public void onGetVerifyFail(GetVerifyFailEvent getVerifyFailEvent) {
        this.userVerifytime.setText("");
        this.mVerifyCountDownTimer.cancel();
        setVerifytextStyle(!TextUtils.isEmpty(this.mActivity.mTelephone));
    }

    /**
     * The enabled and disabled states differ in clickability, stroke background and text color,
     * and all three always change together.
     */
    private void setVerifytextStyle(boolean enabled) {
        if (enabled) {
            this.userVerifytext.setEnabled(true);
            this.userVerifytext.setBackgroundResource(R.drawable.btn_stroke_all3);
            this.userVerifytext.setTextColor(getResources().getColor(R.color.all3));
            return;
        }
        this.userVerifytext.setEnabled(false);
        this.userVerifytext.setBackgroundResource(R.drawable.btn_stroke_allc);
        this.userVerifytext.setTextColor(getResources().getColor(R.color.allc));
    }

    private void checkNextBtn() {
        // Next is enabled only when both a phone number and a four-character code are stored.
        this.mActivity.setNextBtn(!TextUtils.isEmpty(this.mActivity.mTelephone) && !TextUtils.isEmpty(this.mActivity.mVerifyCode));
    }

    @Override
    protected void onDestroyViewLazy() {
        // Undoes the setup from onCreateViewLazy; cancelling the timer stops its callbacks from
        // touching the labels after the view is torn down.
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
        this.userPhoneNum.removeTextChangedListener(this.twPhoneNum);
        this.userVerify.removeTextChangedListener(this.twVerify);
        this.mVerifyCountDownTimer.cancel();
    }
}
