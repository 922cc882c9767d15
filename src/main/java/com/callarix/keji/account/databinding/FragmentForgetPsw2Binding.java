/*
 * Abstract binding for the fragment_forget_psw_2 layout. It holds the three views exposed to
 * callers and the LoginViewModel, and its static inflate and bind methods hand the work to
 * DataBindingUtil, which creates the concrete binding. FragmentForgetPsw2BindingImpl supplies
 * setViewModel and the logic that moves values between the model and the views.
 */
package com.callarix.keji.account.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class FragmentForgetPsw2Binding extends android.databinding.ViewDataBinding {
    @NonNull
    public final com.callarix.keji.widget.button.WLButton btSubmit;

    @NonNull
    public final android.support.design.widget.TextInputEditText etNewPsw;

    @NonNull
    public final android.widget.TextView tvCode;

    @Bindable
    protected com.callarix.keji.account.viewmodel.LoginViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers through
     * updateRegistration.
     */
    protected FragmentForgetPsw2Binding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , com.callarix.keji.widget.button.WLButton btSubmit
        , android.support.design.widget.TextInputEditText etNewPsw
        , android.widget.TextView tvCode
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btSubmit = btSubmit;
        this.etNewPsw = etNewPsw;
        this.tvCode = tvCode;
    }
    /**
     * The implementation stores the model, marks it dirty and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable com.callarix.keji.account.viewmodel.LoginViewModel ViewModel);
    @Nullable
    public com.callarix.keji.account.viewmodel.LoginViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentForgetPsw2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentForgetPsw2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot follows LayoutInflater's rule: when it is true, the inflated view is added
        // to root.
        return android.databinding.DataBindingUtil.<FragmentForgetPsw2Binding>inflate(inflater, com.callarix.keji.account.R.layout.fragment_forget_psw_2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentForgetPsw2Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentForgetPsw2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params are not resolved against a container.
        return android.databinding.DataBindingUtil.<FragmentForgetPsw2Binding>inflate(inflater, com.callarix.keji.account.R.layout.fragment_forget_psw_2, null, false, bindingComponent);
    }
    public static FragmentForgetPsw2Binding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentForgetPsw2Binding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds a view already inflated from fragment_forget_psw_2 instead of inflating a new one.
        return (FragmentForgetPsw2Binding)bind(bindingComponent, view, com.callarix.keji.account.R.layout.fragment_forget_psw_2);
    }
}
