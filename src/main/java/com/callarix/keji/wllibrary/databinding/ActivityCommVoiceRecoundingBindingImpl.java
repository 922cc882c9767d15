/*
 * Concrete binding for the voice-recording layout. It maps the inflated tree into eleven slots,
 * passes ten of them to the base-class fields and keeps the root itself. The layout declares no
 * variables or observed fields, so the invalidateAll, hasPendingBindings and executeBindings cycle
 * only sets and clears a flag and never touches a view.
 */
package com.callarix.keji.wllibrary.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callarix.keji.widget.WaveLineView;
import com.callarix.keji.wllibrary.R;

public class ActivityCommVoiceRecoundingBindingImpl extends ActivityCommVoiceRecoundingBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts non-zero, so the binding counts as pending even before the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityCommVoiceRecoundingBindingImpl(@android.support.annotation.Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: index 0 is the root, and indices 1 to 10 come from the ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityCommVoiceRecoundingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast by the numbers put in the static block. For example, btn_recording was
        // given 5, so bindings[5] becomes btnRecording; changing a number there needs the matching
        // change here.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[5], (ImageView) bindings[1], (ImageView) bindings[9], (View) bindings[6],
                (ImageView) bindings[8], (ImageView) bindings[10], (TextView) bindings[2], (TextView) bindings[4], (RelativeLayout) bindings[7],
                (WaveLineView) bindings[3]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root's tag is cleared above, and setRootTag then records this binding on the root
        // view.
        this.setRootTag(root);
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
            // Reading and clearing the flag under the lock marks the pending work as taken; there
            // are no expressions to apply afterwards.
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
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.mTvShow, 2);
        sViewsWithIds.put(R.id.waveLineView, 3);
        sViewsWithIds.put(R.id.tv_msg, 4);
        sViewsWithIds.put(R.id.btn_recording, 5);
        sViewsWithIds.put(R.id.iv_recording_bg, 6);
        sViewsWithIds.put(R.id.view_op, 7);
        sViewsWithIds.put(R.id.iv_reset, 8);
        sViewsWithIds.put(R.id.iv_play, 9);
        sViewsWithIds.put(R.id.iv_submit, 10);
    }
}
