/*
 * Binds a layout to a LoginViewModel. Two text inputs and a third view stay in sync both ways with
 * the model's mAccount, mPasw and mVerifyText fields, and a button's enabled state, colour and
 * click handler follow isAccountClick and onMsnLogin. Model changes arrive through onFieldChange,
 * which sets bits in mDirtyFlags; requestRebind then schedules executeBindings, which reads the
 * model and writes the views. User edits travel the other way through the three
 * InverseBindingListener fields. Those text watchers are attached only on a pass that carries the
 * full-refresh bit 0x40, which the constructor's invalidateAll sets.
 */
package com.callarix.keji.account.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.callarix.keji.account.BR;
import com.callarix.keji.account.R;

public class FragmentForgetPsw1BindingImpl extends FragmentForgetPsw1Binding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expressions are found by id. mapBindings puts view_area_code in
        // slot 5, et_area_code in 6, select_area_code in 7 and ti_verify in 8 of the bindings
        // array, while slots 0 to 4 are views found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_area_code, 5);
        sViewsWithIds.put(R.id.et_area_code, 6);
        sViewsWithIds.put(R.id.select_area_code, 7);
        sViewsWithIds.put(R.id.ti_verify, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private OnClickListenerImpl viewModelOnMsnLoginClickListener;
    // listeners
    private android.databinding.InverseBindingListener etTelephoneTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when etTelephone's text changes and copies that text into viewModel.mAccount. It
        // does nothing if either the model or the field is null, so edits made before setViewModel
        // are not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.mAccount.get()
            //         is viewModel.mAccount.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etTelephone);
            // localize variables for thread safety
            com.callarix.keji.account.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mAccount != null
            boolean viewModelMAccountJavaLangObjectNull = false;
            // viewModel.mAccount
            android.databinding.ObservableField<java.lang.String> viewModelMAccount = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelMAccount = viewModel.mAccount;

                viewModelMAccountJavaLangObjectNull = (viewModelMAccount) != (null);
                if (viewModelMAccountJavaLangObjectNull) {




                    // The set notifies with BR._all, so onFieldChange marks bit 0x2 and a rebind
                    // writes the same text back to etTelephone. TextViewBindingAdapter.setText
                    // skips text that has not changed, which ends the round trip there.
                    viewModelMAccount.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener etVerifyTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when etVerify's text changes and copies it into viewModel.mPasw, skipping a null
        // model or field. The resulting set marks bit 0x8 through onChangeViewModelMPasw.
        @Override
        public void onChange() {
            // Inverse of viewModel.mPasw.get()
            //         is viewModel.mPasw.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etVerify);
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
    private android.databinding.InverseBindingListener tvVerifyTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when tvVerify's text changes and copies it into viewModel.mVerifyText, skipping a
        // null model or field. The resulting set marks bit 0x4, and the rebind writes the text
        // back only if it differs.
        @Override
        public void onChange() {
            // Inverse of viewModel.mVerifyText.get()
            //         is viewModel.mVerifyText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvVerify);
            // localize variables for thread safety
            com.callarix.keji.account.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mVerifyText != null
            boolean viewModelMVerifyTextJavaLangObjectNull = false;
            // viewModel.mVerifyText
            android.databinding.ObservableField<java.lang.String> viewModelMVerifyText = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelMVerifyText = viewModel.mVerifyText;

                viewModelMVerifyTextJavaLangObjectNull = (viewModelMVerifyText) != (null);
                if (viewModelMVerifyTextJavaLangObjectNull) {




                    viewModelMVerifyText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Pending-change bits, read and written under the instance lock: 0x1 isAccountClick, 0x2
     * mAccount, 0x4 mVerifyText, 0x8 mPasw, 0x10 isVerifyClick, 0x20 the viewModel variable and
     * 0x40 full refresh. The value starts as all ones until the constructor's invalidateAll
     * narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;
    public FragmentForgetPsw1BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 9-slot array. The private constructor
        // then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentForgetPsw1BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots this binding registers, matching cases 0 to 4 in
        // onFieldChange. An ObservableField registered under any other slot would be ignored.
        super(bindingComponent, root, 5
            , (com.callarix.keji.widget.button.WLButton) bindings[4]
            , (android.support.design.widget.TextInputEditText) bindings[6]
            , (android.support.design.widget.TextInputEditText) bindings[1]
            , (android.support.design.widget.TextInputEditText) bindings[2]
            , (android.view.View) bindings[7]
            , (android.support.design.widget.TextInputLayout) bindings[8]
            , (com.callarix.keji.widget.button.WLButton) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            );
        // mapBindings found these views by their layout tags. Once each view is held in a field,
        // the tag is cleared.
        this.btLogin.setTag(null);
        this.etTelephone.setTag(null);
        this.etVerify.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvVerify.setTag(null);
        // Stores this binding as the root view's tag, which is how a lookup of the binding for an
        // already bound view finds it.
        setRootTag(root);
        // Ensures the first executeBindings runs every block, including the one that attaches the
        // text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x40 instead of OR-ing is enough, because 0x40 is part of every mask
                // in executeBindings and so refreshes all views by itself.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, for example after setViewModel or a field notification,
            // until executeBindings takes and clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is recognised. Any other id returns false and leaves the
        // binding unchanged, and a value that is not a LoginViewModel throws ClassCastException at
        // the cast.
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
        // Bit 0x20 makes the next pass re-read every field of the new model, move the observers
        // onto it and rebind the click listener. notifyPropertyChanged tells observers of the
        // bindable viewModel property.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0
        // isAccountClick, 1 mAccount, 2 mVerifyText, 3 mPasw, 4 isVerifyClick. A true return tells
        // the superclass a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsAccountClick((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMAccount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMVerifyText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMPasw((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsVerifyClick((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsAccountClick(android.databinding.ObservableField<java.lang.Boolean> ViewModelIsAccountClick, int fieldId) {
        // ObservableField.set notifies with BR._all, so a whole-value change marks bit 0x1. Any
        // other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMAccount(android.databinding.ObservableField<java.lang.String> ViewModelMAccount, int fieldId) {
        // Same rule for mAccount, marking bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMVerifyText(android.databinding.ObservableField<java.lang.String> ViewModelMVerifyText, int fieldId) {
        // Same rule for mVerifyText, marking bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMPasw(android.databinding.ObservableField<java.lang.String> ViewModelMPasw, int fieldId) {
        // Same rule for mPasw, marking bit 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVerifyClick(android.databinding.ObservableField<java.lang.Boolean> ViewModelIsVerifyClick, int fieldId) {
        // Same rule for isVerifyClick, marking bit 0x10.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and clearing them happen in one locked step. A change that arrives
        // during this pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            boolean baseBtn = false;
            int colorLevel40 = 0;
            OnClickListenerImpl viewModelOnMsnLoginClickListenerAndViewModel = null;
            com.callarix.keji.account.viewmodel.LoginViewModel viewModel = mViewModel;
            java.lang.String viewModelMAccountGet = null;
            java.lang.String viewModelMVerifyTextGet = null;
            boolean viewModelIsVerifyClickGetSafeUnbox = false;
            java.lang.String viewModelMPaswGet = null;
            java.lang.Boolean viewModelIsAccountClickGet = null;
            android.databinding.ObservableField<java.lang.Boolean> viewModelIsAccountClick = null;
            android.databinding.ObservableField<java.lang.String> viewModelMAccount = null;
            android.databinding.ObservableField<java.lang.String> viewModelMVerifyText = null;
            android.databinding.ObservableField<java.lang.String> viewModelMPasw = null;
            android.databinding.ObservableField<java.lang.Boolean> viewModelIsVerifyClick = null;
            java.lang.Boolean viewModelIsVerifyClickGet = null;

        // 0x7f covers bits 0x1 to 0x40. Each block's mask is its own field bit plus 0x20 and 0x40,
        // so a new model or a full refresh re-reads everything. Example: after mPasw.set only 0x8
        // is set, so only the 0x68 blocks run, and only etVerify's text is rewritten.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {
                    // read viewModel.isAccountClick
                    viewModelIsAccountClick = null;
                if ((dirtyFlags & 0x61L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.isAccountClick
                        viewModelIsAccountClick = viewModel.isAccountClick;
                    }
                    // Observes the current isAccountClick under slot 0 and drops the observer on
                    // any object previously held there. A null field leaves the slot unobserved.
                    updateRegistration(0, viewModelIsAccountClick);


                    if (viewModelIsAccountClick != null) {
                        // read viewModel.isAccountClick.get()
                        viewModelIsAccountClickGet = viewModelIsAccountClick.get();
                    }

                    // safeUnbox turns a null Boolean, coming from a missing model or field, into
                    // false. True gives the button the base_red colour and enables it; false gives
                    // it allc and disables it.
                    baseBtn = android.databinding.ViewDataBinding.safeUnbox(viewModelIsAccountClickGet);
                    // Records which branch of the colour choice was taken, as 0x100 for true or
                    // 0x80 for false. This is recorded only in the local copy of the bits, never
                    // in mDirtyFlags.
                    if((dirtyFlags & 0x61L) != 0) {
                        if(baseBtn) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }



                    // read viewModel.isAccountClick.get() ? @color/base_red : @color/allc
                    colorLevel40 = baseBtn ? getColorFromResource(btLogin, R.color.base_red) : getColorFromResource(btLogin, R.color.allc);
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // read viewModel.mAccount
                    viewModelMAccount = null;
                if ((dirtyFlags & 0x62L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.mAccount
                        viewModelMAccount = viewModel.mAccount;
                    }
                    // Slot 1 watches mAccount, so later set calls on it reach
                    // onChangeViewModelMAccount.
                    updateRegistration(1, viewModelMAccount);


                    if (viewModelMAccount != null) {
                        // read viewModel.mAccount.get()
                        viewModelMAccountGet = viewModelMAccount.get();
                    }
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    // read viewModel.mVerifyText
                    viewModelMVerifyText = null;
                if ((dirtyFlags & 0x64L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.mVerifyText
                        viewModelMVerifyText = viewModel.mVerifyText;
                    }
                    // Slot 2 watches mVerifyText, the text shown by tvVerify.
                    updateRegistration(2, viewModelMVerifyText);


                    if (viewModelMVerifyText != null) {
                        // read viewModel.mVerifyText.get()
                        viewModelMVerifyTextGet = viewModelMVerifyText.get();
                    }
                }
            }
            // The click listener depends only on the model, so it is rebuilt only on 0x20 or 0x40.
            // With a null model the local stays null, and the button's click listener is removed
            // below.
            if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    // the listener stub is created once and reused
                    if (viewModelOnMsnLoginClickListener == null) {
                        viewModelOnMsnLoginClickListener = new OnClickListenerImpl();
                    }
                    // read viewModel.onMsnLogin(view)
                    viewModelOnMsnLoginClickListenerAndViewModel = viewModelOnMsnLoginClickListener.setValue(viewModel);
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    // read viewModel.mPasw
                    viewModelMPasw = null;
                if ((dirtyFlags & 0x68L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.mPasw
                        viewModelMPasw = viewModel.mPasw;
                    }
                    // Slot 3 watches mPasw, which is shown in etVerify.
                    updateRegistration(3, viewModelMPasw);


                    if (viewModelMPasw != null) {
                        // read viewModel.mPasw.get()
                        viewModelMPaswGet = viewModelMPasw.get();
                    }
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    // read viewModel.isVerifyClick
                    viewModelIsVerifyClick = null;
                if ((dirtyFlags & 0x70L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.isVerifyClick
                        viewModelIsVerifyClick = viewModel.isVerifyClick;
                    }
                    updateRegistration(4, viewModelIsVerifyClick);


                    if (viewModelIsVerifyClick != null) {
                        // read viewModel.isVerifyClick.get()
                        viewModelIsVerifyClickGet = viewModelIsVerifyClick.get();
                    }

                    // A null isVerifyClick or a null model gives false, which disables tvVerify.
                    viewModelIsVerifyClickGetSafeUnbox = android.databinding.ViewDataBinding.safeUnbox(viewModelIsVerifyClickGet);
                }
            }
        }
        // View writes come after all reads. Each write uses the same mask as the read it depends
        // on, so a view is touched only when its source changed or a full refresh is due.
        if ((dirtyFlags & 0x61L) != 0) {

            this.btLogin.setEnabled(baseBtn);
            this.btLogin.setUnPressedColor(colorLevel40);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.btLogin.setOnClickListener(viewModelOnMsnLoginClickListenerAndViewModel);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etTelephone, viewModelMAccountGet);
        }
        // The text watchers are attached only on a full refresh and stay on the views when the
        // model is replaced. Their listeners read mViewModel at each change, so they always write
        // to whichever model is current.
        if ((dirtyFlags & 0x40L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTelephone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTelephoneTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVerify, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etVerifyTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvVerify, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvVerifyTextAttrChanged);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etVerify, viewModelMPaswGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.tvVerify.setEnabled(viewModelIsVerifyClickGetSafeUnbox);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVerify, viewModelMVerifyTextGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.callarix.keji.account.viewmodel.LoginViewModel value;
        /**
         * Stores the model to call. It returns null for a null model, so the button gets no
         * listener rather than one that would call through null.
         */
        public OnClickListenerImpl setValue(com.callarix.keji.account.viewmodel.LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and the clicked view to the model's onMsnLogin.
            this.value.onMsnLogin(arg0);
        }
    }
}
