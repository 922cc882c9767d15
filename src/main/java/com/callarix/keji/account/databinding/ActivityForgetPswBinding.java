package com.callarix.keji.account.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Base binding for activity_forget_psw. It exposes the views with ids and holds no variables.
 */
public abstract class ActivityForgetPswBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;

    @NonNull
    public final android.support.v4.view.ViewPager vpContent;

    protected ActivityForgetPswBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.support.v7.widget.Toolbar toolbar
        , android.support.v4.view.ViewPager vpContent
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.vpContent = vpContent;
    }

    @NonNull
    public static ActivityForgetPswBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityForgetPswBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityForgetPswBinding>inflate(inflater, com.callarix.keji.account.R.layout.activity_forget_psw, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityForgetPswBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityForgetPswBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityForgetPswBinding>inflate(inflater, com.callarix.keji.account.R.layout.activity_forget_psw, null, false, bindingComponent);
    }
    public static ActivityForgetPswBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityForgetPswBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityForgetPswBinding)bind(bindingComponent, view, com.callarix.keji.account.R.layout.activity_forget_psw);
    }
}
