/*
 * Shows a fixed user header screen. A banner is sized to three quarters of the window width, and
 * the user code is shown as text. A placeholder avatar straddles the banner's lower edge under a
 * transparent top bar. On notched screens the status bar is colored; otherwise the window goes
 * fullscreen.
 */
package com.callarix.keji.other.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.other.R;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.StatusBarUtil;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.widget.Topbar;
import com.callarix.keji.wllibrary.GlideApp;

@Route(path = "/other/BanUserInfoActivity")
public class BanUserInfoActivity extends BaseActivity {

    @Autowired(name = "user_id")
    String mUserId;

    @Autowired(name = "user_code")
    String mUserCode;

    /**
     * Window width in pixels, set in onCreate and reused by onStart for the avatar position.
     */
    Integer width;

    View viewUserHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (hasNotch()){
            StatusBarUtil.setStatusBarColor(this,R.color.state);

        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView2(R.layout.activity_ban_user_info);
        setViewStatusBarPlaceHeight(0);

        // Must come before tvCode is filled, or mUserCode would still be null.
        ARouter.getInstance().inject(this);

        final View cbBanner = findViewById(R.id.cbBanner);
        width = UIUtils.getWindowWidth(this);
        // Integer division runs first. For example, 1080 / 4 * 3 = 810, while 1082 also gives 270
        // * 3 = 810.
        cbBanner.getLayoutParams().height = width / 4 *3 ;

        viewUserHead = findViewById(R.id.view_user_head);

        TextView tvCode = findViewById(R.id.tv_code);
        tvCode.setText("问聊号:"+mUserCode);


        Topbar topbar = findViewById(R.id.topbar);
        topbar.getIvBack().setImageResource(R.drawable.ic_back_white_n);
        int dp10 = UIUtils.dip2px(10);
        topbar.getIvBack().setPadding(dp10,dp10,dp10,dp10);
        topbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setBgAlpha(0);

    }

    @Override
    protected void onStart() {
        super.onStart();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewUserHead.getLayoutParams();
        // Raises the avatar by half of 90dp from the banner's bottom edge. For example, with an
        // 810px banner and 90dp = 270px, the margin is 810 - 135 = 675.
        layoutParams.topMargin = width / 4 * 3 - UIUtils.dip2px(90) / 2;

        ImageView ivHead = findViewById(R.id.iv_user_head);
        GlideApp.with(ivHead)
                .load(GlideLoadUtil.mHeadimgNull)
                .into(ivHead);

    }

    @Override
    public String getActivityTitle() {
        return "用户详情页";
    }
}
