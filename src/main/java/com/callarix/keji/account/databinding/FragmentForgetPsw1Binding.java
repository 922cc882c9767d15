package com.callarix.keji.account.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Base binding for fragment_forget_psw_1. It exposes the phone, area code and verify views and
 * holds the LoginViewModel.
 */
public abstract class FragmentForgetPsw1Binding extends android.databinding.ViewDataBinding {
    @NonNull
    public final com.callarix.keji.widget.button.WLButton btLogin;

    @NonNull
    public final android.support.design.widget.TextInputEditText etAreaCode;

    @NonNull
    public final android.support.design.widget.TextInputEditText etTelephone;

    @NonNull
    public final android.support.design.widget.TextInputEditText etVerify;

    @NonNull
    public final android.view.View selectAreaCode;

    @NonNull
    public final android.support.design.widget.TextInputLayout tiVerify;

    @NonNull
    public final com.callarix.keji.widget.button.WLButton tvVerify;

    @NonNull
    public final android.widget.FrameLayout viewAreaCode;

    /**
     * Written by setViewModel and read by getViewModel and by the inverse text listener.
     */
    @Bindable
    protected com.callarix.keji.account.viewmodel.LoginViewModel mViewModel;

    protected FragmentForgetPsw1Binding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , com.callarix.keji.widget.button.WLButton btLogin
        , android.support.design.widget.TextInputEditText etAreaCode
        , android.support.design.widget.TextInputEditText etTelephone
        , android.support.design.widget.TextInputEditText etVerify
        , android.view.View selectAreaCode
        , android.support.design.widget.TextInputLayout tiVerify
        , com.callarix.keji.widget.button.WLButton tvVerify
        , android.widget.FrameLayout viewAreaCode
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btLogin = btLogin;
        this.etAreaCode = etAreaCode;
        this.etTelephone = etTelephone;
        this.etVerify = etVerify;
        this.selectAreaCode = selectAreaCode;
        this.tiVerify = tiVerify;
        this.tvVerify = tvVerify;
        this.viewAreaCode = viewAreaCode;
    }
    public abstract void setViewModel(@Nullable com.callarix.keji.account.viewmodel.LoginViewModel ViewModel);
    @Nullable
    public com.callarix.keji.account.viewmodel.LoginViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentForgetPsw1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentForgetPsw1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout params.
        return android.databinding.DataBindingUtil.<FragmentForgetPsw1Binding>inflate(inflater, com.callarix.keji.account.R.layout.fragment_forget_psw_1, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentForgetPsw1Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentForgetPsw1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the inflated root gets no layout params from a container.
        return android.databinding.DataBindingUtil.<FragmentForgetPsw1Binding>inflate(inflater, com.callarix.keji.account.R.layout.fragment_forget_psw_1, null, false, bindingComponent);
    }
    public static FragmentForgetPsw1Binding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentForgetPsw1Binding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // view must be the root of an inflated fragment_forget_psw_1 layout.
        return (FragmentForgetPsw1Binding)bind(bindingComponent, view, com.callarix.keji.account.R.layout.fragment_forget_psw_1);
    }
}
