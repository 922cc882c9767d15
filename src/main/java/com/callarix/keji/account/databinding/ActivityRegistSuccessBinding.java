package com.callarix.keji.account.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Base binding for activity_regist_success. It exposes the views with ids and holds no variables.
 */
public abstract class ActivityRegistSuccessBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvCode;

    @NonNull
    public final android.widget.TextView tvCodeMsg;

    @NonNull
    public final android.view.View viewNext;

    protected ActivityRegistSuccessBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView tvCode
        , android.widget.TextView tvCodeMsg
        , android.view.View viewNext
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCode = tvCode;
        this.tvCodeMsg = tvCodeMsg;
        this.viewNext = viewNext;
    }

    @NonNull
    public static ActivityRegistSuccessBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegistSuccessBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityRegistSuccessBinding>inflate(inflater, com.callarix.keji.account.R.layout.activity_regist_success, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRegistSuccessBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegistSuccessBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityRegistSuccessBinding>inflate(inflater, com.callarix.keji.account.R.layout.activity_regist_success, null, false, bindingComponent);
    }
    public static ActivityRegistSuccessBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegistSuccessBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityRegistSuccessBinding)bind(bindingComponent, view, com.callarix.keji.account.R.layout.activity_regist_success);
    }
}
