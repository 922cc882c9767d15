/*
 * Runs the password login page that LoginActivity places first in its pager. The view is built
 * lazily in onCreateViewLazy and bound to a LoginViewModel scoped to this fragment. init then
 * subscribes to two of the model's LiveData streams: one shows or hides a loading dialog, and the
 * other carries the login result. A SUCCESS result saves the login data, runs
 * CheckUserInfo.checkComplete and finishes the host activity kept from onAttach, which runs before
 * the view is built. The forgotten-password link routes to ForgetPswActivity through ARouter.
 */
package com.callarix.keji.account.view;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.account.R;
import com.callarix.keji.account.databinding.FragmentLoginAcceptBinding;
import com.callarix.keji.account.viewmodel.LoginViewModel;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.utils.CheckUserInfo;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.dialog.LoadingDialog;

@Route(path = "/account/LoginAcceptFragment")
public class LoginAcceptFragment extends BaseFragment {
    FragmentLoginAcceptBinding mDataBind;
    /**
     * Host activity kept from onAttach; the result observer finishes it and uses it as the Toast
     * context.
     */
    Activity mCurrentActivity;
    LoginViewModel mViewModel;
    LoadingDialog mLoadingDialog;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_login_accept);
        mDataBind = DataBindingUtil.bind(getContentView());
        // ViewModelProviders.of(this) scopes the model to this fragment, so the other page in the
        // same pager gets its own LoginViewModel instance and shares no state with this one.
        mViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        mLoadingDialog = new LoadingDialog(getContext());
        mDataBind.setViewModel(mViewModel);
        init();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mCurrentActivity = activity;
    }

    private void init() {
        // Both observers use this fragment as lifecycle owner, so LiveData calls them only while
        // it is at least started and removes them when it is destroyed.
        mViewModel.getStartLogin().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean) {
                    mLoadingDialog.show();
                } else {
                    mLoadingDialog.dismiss();
                }
            }
        });
        mViewModel.getLoginModel().observe(this, new Observer<Resource<LoginModel>>() {
            @Override
            public void onChanged(@Nullable Resource<LoginModel> loginModelResource) {
                // The three status checks are separate ifs. SUCCESS finishes the host here, but
                // the dialog closes only when a COMPLETE status or a false start flag arrives.
                if (loginModelResource.status == Resource.Status.SUCCESS) {
                    Config.saveLoginInfo(loginModelResource.data);
                    CheckUserInfo.checkComplete();
                    mCurrentActivity.finish();
                }
                if (loginModelResource.status == Resource.Status.ERROR) {
                    Toast.makeText(mCurrentActivity, loginModelResource.message, Toast.LENGTH_SHORT).show();
                }
                if (loginModelResource.status == Resource.Status.COMPLETE) {
                    mLoadingDialog.dismiss();
                }
            }
        });
        mDataBind.tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/account/ForgetPswActivity").navigation();
            }
        });

    }
}
