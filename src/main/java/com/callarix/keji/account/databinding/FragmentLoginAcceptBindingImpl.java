/*
 * Keeps the fragment_login_accept views in step with a LoginViewModel in both directions.
 * setViewModel, invalidateAll and changes to the three observed fields (isAccountClick, mAccount,
 * mPasw) only set bits in mDirtyFlags and request a rebind; executeBindings later takes and clears
 * those bits and refreshes just the views whose masks match. In the other direction, the two
 * InverseBindingListener fields copy typed text into mAccount and mPasw, and OnClickListenerImpl
 * forwards btLogin clicks to the view model's onAcceptLogin. After construction, every read and
 * write of mDirtyFlags happens inside synchronized(this).
 */
package com.callarix.keji.account.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.callarix.keji.account.BR;
import com.callarix.keji.account.R;

public class FragmentLoginAcceptBindingImpl extends FragmentLoginAcceptBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Tells mapBindings which slot of its seven-element array receives each of these views by
        // id; the constructor below casts slots 4, 5 and 6 to tiUsername, tiPsw and tvForget.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ti_username, 4);
        sViewsWithIds.put(R.id.ti_psw, 5);
        sViewsWithIds.put(R.id.tv_forget, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Cached click listener, created on first need in executeBindings and then re-pointed at each
     * new view model instead of being rebuilt.
     */
    private OnClickListenerImpl viewModelOnAcceptLoginListener;

    /**
     * Runs when etPsw's text changes and copies the current text into viewModel.mPasw, doing
     * nothing if the view model or its mPasw is null. Because it reads mViewModel at call time, it
     * follows view-model swaps without being reinstalled.
     */
    private android.databinding.InverseBindingListener etPswTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mPasw.get()
            //         is viewModel.mPasw.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPsw);
            // viewModel
            com.callarix.keji.account.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mPasw
            android.databinding.ObservableField<java.lang.String> viewModelMPasw = null;
            // viewModel.mPasw != null
            boolean viewModelMPaswJavaLangObjectNull = false;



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
     * Same path as etPswTextAttrChanged, but from etUsername into viewModel.mAccount.
     */
    private android.databinding.InverseBindingListener etUsernameTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mAccount.get()
            //         is viewModel.mAccount.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etUsername);
            // viewModel.mAccount
            android.databinding.ObservableField<java.lang.String> viewModelMAccount = null;
            // viewModel.mAccount != null
            boolean viewModelMAccountJavaLangObjectNull = false;
            // viewModel
            com.callarix.keji.account.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMAccount = viewModel.mAccount;

                viewModelMAccountJavaLangObjectNull = (viewModelMAccount) != (null);
                if (viewModelMAccountJavaLangObjectNull) {




                    viewModelMAccount.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bit set of pending updates, decoded by the flag mapping at the end of the class; the
     * constructor's invalidateAll replaces this starting value with 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragmentLoginAcceptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentLoginAcceptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 3 observable slots (ids 0 to 2 in onFieldChange) and casts array slots 1 to 6
        // to the base class's view fields; slot 0 is the root kept in mboundView0.
        super(bindingComponent, root, 3
            , (com.callarix.keji.widget.button.WLButton) bindings[3]
            , (android.support.design.widget.TextInputEditText) bindings[2]
            , (android.support.design.widget.TextInputEditText) bindings[1]
            , (android.support.design.widget.TextInputLayout) bindings[5]
            , (android.support.design.widget.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.btLogin.setTag(null);
        this.etPsw.setTag(null);
        this.etUsername.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets texts, button state, listener and text
        // watchers even before any view model is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags with 0x10, which every mask in
                // executeBindings (0x19, 0x1a, 0x18, 0x1c, 0x10) contains, so one pass refreshes
                // all views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a field change not yet processed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the BR.viewModel id; any other id leaves the binding unchanged and
        // returns false.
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
    public void setViewModel(@Nullable com.callarix.keji.account.viewmodel.LoginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 matches masks 0x19, 0x1a, 0x18 and 0x1c but not 0x10, so a new view model
            // refreshes button state, click listener and both texts without reinstalling the text
            // watchers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0
        // isAccountClick, 1 mAccount, 2 mPasw; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsAccountClick((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMAccount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMPasw((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsAccountClick(android.databinding.ObservableField<java.lang.Boolean> ViewModelIsAccountClick, int fieldId) {
        // Acts only when fieldId is BR._all: it sets bit 0x1 and returns true so a rebind follows.
        // Any other fieldId returns false and marks nothing. Bit 0x1 matches only mask 0x19, so
        // only btLogin's state and colour are redone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x2, which only mask 0x1a contains (0x2 & 0x19, 0x18, 0x1c and 0x10
     * are all 0), so only etUsername's text is refreshed.
     */
    private boolean onChangeViewModelMAccount(android.databinding.ObservableField<java.lang.String> ViewModelMAccount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x4, which only mask 0x1c contains, so only etPsw's text is refreshed.
     */
    private boolean onChangeViewModelMPasw(android.databinding.ObservableField<java.lang.String> ViewModelMPasw, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the pending bits under the lock, so a change that arrives while
        // views are being updated sets a fresh bit and gets its own pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isAccountClickGet = null;
        int viewModelIsAccountClickViewComCallarixKejiWidgetButtonWLButtonColorRedViewComCallarixKejiWidgetButtonWLButtonColorAllCViewViewModelIsAccountClickGetJavaLangBooleanFalseColorColorIdInt0 = 0;
        java.lang.String viewModelMAccountGet = null;
        boolean viewModelIsAccountClickGetJavaLangBooleanFalse = false;
        android.databinding.ObservableField<java.lang.String> viewModelMAccount = null;
        android.view.View.OnClickListener viewModelOnAcceptLoginListenerAndroidViewViewOnClickListenerNull = null;
        com.callarix.keji.account.viewmodel.LoginViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.Boolean> viewModelIsAccountClick = null;
        android.databinding.ObservableField<java.lang.String> viewModelMPasw = null;
        java.lang.String viewModelMPaswGet = null;
        OnClickListenerImpl viewModelOnAcceptLoginListener = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isAccountClick
                        viewModelIsAccountClick = viewModel.isAccountClick;
                    }
                    // Ties slot 0 to the current isAccountClick so its later changes reach
                    // onFieldChange; with no view model a null is passed, which drops the
                    // registration.
                    updateRegistration(0, viewModelIsAccountClick);


                    // safeUnbox below turns a null Boolean into false, so with no view model or no
                    // value btLogin ends disabled and uses @color/allc, while true enables it with
                    // @color/base_red.
                    if (viewModelIsAccountClick != null) {
                        // read viewModel.isAccountClick.get()
                        isAccountClickGet = viewModelIsAccountClick.get();
                    }


                    // read viewModel.isAccountClick.get()
                    viewModelIsAccountClickGetJavaLangBooleanFalse = android.databinding.ViewDataBinding.safeUnbox(isAccountClickGet);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelIsAccountClickGetJavaLangBooleanFalse) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.isAccountClick.get() ? @color/base_red : @color/allc
                    viewModelIsAccountClickViewComCallarixKejiWidgetButtonWLButtonColorRedViewComCallarixKejiWidgetButtonWLButtonColorAllCViewViewModelIsAccountClickGetJavaLangBooleanFalseColorColorIdInt0 = viewModelIsAccountClickGetJavaLangBooleanFalse ? getColorFromResource(btLogin, R.color.base_red) : getColorFromResource(btLogin, R.color.allc);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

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
            if ((dirtyFlags & 0x18L) != 0) {



                    // With no view model the local listener stays null and btLogin's click
                    // listener is cleared; otherwise the single cached OnClickListenerImpl is
                    // re-pointed at the new view model.
                    if (viewModel != null) {
                        // read (viewModel::onAcceptLogin)
                        if (this.viewModelOnAcceptLoginListener == null) {
                            this.viewModelOnAcceptLoginListener = new OnClickListenerImpl();
                        }
                        viewModelOnAcceptLoginListener = this.viewModelOnAcceptLoginListener.setValue(viewModel);
                    }


                    viewModelOnAcceptLoginListenerAndroidViewViewOnClickListenerNull = ((viewModelOnAcceptLoginListener) == (null)) ? null : viewModelOnAcceptLoginListener;
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mPasw
                        viewModelMPasw = viewModel.mPasw;
                    }
                    updateRegistration(2, viewModelMPasw);


                    if (viewModelMPasw != null) {
                        // read viewModel.mPasw.get()
                        viewModelMPaswGet = viewModelMPasw.get();
                    }
            }
        }
        // Enabled state and colour are always set together, under mask 0x19: a new view model, an
        // isAccountClick change or a full invalidate.
        if ((dirtyFlags & 0x19L) != 0) {

            this.btLogin.setEnabled(viewModelIsAccountClickGetJavaLangBooleanFalse);
            this.btLogin.setUnPressedColor(viewModelIsAccountClickViewComCallarixKejiWidgetButtonWLButtonColorRedViewComCallarixKejiWidgetButtonWLButtonColorAllCViewViewModelIsAccountClickGetJavaLangBooleanFalseColorColorIdInt0);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.btLogin.setOnClickListener(viewModelOnAcceptLoginListenerAndroidViewViewOnClickListenerNull);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPsw, viewModelMPaswGet);
        }
        // Text watchers are installed only on a full invalidate, since the listeners they wrap
        // read mViewModel when they run.
        if ((dirtyFlags & 0x10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPsw, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPswTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etUsername, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etUsernameTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etUsername, viewModelMAccountGet);
        }
    }
    /**
     * Click target held in the cached field; setValue returns this, or null when given null, so
     * its result can serve directly as the button's listener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.callarix.keji.account.viewmodel.LoginViewModel value;
        public OnClickListenerImpl setValue(com.callarix.keji.account.viewmodel.LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the view model's onAcceptLogin.
            this.value.onAcceptLogin(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isAccountClick
        flag 1 (0x2L): viewModel.mAccount
        flag 2 (0x4L): viewModel.mPasw
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): all bindings invalidated
        flag 5 (0x20L): viewModel.isAccountClick.get() is false (@color/allc)
        flag 6 (0x40L): viewModel.isAccountClick.get() is true (@color/base_red)
    flag mapping end*/

}
