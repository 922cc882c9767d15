/*
 * Binds a layout with a new-password input and a submit button to a LoginViewModel. etNewPsw and
 * mPasw are kept in sync both ways, and a click on btSubmit calls forgetPasw. Field notifications
 * and setViewModel set bits in mDirtyFlags, requestRebind schedules executeBindings, and the
 * inverse listener writes user edits back into mPasw. The text watcher is attached only on the
 * full-refresh pass that the constructor starts.
 */
package com.callarix.keji.account.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.callarix.keji.account.BR;
import com.callarix.keji.account.R;

public class FragmentForgetPsw2BindingImpl extends FragmentForgetPsw2Binding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_code has no binding expressions and is found by id in slot 3. Slots 0 to 2 are found
        // by tag.
        sViewsWithIds.put(R.id.tv_code, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private OnClickListenerImpl viewModelForgetPaswClickListener;
    // listeners
    private android.databinding.InverseBindingListener etNewPswTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Copies etNewPsw's text into viewModel.mPasw when both are non-null. The set notifies
        // with BR._all and marks bit 0x1, and the rebind's setText finds the text unchanged, so
        // nothing is written back.
        @Override
        public void onChange() {
            // Inverse of viewModel.mPasw.get()
            //         is viewModel.mPasw.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etNewPsw);
            // localize variables for thread safety
            com.callarix.keji.account.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mPasw != null
            boolean viewModelMPaswJavaLangObjectNull = false;
            // viewModel.mPasw
            android.databinding.ObservableField<java.lang.String> viewModelMPasw = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelMPasw = viewModel.mPasw;

                viewModelMPaswJavaLangObjectNull = (viewModelMPasw) != (null);
                if (viewModelMPaswJavaLangObjectNull) {




                    viewModelMPasw.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Bits: 0x1 means mPasw changed, 0x2 means a new viewModel and 0x4 means a full refresh. The
     * value starts as all ones until invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;
    public FragmentForgetPsw2BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentForgetPsw2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (com.callarix.keji.widget.button.WLButton) bindings[2]
            , (android.support.design.widget.TextInputEditText) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.btSubmit.setTag(null);
        this.etNewPsw.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in every mask in executeBindings, so it alone refreshes all views and
                // attaches the text watcher.
                mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.callarix.keji.account.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.callarix.keji.account.viewmodel.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 rebuilds the click listener and re-reads and re-observes mPasw on the new
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMPasw((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMPasw(android.databinding.ObservableField<java.lang.String> ViewModelMPasw, int fieldId) {
        // Only the whole-value notification from ObservableField.set marks bit 0x1; any other
        // field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared in one locked step, so a change that arrives mid-pass
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            com.callarix.keji.account.viewmodel.LoginViewModel viewModel = mViewModel;
            java.lang.String viewModelMPaswGet = null;
            android.databinding.ObservableField<java.lang.String> viewModelMPasw = null;
            OnClickListenerImpl viewModelForgetPaswClickListenerAndViewModel = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // The listener depends only on the model, so an mPasw change alone (0x1) skips this
            // block. A null model leaves the local null, and btSubmit's listener is cleared below.
            if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // the listener stub is created once and reused
                    if (viewModelForgetPaswClickListener == null) {
                        viewModelForgetPaswClickListener = new OnClickListenerImpl();
                    }
                    // read viewModel.forgetPasw(view)
                    viewModelForgetPaswClickListenerAndViewModel = viewModelForgetPaswClickListener.setValue(viewModel);
                }
            }
            // Example: after a user edit only 0x1 is set. 0x7 matches, so mPasw is re-read and
            // re-observed, while the 0x6 listener block and the 0x4 watcher block are skipped.
            if ((dirtyFlags & 0x7L) != 0) {

                    // read viewModel.mPasw
                    viewModelMPasw = null;
                if (viewModel != null) {
                    // read viewModel.mPasw
                    viewModelMPasw = viewModel.mPasw;
                }
                // Slot 0 watches the current mPasw and drops any observer on a previous model's
                // field. A null field leaves the slot unobserved.
                updateRegistration(0, viewModelMPasw);


                if (viewModelMPasw != null) {
                    // read viewModel.mPasw.get()
                    viewModelMPaswGet = viewModelMPasw.get();
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.btSubmit.setOnClickListener(viewModelForgetPaswClickListenerAndViewModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etNewPsw, viewModelMPaswGet);
        }
        // Attached once, on full refresh. The watcher reads mViewModel at each edit, so it follows
        // later model swaps.
        if ((dirtyFlags & 0x4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNewPsw, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNewPswTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.callarix.keji.account.viewmodel.LoginViewModel value;
        /**
         * Returns null for a null model, so btSubmit gets no listener.
         */
        public OnClickListenerImpl setValue(com.callarix.keji.account.viewmodel.LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the model's forgetPasw.
            this.value.forgetPasw(arg0);
        }
    }
}
