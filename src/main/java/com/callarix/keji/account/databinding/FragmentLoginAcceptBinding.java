/*
 * Describes the views of the fragment_login_accept layout as typed final fields plus one nullable
 * LoginViewModel variable, and leaves setViewModel abstract for FragmentLoginAcceptBindingImpl to
 * implement. Callers get an instance through the static inflate or bind factories. These all reach
 * DataBindingUtil.inflate or ViewDataBinding.bind with the fragment_login_accept layout id, and
 * the overloads without a DataBindingComponent pass DataBindingUtil.getDefaultComponent(). Once an
 * instance exists, the caller sets the view model and the subclass pushes its values into these
 * views.
 */
package com.callarix.keji.account.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callarix.keji.account.R;
import com.callarix.keji.account.viewmodel.LoginViewModel;
import com.callarix.keji.widget.button.WLButton;

public abstract class FragmentLoginAcceptBinding extends ViewDataBinding {
    @NonNull
    public final WLButton btLogin;
    @NonNull
    public final TextInputEditText etPsw;
    @NonNull
    public final TextInputEditText etUsername;
    @NonNull
    public final TextInputLayout tiPsw;
    @NonNull
    public final TextInputLayout tiUsername;
    @NonNull
    public final TextView tvForget;
    /**
     * Null until a view model is set; getViewModel returns it as it stands, so it is null again
     * after setViewModel(null).
     */
    @Bindable
    protected LoginViewModel mViewModel;

    /**
     * Receives views already found in the inflated tree; localFieldCount is the number of
     * observable slots the subclass tracks, which FragmentLoginAcceptBindingImpl passes as 3.
     */
    protected FragmentLoginAcceptBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , WLButton btLogin
            , TextInputEditText etPsw
            , TextInputEditText etUsername
            , TextInputLayout tiPsw
            , TextInputLayout tiUsername
            , TextView tvForget
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btLogin = btLogin;
        this.etPsw = etPsw;
        this.etUsername = etUsername;
        this.tiPsw = tiPsw;
        this.tiUsername = tiUsername;
        this.tvForget = tvForget;
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentLoginAcceptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginAcceptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentLoginAcceptBinding)DataBindingUtil.<FragmentLoginAcceptBinding>inflate(inflater, R.layout.fragment_login_accept, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLoginAcceptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
     * hierarchy itself.
     */
    @NonNull
    public static FragmentLoginAcceptBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentLoginAcceptBinding)DataBindingUtil.<FragmentLoginAcceptBinding>inflate(inflater, R.layout.fragment_login_accept, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from fragment_login_accept instead of inflating a new one,
     * using the default binding component.
     */
    public static FragmentLoginAcceptBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoginAcceptBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentLoginAcceptBinding)bind(bindingComponent, view, R.layout.fragment_login_accept);
    }
}
