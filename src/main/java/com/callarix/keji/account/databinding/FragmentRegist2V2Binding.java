/*
 * Declares the typed binding for the fragment_regist_2_v2 layout. It holds eight final view
 * references, passed in by a concrete subclass's constructor, plus a bindable RegistViewModel that
 * the subclass stores through setViewModel. The static inflate overloads inflate that layout
 * through DataBindingUtil and cast the result, while the bind overloads attach to a view tree that
 * is already inflated. Overloads without a DataBindingComponent argument use the default
 * component.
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
import com.callarix.keji.account.viewmodel.RegistViewModel;
import com.callarix.keji.widget.button.WLButton;

public abstract class FragmentRegist2V2Binding extends ViewDataBinding {

    @NonNull
    public final TextInputEditText etVerifyCode;

    @NonNull
    public final TextInputLayout tilPasw;

    @NonNull
    public final TextInputLayout tilVerifyCode;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final WLButton tvGetVerify;

    @NonNull
    public final TextInputEditText tvPasw;

    @NonNull
    public final TextView tvPaswContent;

    @NonNull
    public final WLButton tvRegist;

    /**
     * Stored by the subclass's setViewModel; getViewModel returns it as is, null until one is set.
     */
    @Bindable
    protected RegistViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass watches; the
     * views are the ones the subclass maps out of the inflated layout.
     */
    protected FragmentRegist2V2Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        TextInputEditText etVerifyCode, TextInputLayout tilPasw, TextInputLayout tilVerifyCode,
        TextView tvContent, WLButton tvGetVerify, TextInputEditText tvPasw, TextView tvPaswContent,
        WLButton tvRegist) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etVerifyCode = etVerifyCode;
        this.tilPasw = tilPasw;
        this.tilVerifyCode = tilVerifyCode;
        this.tvContent = tvContent;
        this.tvGetVerify = tvGetVerify;
        this.tvPasw = tvPasw;
        this.tvPaswContent = tvPaswContent;
        this.tvRegist = tvRegist;
    }

    public abstract void setViewModel(@Nullable RegistViewModel viewModel);

    @Nullable
    public RegistViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentRegist2V2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRegist2V2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only when the layout's binding class is this type. With attachToRoot
        // false, the root is used only for layout parameters.
        return (FragmentRegist2V2Binding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_regist_2_v2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentRegist2V2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRegist2V2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Passing no parent and false means the inflated root gets no layout parameters from a
        // parent and must be attached by the caller.
        return (FragmentRegist2V2Binding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_regist_2_v2, null, false, bindingComponent);
    }

    public static FragmentRegist2V2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRegist2V2Binding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // Binds an existing view tree; the cast assumes the view was inflated from
        // fragment_regist_2_v2.
        return (FragmentRegist2V2Binding)bind(bindingComponent, view, R.layout.fragment_regist_2_v2);
    }
}
