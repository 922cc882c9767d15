/*
 * Runs the verification-code step of registration: it asks the server to send a code to the phone
 * number held by the host RegisterV3Activity, collects a four-digit code from an on-screen keypad,
 * and hands that code to the host's phoneLogin. The first time the page becomes visible after its
 * views exist, a code is requested automatically; later requests come from tapping the resend
 * label, which stays disabled while a 30-second countdown runs. The typed digits live in one
 * string, which feeds both the four display slots and the submit check. The host drives hideView
 * and startAnim to reveal the widgets in a staggered sequence.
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

import com.alibaba.android.arouter.facade.annotation.Route;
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

import java.util.concurrent.TimeUnit;

@Route(path = "/account/RegistV3_2Fragment")
public class RegistV3_2Fragment extends BaseFragment implements RegistV3Fragment {
    View tvTitle;
    TextView tvShowPhoneMsg;
    TextView tvVerify1;
    TextView tvVerify2;
    TextView tvVerify3;
    TextView tvVerify4;
    VirtualKeyboardView virtualKeyboardView;
    TextView tvVerifyTime;
    ImageView ivNext;
    View viewVerification;

    RegisterV3Activity mRegisterV3Activity;

    /**
     * Typed digits, never longer than four characters; the keypad handler enforces the cap and
     * every change is mirrored into the slots by setVerifyStr.
     */
    String verify = "";
    /**
     * Cleared on the first visible call that finds the views created, so the automatic code
     * request fires only once per fragment instance.
     */
    boolean isFristEnter = true;
    /**
     * Thirty-second resend lockout ticking once a second; it is only started after a successful
     * send, and its onFinish is also called directly to reset the label without waiting.
     */
    private CountDownTimer mVerifyCountDownTimer = new CountDownTimer(30000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time, so 14500 ms left shows 14 seconds.
            tvVerifyTime.setText("您可以在" + (millisUntilFinished / 1000) + "秒后获取新的验证码");
        }

        @Override
        public void onFinish() {
            // Restores the resend text and re-enables the label that the click handler or a
            // successful send disabled.
            tvVerifyTime.setText("重新获取");
            tvVerifyTime.setEnabled(true);
        }
    };

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_regist_v3_2);
        setView();
    }

    private void setView() {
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
            public void onClickListener(int position) {
                // Positions 0 to 8 and 10 append a digit, position 9 does nothing, position 11
                // deletes, and any higher position is ignored.
                if (position < 11 && position != 9) {    //点击0~9按钮
                    if (verify.length() < 4) {
                        // The digit comes from the keypad's value list entry for that position,
                        // not from the position number itself.
                        verify = verify + virtualKeyboardView.getValueList().get(position).get("name");
                        setVerifyStr();
                    }
                } else {
                    if (position == 11 && verify.length() > 0) {      //点击退格健
                        verify = verify.substring(0, verify.length() - 1);
                        setVerifyStr();
                    }
                }
            }
        });
        tvVerifyTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the request so repeated taps cannot send several requests; a
                // failure re-enables it through onFinish, a success keeps it off until the
                // countdown ends.
                v.setEnabled(false);
                getVerification();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The tvTitle check skips calls that arrive before setView has run; without it the
        // first-visible request could fire before any view exists.
        if (isVisibleToUser && tvTitle != null && isFristEnter) {
            isFristEnter = false;
            getVerification();
        }
        if (isVisibleToUser && tvShowPhoneMsg != null) {
            // Rebuilt on every visible call so a region or number changed on an earlier page is
            // shown here.
            tvShowPhoneMsg.setText("已发送到+" + mRegisterV3Activity.getRegion() + " " + mRegisterV3Activity.getPhoneNum());
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Stops pending ticks, which would otherwise write into views of a destroyed layout.
        mVerifyCountDownTimer.cancel();
    }

    private void getVerification() {
        VerifyCodeParamModel paramModel = new VerifyCodeParamModel();
        paramModel.setType(1);
        paramModel.setAreaCode(mRegisterV3Activity.getRegion());
        paramModel.setTelephone(mRegisterV3Activity.getPhoneNum());
        ServiceApi.baseNoTokenPostRequest(Config.HEADAPI + "user/verifyCode", paramModel, BaseModel.class)
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onError(Throwable exception) {
                        super.onError(exception);
                        Toast.makeText(mRegisterV3Activity, "网络错误", Toast.LENGTH_SHORT).show();
                        // Invoked directly only to reset the label and enable resending; the timer
                        // itself is not started here.
                        mVerifyCountDownTimer.onFinish();
                    }

                    @Override
                    public void onNext(Resource<BaseModel> value) {
                        super.onNext(value);
                        // Cancelling first means a resend restarts the lockout from the full 30
                        // seconds instead of leaving an older countdown running.
                        mVerifyCountDownTimer.cancel();
                        if (value.status == Resource.Status.SUCCESS) {
                            mVerifyCountDownTimer.start();
                            tvVerifyTime.setEnabled(false);
                        } else if (value.status == Resource.Status.ERROR) {
                            Toast.makeText(mRegisterV3Activity, value.message, Toast.LENGTH_SHORT).show();
                            mVerifyCountDownTimer.onFinish();
                        }
                    }
                });
    }

    private void nextPager() {
        // Only a complete four-character code reaches phoneLogin; shorter input just shows a
        // prompt.
        if (TextUtils.isEmpty(verify) || verify.length() != 4) {
            Toast.makeText(mRegisterV3Activity, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        mRegisterV3Activity.phoneLogin(verify);
    }

    private void setVerifyStr() {
        // Clearing all four slots first lets a deletion blank the freed slot, e.g. "572" shows 5,
        // 7, 2 and an empty fourth slot.
        tvVerify1.setText("");
        tvVerify2.setText("");
        tvVerify3.setText("");
        tvVerify4.setText("");
        for (int i = 0; i < verify.length(); i++) {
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
        // Requires the host to be a RegisterV3Activity; any other activity makes this cast throw
        // ClassCastException.
        mRegisterV3Activity = ((RegisterV3Activity) activity);
    }

    @Override
    public void hideView() {
        // INVISIBLE rather than GONE keeps the views laid out, so startAnim can read ivNext's
        // measured size for its pivot.
        tvTitle.setVisibility(View.INVISIBLE);
        tvShowPhoneMsg.setVisibility(View.INVISIBLE);
        viewVerification.setVisibility(View.INVISIBLE);
        tvVerifyTime.setVisibility(View.INVISIBLE);
        ivNext.setVisibility(View.INVISIBLE);
    }

    @SuppressLint("CheckResult")
    @Override
    public void startAnim() {
        // Reveals the five widgets one after another, about 100 ms apart, each made visible just
        // before its animation starts.
        Observable.just("").subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        tvTitle.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.regist_v3);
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
                        // delay emits on RxJava's computation scheduler, so the observeOn just
                        // before this map is what brings the view work back to the main thread;
                        // the same holds for each later step.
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
                        viewVerification.setVisibility(View.VISIBLE);
                        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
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
                        // Scales from nothing to full size around the image centre in pixels, e.g.
                        // a 121-pixel width gives a pivot x of 60 through integer division.
                        ScaleAnimation animation = new ScaleAnimation(
                                0.0f, 1.0f, 0.0f, 1.0f,
                                ivNext.getWidth() / 2, ivNext.getHeight() / 2);
                        animation.setDuration(300);
                        ivNext.startAnimation(animation);
                        return "";
                    }
                }).subscribe();
    }

}
