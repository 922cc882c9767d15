/*
 * Shows a full-screen ad image for a set number of seconds, then opens the next screen.
 * startThisActivity puts the image URL and a parsed duration into the intent. onCreate loads the
 * image, builds the countdown from that duration and starts it. Tapping the close label or the
 * countdown ending both call enterApp, which opens HomeActivity when login info is present and
 * FristActivity otherwise. The isEnterApp flag lets only the first of these triggers launch a
 * screen.
 */
package com.callarix.keji.module.user.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.module.question.view.HomeActivity;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.config.Config;

public class AdCoverActivity extends BaseActivity {

    private CountDownTimer mCountDownTimer;
    private ImageView ivAd;
    private TextView tvClose;
    private int mAdShowTime;
    private boolean isEnterApp = false;

    public static void startThisActivity(Context mContext,String imgUrl,String showTime){
        Intent intent = new Intent(mContext,AdCoverActivity.class);
        intent.putExtra("ad_img",imgUrl);
        // Five seconds is kept when showTime is null or not an integer, because parseInt throws
        // and the catch leaves this default in place.
        int adShowTime = 5;
        try{
            adShowTime = Integer.parseInt(showTime);
        }catch (Exception e){
            // 解析失败时使用默认展示时长
        }
        intent.putExtra("ad_show_time",adShowTime);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adcover);
        ivAd = findViewById(R.id.iv_ad);
        tvClose = findViewById(R.id.tv_close);
        String adPath = getIntent().getStringExtra("ad_img");
        // The fallback of 5 matches the launcher's default, so an intent without the extra behaves
        // like one whose time failed to parse.
        mAdShowTime = getIntent().getIntExtra("ad_show_time",5);
        GlideLoadUtil.loadAd(ivAd,adPath);
        initCountDownTimer();
        mCountDownTimer.start();
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCountDownTimer.cancel();
                enterApp();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from launching the next screen after this activity is
        // already gone, for example after the back key.
        mCountDownTimer.cancel();
    }

    public void initCountDownTimer() {
        mCountDownTimer = new CountDownTimer(mAdShowTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the remaining time. With a 3-second ad, a tick at
                // 2999 ms left shows "2s".
                tvClose.setText(millisUntilFinished / 1000 + "s 跳过");
            }

            @Override
            public void onFinish() {
                enterApp();
                finish();
            }
        };
    }

    public synchronized void enterApp() {
        // Once the flag is set, it stays set for the life of this activity, so later calls return
        // here.
        if (isEnterApp) {
            return;
        }
        isEnterApp = true;
        if (Config.getLoginInfo()!=null) {
            HomeActivity.startThisActivity(this);
            finish();
        }else{
            FristActivity.startThisActivity(this);
            finish();
        }
    }
}
