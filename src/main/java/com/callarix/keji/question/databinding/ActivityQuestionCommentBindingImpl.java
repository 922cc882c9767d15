/*
 * Concrete binding for the question comment layout. Its constructor walks the inflated view tree
 * once, gathers the views into an array by slot, and hands them to the parent's fields. It has no
 * variables or observable fields, so the rebind cycle of invalidateAll, requestRebind and
 * executeBindings does nothing beyond setting and clearing the dirty flag.
 */
package com.callarix.keji.question.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.callarix.keji.question.R;

public class ActivityQuestionCommentBindingImpl extends ActivityQuestionCommentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, leaving slot 0 for the root;
        // rv_data goes to 2, so bindings[2] becomes rvData.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.rv_data, 2);
        sViewsWithIds.put(R.id.question_bottom_info, 3);
        sViewsWithIds.put(R.id.view_question_comment, 4);
    }

    public ActivityQuestionCommentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 is the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityQuestionCommentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.callarix.keji.widget.question.QuestionBottom) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.callarix.keji.question.widget.QuestionTopBar) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.callarix.keji.widget.question.QuestionCommentView) bindings[4]
            );
        // viewKpswitch is the root from slot 0; its layout tag is cleared before setRootTag
        // records this binding on the root view.
        this.viewKpswitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit under the instance lock that hasPendingBindings and
                // executeBindings also take, then schedules a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. The flag field starts as all ones and
        // invalidateAll narrows it to 1, so hasPendingBindings is true until this runs.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
