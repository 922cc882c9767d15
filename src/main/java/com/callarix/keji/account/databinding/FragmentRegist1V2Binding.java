/*
 * Holds references to the area-code and phone inputs, an area-code selector view, a verify button
 * and a frame for the layout fragment_regist_1_v2, plus a RegistViewModel slot. The static inflate
 * and bind methods pass creation to DataBindingUtil and cast the result, and a concrete subclass
 * supplies setViewModel and the actual binding logic.
 */
package com.callarix.keji.account.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.callarix.keji.account.viewmodel.RegistViewModel;
import com.callarix.keji.widget.button.WLButton;

public abstract class FragmentRegist1V2Binding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText etAreaCode;
    @NonNull
    public final TextInputEditText etTelephone;
    @NonNull
    public final View selectAreaCode;
    @NonNull
    public final WLButton tvGetVerify;
    @NonNull
    public final FrameLayout viewAreaCode;
    /**
     * Filled in by the subclass through setViewModel; getViewModel returns null until then.
     */
    @Bindable
    protected RegistViewModel mViewModel;



    protected FragmentRegist1V2Binding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, TextInputEditText etAreaCode, TextInputEditText etTelephone,
         View selectAreaCode,  WLButton tvGetVerify,  FrameLayout viewAreaCode) {
        // _localFieldCount is how many observables the subclass can register listeners for.
        super(_bindingComponent, _root, _localFieldCount);
        this.etAreaCode = etAreaCode;
        this.etTelephone = etTelephone;
        this.selectAreaCode = selectAreaCode;
        this.tvGetVerify = tvGetVerify;
        this.viewAreaCode = viewAreaCode;
    }
    public abstract void setViewModel(@Nullable RegistViewModel viewModel);

    @Nullable
    public RegistViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentRegist1V2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegist1V2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentRegist1V2Binding)DataBindingUtil.<FragmentRegist1V2Binding>inflate(inflater, com.callarix.keji.account.R.layout.fragment_regist_1_v2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRegist1V2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegist1V2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the new view is neither attached nor given layout
        // params from a parent.
        return (FragmentRegist1V2Binding)DataBindingUtil.<FragmentRegist1V2Binding>inflate(inflater, com.callarix.keji.account.R.layout.fragment_regist_1_v2, null, false, bindingComponent);
    }
    public static FragmentRegist1V2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRegist1V2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from fragment_regist_1_v2 instead of inflating a new one.
        return (FragmentRegist1V2Binding)bind(bindingComponent, view, com.callarix.keji.account.R.layout.fragment_regist_1_v2);
    }
}
