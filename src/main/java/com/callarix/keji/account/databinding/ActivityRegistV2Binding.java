package com.callarix.keji.account.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Base binding for activity_regist_v2. It exposes the views with ids and holds no variables.
 */
public abstract class ActivityRegistV2Binding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;

    @NonNull
    public final android.support.v4.view.ViewPager userRegistPager;

    protected ActivityRegistV2Binding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.support.v7.widget.Toolbar toolbar
        , android.support.v4.view.ViewPager userRegistPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.userRegistPager = userRegistPager;
    }

    @NonNull
    public static ActivityRegistV2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegistV2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityRegistV2Binding>inflate(inflater, com.callarix.keji.account.R.layout.activity_regist_v2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRegistV2Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegistV2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityRegistV2Binding>inflate(inflater, com.callarix.keji.account.R.layout.activity_regist_v2, null, false, bindingComponent);
    }
    public static ActivityRegistV2Binding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegistV2Binding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityRegistV2Binding)bind(bindingComponent, view, com.callarix.keji.account.R.layout.activity_regist_v2);
    }
}
