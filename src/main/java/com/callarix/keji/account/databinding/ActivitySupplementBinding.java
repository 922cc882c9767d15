package com.callarix.keji.account.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Base binding for activity_supplement. It exposes the views with ids and holds no variables.
 */
public abstract class ActivitySupplementBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.support.v4.view.ViewPager vpContent;

    protected ActivitySupplementBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.support.v4.view.ViewPager vpContent
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vpContent = vpContent;
    }

    @NonNull
    public static ActivitySupplementBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySupplementBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivitySupplementBinding>inflate(inflater, com.callarix.keji.account.R.layout.activity_supplement, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySupplementBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySupplementBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivitySupplementBinding>inflate(inflater, com.callarix.keji.account.R.layout.activity_supplement, null, false, bindingComponent);
    }
    public static ActivitySupplementBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySupplementBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivitySupplementBinding)bind(bindingComponent, view, com.callarix.keji.account.R.layout.activity_supplement);
    }
}
