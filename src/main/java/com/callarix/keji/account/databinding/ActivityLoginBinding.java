package com.callarix.keji.account.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Base binding for activity_login. It exposes the views with ids and holds no variables.
 */
public abstract class ActivityLoginBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.support.v4.view.ViewPager loginPager;

    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvAcceptLogin;

    @NonNull
    public final android.widget.TextView tvMsnLogin;

    @NonNull
    public final android.view.View viewHideInput;

    protected ActivityLoginBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.support.v4.view.ViewPager loginPager
        , android.support.v7.widget.Toolbar toolbar
        , android.widget.TextView tvAcceptLogin
        , android.widget.TextView tvMsnLogin
        , android.view.View viewHideInput
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginPager = loginPager;
        this.toolbar = toolbar;
        this.tvAcceptLogin = tvAcceptLogin;
        this.tvMsnLogin = tvMsnLogin;
        this.viewHideInput = viewHideInput;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityLoginBinding>inflate(inflater, com.callarix.keji.account.R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityLoginBinding>inflate(inflater, com.callarix.keji.account.R.layout.activity_login, null, false, bindingComponent);
    }
    public static ActivityLoginBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityLoginBinding)bind(bindingComponent, view, com.callarix.keji.account.R.layout.activity_login);
    }
}
