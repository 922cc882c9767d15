package com.callarix.keji.account.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Base binding for activity_select_gene. It exposes the views with ids and holds no variables.
 */
public abstract class ActivitySelectGeneBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final com.callarix.keji.widget.button.WLButton btnEmotion;

    @NonNull
    public final com.callarix.keji.widget.button.WLButton btnFun;

    @NonNull
    public final com.callarix.keji.widget.button.WLButton btnLive;

    @NonNull
    public final com.callarix.keji.widget.button.WLButton btnOther;

    @NonNull
    public final com.callarix.keji.widget.button.WLButton btnSport;

    @NonNull
    public final com.callarix.keji.widget.button.WLButton btnSubmit;

    @NonNull
    public final com.callarix.keji.widget.button.WLButton btnTechnology;

    protected ActivitySelectGeneBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , com.callarix.keji.widget.button.WLButton btnEmotion
        , com.callarix.keji.widget.button.WLButton btnFun
        , com.callarix.keji.widget.button.WLButton btnLive
        , com.callarix.keji.widget.button.WLButton btnOther
        , com.callarix.keji.widget.button.WLButton btnSport
        , com.callarix.keji.widget.button.WLButton btnSubmit
        , com.callarix.keji.widget.button.WLButton btnTechnology
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEmotion = btnEmotion;
        this.btnFun = btnFun;
        this.btnLive = btnLive;
        this.btnOther = btnOther;
        this.btnSport = btnSport;
        this.btnSubmit = btnSubmit;
        this.btnTechnology = btnTechnology;
    }

    @NonNull
    public static ActivitySelectGeneBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectGeneBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivitySelectGeneBinding>inflate(inflater, com.callarix.keji.account.R.layout.activity_select_gene, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySelectGeneBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectGeneBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivitySelectGeneBinding>inflate(inflater, com.callarix.keji.account.R.layout.activity_select_gene, null, false, bindingComponent);
    }
    public static ActivitySelectGeneBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySelectGeneBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivitySelectGeneBinding)bind(bindingComponent, view, com.callarix.keji.account.R.layout.activity_select_gene);
    }
}
