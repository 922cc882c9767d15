/*
 * Second registration page: requests a verification code for the phone number held by
 * WechatRegisteredActivity, collects a four-digit code from an on-screen keyboard, and hands it to
 * the activity's bindPhone or bindWLCode depending on bindType. The host activity is captured in
 * onAttach and supplies region and phone. The first time the page becomes visible with its views
 * bound, a code request goes out automatically. A 30-second CountDownTimer, started on a
 * successful request and reset on failure, controls when the resend label can be clicked. When
 * paging here, the activity calls hideView and then startAnim, which reveal the views again in a
 * staggered sequence.
 */
package com.callarix.keji.account.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.account.R;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.VerifyCodeParamModel;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.KeyBoardAdapter;
import com.callarix.keji.widget.VirtualKeyboardView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.Map;
import java.util.concurrent.TimeUnit;

//验证码页
@Route(path = "/account/WechatRegist_2Fragment")
public class WechatRegist_2Fragment extends BaseFragment implements RegistV3Fragment{
    /**
     * Shows the "sent to" line, built in setUserVisibleHint from the activity's region and phone.
     */
    TextView tvShowPhoneMsg; //已发送到的手机号
    /**
     * tvVerify1 to tvVerify4 each display one entered digit and are filled only by setVerifyStr.
     */
    TextView tvVerify1;
    TextView tvVerify2;
    TextView tvVerify3;
    TextView tvVerify4;
    /**
     * Shows the countdown text while the timer runs, and becomes the clickable resend label once
     * it finishes.
     */
    TextView tvVerifyTime;
    ImageView ivNext;
    View tvTitle;
    /**
     * Container of the four digit boxes; hideView hides it and startAnim fades it back in as one
     * unit.
     */
    View viewVerification;
    VirtualKeyboardView virtualKeyboardView;
    /**
     * Host activity, set in onAttach; it supplies region and phone, is the context for toasts, and
     * receives the code submission.
     */
    WechatRegisteredActivity mWechatRegisteredActivity;
    /**
     * Digits entered so far, 0 to 4 characters; the keyboard listener is its only writer, and
     * setVerifyStr mirrors it into the boxes.
     */
    String verify = "";
    /**
     * Filled by the injector from the "bind_type" argument; in nextPager, 1 selects bindWLCode and
     * any other value selects bindPhone.
     */
    @Autowired(name = "bind_type")
    int bindType; //0微信注册绑定手机，1已有微信注册账号并绑定微聊号

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_wechat_regist_2);
        // Injection must run before setView and before any use of bindType, because it reads the
        // fragment's arguments.
        ARouter.getInstance().inject(this);
        setView();
    }

    private void setView(){
        tvTitle = findViewById(R.id.tv_title);
        tvShowPhoneMsg = findViewById(R.id.tv_show_phone_msg);
        viewVerification = findViewById(R.id.view_verification);
        tvVerify1 = findViewById(R.id.tv_verify_1);
        tvVerify2 = findViewById(R.id.tv_verify_2);
        tvVerify3 = findViewById(R.id.tv_verify_3);
        tvVerify4 = findViewById(R.id.tv_verify_4);
        tvVerifyTime = findViewById(R.id.tv_verify_time);
        ivNext = findViewById(R.id.iv_next);
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextPager();
            }
        });

        virtualKeyboardView = findViewById(R.id.virtual_key_board);
        virtualKeyboardView.setOnCliCkListener(new KeyBoardAdapter.OnClickView() {
            @Override
            public void onClickListener(int positon) {
                // Positions 0 to 8 and 10 add a digit, 11 deletes the last one, and 9 or anything
                // above 11 does nothing. Example: verify "58" and position 11 gives "5"; a digit
                // tap when verify already has 4 characters is ignored.
                if (positon < 11 && positon != 9) {
                    //数字键
                    if (verify.length() < 4) {
                        // The appended text is the "name" entry of the keyboard's value list at
                        // this position, so the digit depends on that list's order.
                        verify += virtualKeyboardView.getValueList().get(positon).get("name");
                        setVerifyStr();
                    }
                } else if (positon == 11) {
                    //退格
                    if (verify.length() > 0) {
                        verify = verify.substring(0, verify.length() - 1);
                        setVerifyStr();
                    }
                }
            }
        });
        tvVerifyTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the label before the request stops repeat taps from sending
                // duplicates; it is re-enabled only by the timer's onFinish, which getVerification
                // also calls on failure.
                v.setEnabled(false);
                getVerification();
            }
        });
    }

    /**
     * Ensures the automatic code request is sent once, on the first visible call after the views
     * exist.
     */
    boolean isFristEnter = true;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // ViewPager may call this before onCreateViewLazy has bound the views; a null tvTitle
        // means they are not bound yet, so isFristEnter stays true and the request waits for a
        // later visible call.
        if (isVisibleToUser && tvTitle != null && isFristEnter) {
            isFristEnter = false;
            getVerification();
        }
        // Refreshed on every visible call, not just once, so a number changed on the previous page
        // appears when the user returns here.
        if (isVisibleToUser && tvShowPhoneMsg != null) {
            tvShowPhoneMsg.setText("已发送到+"+mWechatRegisteredActivity.getRegion() + " "
                    + mWechatRegisteredActivity.getPhoneNum());
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Stops pending ticks from writing to tvVerifyTime after the view is torn down.
        mVerifyCountDownTimer.cancel();
    }

    /**
     * Counts 30 s in 1 s steps. Example: onTick with 29400 ms left shows 29, because of integer
     * division; onFinish restores the resend text and enables the label.
     */
    private CountDownTimer mVerifyCountDownTimer = new CountDownTimer(30*1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvVerifyTime.setText("您可以在"+ (millisUntilFinished/1000) + "秒后获取新的验证码");
        }

        @Override
        public void onFinish() {
            tvVerifyTime.setText("重新获取");
            tvVerifyTime.setEnabled(true);
        }
    };

    /**
     * Posts type 1 with the activity's area code and telephone to the verifyCode endpoint without
     * a token, so region and phone must already be set on the activity.
     */
    private void getVerification(){
        VerifyCodeParamModel model = new VerifyCodeParamModel();
        model.setType(1);
        model.setAreaCode(mWechatRegisteredActivity.getRegion());
        model.setTelephone(mWechatRegisteredActivity.getPhoneNum());
        ServiceApi.baseNoTokenPostRequest(Config.HEADAPI + "user/verifyCode",
                model, BaseModel.class).subscribe(new HttpObserver<Resource<BaseModel>>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast.makeText(mWechatRegisteredActivity, "网络错误", Toast.LENGTH_SHORT).show();
                // Calls onFinish directly so the label resets and becomes clickable at once,
                // instead of after 30 s.
                mVerifyCountDownTimer.onFinish();
            }

            @Override
            public void onNext(Resource<BaseModel> resource) {
                super.onNext(resource);
                // Cancelling first makes a resend restart the countdown from 30 s instead of
                // running two timers on the same label.
                mVerifyCountDownTimer.cancel();
                if (resource.status == Resource.Status.SUCCESS) {
                    mVerifyCountDownTimer.start();
                    // Needed for the automatic first request, which never went through the click
                    // handler that disables the label.
                    tvVerifyTime.setEnabled(false);
                } else if (resource.status == Resource.Status.ERROR) {
                    Toast.makeText(mWechatRegisteredActivity, resource.message, Toast.LENGTH_SHORT).show();
                    // A server rejection resets the label the same way a network error does.
                    mVerifyCountDownTimer.onFinish();
                }
            }
        });
    }

    private void nextPager(){
        // Only a full four-digit code is submitted; anything shorter shows the prompt toast.
        if (!TextUtils.isEmpty(verify) && verify.length() == 4 ) {
            //提交验证码
            if (bindType == 1) {
                mWechatRegisteredActivity.bindWLCode(verify);
            } else {
                mWechatRegisteredActivity.bindPhone(verify);
            }
        } else {
            Toast.makeText(mWechatRegisteredActivity, "请输入验证码",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears all four boxes, then refills the first verify.length() of them, so a deletion blanks
     * the trailing box. Example: "730" gives boxes "7", "3", "0", "".
     */
    private void setVerifyStr(){
        tvVerify1.setText("");
        tvVerify2.setText("");
        tvVerify3.setText("");
        tvVerify4.setText("");
        for (int i = 0 ; i < verify.length(); i++) {
            if (i == 0) {
                tvVerify1.setText(String.valueOf(verify.charAt(0)));
            } else if (i == 1) {
                tvVerify2.setText(String.valueOf(verify.charAt(1)));
            } else if (i == 2) {
                tvVerify3.setText(String.valueOf(verify.charAt(2)));
            } else if (i == 3) {
                tvVerify4.setText(String.valueOf(verify.charAt(3)));
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException unless the host is a WechatRegisteredActivity.
        mWechatRegisteredActivity = (WechatRegisteredActivity)activity;
    }

    @Override
    public void hideView() {
        // INVISIBLE keeps the layout space, so views do not shift while startAnim brings them
        // back; the keyboard is left visible.
        tvTitle.setVisibility(View.INVISIBLE);
        tvShowPhoneMsg.setVisibility(View.INVISIBLE);
        viewVerification.setVisibility(View.INVISIBLE);
        tvVerifyTime.setVisibility(View.INVISIBLE);
        ivNext.setVisibility(View.INVISIBLE);
    }

    /**
     * Reveals five views in order (title, phone line, code boxes, countdown label, next button)
     * about 100 ms apart, at roughly 0, 100, 200, 300 and 400 ms. Each delay moves emission to
     * RxJava's computation scheduler, so an observeOn(mainThread) follows every delay before views
     * are touched. The returned subscription is not kept.
     */
    @SuppressLint("CheckResult")
    @Override
    public void startAnim() {
        //开始动画
        Observable.just("")
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        //标题
                        tvTitle.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.regist_v3);
                        // The title, phone line and countdown label share the regist_v3 animation
                        // with an overshoot of RegisterV3Activity.tension, while the boxes fade in
                        // over 600 ms.
                        animation.setInterpolator(new OvershootInterpolator(RegisterV3Activity.tension));
                        tvTitle.startAnimation(animation);
                        return "";
                    }
                })
                .delay(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        //手机号提示
                        tvShowPhoneMsg.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.regist_v3);
                        animation.setInterpolator(new OvershootInterpolator(RegisterV3Activity.tension));
                        tvShowPhoneMsg.startAnimation(animation);
                        return "";
                    }
                })
                .delay(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        //验证框
                        viewVerification.setVisibility(View.VISIBLE);
                        AlphaAnimation animation = new AlphaAnimation(0, 1);
                        animation.setDuration(600);
                        viewVerification.startAnimation(animation);
                        return "";
                    }
                })
                .delay(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        //等待时间
                        tvVerifyTime.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.regist_v3);
                        animation.setInterpolator(new OvershootInterpolator(RegisterV3Activity.tension));
                        tvVerifyTime.startAnimation(animation);
                        return "";
                    }
                })
                .delay(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        ivNext.setVisibility(View.VISIBLE);
                        // Scales from 0 to full size around the button's centre, given in pixels
                        // and computed with integer division; for example, a width of 121 gives a
                        // pivot of 60.
                        ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1, ivNext.getWidth()/2, ivNext.getHeight()/2);
                        animation.setDuration(300);
                        ivNext.startAnimation(animation);
                        return  "";
                    }
                })
                .subscribe();
    }
}
