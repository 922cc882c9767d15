/*
 * Concrete binding for the detail-head layout. It locates every view the parent exposes and runs a
 * rebinding cycle that has nothing to bind. The static sViewsWithIds table gives each view id a
 * slot. mapBindings walks the root's tree and fills a 20-slot array. The private constructor hands
 * slots 1 to 19 to the parent by position and keeps slot 0 as the root. mDirtyFlags, guarded by
 * synchronized(this), records a pending rebind from invalidateAll until executeBindings clears it.
 */
package com.callarix.keji.question.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.callarix.keji.question.R;

public class ItemQuestionDetailHeadBindingImpl extends ItemQuestionDetailHeadBinding  {

    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because slot 0 belongs to the root. For example, R.id.tv_gene_tag_1
        // maps to 1, so bindings[1] becomes tvGeneTag1. A new id here needs a new slot, a larger
        // array size in the public constructor and a matching argument in the private one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_gene_tag_1, 1);
        sViewsWithIds.put(R.id.tv_gene_tag_2, 2);
        sViewsWithIds.put(R.id.tv_gene_tag_3, 3);
        sViewsWithIds.put(R.id.tv_vote_type, 4);
        sViewsWithIds.put(R.id.tv_an_coin_tag, 5);
        sViewsWithIds.put(R.id.tv_question_title, 6);
        sViewsWithIds.put(R.id.tv_at_member, 7);
        sViewsWithIds.put(R.id.view_content, 8);
        sViewsWithIds.put(R.id.view_user_info, 9);
        sViewsWithIds.put(R.id.view_head, 10);
        sViewsWithIds.put(R.id.userName, 11);
        sViewsWithIds.put(R.id.tv_data, 12);
        sViewsWithIds.put(R.id.tv_hot_count, 13);
        sViewsWithIds.put(R.id.view_address, 14);
        sViewsWithIds.put(R.id.tv_address, 15);
        sViewsWithIds.put(R.id.tv_answer_count, 16);
        sViewsWithIds.put(R.id.view_sort, 17);
        sViewsWithIds.put(R.id.tv_sort, 18);
        sViewsWithIds.put(R.id.iv_temp_answer_count, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemQuestionDetailHeadBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 20: 19 views with ids plus the root at slot 0. The filled array goes
        // straight into the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemQuestionDetailHeadBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are tracked. Each cast throws
        // ClassCastException if a slot holds a view of another type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (com.callarix.keji.widget.text.MentionTextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (com.callarix.keji.widget.button.WLTextView) bindings[1]
            , (com.callarix.keji.widget.button.WLTextView) bindings[2]
            , (com.callarix.keji.widget.button.WLTextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (com.callarix.keji.widget.text.MentionTextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (com.callarix.keji.widget.button.WLTextView) bindings[4]
            , (com.callarix.keji.widget.userInfoWidget.UserNameView) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (com.callarix.keji.widget.userInfoWidget.HeadImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[9]
            );
        // The root LinearLayout comes from slot 0 and is kept privately rather than exposed as a
        // field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried once mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // Runs last, so the rebind request sees a fully built object. It replaces the all-ones
        // starting value of mDirtyFlags with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag. Writing it under the lock keeps hasPendingBindings and
                // executeBindings consistent across threads.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction or invalidateAll until executeBindings resets the
            // flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so nothing is stored and true comes back for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and zeroes the pending flags atomically. No view updates follow, because there are
        // no variables.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
