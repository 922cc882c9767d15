/*
 * Second page of the forgot-password flow, where the new password is set after the first page's
 * login. It shares the host activity's LoginViewModel and shows the user's code from the saved
 * login info on each resume. The submit button is enabled only while mPasw is 6 to 16 characters
 * long. On a SUCCESS result it writes the new password onto the saved user and calls
 * CheckUserInfo.checkComplete. The password callback is added in setupListener and removed in
 * onDestroyView, because the activity-scoped view model outlives this fragment's view.
 */
package com.callarix.keji.account.view;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.account.R;
import com.callarix.keji.account.databinding.FragmentForgetPsw2Binding;
import com.callarix.keji.account.viewmodel.LoginViewModel;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.utils.CheckUserInfo;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.dialog.LoadingDialog;

@Route(path = "/account/ForgetPsw2Fragment")
public class ForgetPsw2Fragment extends BaseFragment {
    LoginViewModel mViewModel;
    FragmentForgetPsw2Binding mDataBind;
    LoadingDialog mLoadingDialog;
    private Observable.OnPropertyChangedCallback mPaswCallback;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_forget_psw_2);
        mDataBind = DataBindingUtil.bind(getContentView());
        mDataBind.setViewModel(mViewModel);
        mLoadingDialog = new LoadingDialog(getContext());
        setupListener();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mViewModel = ((ForgetPswActivity) activity).getmViewModel();
    }


    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Relies on ForgetPsw1Fragment having called Config.saveLoginInfo before the pager moved
        // here.
        mDataBind.tvCode.setText("您的问聊号是："+Config.getLoginInfo().getUserVo().getCode());
    }

    private void setupListener() {

        //判断修改密码结果
        mViewModel.getForgetPasw().observe(this, new Observer<Resource<BaseModel>>() {
            @Override
            public void onChanged(@Nullable Resource<BaseModel> resource) {
                if (resource.status == Resource.Status.COMPLETE) {
                    mLoadingDialog.dismiss();
                }
                if (resource.status == Resource.Status.SUCCESS) {

                    // Copies the submitted password onto the saved user, so the stored login info
                    // matches the change the server accepted.
                    Config.getLoginInfo().getUserVo().setPassword(mViewModel.mPasw.get());

                    //判断各个步骤是否完成了,跳转对应页面
                    CheckUserInfo.checkComplete();
                }
            }
        });


        //监听密码
        mPaswCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The bounds are inclusive: 5 characters disables the button, 6 and 16 enable it,
                // and 17 disables it again.
                if (mViewModel.mPasw.get().length() >= 6 && mViewModel.mPasw.get().length() <= 16) {
                    mDataBind.btSubmit.setEnabled(true);
                } else {
                    mDataBind.btSubmit.setEnabled(false);
                }
            }
        };
        mViewModel.mPasw.addOnPropertyChangedCallback(mPaswCallback);
    }

    @Override
    public void onDestroyView() {
        // Skips removal when setupListener never registered a callback or onAttach never set the
        // view model.
        if (mPaswCallback != null && mViewModel != null) {
            mViewModel.mPasw.removeOnPropertyChangedCallback(mPaswCallback);
            mPaswCallback = null;
        }
        super.onDestroyView();
    }
}
