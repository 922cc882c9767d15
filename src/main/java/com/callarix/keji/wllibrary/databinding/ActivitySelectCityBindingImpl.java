/*
 * Concrete binding for the city-selection layout. mapBindings collects eleven views into an array:
 * slots 1 to 10 feed the base-class fields, and slot 0, the root LinearLayout, is kept privately.
 * The layout has no variables or observed fields, so invalidateAll and executeBindings only raise
 * and clear a single dirty flag.
 */
package com.callarix.keji.wllibrary.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.callarix.keji.widget.SideBar;
import com.callarix.keji.widget.WLToolBar;
import com.callarix.keji.widget.button.WLTextView;
import com.callarix.keji.wllibrary.R;

public class ActivitySelectCityBindingImpl extends ActivitySelectCityBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; the static block fills it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySelectCityBindingImpl(@android.support.annotation.Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 covers the root plus the ten ids registered below. Adding an id means
        // raising the count too, or its slot would not exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivitySelectCityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not the slot numbers. For example, toolbar
        // is slot 1 but the fifth view argument, and rvSearchData is slot 8 but the third.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (RecyclerView) bindings[5], (RecyclerView) bindings[8], (SideBar) bindings[6],
                (WLToolBar) bindings[1], (TextView) bindings[2], (WLTextView) bindings[7], (FlexboxLayout) bindings[10],
                (LinearLayout) bindings[3], (View) bindings[9]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // Sets the dirty flag and requests a rebind, which schedules the first pass through
        // executeBindings.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Taking and clearing the flag under the lock is the whole pass, because the layout
            // has no expressions.
            this.mDirtyFlags = 0L;
        }

    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_current, 2);
        sViewsWithIds.put(R.id.view_select_area, 3);
        sViewsWithIds.put(R.id.iv_temp, 4);
        sViewsWithIds.put(R.id.rv_address, 5);
        sViewsWithIds.put(R.id.sidebar, 6);
        sViewsWithIds.put(R.id.tv_hint, 7);
        sViewsWithIds.put(R.id.rv_search_data, 8);
        sViewsWithIds.put(R.id.view_temp, 9);
        sViewsWithIds.put(R.id.view_flexbox, 10);
    }
}
