/*
 * Final registration step: collects a phone number and a 4-character verification code into the
 * activity's shared model, and drives both the send-code button and the activity's next button
 * from them. Phone edits enable sending once 11 or more characters are entered. A click disables
 * the button, starts a 60-second countdown shown in userVerifytime and asks the activity's
 * presenter for a code. The countdown text doubles as state: while it is non-empty, phone edits do
 * not re-enable sending. A GetVerifyFailEvent from EventBus ends the countdown early, and the
 * EventBus registration, both watchers and the timer are torn down with the lazy view.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jkb.vcedittext.VerificationCodeEditText;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.event.GetVerifyFailEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Regist4Fragment extends BaseFragment {
    @BindView(R.id.user_phoneNum)
    TextInputEditText userPhoneNum;
    @BindView(R.id.tv_areacode)
    TextView tvAreacode;
    @BindView(R.id.user_Verifytext)
    TextView userVerifytext;
    @BindView(R.id.user_verifytime)
    TextView userVerifytime;

    @BindView(R.id.user_verify)
    VerificationCodeEditText userVerify;


    private RegistActivity mActivity;

    //手机号的监听器
    private TextWatcher twPhoneNum = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Example: with 10 digits the stored phone is cleared and sending is disabled, and the
            // 11th digit stores the number. Longer input is stored as typed.
            if (s.length() >= 11) {
                RegistActivity.mRegistInfoModel.setTelephone(s.toString());
                // Empty countdown text means no countdown is running. Otherwise the button stays
                // disabled until onFinish or a failure event.
                if (userVerifytime.getText().length() == 0) {
                    setVerifytextStyle(true);
                }
            } else {
                RegistActivity.mRegistInfoModel.setTelephone(null);
                setVerifytextStyle(false);
            }

            checkNextBtn();

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    //验证码的监听器
    private TextWatcher twVerify = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Only an exact length of 4 is stored. With 3 or 5 characters the code stays null,
            // which keeps the next button disabled.
            if (s.length() == 4) {
                RegistActivity.mRegistInfoModel.setVerifyCode(s.toString());
            } else {
                RegistActivity.mRegistInfoModel.setVerifyCode(null);
            }

            checkNextBtn();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    //定时器 显示验证码倒计时
    private CountDownTimer mVerifyCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 42800 ms left shows "42s".
            userVerifytime.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            userVerifytime.setText("");
            // Clearing the text marks the countdown as over, so later phone edits can enable the
            // button again.
            setVerifytextStyle(!TextUtils.isEmpty(RegistActivity.mRegistInfoModel.getTelephone()));
        }
    };


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_regist_4);
        initView();
        //注册eventbus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (RegistActivity) activity;
    }

    private void initView() {
        userPhoneNum.addTextChangedListener(twPhoneNum);
        userVerify.addTextChangedListener(twVerify);
    }


    @OnClick(R.id.user_Verifytext)
    public void onClickVerifytext(View v) {
        //发送验证码信息，开始倒计时
        setVerifytextStyle(false);
        //倒计时开始
        mVerifyCountDownTimer.start();
        // The phone sent is whatever the model holds at click time. This class enables the button
        // only when that value is non-empty.
        mActivity.mPresenter.getVerifyCode(RegistActivity.mRegistInfoModel.getTelephone());
    }


    //获取验证码失败
    @Subscribe
    public void onGetVerifyFail(GetVerifyFailEvent event) {
        // Cancelling stops a later onFinish, and the button is re-enabled at once if a phone is set.
        userVerifytime.setText("");
        mVerifyCountDownTimer.cancel();
        setVerifytextStyle(!TextUtils.isEmpty(RegistActivity.mRegistInfoModel.getTelephone()));

        // An empty or null message falls back to a generic "unknown error" toast.
        if (TextUtils.isEmpty(event.msg)) {
            Toast.makeText(mActivity, "未知错误", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mActivity, event.msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设置button的样式，是否允许点击
     *
     * @param enable true,可点击；false，不可点击
     */
    private void setVerifytextStyle(boolean enable) {
        // The enabled state, stroke drawable and text color change together, so the button's look
        // matches whether it can be clicked.
        if (enable) {
            userVerifytext.setEnabled(true);
            userVerifytext.setBackgroundResource(R.drawable.btn_stroke_all3);
            userVerifytext.setTextColor(getResources().getColor(R.color.all3));
        } else {
            userVerifytext.setEnabled(false);
            userVerifytext.setBackgroundResource(R.drawable.btn_stroke_allc);
            userVerifytext.setTextColor(getResources().getColor(R.color.allc));
        }
    }

    //检查按钮
    private void checkNextBtn() {
        // enable is true when either value is missing. So the button is enabled, labelled "完成",
        // only when both phone and code are stored. The activity applies the same rule when
        // returning to this page.
        boolean enable = TextUtils.isEmpty(RegistActivity.mRegistInfoModel.getTelephone()) ||
                TextUtils.isEmpty(RegistActivity.mRegistInfoModel.getVerifyCode());
        mActivity.setNextBtn("完成", !enable);
    }


    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
        userPhoneNum.removeTextChangedListener(twPhoneNum);
        userVerify.removeTextChangedListener(twVerify);
        // Cancelling stops pending ticks from writing into userVerifytime after its view is gone.
        mVerifyCountDownTimer.cancel();
    }

}
