/*
 * First page of the forgot-password flow, hosted by ForgetPswActivity and sharing that activity's
 * LoginViewModel. It seeds the area code and the verify-button text, asks the view model for a
 * verification code when the button is tapped, and stops the countdown when that request reports
 * ERROR. A loading dialog follows the view model's start-login flag. On a SUCCESS login result,
 * the fragment saves the login info and posts true to getNextPagerModifyPasw, so the activity
 * pages to the second fragment. onAttach must run before onCreateViewLazy, because the binding and
 * init both read mViewModel.
 */
package com.callarix.keji.account.view;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.account.R;
import com.callarix.keji.account.databinding.FragmentForgetPsw1Binding;
import com.callarix.keji.account.viewmodel.LoginViewModel;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.AreaCodeModel;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.VerifyUtil;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.dialog.LoadingDialog;

@Route(path = "/account/ForgetPsw1Fragment")
public class ForgetPsw1Fragment extends BaseFragment {
    /**
     * Set in onAttach from the host activity, so it is the same instance ForgetPsw2Fragment uses;
     * it stays null until the fragment is attached.
     */
    LoginViewModel mViewModel;
    FragmentForgetPsw1Binding mDataBind;
    LoadingDialog mLoadingDialog;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_forget_psw_1);
        // Must follow setContentView, because the binding is made from the content view that call
        // installs.
        mDataBind = DataBindingUtil.bind(getContentView());
        mDataBind.setViewModel(mViewModel);
        mLoadingDialog = new LoadingDialog(getContext());
        init();
    }

    private void init() {
        mViewModel.mAreaText.set("+86");
        mViewModel.mVerifyText.set("获取验证码");
        VerifyUtil.setTextView(mDataBind.tvVerify, new VerifyUtil.CallBack() {
            @Override
            public void onClickListener() {
                mViewModel.getVerifyCode();
            }
        });

        // Registered with this fragment as the lifecycle owner, so the callbacks stop when the
        // fragment's lifecycle ends.
        mViewModel.getGetVerify().observe(this, new Observer<Resource<BaseModel>>() {
            @Override
            public void onChanged(@Nullable Resource<BaseModel> baseModelResource) {
                // Only ERROR ends the countdown early; on any other status the timer keeps
                // running.
                if (baseModelResource.status == Resource.Status.ERROR) {
                    VerifyUtil.onFinishTimer();
                }
            }
        });

        mDataBind.selectAreaCode.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), AreaCodeActivity.class);
            // The request code 1000 is never checked in onActivityResult; only the result code
            // decides what is read.
            startActivityForResult(intent, 1000);
        });

        //判断登录是否开始了
        mViewModel.getStartLogin().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean start) {
                //登录开始了,显示loading
                if (Boolean.TRUE.equals(start)) {
                    mLoadingDialog.show();
                } else {
                    mLoadingDialog.dismiss();
                }
            }
        });

        //判断登录结果处理
        mViewModel.getLoginModel().observe(this, new Observer<Resource<LoginModel>>() {
            @Override
            public void onChanged(@Nullable Resource<LoginModel> resource) {
                // The two checks are independent: COMPLETE only closes the dialog, while SUCCESS
                // saves the login info and advances the page.
                if (resource.status == Resource.Status.COMPLETE) {
                    mLoadingDialog.dismiss();
                }
                // The login info is saved before the page switch is posted, because
                // ForgetPsw2Fragment reads the user code from Config.getLoginInfo when it resumes.
                if (resource.status == Resource.Status.SUCCESS) {
                    //登录成功,先保存用户登录信息
                    Config.saveLoginInfo(resource.data);
                    //进入修改密码页
                    mViewModel.getNextPagerModifyPasw().postValue(true);
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_SELECT_AREA is the only result code that reads "select_area"; every other result,
        // including cancel, is ignored.
        if (AreaCodeActivity.RESULT_SELECT_AREA == resultCode) {
            if (data != null) {
                String datas = data.getStringExtra(
                        "select_area");
                //转Model
                AreaCodeModel areaCodeModel = JsonUtil.fromJson(datas, AreaCodeModel.class);
                // Only the phone code of the chosen area is copied into the input; the rest of the
                // parsed model is dropped.
                mDataBind.etAreaCode.setText(areaCodeModel.getPhone_code());
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires a ForgetPswActivity host; any other activity makes this throw
        // ClassCastException.
        mViewModel = ((ForgetPswActivity) activity).getmViewModel();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Releases the verify timer tied to tvVerify and closes the dialog when the view goes
        // away.
        VerifyUtil.onDestroy(mDataBind.tvVerify);
        mLoadingDialog.dismiss();
        mLoadingDialog=null;
    }

}
