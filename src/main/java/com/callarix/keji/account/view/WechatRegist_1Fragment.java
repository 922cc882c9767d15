/*
 * Shows the phone-number step of a binding flow hosted by WechatRegisteredActivity: the user picks
 * an area code in AreaCodeActivity and types digits on an in-page virtual keyboard, then the
 * server checks the number. Route arguments are injected first so that bindType can choose the
 * title text and the endpoint. The widgets start hidden and appear in a staged animation. When the
 * server accepts the number, the fragment hands region and number to the host activity and asks it
 * to move to the next page.
 */
package com.callarix.keji.account.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.account.R;
import com.callarix.keji.account.model.WechatRegisterV3ParamModel;
import com.callarix.keji.account.repository.paramModel.CheckTelephoneParamMobel;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.AreaCodeModel;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.ToastUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.KeyBoardAdapter;
import com.callarix.keji.widget.VirtualKeyboardView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

@Route(path = "/account/WechatRegist_1Fragment")
public class WechatRegist_1Fragment extends BaseFragment implements RegistV3Fragment {
    /**
     * Set by ARouter injection in onCreateViewLazy; 1 selects the 问聊号 title and the user/telephone
     * endpoint, and any other value selects the WeChat ones.
     */
    @Autowired(name = "bind_type")
    int bindType;
    @Autowired(name = "model")
    WechatRegisterV3ParamModel mWechatRegisterV3ParamModel;
    /**
     * Host activity captured in onAttach; nextPager uses it as the toast context, to report the
     * number and to advance the flow.
     */
    WechatRegisteredActivity mWechatRegisteredActivity;
    TextView tvRegion;
    EditText etPhone;
    TextView tvTitle;
    ImageView ivNext;
    View viewPhoneLogin;
    VirtualKeyboardView virtualKeyboardView;

    public WechatRegist_1Fragment() {
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_wechat_regist_1);
        // Injection must come before setView, which reads bindType to pick the title.
        ARouter.getInstance().inject(this);
        setView();
    }

    private void setView() {
        viewPhoneLogin = findViewById(R.id.view_phone_login);
        etPhone = findViewById(R.id.et_phone);
        tvTitle = findViewById(R.id.tv_title);
        tvRegion = findViewById(R.id.tv_region);
        // Keeps the system keyboard closed on focus so digits come only from the virtual keyboard,
        // while the cursor still marks the insertion point.
        etPhone.setShowSoftInputOnFocus(false);
        if (bindType == 1) {
            tvTitle.setText("我们需要您的电话号码\n绑定问聊号");
        } else {
            tvTitle.setText("我们需要您的电话号码\n绑定微信");
        }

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
                // Positions 0 to 8 and 10 insert the key's "name" text at the cursor; position 9
                // and positions above 11 do nothing.
                if (position < 11 && position != 9) {      //点击0~9按钮
                    int selectionStart = etPhone.getSelectionStart();
                    etPhone.getText().insert(selectionStart, virtualKeyboardView.getValueList().get(position).get("name"));
                } else if (position == 11) {                         //点击退格键
                    String phoneText = etPhone.getText().toString();
                    int selectionStart = etPhone.getSelectionStart();
                    // Skips deletion when the field is empty or the cursor is at the start, where
                    // selectionStart - 1 would be -1.
                    if (!TextUtils.isEmpty(phoneText) && selectionStart != 0) {
                        etPhone.getText().delete(selectionStart - 1, selectionStart);
                    }
                }
            }
        });
        tvRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AreaCodeActivity.class);
                // Request code 1000 is matched in onActivityResult to read the chosen area.
                startActivityForResult(intent, 1000);
            }
        });
        // Widgets are hidden at once and revealed after a 50 ms post to the main looper, where
        // startAnim runs and the phone field takes focus with a visible cursor.
        hideView();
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
        // Any returned Intent for request 1000 is read as JSON under "select_area"; the region
        // label then shows that area's phone code, which nextPager later reads back.
        if (data != null && requestCode == 1000) {
            AreaCodeModel model = JsonUtil.fromJson(data.getStringExtra("select_area"), AreaCodeModel.class);
            tvRegion.setText(model.getPhone_code());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a WechatRegisteredActivity; any other host throws
        // ClassCastException on attach.
        mWechatRegisteredActivity = (WechatRegisteredActivity) activity;
    }


    private void nextPager() {
        // Strips any plus sign, so a label of "+86" becomes "86" for both the length check and the
        // request.
        String region = tvRegion.getText().toString().replace("+", "");
        String phoneNum = etPhone.getText().toString();
        // Only area 86 gets a length check: "86" with a 10-digit number shows a toast and stops,
        // while other areas send whatever was typed, even an empty string.
        if (TextUtils.equals("86", region) && phoneNum.length() != 11) {
            Toast.makeText(mWechatRegisteredActivity, "请输入正确手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        CheckTelephoneParamMobel model = new CheckTelephoneParamMobel();
        model.setAreaCode(region);
        model.setTelephone(phoneNum);
        // Both branches send the same area code and number and handle the reply alike; bindType
        // only chooses the endpoint.
        if (bindType == 1) {
            ServiceApi.basePostRequest("user/telephone", model, BaseModel.class)
                    .subscribe(new HttpObserver<Resource<BaseModel>>() {
                        @Override
                        public void onNext(Resource<BaseModel> modelDataResponse) {
                            super.onNext(modelDataResponse);
                            // On SUCCESS the host stores region and number, then advances; ERROR
                            // shows the server message; other statuses leave the page as it is.
                            if (modelDataResponse.status == Resource.Status.SUCCESS) {
                                mWechatRegisteredActivity.setPhoneNum(region, phoneNum);
                                mWechatRegisteredActivity.nextPager();
                            } else if (modelDataResponse.status == Resource.Status.ERROR) {
                                ToastUtil.showShort(modelDataResponse.message);
                            }
                        }
                    });
        } else {
            ServiceApi.basePostRequest("user/weChat/telephone", model, BaseModel.class)
                    .subscribe(new HttpObserver<Resource<BaseModel>>() {
                        @Override
                        public void onNext(Resource<BaseModel> modelDataResponse) {
                            super.onNext(modelDataResponse);
                            if (modelDataResponse.status == Resource.Status.SUCCESS) {
                                mWechatRegisteredActivity.setPhoneNum(region, phoneNum);
                                mWechatRegisteredActivity.nextPager();
                            } else if (modelDataResponse.status == Resource.Status.ERROR) {
                                ToastUtil.showShort(modelDataResponse.message);
                            }
                        }
                    });
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the views laid out, so startAnim can read ivNext's size for
     * its scale pivot.
     */
    @Override
    public void hideView() {
        tvTitle.setVisibility(View.INVISIBLE);
        tvRegion.setVisibility(View.INVISIBLE);
        etPhone.setVisibility(View.INVISIBLE);
        ivNext.setVisibility(View.INVISIBLE);
    }

    @Override
    public void startAnim() {
        // Runs three reveal stages about 100 ms apart: the title at once, region and phone field
        // next, and the next button last.
        Observable.just("")
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        tvTitle.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.regist_v3);
                        // OvershootInterpolator runs past the animation's end by an amount set by
                        // RegisterV3Activity.tension before settling.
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
                        tvRegion.setVisibility(View.VISIBLE);
                        etPhone.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.regist_v3);
                        animation.setInterpolator(new OvershootInterpolator(RegisterV3Activity.tension));
                        tvRegion.startAnimation(animation);
                        // One Animation instance drives both views, so they overshoot in step.
                        etPhone.startAnimation(animation);
                        return "";
                    }
                })
                .delay(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        ivNext.setVisibility(View.VISIBLE);
                        // Scales the button from 0 to full size around its centre over 300 ms; the
                        // pivot uses ivNext's size when this stage runs, so a 100 by 100 button
                        // pivots at (50, 50).
                        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1,
                                0, 1, Animation.ABSOLUTE, ivNext.getWidth() / 2, Animation.ABSOLUTE,
                                ivNext.getHeight() / 2);
                        scaleAnimation.setDuration(300);
                        ivNext.startAnimation(scaleAnimation);
                        return "";
                    }
                })
                .subscribe();

    }
}
