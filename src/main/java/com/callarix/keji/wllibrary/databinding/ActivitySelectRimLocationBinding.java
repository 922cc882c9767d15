/*
 * Abstract binding base for the location-selection layout. It holds eleven view fields: an
 * EditText, two RecyclerViews, a Topbar, three TextViews, three WLPressedLinearLayout views and a
 * FrameLayout. Instances come only from the static inflate and bind factories, which pass the
 * activity_select_rim_location layout resource to DataBindingUtil and cast what it returns. The
 * fields are assigned once in the protected constructor.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callarix.keji.widget.Topbar;
import com.callarix.keji.widget.button.WLPressedLinearLayout;
import com.callarix.keji.wllibrary.R;

public abstract class ActivitySelectRimLocationBinding extends ViewDataBinding {
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final RecyclerView rvLocation;
    @NonNull
    public final RecyclerView rvSearch;
    @NonNull
    public final Topbar topbar;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvCity;
    @NonNull
    public final TextView tvCloseSearch;
    @NonNull
    public final WLPressedLinearLayout viewCurrentLocation;
    @NonNull
    public final WLPressedLinearLayout viewSearch;
    @NonNull
    public final WLPressedLinearLayout viewSelectCity;
    @NonNull
    public final FrameLayout viewTopSearch;

    /**
     * Three TextViews and then three WLPressedLinearLayouts arrive in a row, so same-typed
     * arguments must keep this exact order, such as tvAddress, tvCity, tvCloseSearch. A swap would
     * compile but bind the wrong view to each field.
     */
    protected ActivitySelectRimLocationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, EditText etSearch,
            RecyclerView rvLocation, RecyclerView rvSearch, Topbar topbar, TextView tvAddress, TextView tvCity, TextView tvCloseSearch,
            WLPressedLinearLayout viewCurrentLocation, WLPressedLinearLayout viewSearch, WLPressedLinearLayout viewSelectCity,
            FrameLayout viewTopSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.rvLocation = rvLocation;
        this.rvSearch = rvSearch;
        this.topbar = topbar;
        this.tvAddress = tvAddress;
        this.tvCity = tvCity;
        this.tvCloseSearch = tvCloseSearch;
        this.viewCurrentLocation = viewCurrentLocation;
        this.viewSearch = viewSearch;
        this.viewSelectCity = viewSelectCity;
        this.viewTopSearch = viewTopSearch;
    }

    @NonNull
    public static ActivitySelectRimLocationBinding inflate(@NonNull LayoutInflater inflater,
            @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and forwards to the four-argument inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectRimLocationBinding inflate(@NonNull LayoutInflater inflater,
            @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot,
            @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // A non-null root with attachToRoot true adds the new tree to root. Otherwise root, if
        // given, only shapes the layout parameters.
        return (ActivitySelectRimLocationBinding) DataBindingUtil
                .<ActivitySelectRimLocationBinding>inflate(inflater, R.layout.activity_select_rim_location, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySelectRimLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // Fills in the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectRimLocationBinding inflate(@NonNull LayoutInflater inflater,
            @android.support.annotation.Nullable DataBindingComponent component) {
        // Inflates detached with no parent view, leaving attachment to the caller.
        return (ActivitySelectRimLocationBinding) DataBindingUtil
                .<ActivitySelectRimLocationBinding>inflate(inflater, R.layout.activity_select_rim_location, null, false, component);
    }

    public static ActivitySelectRimLocationBinding bind(@NonNull View view) {
        // Binds with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySelectRimLocationBinding bind(@NonNull View view,
            @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // Wraps an already inflated view instead of creating one. The view should be the root of
        // this layout, since the lookup is keyed by the activity_select_rim_location resource.
        return (ActivitySelectRimLocationBinding) bind(bindingComponent, view, R.layout.activity_select_rim_location);
    }
}
