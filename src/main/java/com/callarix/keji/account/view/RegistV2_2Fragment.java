/*
 * Runs the second registration page, where the user requests a verification code and then submits
 * registration or phone binding through the shared RegistViewModel. When the view model posts to
 * mNextPager, the page clicks its own get-code view, so arriving here sends a code without another
 * tap. A successful registration saves the login and opens RegistSuccessActivity. A successful
 * bind writes the new phone number into the stored login and calls CheckUserInfo.checkComplete().
 * A loading dialog appears on getStartRegiest and is dismissed when either request reports
 * COMPLETE.
 */
package com.callarix.keji.account.view;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.account.R;
import com.callarix.keji.account.databinding.FragmentRegist2V2Binding;
import com.callarix.keji.account.viewmodel.RegistViewModel;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.utils.CheckUserInfo;
import com.callarix.keji.utils.HideInputMethod;
import com.callarix.keji.utils.VerifyUtil;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.dialog.LoadingDialog;

/**
 * 注册页面
 */
@Route(path = "/account/RegistV2_2Fragment")
public class RegistV2_2Fragment extends BaseFragment {

    /**
     * Stays 0 unless a view model was present at view creation; when it stays 0, the type-4
     * changes below are skipped.
     */
    int pageType;
    FragmentRegist2V2Binding mDataBind;
    RegistViewModel mViewModel;

    RegistV2Activity registV2Activity;
    LoadingDialog mLoadingDialog;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_regist_2_v2);
        mDataBind = DataBindingUtil.bind(getContentView());
        mLoadingDialog = new LoadingDialog(getContext());
        if (mViewModel != null) {
            mDataBind.setViewModel(mViewModel);
            pageType = mViewModel.getRegiestType();
            // Type 4 binds a phone instead of registering, so the password input and its text are
            // hidden and the button reads as bind.
            if (pageType == 4) {
                mDataBind.tilPasw.setVisibility(View.GONE);
                mDataBind.tvPaswContent.setVisibility(View.GONE);
            }
        }
        if (pageType == 4)
            mDataBind.tvRegist.setText("绑定");
        init();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Hides the keyboard each time the page resumes, in addition to the host hiding it on page
        // change.
        HideInputMethod.hide(getActivity());
    }

    private void init() {
        if (mViewModel == null && registV2Activity != null) {
            mViewModel = registV2Activity.getViewModel();
        }
        mViewModel.mAreaText.set("+86");

        // VerifyUtil takes over the get-code view; its callback asks the view model for a code.
        VerifyUtil.setTextView(mDataBind.tvGetVerify, new VerifyUtil.CallBack() {
            @Override
            public void onClickListener() {
                mViewModel.getVerifyCode();
            }
        });

        mViewModel.getGetVerify().observe(this, new Observer<Resource<BaseModel>>() {
            @Override
            public void onChanged(@Nullable Resource<BaseModel> baseModelResource) {
                if (baseModelResource.status == Resource.Status.ERROR) {
                    // A failed code request ends VerifyUtil's timer for the get-code view.
                    VerifyUtil.onFinishTimer();
                }
            }
        });

        mViewModel.mNextPager.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                // The isEnabled check keeps an automatic page switch from requesting a second code
                // while the view is disabled.
                if (mDataBind.tvGetVerify.isEnabled())
                    mDataBind.tvGetVerify.performClick();
            }
        });

        mViewModel.getStartRegiest().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Only a COMPLETE status from getRegiest or getBindPhone dismisses this dialog.
                mLoadingDialog.show();
            }
        });

        mViewModel.getRegiest().observe(this, new Observer<Resource<LoginModel>>() {
            @Override
            public void onChanged(@Nullable Resource<LoginModel> loginModelResource) {
                if (loginModelResource.status == Resource.Status.COMPLETE) {
                    mLoadingDialog.dismiss();
                }
                if (loginModelResource.status == Resource.Status.SUCCESS) {
                    // The login is saved before routing, and the user's code is passed on to
                    // RegistSuccessActivity.
                    Config.saveLoginInfo(loginModelResource.data);
                    ARouter.getInstance().build("/account/RegistSuccessActivity").withString("code", loginModelResource.data.getUserVo().getCode())
                            .navigation();
                }

                if (loginModelResource.status == Resource.Status.ERROR) {

                }
            }
        });

        mViewModel.getBindPhone().observe(this, new Observer<Resource<BaseModel>>() {
            @Override
            public void onChanged(@Nullable Resource<BaseModel> baseModelResource) {
                if (baseModelResource.status == Resource.Status.COMPLETE) {
                    mLoadingDialog.dismiss();
                }
                if (baseModelResource.status == Resource.Status.SUCCESS) {
                    // Reads the stored login, overwrites only its telephone with the number held
                    // in the view model, and saves it back before checkComplete runs.
                    LoginModel loginVo = Config.getLoginInfo();
                    loginVo.getUserVo().setTelephone(mViewModel.getPhone());
                    Config.saveLoginInfo(loginVo);
                    CheckUserInfo.checkComplete();
                }

                if (baseModelResource.status == Resource.Status.ERROR) {

                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        registV2Activity = (RegistV2Activity) activity;
        // A view model already given through setViewModel is kept; the host's is used only when
        // the field is null.
        if (mViewModel == null)
            mViewModel = registV2Activity.getViewModel();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Hands the same text view that init gave to setTextView back to VerifyUtil.onDestroy when
        // the view is torn down.
        VerifyUtil.onDestroy(mDataBind.tvGetVerify);
    }

    public void setViewModel(RegistViewModel mViewModel) {
        this.mViewModel = mViewModel;
    }
}
