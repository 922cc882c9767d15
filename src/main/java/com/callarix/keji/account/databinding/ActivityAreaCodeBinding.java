package com.callarix.keji.account.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Base binding for activity_area_code. It exposes the views with ids and holds no variables.
 */
public abstract class ActivityAreaCodeBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.RecyclerView rvAreaCode;

    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;

    protected ActivityAreaCodeBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView rvAreaCode
        , android.support.v7.widget.Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvAreaCode = rvAreaCode;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityAreaCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAreaCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityAreaCodeBinding>inflate(inflater, com.callarix.keji.account.R.layout.activity_area_code, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAreaCodeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAreaCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityAreaCodeBinding>inflate(inflater, com.callarix.keji.account.R.layout.activity_area_code, null, false, bindingComponent);
    }
    public static ActivityAreaCodeBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAreaCodeBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityAreaCodeBinding)bind(bindingComponent, view, com.callarix.keji.account.R.layout.activity_area_code);
    }
}
