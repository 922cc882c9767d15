/*
 * Concrete binding for activity_test. The public constructor gathers the layout's views into an
 * array, and the private one casts each slot into its typed field. mDirtyFlags holds a single bit
 * that marks a rebind as pending. No variables or observable fields are bound, so executeBindings
 * only clears that bit.
 */
package com.callarix.keji.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.callarix.keji.R;

public class ActivityTestBindingImpl extends ActivityTestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array, leaving slot 0 for the root. For example,
        // R.id.tv_test maps to 3, so bindings[3] becomes tvTest.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewgroup_root, 1);
        sViewsWithIds.put(R.id.sw_test_service, 2);
        sViewsWithIds.put(R.id.tv_test, 3);
        sViewsWithIds.put(R.id.iv_test, 4);
    }

    public ActivityTestBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at index 0 plus the four ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityTestBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are tracked, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Switch) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.ScrollView) bindings[1]
            );
        // Clears the root's layout tag, then attaches this binding to the root view and marks
        // everything dirty so a rebind is scheduled.
        this.viewRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, so 0x1 means fully dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set, from invalidateAll until executeBindings
            // resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Neither argument is read, and true is returned for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and reset together under the lock, so an invalidateAll from another
            // thread is not lost between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
