/*
 * Abstract binding base for the city-selection layout. It exposes ten of that layout's views as
 * final fields, among them a WLToolBar, two RecyclerViews, a SideBar and a FlexboxLayout. Static
 * inflate and bind factories pass the activity_select_city layout resource to DataBindingUtil and
 * cast what it returns to this type. The protected constructor is the only place the fields are
 * filled.
 */
package com.callarix.keji.wllibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.callarix.keji.widget.SideBar;
import com.callarix.keji.widget.WLToolBar;
import com.callarix.keji.widget.button.WLTextView;
import com.callarix.keji.wllibrary.R;

public abstract class ActivitySelectCityBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivTemp;
    @NonNull
    public final RecyclerView rvAddress;
    @NonNull
    public final RecyclerView rvSearchData;
    @NonNull
    public final SideBar sidebar;
    @NonNull
    public final WLToolBar toolbar;
    @NonNull
    public final TextView tvCurrent;
    @NonNull
    public final WLTextView tvHint;
    @NonNull
    public final FlexboxLayout viewFlexbox;
    @NonNull
    public final LinearLayout viewSelectArea;
    @NonNull
    public final View viewTemp;

    /**
     * The two RecyclerViews share a type, so the subclass must pass rvAddress before rvSearchData
     * in exactly this order; a swap would compile and wire the lists the wrong way round.
     */
    protected ActivitySelectCityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView ivTemp,
            RecyclerView rvAddress, RecyclerView rvSearchData, SideBar sidebar, WLToolBar toolbar, TextView tvCurrent, WLTextView tvHint,
            FlexboxLayout viewFlexbox, LinearLayout viewSelectArea, View viewTemp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTemp = ivTemp;
        this.rvAddress = rvAddress;
        this.rvSearchData = rvSearchData;
        this.sidebar = sidebar;
        this.toolbar = toolbar;
        this.tvCurrent = tvCurrent;
        this.tvHint = tvHint;
        this.viewFlexbox = viewFlexbox;
        this.viewSelectArea = viewSelectArea;
        this.viewTemp = viewTemp;
    }

    @NonNull
    public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
            @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Defaults the component and forwards to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
            @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot,
            @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // Returns the binding for the new tree. Whether that tree is attached depends on
        // attachToRoot and on root being non-null.
        return (ActivitySelectCityBinding) DataBindingUtil
                .<ActivitySelectCityBinding>inflate(inflater, R.layout.activity_select_city, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflation: the caller attaches the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
            @android.support.annotation.Nullable DataBindingComponent component) {
        return (ActivitySelectCityBinding) DataBindingUtil
                .<ActivitySelectCityBinding>inflate(inflater, R.layout.activity_select_city, null, false, component);
    }

    public static ActivitySelectCityBinding bind(@NonNull View view) {
        // Binds with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySelectCityBinding bind(@NonNull View view,
            @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // Wraps an existing view instead of inflating one. The view must be the root of an
        // activity_select_city layout, because the lookup uses that resource.
        return (ActivitySelectCityBinding) bind(bindingComponent, view, R.layout.activity_select_city);
    }
}
