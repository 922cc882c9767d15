/*
 * Screen that resets the session and leads into registration. On creation it disconnects RongIM,
 * clears the login state through Config.logout, and requests location and phone-state permissions;
 * location lookup and the update check then run whether those permissions are granted or denied.
 * Tapping the user-agreement row toggles isCanClickNext along with the button color and check
 * icon, and onLogin opens registration only while that flag is true. It also asks Sophix for a new
 * patch at most once every two hours, timed by a stamp in shared preferences.
 */
package com.callarix.keji.account.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.taobao.sophix.SophixManager;
import com.callarix.keji.account.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.utils.HideInputMethod;
import com.callarix.keji.utils.StatusBarUtil;
import com.callarix.keji.utils.ToastUtil;
import com.callarix.keji.utils.apkUpdate.ApkUpdateUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.location.AmapUtil;
import com.callarix.keji.utils.rongcloud.RongIMUtil;
import com.callarix.keji.widget.button.WLButton;

@Route(path = "/account/FristActivity")
public class FristActivity extends BaseActivity {

    ImageView ivCheck;
    WLButton btnNext;
    /**
     * Starts false, so onLogin refuses until the agreement row has been tapped once; every tap
     * flips it.
     */
    boolean isCanClickNext = false;//同意协议点击;

    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, FristActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frist);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        setViewStatusBarPlaceHeight(0);
        ivCheck = findViewById(R.id.iv_check);
        btnNext = findViewById(R.id.tv_login);
        // All three steps share one try, so an exception in disconnect skips the logout and the
        // permission request, and it is swallowed without notice.
        try {
            RongIMUtil.disconnect();
            logout();
            checkAppPermission();
        }catch (Exception e){

        }

        findViewById(R.id.tv_user_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCanClickNext = !isCanClickNext;
                if (isCanClickNext) {
                    // The red unpressed color marks the button as active; the grey one marks it
                    // inactive.
                    btnNext.setUnPressedColor(Color.parseColor("#FF3344"));
                    ivCheck.setImageResource(R.drawable.ic_login_check_h);
                } else {
                    btnNext.setUnPressedColor(Color.parseColor("#E3E4E6"));
                    ivCheck.setImageResource(R.drawable.ic_login_check_n);
                }
            }
        });

        TextView tvAgreement = findViewById(R.id.tv_agreement);
        tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the agreement web page with type 1 passed as an extra.
                ARouter.getInstance().build("/libView/AgreementWebActivity").withInt("type", 1).navigation();
            }
        });
        // The default of 0 makes the first launch always pass the two-hour check.
        long sophix_patch_time = Config.getConstantSp().getLong("sophix_patch_time", 0);
        // 2*60*60*1000 = 7,200,000 ms. With a stamp at t, a launch at t+1h skips the query, while
        // one at t+3h restamps and queries. The stamp is written before the query, so even a
        // failed query waits the full interval.
        if (System.currentTimeMillis() - sophix_patch_time > 2 * 60 * 60 * 1000) {
            Config.getConstantEditor().putLong("sophix_patch_time", System.currentTimeMillis()).apply();
            SophixManager.getInstance().queryAndLoadNewPatch();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        HideInputMethod.hide(this);
    }

    private void logout() {
        Config.logout();
    }


    @Override
    public String getActivityTitle() {
        return "注册登录页面";
    }

    private void onUserActive() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The agreement flag gates registration; with it off, only a toast is shown.
     */
    public void onLogin(View view) {
        if (isCanClickNext) {
            ARouter.getInstance().build("/account/RegisterV3Activity").navigation();
        } else {
            ToastUtil.showLong("请先勾选同意协议");
        }
    }


    /**
     * The empty body without a super call makes Back do nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    private void checkAppPermission() {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE
        };
        // Both callbacks make the same two calls, so the permission outcome never changes which
        // steps run.
        PermissionsUtil.requestPermission(FristActivity.this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                //获取当前位置
                AmapUtil.getLocation();
                ApkUpdateUtils.checkUpdate(FristActivity.this);
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
                AmapUtil.getLocation();
                ApkUpdateUtils.checkUpdate(FristActivity.this);
            }
        }, permissions);
    }

}
