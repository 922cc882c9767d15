/*
 * Shows the login-type screen, whose buttons route to LoginActivity or RegistV2Activity. Login
 * results for the other path arrive through the mThirdLogin LiveData, which is observed for the
 * activity's lifetime. An ERROR with info code 20008 or 20011 opens RegistV2Activity with
 * mLoginType and mUnionId. A SUCCESS saves the login data and runs CheckUserInfo.checkComplete.
 * Every result dismisses the loading dialog that onClickWechatLogin shows.
 */
package com.callarix.keji.account.view;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.account.R;
import com.callarix.keji.account.databinding.ActivityLoginTypeBinding;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.utils.CheckUserInfo;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.dialog.LoadingDialog;

@Route(path = "/account/LoginTypeActivity")
public class LoginTypeActivity extends BaseActivity {
    ActivityLoginTypeBinding mDataBind;
    MutableLiveData<Resource<LoginModel>> mThirdLogin;
    LoadingDialog mLoadingDialog;
    /**
     * Sent to RegistV2Activity as the "type" and "unionId" extras when a login result routes to
     * registration.
     */
    private int mLoginType = 0;
    private String mUnionId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_type);
        mDataBind = DataBindingUtil.bind(mContentView);
        setImmersiveStatusBar(true, Color.WHITE);
        mDataBind.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mThirdLogin = new MutableLiveData<>();
        mThirdLogin.observe(this, new Observer<Resource<LoginModel>>() {
            @Override
            public void onChanged(@Nullable Resource<LoginModel> loginModelResource) {
                if (loginModelResource.status == Resource.Status.ERROR) {
                    // Both info codes lead to the same route with the same extras; an ERROR with
                    // any other code only dismisses the dialog.
                    if (loginModelResource.data.getInfoCode() == 20008) {
                        ARouter.getInstance()
                                .build("/account/RegistV2Activity")
                                .withInt("type", mLoginType)
                                .withString("unionId", mUnionId)
                                .navigation();

                    }
                    if (loginModelResource.data.getInfoCode() == 20011) {
                        ARouter.getInstance()
                                .build("/account/RegistV2Activity")
                                .withInt("type", mLoginType)
                                .withString("unionId", mUnionId)
                                .navigation();
                    }
                }
                if (loginModelResource.status == Resource.Status.SUCCESS) {
                    Config.saveLoginInfo(loginModelResource.data);
                    CheckUserInfo.checkComplete();
                }
                // Runs for every status, so the dialog opened by onClickWechatLogin closes after
                // any result.
                mLoadingDialog.dismiss();
            }
        });
        // The observer dismisses this dialog, so it must exist before mThirdLogin receives its
        // first value.
        mLoadingDialog = new LoadingDialog(this);
    }

    public void onLogin(View view) {
        ARouter.getInstance().build("/account/LoginActivity").navigation();
    }

    public void onRegist(View view) {
        // Opens registration without the type and unionId extras that the ERROR path adds.
        ARouter.getInstance().build("/account/RegistV2Activity").navigation();
    }

    public void onClickWechatLogin(View view) {
        mLoadingDialog.show();
    }

    @Override
    public String getActivityTitle() {
        return "登录类型";
    }

    public void onClickQQLogin(View view) {

    }
}
