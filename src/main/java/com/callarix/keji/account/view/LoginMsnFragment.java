/*
 * Runs the verification-code login page, page 1 of LoginActivity's pager. onCreateViewLazy binds a
 * fragment-scoped LoginViewModel, clears its isAccountClick flag and calls init. init seeds the
 * area and button texts, opens AreaCodeActivity to pick an area, and subscribes to the
 * code-request, loading and login streams. The verify button is handed to VerifyUtil, whose
 * callback asks the view model for a code, and onDestroyViewLazy releases that button from
 * VerifyUtil. A SUCCESS login saves the data, runs CheckUserInfo.checkComplete and finishes the
 * host activity kept from onAttach.
 */
package com.callarix.keji.account.view;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.account.R;
import com.callarix.keji.account.databinding.FragmentLoginMsnBinding;
import com.callarix.keji.account.viewmodel.LoginViewModel;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.AreaCodeModel;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.utils.CheckUserInfo;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.VerifyUtil;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.dialog.LoadingDialog;

@Route(path = "/account/LoginMsnFragment")
public class LoginMsnFragment extends BaseFragment {
    private FragmentLoginMsnBinding mDataBind;
    private LoginViewModel mViewModel;
    private LoadingDialog mLoadingDialog;
    /**
     * Set in onAttach; the login observer uses it to finish the host after a successful login.
     */
    Activity mCurrentActivity;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_login_msn);
        mDataBind = DataBindingUtil.bind(getContentView());
        // Scoped to this fragment, so it is a different instance from the one LoginAcceptFragment
        // uses.
        mViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        mLoadingDialog = new LoadingDialog(getContext());
        mDataBind.setViewModel(mViewModel);
        mViewModel.isAccountClick.set(false);
        init();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code RESULT_SELECT_AREA is matched; the request code is not checked. The
        // result is expected to carry the chosen area as JSON under "select_area".
        if (AreaCodeActivity.RESULT_SELECT_AREA == resultCode) {
            if (data != null) {
                String str = data.getStringExtra("select_area");
                // The chosen model's phone code overwrites the area field and replaces whatever
                // the field showed before.
                AreaCodeModel areaCodeModel = JsonUtil.fromJson(str, AreaCodeModel.class);
                mDataBind.etAreaCode.setText(areaCodeModel.getPhone_code());
            }
        }
    }

    public void init() {
        // Default area text and verify button label, written to the view model before any observer
        // is attached.
        mViewModel.mAreaText.set("+86");
        mViewModel.mVerifyText.set("获取验证码");
        mDataBind.selectAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getContext(), AreaCodeActivity.class);
                startActivityForResult(intent, 1000);
            }
        });
        mViewModel.getGetVerify().observe(this, new Observer<Resource<BaseModel>>() {
            @Override
            public void onChanged(@Nullable Resource<BaseModel> baseModelResource) {
                // A failed code request ends VerifyUtil's timer; every other status leaves it
                // alone.
                if (baseModelResource.status == Resource.Status.ERROR) {
                    VerifyUtil.onFinishTimer();
                }
            }
        });
        // True shows the dialog and false dismisses it. It is also dismissed when the login
        // result reaches COMPLETE.
        mViewModel.getStartLogin().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (Boolean.TRUE.equals(aBoolean)) {
                    mLoadingDialog.show();
                } else {
                    mLoadingDialog.dismiss();
                }
            }
        });
        mViewModel.getLoginModel().observe(this, new Observer<Resource<LoginModel>>() {
            @Override
            public void onChanged(@Nullable Resource<LoginModel> loginModelResource) {
                // Only COMPLETE and SUCCESS are handled. Unlike LoginAcceptFragment, an ERROR
                // result shows no message on this page.
                if (loginModelResource.status == Resource.Status.COMPLETE) {
                    mLoadingDialog.dismiss();
                }
                if (loginModelResource.status == Resource.Status.SUCCESS) {
                    Config.saveLoginInfo(loginModelResource.data);
                    CheckUserInfo.checkComplete();
                    mCurrentActivity.finish();
                }
            }
        });
        // VerifyUtil takes over tvVerify and calls back here to request a code from the view
        // model; the matching onDestroy in onDestroyViewLazy detaches it.
        VerifyUtil.setTextView(mDataBind.tvVerify, new VerifyUtil.CallBack() {
            @Override
            public void onClickListener() {
                mViewModel.getVerifyCode();
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mCurrentActivity = activity;
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Releases tvVerify from VerifyUtil when the lazily built view goes away, pairing with
        // setTextView in init.
        VerifyUtil.onDestroy(mDataBind.tvVerify);
    }
}
