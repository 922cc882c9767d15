/*
 * Launch screen that decides where the app starts. It compares the major.minor part of the
 * installed version name with the stored intro version and opens IntroActivity when they differ.
 * Otherwise it runs the profile completeness check for a user with stored login info, or opens the
 * first account screen for anyone else. This activity does not finish itself in onCreate.
 */
package com.callarix.keji.main;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.R;
import com.callarix.keji.utils.CheckUserInfoV2;
import com.callarix.keji.utils.config.Config;

@Route(path = "/main/MainActivity")
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Clears both the window and decor view backgrounds, so no default background is drawn
        // behind the layout.
        getWindow().setBackgroundDrawable(null);
        getWindow().getDecorView().setBackground(null);
        official();
    }

    /**
     * If enter throws, it is called once more; a second exception propagates out of onCreate.
     */
    private void official() {
        try {
            enterApp();
        } catch (Exception e) {
            enterApp();
        }
    }

    private void finishActivity() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }

    private void enterApp() {
        enter();
    }

    private void enter() {
        try {
            // The empty default never equals a "major.minor" string, so a fresh install always
            // gets the intro.
            String introVersion = Config.getConstantSp().getString("introVersion", "");
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = info.versionName; //版本名
            // Example: versionName 2.3.1 splits into [2, 3, 1] and is compared as 2.3. A name
            // without a dot makes version[1] throw, the catch swallows it, and startup falls
            // through to the login check.
            String[] version = versionName.split("\\.");
            // show the intro once per major.minor version
            if (!TextUtils.equals(version[0] + "." + version[1], introVersion)) {
                ARouter.getInstance().build("/main/IntroActivity").navigation();
                return;
            }
        } catch (Exception e) {

        }
        // Reached when the stored intro version matches, or when reading the versions failed.
        if (Config.getLoginInfo() != null) {
            CheckUserInfoV2.checkComplete(true);
        } else {
            ARouter.getInstance().build("/account/FristActivity").navigation();
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            enter();
        }
    };

}
