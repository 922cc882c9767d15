/*
 * Binds the second registration page to a RegistViewModel. It finds the page's views, watches four
 * observable fields on the view model and pushes their values into those views, while text typed
 * into three of the views is written back to the matching fields. Each change is recorded as a bit
 * in mDirtyFlags under a lock: one bit per observed field, one for the view model itself and one
 * for a full refresh. requestRebind then leads to executeBindings, which takes and clears the bits
 * and updates only the views whose bits are set. The click listener and the three inverse text
 * listeners read the view model only when they fire, so they do nothing useful until setViewModel
 * has been called.
 */
package com.callarix.keji.account.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.callarix.keji.account.BR;
import com.callarix.keji.account.R;

public class FragmentRegist2V2BindingImpl extends FragmentRegist2V2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of the four views that carry no binding expression to slots 5 to 8 of the array
     * that mapBindings fills; slots 0 to 4 hold the root and the four bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.til_verify_code, 5);
        sViewsWithIds.put(R.id.tv_get_verify, 6);
        sViewsWithIds.put(R.id.til_pasw, 7);
        sViewsWithIds.put(R.id.tv_pasw_content, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private OnClickListenerImpl mViewModelOnRegiestAndroidViewViewOnClickListener;

    /**
     * Asks mapBindings for a nine-slot array (the root, four bound views and four id-only views)
     * and passes it to the private constructor.
     */
    public FragmentRegist2V2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentRegist2V2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable fields this binding can register, matching local ids 0 to
        // 3 used by updateRegistration and onFieldChange; the casts rely on the slot layout
        // described above.
        super(bindingComponent, root, 4
            , (android.support.design.widget.TextInputEditText) bindings[2]
            , (android.support.design.widget.TextInputLayout) bindings[7]
            , (android.support.design.widget.TextInputLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.callarix.keji.widget.button.WLButton) bindings[6]
            , (android.support.design.widget.TextInputEditText) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (com.callarix.keji.widget.button.WLButton) bindings[4]
            );
        // The bound views' tags only served to locate them during mapBindings, so they are reset
        // to null; setRootTag then attaches this binding to the root.
        this.etVerifyCode.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent.setTag(null);
        this.tvPasw.setTag(null);
        this.tvRegist.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the full-refresh bit and
        // schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the flags: 0x20 alone is enough because every mask tested in
     * executeBindings includes it, so every view is rebound and every text watcher is attached
     * again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any change bit has not yet been consumed by executeBindings; the lock pairs with
     * the writers that OR bits in.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id leaves state untouched and returns false, and an
     * object of the wrong type fails on the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.callarix.keji.account.viewmodel.RegistViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 makes every view-model-dependent block in executeBindings run, re-reading all four
     * fields and re-pointing the click listener, but it does not reattach the text watchers.
     */
    @Override
    public void setViewModel(@Nullable com.callarix.keji.account.viewmodel.RegistViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Dispatches on the local id given to updateRegistration: 0 title, 1 verify code, 2
     * isRegiestClick, 3 password. Returning true tells the caller that a rebind is needed; unknown
     * ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMPgaer2Title((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMVerifyCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsRegiestClick((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelMPasw((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField.set notifies with BR._all, so only that id marks bit 0x1; any other id is
     * ignored and triggers no rebind.
     */
    private boolean onChangeViewModelMPgaer2Title(android.databinding.ObservableField<java.lang.String> ViewModelMPgaer2Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the title handler, marking bit 0x2 for the verify code field.
     */
    private boolean onChangeViewModelMVerifyCode(android.databinding.ObservableField<java.lang.String> ViewModelMVerifyCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, marking bit 0x4 for isRegiestClick, which drives the register button's state
     * and color.
     */
    private boolean onChangeViewModelIsRegiestClick(android.databinding.ObservableField<java.lang.Boolean> ViewModelIsRegiestClick, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, marking bit 0x8 for the password field.
     */
    private boolean onChangeViewModelMPasw(android.databinding.ObservableField<java.lang.String> ViewModelMPasw, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: after only mPasw changes, dirtyFlags is 0x8; it passes the 0x3f gate and matches
     * only the 0x38 masks, so only tvPasw's text is rewritten. After setViewModel (0x10) every
     * block runs except the 0x20 watcher setup.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and clearing them in one locked step means a change that arrives while
        // views are being updated sets a fresh bit and gets its own pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMPgaer2Title = null;
        android.databinding.ObservableField<java.lang.String> viewModelMPgaer2Title1 = null;
        // Read once into a local so that every block in this pass sees the same view model even if
        // setViewModel runs meanwhile.
        com.callarix.keji.account.viewmodel.RegistViewModel viewModel = mViewModel;
        int tvRegistIsRegiestClickAndroidColorBaseRedTvRegistIsRegiestClickAndroidColorAllc = 0;
        java.lang.String viewModelMVerifyCode = null;
        java.lang.String viewModelMPasw = null;
        android.databinding.ObservableField<java.lang.String> viewModelMVerifyCode1 = null;
        android.databinding.ObservableField<java.lang.String> viewModelMPasw1 = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelIsRegiestClick = null;
        java.lang.Boolean viewModelIsRegiestClickGet = null;
        boolean viewModelIsRegiestClickGetBoolean = false;
        OnClickListenerImpl viewModelOnRegiest = null;

        // 0x3f covers every bit that requires reading the view model; the view writes further down
        // use the locals filled here, or their null and false defaults.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.mPgaer2Title
                        viewModelMPgaer2Title1 = viewModel.mPgaer2Title;
                    }
                    // Registers a listener on the current field under id 0 and drops the one on
                    // any earlier field; with a null view model or field nothing is observed, so
                    // the old field no longer drives this view.
                    updateRegistration(0, viewModelMPgaer2Title1);


                    // A null field leaves viewModelMPgaer2Title null, and that null is what
                    // setText receives below.
                    if (viewModelMPgaer2Title1 != null) {
                        // read ViewModel.mPgaer2Title.get()
                        viewModelMPgaer2Title = viewModelMPgaer2Title1.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.mVerifyCode
                        viewModelMVerifyCode1 = viewModel.mVerifyCode;
                    }
                    // Id 1 registration for the verify code field, with the same null handling as
                    // the title.
                    updateRegistration(1, viewModelMVerifyCode1);


                    if (viewModelMVerifyCode1 != null) {
                        // read ViewModel.mVerifyCode.get()
                        viewModelMVerifyCode = viewModelMVerifyCode1.get();
                    }
            }
            if ((dirtyFlags & 0x30L) != 0) {



                    // Reached only with a non-null view model; otherwise viewModelOnRegiest stays
                    // null and tvRegist's click listener is removed below.
                    if (viewModel != null) {
                        // read ViewModel::onRegiest
                        viewModelOnRegiest = (((mViewModelOnRegiestAndroidViewViewOnClickListener == null) ? (mViewModelOnRegiestAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnRegiestAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            // Example: isRegiestClick holding true gives an enabled button whose unpressed color
            // is base_red; false, a null value, a null field or no view model all unbox to false
            // and give a disabled button in allc.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.isRegiestClick
                        viewModelIsRegiestClick = viewModel.isRegiestClick;
                    }
                    // Id 2 registration; safeUnbox below turns a missing field or a null value
                    // into false.
                    updateRegistration(2, viewModelIsRegiestClick);


                    if (viewModelIsRegiestClick != null) {
                        // read ViewModel.isRegiestClick.get()
                        viewModelIsRegiestClickGet = viewModelIsRegiestClick.get();
                    }


                    // read safeUnbox(ViewModel.isRegiestClick.get())
                    viewModelIsRegiestClickGetBoolean = android.databinding.ViewDataBinding.safeUnbox(viewModelIsRegiestClickGet);
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelIsRegiestClickGetBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read ViewModel.isRegiestClick.get() ? @color/base_red : @color/allc
                    tvRegistIsRegiestClickAndroidColorBaseRedTvRegistIsRegiestClickAndroidColorAllc = ((viewModelIsRegiestClickGetBoolean) ? (getColorFromResource(tvRegist, R.color.base_red)) : (getColorFromResource(tvRegist, R.color.allc)));
            }
            if ((dirtyFlags & 0x38L) != 0) {


                    if (viewModel != null) {
                        // read ViewModel.mPasw
                        viewModelMPasw1 = viewModel.mPasw;
                    }
                    // Id 3 registration for the password field, handled like the other text
                    // fields.
                    updateRegistration(3, viewModelMPasw1);


                    if (viewModelMPasw1 != null) {
                        // read ViewModel.mPasw.get()
                        viewModelMPasw = viewModelMPasw1.get();
                    }
            }
        }
        // View writes come after all reads, and each is gated by the same mask as its read block,
        // so a view is written only when its source may have changed.
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etVerifyCode, viewModelMVerifyCode);
        }
        // Text watchers are attached only on a full refresh, at construction and after
        // invalidateAll; they look up mViewModel themselves when text changes, so a new view model
        // needs no new watcher.
        if ((dirtyFlags & 0x20L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVerifyCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etVerifyCodeandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvContent, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvContentandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvPasw, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvPaswandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, viewModelMPgaer2Title);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPasw, viewModelMPasw);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Enabled state and unpressed color come from the same unboxed flag, so the two always
            // agree.
            this.tvRegist.setEnabled(viewModelIsRegiestClickGetBoolean);
            this.tvRegist.setUnPressedColor(tvRegistIsRegiestClickAndroidColorBaseRedTvRegistIsRegiestClickAndroidColorAllc);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // A null value here removes the previous click handler from the register button.
            this.tvRegist.setOnClickListener(viewModelOnRegiest);
        }
    }

    /**
     * Forwards clicks to the view model's onRegiest; one instance is kept per binding, and each
     * bind only changes its target.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.callarix.keji.account.viewmodel.RegistViewModel value;
        /**
         * Returns null for a null view model, so the caller installs no listener instead of one
         * whose onClick would dereference null.
         */
        public OnClickListenerImpl setValue(com.callarix.keji.account.viewmodel.RegistViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls onRegiest on whichever view model setValue stored last.
            this.value.onRegiest(arg0); 
        }
    }
    /**
     * Runs when etVerifyCode's text changes and copies that text into mVerifyCode, doing nothing
     * if the view model or the field is null. Setting the field fires
     * onChangeViewModelMVerifyCode, which marks bit 0x2 and schedules a rebind of etVerifyCode
     * with the text it already shows.
     */
    private InverseBindingListener etVerifyCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.mVerifyCode.get()
            //         is ViewModel.mVerifyCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etVerifyCode);
            // localize variables for thread safety
            // ViewModel
            com.callarix.keji.account.viewmodel.RegistViewModel ViewModel = mViewModel;
            // ViewModel != null
            boolean ViewModelJavaLangObjectNull = false;
            // ViewModel.mVerifyCode != null
            boolean ViewModelMVerifyCodeJavaLangObjectNull = false;
            // ViewModel.mVerifyCode
            android.databinding.ObservableField<java.lang.String> ViewModelMVerifyCode = null;



            ViewModelJavaLangObjectNull = (ViewModel) != (null);
            if (ViewModelJavaLangObjectNull) {


                ViewModelMVerifyCode = ViewModel.mVerifyCode;

                ViewModelMVerifyCodeJavaLangObjectNull = (ViewModelMVerifyCode) != (null);
                if (ViewModelMVerifyCodeJavaLangObjectNull) {




                    ViewModelMVerifyCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * The same round trip for tvContent and mPgaer2Title, which goes through bit 0x1.
     */
    private InverseBindingListener tvContentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.mPgaer2Title.get()
            //         is ViewModel.mPgaer2Title.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvContent);
            // localize variables for thread safety
            // ViewModel
            com.callarix.keji.account.viewmodel.RegistViewModel ViewModel = mViewModel;
            // ViewModel != null
            boolean ViewModelJavaLangObjectNull = false;
            // ViewModel.mPgaer2Title != null
            boolean ViewModelMPgaer2TitleJavaLangObjectNull = false;
            // ViewModel.mPgaer2Title
            android.databinding.ObservableField<java.lang.String> ViewModelMPgaer2Title = null;



            ViewModelJavaLangObjectNull = (ViewModel) != (null);
            if (ViewModelJavaLangObjectNull) {


                ViewModelMPgaer2Title = ViewModel.mPgaer2Title;

                ViewModelMPgaer2TitleJavaLangObjectNull = (ViewModelMPgaer2Title) != (null);
                if (ViewModelMPgaer2TitleJavaLangObjectNull) {




                    ViewModelMPgaer2Title.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * The same round trip for tvPasw and mPasw, which goes through bit 0x8.
     */
    private InverseBindingListener tvPaswandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.mPasw.get()
            //         is ViewModel.mPasw.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvPasw);
            // localize variables for thread safety
            // ViewModel
            com.callarix.keji.account.viewmodel.RegistViewModel ViewModel = mViewModel;
            // ViewModel != null
            boolean ViewModelJavaLangObjectNull = false;
            // ViewModel.mPasw != null
            boolean ViewModelMPaswJavaLangObjectNull = false;
            // ViewModel.mPasw
            android.databinding.ObservableField<java.lang.String> ViewModelMPasw = null;



            ViewModelJavaLangObjectNull = (ViewModel) != (null);
            if (ViewModelJavaLangObjectNull) {


                ViewModelMPasw = ViewModel.mPasw;

                ViewModelMPaswJavaLangObjectNull = (ViewModelMPasw) != (null);
                if (ViewModelMPaswJavaLangObjectNull) {




                    ViewModelMPasw.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
