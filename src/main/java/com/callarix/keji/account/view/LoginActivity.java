/*
 * Hosts the two login pages in a ViewPager under a toolbar. init builds both fragments through
 * ARouter routes, with LoginAcceptFragment on page 0 and LoginMsnFragment on page 1, and hands
 * them to a RegistAdapter. onClickAcceptLogin and onClickMsnLogin move the pager to their page and
 * swap the two tab label colors: black for the chosen tab and all9 for the other. Tapping the
 * full-screen viewHideInput view hides the soft keyboard, and the toolbar's navigation icon
 * finishes the activity.
 */
package com.callarix.keji.account.view;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.account.R;
import com.callarix.keji.account.adapter.RegistAdapter;
import com.callarix.keji.account.databinding.ActivityLoginBinding;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.utils.HideInputMethod;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/account/LoginActivity")
public class LoginActivity extends BaseActivity {
    private RegistAdapter mPagerAdapter;
    ActivityLoginBinding mDataBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mDataBind = DataBindingUtil.bind(mContentView);
        setImmersiveStatusBar(true, Color.WHITE);
        setSupportActionBar(mDataBind.toolbar);
        mDataBind.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mDataBind.viewHideInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HideInputMethod.hide(LoginActivity.this);
            }
        });
        init();
    }

    private void init() {
        List<BaseFragment> list = new ArrayList<>();
        // List order matters: the index of each fragment is the page number that the two tab
        // handlers pass to setCurrentItem.
        list.add((BaseFragment) ARouter.getInstance().build("/account/LoginAcceptFragment").navigation());
        list.add((BaseFragment) ARouter.getInstance().build("/account/LoginMsnFragment").navigation());
        mPagerAdapter = new RegistAdapter(getSupportFragmentManager());
        mPagerAdapter.setFragments(list);
        mDataBind.loginPager.setAdapter(mPagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments' views alive off screen, so their
        // observers and typed input survive switching tabs.
        mDataBind.loginPager.setOffscreenPageLimit(2);
    }

    public void onClickAcceptLogin(View view) {
        // Does nothing when page 0 is already shown, so repeated taps leave the colors as they
        // are.
        if (mDataBind.loginPager.getCurrentItem() != 0) {
            mDataBind.loginPager.setCurrentItem(0);
            mDataBind.tvAcceptLogin.setTextColor(getResources().getColor(R.color.black));
            mDataBind.tvMsnLogin.setTextColor(getResources().getColor(R.color.all9));
        }
    }

    public void onClickMsnLogin(View view) {
        if (mDataBind.loginPager.getCurrentItem() != 1) {
            mDataBind.loginPager.setCurrentItem(1);
            mDataBind.tvAcceptLogin.setTextColor(getResources().getColor(R.color.all9));
            mDataBind.tvMsnLogin.setTextColor(getResources().getColor(R.color.black));
        }
    }

    @Override
    public String getActivityTitle() {
        return "登录页面";
    }
}
