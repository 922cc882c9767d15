package com.callarix.keji.account.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.account.R;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * Sex step of registration: one of two choices, handed to the host before it moves on.
 */
@Route(path = "/account/RegistV3_6Fragment")
public class RegistV3_6Fragment extends BaseFragment implements RegistV3Fragment {

    RegisterV3Activity mRegisterV3Activity;
    TextView tvTitle;
    View viewSex;
    TextView tvMale;
    TextView tvFemale;
    ImageView ivNext;
    /** 1 male, 0 female, -1 until one is chosen. */
    int mSex = -1;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_regist_v3_6);
        setView();
    }

    private void setView() {
        tvTitle = findViewById(R.id.tv_title);
        viewSex = findViewById(R.id.view_sex);
        tvMale = findViewById(R.id.tv_male);
        tvFemale = findViewById(R.id.tv_female);
        ivNext = findViewById(R.id.iv_next);
        tvTitle.setText("您的性别是？");
        tvMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSex(1);
            }
        });
        tvFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSex(0);
            }
        });
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextPager();
            }
        });
    }

    private void selectSex(int sex) {
        mSex = sex;
        tvMale.setTextColor(sex == 1 ? Color.WHITE : getResources().getColor(R.color.base_red));
        tvMale.setBackgroundColor(sex == 1 ? getResources().getColor(R.color.base_red) : Color.parseColor("#E8E9ED"));
        tvFemale.setTextColor(sex == 0 ? Color.WHITE : getResources().getColor(R.color.base_red));
        tvFemale.setBackgroundColor(sex == 0 ? getResources().getColor(R.color.base_red) : Color.parseColor("#E8E9ED"));
    }

    private void nextPager() {
        if (mSex == -1) {
            ToastUtil.showShort("请选择您的性别");
            return;
        }
        mRegisterV3Activity.setSex(mSex);
        mRegisterV3Activity.nextPager();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mRegisterV3Activity = (RegisterV3Activity) activity;
    }

    @Override
    public void hideView() {
        tvTitle.setVisibility(View.INVISIBLE);
        viewSex.setVisibility(View.INVISIBLE);
        ivNext.setVisibility(View.INVISIBLE);
    }

    @Override
    public void startAnim() {
        Observable.just("").map(new Function<String, Object>() {
            @Override
            public Object apply(String o) throws Exception {
                tvTitle.setVisibility(View.VISIBLE);
                Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.regist_v3);
                myAnim.setInterpolator(new OvershootInterpolator(RegisterV3Activity.tension));
                tvTitle.startAnimation(myAnim);
                return "";
            }
        }).delay(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).map(new Function<Object, Object>() {
            @Override
            public Object apply(Object o) throws Exception {
                viewSex.setVisibility(View.VISIBLE);
                Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.regist_v3);
                myAnim.setInterpolator(new OvershootInterpolator(RegisterV3Activity.tension));
                viewSex.startAnimation(myAnim);
                return "";
            }
        }).delay(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).map(new Function<Object, Object>() {
            @Override
            public Object apply(Object o) throws Exception {
                ivNext.setVisibility(View.VISIBLE);
                ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ivNext.getWidth() / 2, ivNext.getHeight() / 2);
                anim.setDuration(300);
                ivNext.startAnimation(anim);
                return "";
            }
        }).subscribe();
    }
}
