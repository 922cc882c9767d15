/*
 * Builds the first registration step, where the user types either a phone number with an area code
 * or an account ID on an on-screen digit keyboard, or taps through to WeChat. setView binds the
 * views, wires the listeners, hides the header controls and schedules startAnim to reveal them in
 * timed stages. The isPhoneLogin flag is the shared state: the keyboard writes into the field it
 * selects, the toggle button flips it after its animation, and nextPager validates the matching
 * field before handing the value to the host RegisterV3Activity. The host reference is set in
 * onAttach, and the area-code picker returns through onActivityResult with request code 1000.
 */
package com.callarix.keji.account.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.account.R;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.model.AreaCodeModel;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.widget.KeyBoardAdapter;
import com.callarix.keji.widget.VirtualKeyboardView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

@Route(path = "/account/RegistV3_1Fragment")
public class RegistV3_1Fragment extends BaseFragment implements RegistV3Fragment {
    TextView tvTitle;
    TextView tvRegion;
    EditText etPhone;
    EditText etWlCode;
    ImageView ivNext;
    ImageView ivToWlLogin;
    ImageView ivToWechatLogin;
    VirtualKeyboardView virtualKeyboardView;
    /**
     * Host activity set in onAttach; nextPager and the WeChat button call into it, so it is null
     * until the fragment is attached.
     */
    RegisterV3Activity mRegisterV3Activity;
    /**
     * True while the phone panel is shown; it selects which field the keyboard edits and which
     * value nextPager validates, and it is flipped only at the end of the toggle button's shrink
     * animation.
     */
    boolean isPhoneLogin = true;
    View viewPhoneLogin;
    View viewWlcodeLogin;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_regist_v3_1);
        setView();
    }

    /**
     * Must run after setContentView, since every lookup resolves against that layout.
     */
    private void setView() {
        viewPhoneLogin = findViewById(R.id.view_phone_login);
        viewWlcodeLogin = findViewById(R.id.view_wlcode_login);
        etPhone = findViewById(R.id.et_phone);
        etWlCode = findViewById(R.id.et_wl_code);
        tvTitle = findViewById(R.id.tv_title);
        tvRegion = findViewById(R.id.tv_region);
        ivToWlLogin = findViewById(R.id.iv_to_wl_login);
        ivToWechatLogin = findViewById(R.id.iv_to_wechat_login);

        ((TextView)findViewById(R.id.tv_wl_title)).setText("您的问聊ID是多少呢？\n");
        // 输入由自定义数字键盘完成，不弹出系统软键盘
        etPhone.setShowSoftInputOnFocus(false);
        etWlCode.setShowSoftInputOnFocus(false);

        tvTitle.setText("使用手机号可以快速\n注册登录");
        ivNext = findViewById(R.id.iv_next);
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextPager();
            }
        });

        virtualKeyboardView = findViewById(R.id.virtual_key_board);
        virtualKeyboardView.setOnCliCkListener(new KeyBoardAdapter.OnClickView() {
            @Override
            public void onClickListener(int position) {
                // Positions below 11 other than 9 insert the key's "name" value at the cursor of
                // the active field, position 11 deletes, and every other position, including 9,
                // does nothing.
                if (position < 11 && position != 9) {   //点击0~9按钮
                    if (isPhoneLogin) {
                        int start = etPhone.getSelectionStart();
                        // Inserting at the selection start rather than appending lets the user
                        // edit in the middle of the text after moving the cursor.
                        etPhone.getText().insert(start, virtualKeyboardView.getValueList().get(position).get("name"));
                    } else {
                        int start = etWlCode.getSelectionStart();
                        etWlCode.getText().insert(start, virtualKeyboardView.getValueList().get(position).get("name"));
                    }
                } else {                //点击删除键
                    if (position == 11) {
                        if (isPhoneLogin) {
                            String string = etPhone.getText().toString();
                            int start = etPhone.getSelectionStart();
                            // Deletes the one character before the cursor; the start != 0 guard
                            // keeps delete(-1, 0) from running when the cursor is at the front, so
                            // text "138" with the cursor at 0 is left unchanged.
                            if (!TextUtils.isEmpty(string) && start != 0) {
                                etPhone.getText().delete(start - 1, start);
                            }
                        } else {
                            String string = etWlCode.getText().toString();
                            int start = etWlCode.getSelectionStart();
                            if (!TextUtils.isEmpty(string) && start != 0) {
                                etWlCode.getText().delete(start - 1, start);
                            }
                        }
                    }
                }
            }
        });

        ivToWlLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays disabled until the shrink ends, so a second tap cannot start another swap
                // while isPhoneLogin is still unflipped.
                ivToWlLogin.setEnabled(false);
                final AlphaAnimation animation = new AlphaAnimation(0f,1f);
                animation.setDuration(500);
                // The panels swap at once and the newly shown one fades in over 500 ms, while the
                // flag still holds the old mode.
                if (isPhoneLogin) {
                    viewWlcodeLogin.setVisibility(View.VISIBLE);
                    viewPhoneLogin.setVisibility(View.GONE);
                    viewWlcodeLogin.startAnimation(animation);
                } else {
                    viewWlcodeLogin.setVisibility(View.GONE);
                    viewPhoneLogin.setVisibility(View.VISIBLE);
                    viewPhoneLogin.startAnimation(animation);
                }

                // Shrinks the button to nothing around its centre in 150 ms; the pivots are
                // absolute pixels from integer halves of the current size, so a 75 px wide icon
                // pivots at x = 37.
                ScaleAnimation scaleAnim = new ScaleAnimation(1f, 0f, 1f, 0f, ivToWlLogin.getWidth() / 2, ivToWlLogin.getHeight() / 2);
                scaleAnim.setDuration(150L);
                scaleAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // isPhoneLogin still holds the old mode here, so true means the ID panel
                        // was just shown: focus goes to its field and the icon changes to the
                        // phone one for switching back.
                        if (isPhoneLogin) {
                            etWlCode.requestFocus();

                            ivToWlLogin.setImageResource(R.drawable.ic_login_method_phone_n);
                        } else {
                            etPhone.requestFocus();

                            ivToWlLogin.setImageResource(R.drawable.ic_login_method_wenliaoid_n);
                        }
                        // Flipped after the focus and icon change so that the branch above sees
                        // the mode from before the toggle.
                        isPhoneLogin = !isPhoneLogin;

                        ivToWlLogin.setEnabled(true);
                        // Grows the new icon back from zero over 150 ms, mirroring the shrink.
                        ScaleAnimation scaleAnim = new ScaleAnimation(0f, 1f, 0f, 1f, ivToWlLogin.getWidth() / 2, ivToWlLogin.getHeight() / 2);
                        scaleAnim.setDuration(150L);
                        ivToWlLogin.startAnimation(scaleAnim);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                v.startAnimation(scaleAnim);
            }
        });

        ivToWechatLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRegisterV3Activity.openWechat();
            }
        });

        tvRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1000 is what onActivityResult matches to read the chosen area.
                Intent intent = new Intent(getContext(), AreaCodeActivity.class);
                startActivityForResult(intent, 1000);
            }
        });
        // Hides the header controls so startAnim can reveal them; the ID panel and its field are
        // left as they are.
        hideView();

        // The Handler is bound to the current thread's looper; the reveal and focus on the phone
        // field run 50 ms later, after setView has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startAnim();
                etPhone.requestFocus();
                etPhone.setCursorVisible(true);
            }
        }, 50);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a returned Intent is handled and resultCode is not checked, so any result with data
        // and code 1000 updates the region. The select_area extra is JSON parsed into
        // AreaCodeModel, and its phone code goes into tvRegion, the text nextPager later reads.
        if (data != null) {
            if (requestCode == 1000) {
                String areaString = data.getStringExtra("select_area");
                AreaCodeModel areaCodeModel = JsonUtil.fromJson(areaString, AreaCodeModel.class);
                tvRegion.setText(areaCodeModel.getPhone_code());
            }
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a RegisterV3Activity; any other host throws
        // ClassCastException during attach.
        mRegisterV3Activity = (RegisterV3Activity) activity;
    }


    //下一步
    private void nextPager() {
        // In phone mode the region text has "+" removed, so "+86" becomes "86"; only that region
        // enforces exactly 11 digits, so a 10-digit number shows a toast and returns without
        // advancing. Other regions pass the number through with no length check.
        if (isPhoneLogin) {
            String region = tvRegion.getText().toString().replace("+","");
            String phone = etPhone.getText().toString();
            if (TextUtils.equals("86",region)) {
                if (phone.length() !=11) {
                    Toast.makeText(mRegisterV3Activity,"请输入正确手机号",Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The values are stored on the host before it is asked to advance.
            mRegisterV3Activity.setPhoneNum(region,phone);
            mRegisterV3Activity.nextPager();
        } else {
            String code = etWlCode.getText().toString();
            // ID mode needs at least five characters: "1234" is rejected and "12345" is passed to
            // setWLCode.
            if (TextUtils.isEmpty(code) || code.length() < 5) {
                Toast.makeText(mRegisterV3Activity,"请输入正确问聊号",Toast.LENGTH_SHORT).show();
                return;
            }
            mRegisterV3Activity.setWLCode(code);
            mRegisterV3Activity.nextPager();
        }


    }

    @Override
    public void hideView() {
        // INVISIBLE rather than GONE keeps each view's layout space and size while hidden, so the
        // reveal does not shift the layout.
        tvTitle.setVisibility(View.INVISIBLE);
        tvRegion.setVisibility(View.INVISIBLE);
        etPhone.setVisibility(View.INVISIBLE);
        ivNext.setVisibility(View.INVISIBLE);
        ivToWlLogin.setVisibility(View.INVISIBLE);
        ivToWechatLogin.setVisibility(View.INVISIBLE);

    }

    /**
     * Returns true for phone-number mode and false for ID mode.
     */
    public boolean getLoginType() {
        return isPhoneLogin;
    }

    @Override
    public void startAnim() {
        // Three stages run in order on the main thread: the title first, then the region and phone
        // field 100 ms later, then the three buttons another 100 ms after that. delay emits on a
        // computation thread by default, which is why each delay is followed by
        // observeOn(mainThread) before the views are touched. The chain is subscribed with no
        // observer, and the maps are there only for their side effects.
        Observable.just("").subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).map(new Function<String, Object>() {
            @Override
            public Object apply(String s) throws Exception {
                tvTitle.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.regist_v3);
                // The overshoot tension comes from the static tension value on RegisterV3Activity.
                animation.setInterpolator(new OvershootInterpolator(RegisterV3Activity.tension));
                tvTitle.startAnimation(animation);
                return "";
            }
        }).delay(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).map(new Function<Object, Object>() {
            @Override
            public Object apply(Object o) throws Exception {
                tvRegion.setVisibility(View.VISIBLE);
                etPhone.setVisibility(View.VISIBLE);

                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.regist_v3);
                animation.setInterpolator(new OvershootInterpolator(RegisterV3Activity.tension));
                tvRegion.startAnimation(animation);
                // One Animation instance drives both views, so the region and the phone field move
                // in step.
                etPhone.startAnimation(animation);
                return "";
            }
        }).delay(100,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).map(new Function<Object, Object>() {
            @Override
            public Object apply(Object o) throws Exception {
                ivNext.setVisibility(View.VISIBLE);
                ivToWlLogin.setVisibility(View.VISIBLE);
                ivToWechatLogin.setVisibility(View.VISIBLE);

                // Each button scales in from zero around its centre over 300 ms; the pivots use
                // the sizes at this moment, which were kept while the buttons were INVISIBLE.
                ScaleAnimation scaleAnim = new ScaleAnimation(0f, 1f, 0f, 1f, ivNext.getWidth() / 2, ivNext.getHeight() / 2);
                scaleAnim.setDuration(300l);
                ivNext.startAnimation(scaleAnim);

                ScaleAnimation scaleAnim1 = new ScaleAnimation(0f, 1f, 0f, 1f, ivToWlLogin.getWidth() / 2, ivToWlLogin.getHeight() / 2);
                scaleAnim1.setDuration(300l);
                ivToWlLogin.startAnimation(scaleAnim1);

                ScaleAnimation scaleAnim2 = new ScaleAnimation(0f, 1f, 0f, 1f, ivToWechatLogin.getWidth() / 2, ivToWechatLogin.getHeight() / 2);
                scaleAnim2.setDuration(300L);
                ivToWechatLogin.startAnimation(scaleAnim2);
                return "";
            }
        }).subscribe();

    }

}
