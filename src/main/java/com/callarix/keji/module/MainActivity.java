/*
 * Launch screen that decides where the app starts. A pushed chat message goes straight to the home
 * screen. Otherwise the stored intro version is compared with the app's major version, and a
 * mismatch shows the intro. On a match it fades in the logo and, after a 3-second timer, opens the
 * boot ad, the home screen or the first screen. The timer is kept in a field so onDestroy can
 * cancel it.
 */
package com.callarix.keji.module;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.callarix.keji.R;
import com.callarix.keji.base.WLApp;
import com.callarix.keji.module.question.view.HomeActivity;
import com.callarix.keji.module.user.view.AdCoverActivity;
import com.callarix.keji.module.user.view.FristActivity;
import com.callarix.keji.module.user.view.IntroActivity;
import com.callarix.keji.utils.ACache;
import com.callarix.keji.utils.config.Config;

import io.rong.imlib.model.Message;

public class MainActivity extends AppCompatActivity {
    View mLogoView;
    CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //判断数据存储到ACache还是sp任务
        String spInfoJson = WLApp.mAcache.getAsString("user_info");
        // Stored user info is copied from ACache into WLApp.edInfo only while Config reports no
        // login info, and commit() writes it at once, before the later login checks read it.
        if (!TextUtils.isEmpty(spInfoJson) && Config.getLoginInfo() == null) {
            WLApp.edInfo.putString("user_info", spInfoJson).commit();
        }
        try {
            Intent intent = getIntent();
            Message message = intent.getParcelableExtra("message");
            // finish() does not end this method, so a return follows it to skip the version
            // check after forwarding the message.
            if (message != null) {
                Intent homeIntent = new Intent(this, HomeActivity.class);
                homeIntent.putExtra("message", message);
                startActivity(homeIntent);
                finish();
                return;
            }
            // The intro version saved in ACache; when it is absent it comes back empty or null,
            // which sends the user to the intro.
            String version = ACache.get(WLApp.mContext)
                    .getAsString("introVersion");
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String appVersion = info.versionName;
            // The split is on a literal dot, so for versionName "2.3.1", versionParts[0] is "2".
            String[] versionParts = appVersion.split("\\.");
            // The app is entered only when a stored intro version exists and equals the major
            // part. For example, a stored "2" with app version "2.3.1" enters, while a stored "1"
            // or none shows the intro.
            if (!TextUtils.isEmpty(version) && (TextUtils.equals(versionParts[0], version) || TextUtils.isEmpty(version))) {
                enterApp();
            } else {
                IntroActivity.startThisActivity(this);
                finish();
            }
        } catch (Exception e) {
            // Any failure here, such as the package lookup throwing NameNotFoundException or a
            // null versionName failing on split, falls back to the normal launch instead of the
            // intro.
            enterApp();
        }
    }

    private void enterApp() {
        setContentView(R.layout.activity_wl_main);
        mLogoView = findViewById(R.id.iv_logo);
        //透明动画
        AlphaAnimation animation = new AlphaAnimation(0f, 1.0f);
        // The 1800 ms fade ends well inside the 3000 ms timer below, so the logo is fully shown
        // before the app moves on.
        animation.setDuration(1800);
        mLogoView.setAnimation(animation);
        animation.start();
        // A 3000 ms timer with 1000 ms ticks. onTick does nothing, so only onFinish matters, and
        // it runs once after about 3 seconds.
        mCountDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                String advert = ACache.get(WLApp.mContext).getAsString("boot_ad");
                String time = ACache.get(WLApp.mContext).getAsString("boot_ad_show_time");
                // The ad counts as absent when empty, the literal "null", or any text ending in
                // "null". Only then does login state choose between home and first screen;
                // otherwise the ad screen gets the ad and its show time, which may be null.
                if (TextUtils.isEmpty(advert) || TextUtils.equals(advert, "null") || advert.endsWith("null")) {
                    if (Config.getLoginInfo() != null) {
                        HomeActivity.startThisActivity(MainActivity.this);
                    } else {
                        FristActivity.startThisActivity(MainActivity.this);
                    }
                } else {
                    AdCoverActivity.startThisActivity(MainActivity.this, advert, time);
                }
                // Finishing removes the launch screen from the back stack, whichever screen was
                // started.
                MainActivity.this.finish();
            }
        };
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null when enterApp never ran (the message and intro paths); cancelling it
        // stops onFinish from starting a screen after this activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

}
