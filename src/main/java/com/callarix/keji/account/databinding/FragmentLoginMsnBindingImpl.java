/*
 * Binds a login layout made of text inputs and two buttons to a LoginViewModel, in both
 * directions. Six observable fields of the view model are each watched under a local id from 0 to
 * 5. A change to one of them sets one bit in mDirtyFlags and requests a rebind, and
 * executeBindings later copies and clears those bits and refreshes only the views whose masks they
 * hit. Text typed into the four text views flows back into the matching fields through the inverse
 * listeners, which are installed only on a full invalidation. The login button's click reaches the
 * view model through a reusable listener holder.
 */
package com.callarix.keji.account.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.callarix.keji.account.BR;
import com.callarix.keji.account.R;

/**
 * Concrete binding for the layout; the view fields it fills in and the mViewModel slot are
 * declared by the superclass.
 */
public class FragmentLoginMsnBindingImpl extends FragmentLoginMsnBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no child bindings are created for sub-layouts.
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views located by id rather than by
        // binding tag; slots 6, 7 and 8 are the last three of the nine that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_area_code, 6);
        sViewsWithIds.put(R.id.select_area_code, 7);
        sViewsWithIds.put(R.id.ti_verify, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private OnClickListenerImpl mViewModelOnMsnLoginAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etAreaCodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Reads the current text of etAreaCode and writes it into viewModel.mAreaText. If the view
        // model or that field is null, the typed text is dropped and nothing is stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.mAreaText.get()
            //         is viewModel.mAreaText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etAreaCode);
            // localize variables for thread safety
            // viewModel
            com.callarix.keji.account.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mAreaText != null
            boolean viewModelMAreaTextJavaLangObjectNull = false;
            // viewModel.mAreaText
            android.databinding.ObservableField<java.lang.String> viewModelMAreaText = null;


            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // Local copies guard against mViewModel being swapped between the null check and the
            // read.
            if (viewModelJavaLangObjectNull) {
                viewModelMAreaText = viewModel.mAreaText;

                // viewModel.mAreaText != null
                viewModelMAreaTextJavaLangObjectNull = (viewModelMAreaText) != (null);
                if (viewModelMAreaTextJavaLangObjectNull) {
                    viewModelMAreaText.set(callbackArg_0);
                }
            }
        }
    };
    private android.databinding.InverseBindingListener etTelephoneandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same pattern as the area-code listener, but copies etTelephone's text into mAccount.
        @Override
        public void onChange() {
            // Inverse of viewModel.mAccount.get()
            //         is viewModel.mAccount.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etTelephone);
            // localize variables for thread safety
            // viewModel
            com.callarix.keji.account.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel.mAccount != null
            boolean viewModelMAccountJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mAccount
            android.databinding.ObservableField<java.lang.String> viewModelMAccount = null;


            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelMAccount = viewModel.mAccount;

                // viewModel.mAccount != null
                viewModelMAccountJavaLangObjectNull = (viewModelMAccount) != (null);
                if (viewModelMAccountJavaLangObjectNull) {
                    viewModelMAccount.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener etVerifyandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same pattern, but copies etVerify's text into mPasw.
        @Override
        public void onChange() {
            // Inverse of viewModel.mPasw.get()
            //         is viewModel.mPasw.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etVerify);
            // localize variables for thread safety
            // viewModel.mPasw != null
            boolean viewModelMPaswJavaLangObjectNull = false;
            // viewModel
            com.callarix.keji.account.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mPasw
            android.databinding.ObservableField<java.lang.String> viewModelMPasw = null;


            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelMPasw = viewModel.mPasw;

                // viewModel.mPasw != null
                viewModelMPaswJavaLangObjectNull = (viewModelMPasw) != (null);
                if (viewModelMPaswJavaLangObjectNull) {
                    viewModelMPasw.set(callbackArg_0);
                }
            }
        }
    };
    private android.databinding.InverseBindingListener tvVerifyandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same pattern, but copies tvVerify's text into mVerifyText, so text set on that view by
        // other code is also pushed back into the view model.
        @Override
        public void onChange() {
            // Inverse of viewModel.mVerifyText.get()
            //         is viewModel.mVerifyText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvVerify);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mVerifyText != null
            boolean viewModelMVerifyTextJavaLangObjectNull = false;
            // viewModel
            com.callarix.keji.account.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel.mVerifyText
            android.databinding.ObservableField<java.lang.String> viewModelMVerifyText = null;


            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelMVerifyText = viewModel.mVerifyText;

                // viewModel.mVerifyText != null
                viewModelMVerifyTextJavaLangObjectNull = (viewModelMVerifyText) != (null);
                if (viewModelMVerifyTextJavaLangObjectNull) {
                    viewModelMVerifyText.set(callbackArg_0);
                }
            }
        }
    };
    // Dirty Flag
    private long mDirtyFlags = -1L;

    public FragmentLoginMsnBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a nine-slot array; slot 0 is the root
        // RelativeLayout, and the remaining slots are handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLoginMsnBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable fields this binding can watch, matching local ids 0 to
        // 5 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 6
            , (com.callarix.keji.widget.button.WLButton) bindings[5]
            , (android.support.design.widget.TextInputEditText) bindings[1]
            , (android.support.design.widget.TextInputEditText) bindings[2]
            , (android.support.design.widget.TextInputEditText) bindings[3]
            , (android.view.View) bindings[7]
            , (android.support.design.widget.TextInputLayout) bindings[8]
            , (com.callarix.keji.widget.button.WLButton) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, so they
        // don't keep stale values.
        this.btLogin.setTag(null);
        this.etAreaCode.setTag(null);
        this.etTelephone.setTag(null);
        this.etVerify.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvVerify.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces the first executeBindings to push every value and install the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 isAccountClick, 0x2 mAccount, 0x4 mAreaText, 0x8 mVerifyText, 0x10
                // mPasw, 0x20 isVerifyClick, 0x40 the view model itself, 0x80 full refresh. Every
                // mask in executeBindings includes 0x80, so this one bit refreshes everything. It
                // is also the only bit that installs the text watchers, which is why it may
                // overwrite rather than OR.
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings instead of running it here, so several changes in a row
        // coalesce into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts, including the 0x80 set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false and changes nothing, which
        // tells the caller the variable does not belong to this layout; a value of the wrong type
        // fails at the cast.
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
        // Stored before the flag is set, so the pass triggered below reads the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every mask except the watcher block. A new view model therefore re-reads
            // all six fields and moves all six registrations onto its fields.
            mDirtyFlags |= 0x40L;
        }
        // Observers of this binding's own viewModel property are told it changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings: 0 isAccountClick,
        // 1 mAccount, 2 mAreaText, 3 mVerifyText, 4 mPasw, 5 isVerifyClick. Returning true lets
        // the base class request a rebind; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsAccountClick((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMAccount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMAreaText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMVerifyText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelMPasw((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsVerifyClick((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsAccountClick(android.databinding.ObservableField<java.lang.Boolean> ViewModelIsAccountClick, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1. Any other property id returns false,
        // so it causes no rebind; the five methods below follow the same rule for bits 0x2 to
        // 0x20.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMAccount(android.databinding.ObservableField<java.lang.String> ViewModelMAccount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMAreaText(android.databinding.ObservableField<java.lang.String> ViewModelMAreaText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMVerifyText(android.databinding.ObservableField<java.lang.String> ViewModelMVerifyText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMPasw(android.databinding.ObservableField<java.lang.String> ViewModelMPasw, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVerifyClick(android.databinding.ObservableField<java.lang.Boolean> ViewModelIsVerifyClick, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change arriving while the views are being updated
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsAccountClickViewBaseRedViewAllcInt0 = 0;
        java.lang.Boolean viewModelIsAccountClickGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelMAccount = null;
        android.databinding.ObservableField<java.lang.String> viewModelMAreaText = null;
        android.databinding.ObservableField<java.lang.String> viewModelMVerifyText = null;
        java.lang.String viewModelMAccountGet = null;
        int viewModelIsVerifyClickViewBaseRedViewAllcInt0 = 0;
        java.lang.String viewModelMAreaTextGet = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelIsVerifyClick = null;
        com.callarix.keji.account.viewmodel.LoginViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.Boolean> viewModelIsAccountClick = null;
        boolean viewModelIsVerifyClickViewModelIsVerifyClickGetInt0 = false;
        java.lang.String viewModelMVerifyTextGet = null;
        java.lang.Boolean viewModelIsVerifyClickGet = null;
        boolean viewModelIsAccountClickViewModelIsAccountClickGetInt0 = false;
        java.lang.String viewModelMPaswGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelMPasw = null;
        boolean viewModelJavaLangObjectNull = false;
        OnClickListenerImpl viewModelOnMsnLoginAndroidViewViewOnClickListener = null;

        // 0xff covers all eight bits, so the value-reading part is skipped when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 means full refresh, new view model or isAccountClick changed. Example: if only
            // mAccount changed, dirtyFlags is 0x2, and 0x2 & 0xc1 is 0, so this block is skipped;
            // only the 0xc2 block and its setText run.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isAccountClick
                        viewModelIsAccountClick = viewModel.isAccountClick;
                    }
                    // updateRegistration moves the id-0 listener onto the current field, or drops
                    // it when the field is null. After a view model swap, changes in the old
                    // object no longer reach this binding.
                    updateRegistration(0, viewModelIsAccountClick);


                    // If the view model, the field or its value is null, safeUnbox yields false.
                    // The button is then disabled and coloured allc; true gives base_red.
                    if (viewModelIsAccountClick != null) {
                        // read viewModel.isAccountClick.get()
                        viewModelIsAccountClickGet = viewModelIsAccountClick.get();
                    }


                    // read ViewModel.isAccountClick.get()
                    viewModelIsAccountClickViewModelIsAccountClickGetInt0 = android.databinding.ViewDataBinding.safeUnbox(viewModelIsAccountClickGet);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelIsAccountClickViewModelIsAccountClickGetInt0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read ViewModel.isAccountClick.get() ? @color/base_red : @color/allc
                    viewModelIsAccountClickViewBaseRedViewAllcInt0 = viewModelIsAccountClickViewModelIsAccountClickGetInt0 ? getColorFromResource(btLogin, R.color.base_red) : getColorFromResource(btLogin, R.color.allc);
            }
            // 0xc2, 0xc4, 0xc8, 0xd0 and 0xe0 each pair one field bit with 0xc0, and each block
            // registers its field under the matching local id before reading its value.
            if ((dirtyFlags & 0xc2L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.mAccount
                        viewModelMAccount = viewModel.mAccount;
                    }
                    updateRegistration(1, viewModelMAccount);


                    if (viewModelMAccount != null) {
                        // read viewModel.mAccount.get()
                        viewModelMAccountGet = viewModelMAccount.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.mAreaText
                        viewModelMAreaText = viewModel.mAreaText;
                    }
                    updateRegistration(2, viewModelMAreaText);


                    if (viewModelMAreaText != null) {
                        // read viewModel.mAreaText.get()
                        viewModelMAreaTextGet = viewModelMAreaText.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.mVerifyText
                        viewModelMVerifyText = viewModel.mVerifyText;
                    }
                    updateRegistration(3, viewModelMVerifyText);


                    if (viewModelMVerifyText != null) {
                        // read viewModel.mVerifyText.get()
                        viewModelMVerifyTextGet = viewModelMVerifyText.get();
                    }
            }
            // 0xc0 means full refresh or new view model; the click listener depends on nothing
            // else.
            if ((dirtyFlags & 0xc0L) != 0) {



                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // One holder is created lazily and reused, and setValue points it at the
                    // current view model. When the view model is null this block is skipped, the
                    // local stays null, and the button's listener is cleared further down.
                    if (mViewModelOnMsnLoginAndroidViewViewOnClickListener == null) {
                        mViewModelOnMsnLoginAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    viewModelOnMsnLoginAndroidViewViewOnClickListener = mViewModelOnMsnLoginAndroidViewViewOnClickListener.setValue(viewModel);
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.mPasw
                        viewModelMPasw = viewModel.mPasw;
                    }
                    updateRegistration(4, viewModelMPasw);


                    if (viewModelMPasw != null) {
                        // read viewModel.mPasw.get()
                        viewModelMPaswGet = viewModelMPasw.get();
                    }
            }
            // 0xe0 covers isVerifyClick. The same null-to-false rule applies, and the colours are
            // resolved against tvVerify.
            if ((dirtyFlags & 0xe0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isVerifyClick
                        viewModelIsVerifyClick = viewModel.isVerifyClick;
                    }
                    updateRegistration(5, viewModelIsVerifyClick);


                    if (viewModelIsVerifyClick != null) {
                        // read viewModel.isVerifyClick.get()
                        viewModelIsVerifyClickGet = viewModelIsVerifyClick.get();
                    }


                    // read ViewModel.isVerifyClick.get()
                    viewModelIsVerifyClickViewModelIsVerifyClickGetInt0 = android.databinding.ViewDataBinding.safeUnbox(viewModelIsVerifyClickGet);
                if((dirtyFlags & 0xe0L) != 0) {
                    if(viewModelIsVerifyClickViewModelIsVerifyClickGetInt0) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read ViewModel.isVerifyClick.get() ? @color/base_red : @color/allc
                    viewModelIsVerifyClickViewBaseRedViewAllcInt0 = viewModelIsVerifyClickViewModelIsVerifyClickGetInt0 ? getColorFromResource(tvVerify, R.color.base_red) : getColorFromResource(tvVerify, R.color.allc);
            }
        }
        // batch finished

        if ((dirtyFlags & 0xc1L) != 0) {

            // Enabled state and unpressed colour come from the same boolean, so a disabled button
            // always shows allc.
            this.btLogin.setEnabled(viewModelIsAccountClickViewModelIsAccountClickGetInt0);
            this.btLogin.setUnPressedColor(viewModelIsAccountClickViewBaseRedViewAllcInt0);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.btLogin.setOnClickListener(viewModelOnMsnLoginAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when its text already matches.
            // Text that just came back through the inverse listener therefore does not rewrite the
            // field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etAreaCode, viewModelMAreaTextGet);
        }
        // Runs only after invalidateAll, so each watcher is installed once per full refresh and
        // not again on a view model change. Only the inverse callback is passed; the other three
        // hooks are null.
        if ((dirtyFlags & 0x80L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAreaCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAreaCodeandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTelephone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTelephoneandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVerify, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etVerifyandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvVerify, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvVerifyandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // etTelephone shows mAccount; bit 0x2 set by the id-1 registration drives this.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etTelephone, viewModelMAccountGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // etVerify shows mPasw and is driven by bit 0x10.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etVerify, viewModelMPaswGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // tvVerify's enabled state and colour come from isVerifyClick, while its text comes
            // from mVerifyText under a separate bit.
            this.tvVerify.setEnabled(viewModelIsVerifyClickViewModelIsVerifyClickGetInt0);
            this.tvVerify.setUnPressedColor(viewModelIsVerifyClickViewBaseRedViewAllcInt0);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Driven by bit 0x8 from the id-3 registration on mVerifyText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVerify, viewModelMVerifyTextGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model clicks are forwarded to; replaced on each pass that touches the listener
         * block.
         */
        private com.callarix.keji.account.viewmodel.LoginViewModel value;
        public OnClickListenerImpl setValue(com.callarix.keji.account.viewmodel.LoginViewModel value) {
            this.value = value;
            // Returns null for a null view model, so the result can go straight to
            // setOnClickListener to remove click handling.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) { 
            // Requires an earlier setValue with a non-null view model, because value is
            // dereferenced without a check.
            this.value.onMsnLogin(view); 
        }
    }
}
