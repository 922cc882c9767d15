/*
 * Hosts the two-step password reset: a pager holding ForgetPsw1Fragment (phone and code) and
 * ForgetPsw2Fragment (new password), which share state through this activity's public fields. The
 * fragments write mTelephone, mVerifyCode and mNewPsw and toggle the next button. Tapping next
 * validates the current page and passes the values to ForgetPswPresenter. rightVerifyCode advances
 * to page two, and onResetPswSuccess ends the flow in HomeActivity. A top bar grows to half or
 * full screen width to show progress, and both back and the before button ask for confirmation
 * before leaving.
 */
package com.callarix.keji.module.user.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.model.EnterModel;
import com.callarix.keji.module.question.view.HomeActivity;
import com.callarix.keji.account.adapter.RegistAdapter;
import com.callarix.keji.module.user.presenter.ForgetPswPresenter;
import com.callarix.keji.utils.DisplayUtils;
import com.callarix.keji.widget.CustomViewPager;
import com.callarix.keji.widget.dialog.WLWarningDialog;

import java.util.ArrayList;
import java.util.List;

public class ForgetPswActivity extends BaseActivity {
    /**
     * Holds the code taken from the verification response in rightVerifyCode; ForgetPsw2Fragment
     * displays it.
     */
    public String mCode;
    public String mNewPsw;
    /**
     * Created in onCreate before the pages are built, because ForgetPsw1Fragment calls it through
     * this field; it is released in onDestroy.
     */
    ForgetPswPresenter mPresenter;
    public String mTelephone;
    public String mVerifyCode;
    @BindView(R.id.tv_before)
    TextView tvBefore;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.user_regist_pager)
    CustomViewPager userRegistPager;
    @BindView(R.id.view_regist_progress)
    View viewRegistProgress;

    public static void startThisActivity(Context context) {
        context.startActivity(new Intent(context, ForgetPswActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_forget_psw_older);
        this.mPresenter = new ForgetPswPresenter(this);
        initView();
        setTopProgress(0);
    }

    private void initView() {
        this.userRegistPager.setScanScroll(false);
        RegistAdapter registAdapter = new RegistAdapter(getSupportFragmentManager());
        List<BaseFragment> arrayList = new ArrayList<>();
        ForgetPsw1Fragment forgetPsw1Fragment = new ForgetPsw1Fragment();
        ForgetPsw2Fragment forgetPsw2Fragment = new ForgetPsw2Fragment();
        arrayList.add(forgetPsw1Fragment);
        arrayList.add(forgetPsw2Fragment);
        registAdapter.setFragments(arrayList);
        this.userRegistPager.setAdapter(registAdapter);
        // With two pages, a limit of 2 keeps both fragments alive, so page one's state survives
        // the move to page two.
        this.userRegistPager.setOffscreenPageLimit(2);
        setTopProgress(0);
    }

    @OnClick({R.id.tv_before})
    public void onClickBefore(View view) {
        showQuitDialog();
    }

    @OnClick({R.id.tv_next})
    public void onClickNext(View view) {
        onChangePager();
    }

    private void onChangePager() {
        // Page 0 checks the phone first and then the code, showing a toast for the first one
        // missing; only when both are present does the presenter verify them.
        if (this.userRegistPager.getCurrentItem() == 0) {
            if (TextUtils.isEmpty(this.mTelephone)) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            } else if (TextUtils.isEmpty(this.mVerifyCode)) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            } else {
                this.mPresenter.checkVerifyCode(this.mTelephone, this.mVerifyCode);
                return;
            }
        }
        String str = this.mNewPsw;
        // On page two any non-empty password is sent; the strength check only controls the next
        // button.
        if (str == null || str.length() == 0) {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
            return;
        }
        this.mPresenter.resetPassword(this.mNewPsw);
    }

    /**
     * Needs getData() and getLoginUserView() to be non-null. It then moves to page two, widens the
     * progress bar, relabels next and disables it until a valid password is typed.
     */
    public void rightVerifyCode(EnterModel enterModel) {
        this.mCode = enterModel.getData().getLoginUserView().getCode();
        this.userRegistPager.setCurrentItem(1);
        setTopProgress(1);
        this.tvNext.setText("确定");
        setNextBtn(false);
    }

    private void showQuitDialog() {
        new WLWarningDialog.Builder(this).setContentText("是否放弃编辑内容？").setSureListener(new WLWarningDialog.SureClicker() {
            @Override
            public void OnSureClick() {
                ForgetPswActivity.this.finish();
            }
        }).create().show();
    }

    private void setTopProgress(final int step) {
        // Posting defers the resize to the view's message queue, so it runs after the current call
        // rather than during onCreate.
        this.viewRegistProgress.post(new Runnable() {
            @Override
            public void run() {
                int displayWidth = DisplayUtils.getDisplayWidth(ForgetPswActivity.this);
                // The width is half the screen per step reached: on a 1080 px screen, step 0 gives
                // 540 px and step 1 gives 1080 px. The current height is kept.
                ForgetPswActivity.this.viewRegistProgress.setLayoutParams(new LinearLayout.LayoutParams((displayWidth / 2) * (step + 1), ForgetPswActivity.this.viewRegistProgress.getLayoutParams().height));
            }
        });
    }

    public void setNextBtn(boolean enabled) {
        // The background and the enabled state always change together, so a grey button is never
        // clickable.
        if (enabled) {
            this.tvNext.setBackground(getResources().getDrawable(R.drawable.btn_solid_red));
            this.tvNext.setEnabled(true);
            return;
        }
        this.tvNext.setBackground(getResources().getDrawable(R.drawable.btn_solid_allc));
        this.tvNext.setEnabled(false);
    }

    public void onResetPswSuccess() {
        HomeActivity.startThisActivity(this);
        finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // Back is consumed and routed to the same confirmation dialog as the before button, so
        // back never closes the screen directly.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            onClickBefore(null);
            return true;
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenter cleanup runs after the base class teardown.
        this.mPresenter.onDestroy();
    }
}
