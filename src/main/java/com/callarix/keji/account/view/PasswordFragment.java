/*
 * Runs the password step of RegisterV3Activity's sequence: it collects a password and hands it to
 * the host's wlCodeLogin. The host must be a RegisterV3Activity, because onAttach casts to it.
 * Each time the page becomes visible, the fragment reads the code it shows from the host's
 * getWLCode. Through RegistV3Fragment the host can hide the title, code label, password field and
 * next button with hideView, and later reveal them one after another with startAnim. An eye icon
 * switches the field between masked and plain text.
 */
package com.callarix.keji.account.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.account.R;
import com.callarix.keji.base.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

@Route(path = "/account/PasswordFragment")
public class PasswordFragment extends BaseFragment implements RegistV3Fragment {

    TextView tvTitle;
    TextView tvWLCode;
    EditText etPassword;
    ImageView ivShowPasw;
    View ivNext;
    /**
     * Set by onAttach and used for getWLCode and wlCodeLogin; a host of any other type fails the
     * cast there.
     */
    private RegisterV3Activity mRegisterV3Activity;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_password);
        setView();
    }

    private void setView() {
        tvTitle = findViewById(R.id.tv_title);
        tvWLCode = findViewById(R.id.tv_wl_code);
        etPassword = findViewById(R.id.et_password);
        ivShowPasw = findViewById(R.id.iv_show_pasw);
        ivNext = findViewById(R.id.iv_next);
        ivShowPasw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check compares the whole input type with the visible-password variation. A
                // field in the masked type (text class plus password variation) therefore switches
                // to visible, and any other type also counts as not visible.
                if (etPassword.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivShowPasw.setImageResource(R.drawable.ic_login_show_n);
                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivShowPasw.setImageResource(R.drawable.ic_login_hide_n);
                }
                // The input type has just changed, so the cursor is put back at the end of the
                // current text.
                etPassword.setSelection(etPassword.getText().toString().length());
            }
        });
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextPager();
            }
        });
    }

    private void nextPager() {
        KeyboardUtil.hideKeyboard(etPassword);
        // The text is passed as typed; this class does no trimming or length check.
        mRegisterV3Activity.wlCodeLogin(etPassword.getText().toString());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can run before onCreateViewLazy has found the views, so both branches
        // null-check them. The keyboard opens 300 ms after the page becomes visible.
        if (isVisibleToUser) {
            if (etPassword != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtil.showKeyboard(etPassword);
                    }
                }, 300);

            }
        }
        if (isVisibleToUser) {
            // Refreshed on every switch to visible, so a code the host sets after this fragment
            // was built still appears.
            if (tvWLCode != null)
                tvWLCode.setText("您的问聊号 " + mRegisterV3Activity.getWLCode());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mRegisterV3Activity = (RegisterV3Activity) activity;
    }

    @Override
    public void hideView() {
        // INVISIBLE keeps the views' space in the layout, so revealing them shifts nothing. The
        // show-password icon is not hidden here.
        tvTitle.setVisibility(View.INVISIBLE);
        tvWLCode.setVisibility(View.INVISIBLE);
        etPassword.setVisibility(View.INVISIBLE);
        ivNext.setVisibility(View.INVISIBLE);
    }

    @Override
    public void startAnim() {
        // Each map makes one view visible and starts its animation. Each delay moves emission onto
        // RxJava's computation scheduler, and observeOn brings it back to the main thread for the
        // view calls. The steps run about 100 ms apart: the title at once, the code label near 100
        // ms, the field near 200 ms and the next button near 300 ms.
        Observable.just("")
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
                        tvWLCode.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.regist_v3);
                        animation.setInterpolator(new OvershootInterpolator(RegisterV3Activity.tension));
                        tvWLCode.startAnimation(animation);
                        return "";
                    }
                })
                .delay(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        etPassword.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.regist_v3);
                        animation.setInterpolator(new OvershootInterpolator(RegisterV3Activity.tension));
                        etPassword.startAnimation(animation);
                        return "";
                    }
                })
                .delay(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object s) throws Exception {
                        ivNext.setVisibility(View.VISIBLE);
                        // The six-argument ScaleAnimation takes its pivot in pixels, so half the
                        // width and height scales the button from its center; a 48 px wide button
                        // pivots at x 24, and the pivot is 0 if the button has not been laid out.
                        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f, ivNext.getWidth() / 2, ivNext.getHeight() / 2);
                        animation.setDuration(300);
                        ivNext.startAnimation(animation);
                        return "";
                    }
                })
                .subscribe();
    }

}
