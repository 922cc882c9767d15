/*
 * Settings hub that shows the cache size, persists the vibrate and sound notification switches
 * through NotifyUtils, and routes to privacy, feedback, security, agreement and about screens. It
 * also clears the cache, logs out after confirmation and opens an app market for rating. findView
 * binds the fields and sets the click handlers, and iniView then fills them, so the two must run
 * in that order.
 */
package com.callarix.keji.my.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kyleduo.switchbutton.SwitchButton;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.my.R;
import com.callarix.keji.utils.CacheUtils;
import com.callarix.keji.utils.MarketUtils;
import com.callarix.keji.utils.NotifyUtils;
import com.callarix.keji.utils.ToastUtil;
import com.callarix.keji.widget.Topbar;

@Route(path = "/my/SettingActivity")
public class SettingActivity extends BaseActivity {
    TextView tvCacheSize;
    SwitchButton sbVibrativeRemind;
    SwitchButton sbVoiceRemind;
    Topbar topbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findView();
        iniView();
    }

    private void iniView() {
        topbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Reuses getActivityTitle so the top bar and the activity title share one string.
        topbar.setTitle(getActivityTitle());
        //获取缓存
        String total = CacheUtils.getTotalCacheSize(this);
        tvCacheSize.setText(total);
        // The stored state is applied before the listener is attached, so setting the initial
        // value does not write it back through NotifyUtils.
        sbVibrativeRemind.setChecked(NotifyUtils.isVibrate());
        sbVibrativeRemind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved at once; there is no separate save step.
                NotifyUtils.setVibrateState(isChecked);
            }
        });
        // Same order as the vibrate switch: read the saved value first, then listen for changes.
        sbVoiceRemind.setChecked(NotifyUtils.isVoice());
        sbVoiceRemind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                NotifyUtils.setVoiceState(isChecked);
            }
        });

    }

    private void findView() {
        topbar= findViewById(R.id.topbar);
        tvCacheSize = findViewById(R.id.tv_cache_size);
        sbVibrativeRemind = findViewById(R.id.sb_vibrative_remind);
        sbVoiceRemind = findViewById(R.id.sb_voice_remind);
        findViewById(R.id.view_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/my/PrivacyActivity").navigation();
            }
        });
        findViewById(R.id.view_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/my/FeedBackActivity").navigation();
            }
        });
        findViewById(R.id.view_safety).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/my/AccountSecurityActivity").navigation();
            }
        });
        findViewById(R.id.view_clear_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After clearing, the label is set to a fixed "0 KB" rather than measured again
                // through CacheUtils.getTotalCacheSize.
                CacheUtils.clearAllCache(SettingActivity.this);
                ToastUtil.showShort("清除完成");
                tvCacheSize.setText("0 KB");
            }
        });
        findViewById(R.id.view_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreement and about share one web screen; the int extra "type" selects the page,
                // 1 here and 2 for the about entry.
                ARouter.getInstance().build("/libView/AgreementWebActivity")
                        .withInt("type",1).navigation();
            }
        });
        findViewById(R.id.view_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/libView/AgreementWebActivity")
                        .withInt("type",2).navigation();
            }
        });
        findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the positive button has a callback, so cancelling or dismissing the dialog
                // leaves the user logged in on this screen.
                new MaterialDialog.Builder(SettingActivity.this)
                        .title("提示")
                        .content("确定要退出登录吗？")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // NEW_TASK together with CLEAR_TASK empties the back stack, so the
                                // started screen becomes the only one and back cannot return to
                                // the logged-in screens.
                                ARouter.getInstance().build("/account/FristActivity")
                                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        .navigation();
                                finish();
                            }
                        })
                        .positiveText("退出")
                        .negativeText("取消")
                        .show();
            }
        });
        findViewById(R.id.view_grade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The helper reports whether a market could be opened; only a false result shows
                // the toast.
                boolean marketOpened = MarketUtils.toMarketUtils(SettingActivity.this);
                if(!marketOpened){
                    Toast.makeText(SettingActivity.this,"您的系统中没有安装应用市场或应用市场不支持评分",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    @Override
    public String getActivityTitle() {
        return "我的设置";
    }
}
