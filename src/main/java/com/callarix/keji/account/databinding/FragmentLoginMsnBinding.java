/*
 * Describes the views of the fragment_login_msn layout as eight typed final fields plus one
 * nullable LoginViewModel variable, and leaves setViewModel abstract for a subclass. The static
 * inflate and bind factories all reach DataBindingUtil.inflate or ViewDataBinding.bind with the
 * fragment_login_msn layout id. They pass DataBindingUtil.getDefaultComponent() when no component
 * is given. Moving view-model values into these views is left to whichever subclass implements
 * setViewModel.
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
import android.widget.FrameLayout;

import com.callarix.keji.account.R;
import com.callarix.keji.account.viewmodel.LoginViewModel;
import com.callarix.keji.widget.button.WLButton;

public abstract class FragmentLoginMsnBinding extends ViewDataBinding {
    @NonNull
    public final WLButton btLogin;
    @NonNull
    public final TextInputEditText etAreaCode;
    @NonNull
    public final TextInputEditText etTelephone;
    @NonNull
    public final TextInputEditText etVerify;
    /**
     * Typed only as View, so a caller that needs a specific widget type must cast it.
     */
    @NonNull
    public final View selectAreaCode;
    @NonNull
    public final TextInputLayout tiVerify;
    /**
     * Declared as a WLButton despite its tv prefix, the same type as btLogin.
     */
    @NonNull
    public final WLButton tvVerify;
    @NonNull
    public final FrameLayout viewAreaCode;
    /**
     * Null until a view model is set; getViewModel returns it as it stands.
     */
    @Bindable
    protected LoginViewModel mViewModel;

    /**
     * Stores the views found in the inflated layout; localFieldCount is the number of observable
     * slots the implementing subclass tracks.
     */
    protected FragmentLoginMsnBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , WLButton btLogin
            , TextInputEditText etAreaCode
            , TextInputEditText etTelephone
            , TextInputEditText etVerify
            , View selectAreaCode
            , TextInputLayout tiVerify
            , WLButton tvVerify
            , FrameLayout viewAreaCode
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btLogin = btLogin;
        this.etAreaCode = etAreaCode;
        this.etTelephone = etTelephone;
        this.etVerify = etVerify;
        this.selectAreaCode = selectAreaCode;
        this.tiVerify = tiVerify;
        this.tvVerify = tvVerify;
        this.viewAreaCode = viewAreaCode;
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentLoginMsnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginMsnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentLoginMsnBinding)DataBindingUtil.<FragmentLoginMsnBinding>inflate(inflater, R.layout.fragment_login_msn, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLoginMsnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
     * hierarchy itself.
     */
    @NonNull
    public static FragmentLoginMsnBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentLoginMsnBinding)DataBindingUtil.<FragmentLoginMsnBinding>inflate(inflater, R.layout.fragment_login_msn, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from fragment_login_msn instead of inflating a new one, using
     * the default binding component.
     */
    public static FragmentLoginMsnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoginMsnBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentLoginMsnBinding)bind(bindingComponent, view, R.layout.fragment_login_msn);
    }
}
