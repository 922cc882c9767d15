/*
 * Binds the first registration screen to a RegistViewModel. Area code and phone number text flow
 * both ways between two TextInputEditText fields and observable string fields, and an observable
 * boolean enables the verify button and picks its color. Setters and observable callbacks record
 * changes as bits in mDirtyFlags under the object lock and ask for a rebind. executeBindings later
 * takes and clears those bits and updates only the views whose bits are set. Two inverse listeners
 * push user edits back into the view model, and OnClickListenerImpl forwards button taps to the
 * view model's onNextPager.
 */
package com.callarix.keji.account.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.callarix.keji.account.BR;
import com.callarix.keji.account.R;

public class FragmentRegist1V2BindingImpl extends FragmentRegist1V2Binding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get fixed slots in the bindings array:
        // view_area_code at 4 and select_area_code at 5. mapBindings fills the remaining slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_area_code, 4);
        sViewsWithIds.put(R.id.select_area_code, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private com.callarix.keji.account.databinding.FragmentRegist1V2BindingImpl.OnClickListenerImpl mViewModelOnNextPagerAndroidViewViewOnClickListener;

    public FragmentRegist1V2BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root into an array of 6 slots, and the private
        // constructor casts those slots into the typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentRegist1V2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields this binding watches, matching local field ids
        // 0–2 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 3
            , (android.support.design.widget.TextInputEditText) bindings[1]
            , (android.support.design.widget.TextInputEditText) bindings[2]
            , (android.view.View) bindings[5]
            , (com.callarix.keji.widget.button.WLButton) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            );
        // Tags are cleared on the views that carry bindings (slots 0–3); slots 4 and 5 are left as
        // found.
        this.etAreaCode.setTag(null);
        this.etTelephone.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGetVerify.setTag(null);
        setRootTag(root);
        // Sets flag 4 so the first executeBindings pass updates every view and installs the text
        // watchers; this replaces the field initializer's all-ones value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning is enough because 0x10 is part of every mask tested in
                // executeBindings, so this bit alone makes every section run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it comes from a view-model swap or from a
            // single field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id leaves the binding untouched and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((com.callarix.keji.account.viewmodel.RegistViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.callarix.keji.account.viewmodel.RegistViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 3 is in every section mask except the one-time watcher setup. A new view model
            // therefore makes the next pass re-read and re-register all three observables and
            // rebuild the click listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration in executeBindings: 0 is the
        // phone number, 1 is isNextClick and 2 is the area text. Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMPhoneNumber((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsNextClick((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelMAreaText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMPhoneNumber(android.databinding.ObservableField<java.lang.String> ViewModelMPhoneNumber, int fieldId) {
        // Only a whole-object change (BR._all, which ObservableField reports on set) marks flag 0;
        // other property ids are ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the phone number handler, setting flag 1 for isNextClick.
     */
    private boolean onChangeViewModelIsNextClick(android.databinding.ObservableField<java.lang.Boolean> ViewModelIsNextClick, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule again, setting flag 2 for the area text.
     */
    private boolean onChangeViewModelMAreaText(android.databinding.ObservableField<java.lang.String> ViewModelMAreaText, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so a change that arrives while views are
            // being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMAreaTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelMPhoneNumber = null;
        boolean isNextClickGet = false;
        com.callarix.keji.account.viewmodel.RegistViewModel viewModel = mViewModel;
        java.lang.String viewModelMPhoneNumberGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelMAreaText = null;
        com.callarix.keji.account.databinding.FragmentRegist1V2BindingImpl.OnClickListenerImpl viewModelOnNextPagerAndroidViewViewOnClickListenerValue = null;
        int tvGetVerifyAndroidColorBaseRedTvGetVerifyAndroidColorAllc = 0;
        android.databinding.ObservableField<java.lang.Boolean> viewModelIsNextClick = null;
        java.lang.Boolean isNextClickGetJavaLangObjectNull = null;

        // 0x1f covers flags 0–4, and every view-update mask below lies inside it, so with none of
        // these bits set nothing is read and no view changes.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 is flags 0, 3 and 4: the phone field changed, the view model was replaced,
            // or everything was invalidated. For example, if only the phone text changes,
            // dirtyFlags is 0x1, so this section and the etTelephone update run while the area
            // code and button sections are skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mPhoneNumber
                        viewModelMPhoneNumber = viewModel.mPhoneNumber;
                    }
                    // Registering index 0 even with a null field drops the listener on any
                    // previous field, so an old view model's phone field stops triggering rebinds.
                    updateRegistration(0, viewModelMPhoneNumber);


                    if (viewModelMPhoneNumber != null) {
                        // read viewModel.mPhoneNumber.get()
                        viewModelMPhoneNumberGet = viewModelMPhoneNumber.get();
                    }
            }
            // A null view model or a null isNextClick value unboxes to false, which leaves the
            // button disabled and colored allc; true gives an enabled button colored base_red.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isNextClick
                        viewModelIsNextClick = viewModel.isNextClick;
                    }
                    updateRegistration(1, viewModelIsNextClick);


                    if (viewModelIsNextClick != null) {
                        // read viewModel.isNextClick.get()
                        isNextClickGetJavaLangObjectNull = viewModelIsNextClick.get();
                    }


                    // read viewModel.isNextClick.get()
                    isNextClickGet = android.databinding.ViewDataBinding.safeUnbox(isNextClickGetJavaLangObjectNull);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(isNextClickGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read android.databinding.ViewDataBinding.safeUnbox(viewModel.isNextClick.get())
                    tvGetVerifyAndroidColorBaseRedTvGetVerifyAndroidColorAllc = isNextClickGet ? getColorFromResource(tvGetVerify, R.color.base_red) : getColorFromResource(tvGetVerify, R.color.allc);
            }
            // Flags 2, 3 or 4: the area text is re-read and re-registered at index 2.
            if ((dirtyFlags & 0x1cL) != 0) {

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
            // The listener object is created once and reused, and a new view model only replaces
            // the reference it holds. With a null view model the value stays null, so
            // setOnClickListener below clears the tap handler.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read (viewModel::onNextPager)
                        viewModelOnNextPagerAndroidViewViewOnClickListenerValue = (((mViewModelOnNextPagerAndroidViewViewOnClickListener == null) ? (mViewModelOnNextPagerAndroidViewViewOnClickListener = new com.callarix.keji.account.databinding.FragmentRegist1V2BindingImpl.OnClickListenerImpl()) : mViewModelOnNextPagerAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etAreaCode, viewModelMAreaTextGet);
        }
        // Text watchers are attached only on a full invalidation (flag 4), so they are installed
        // once rather than on every change; user edits then reach the inverse listeners below.
        if ((dirtyFlags & 0x10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAreaCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAreaCodeandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTelephone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTelephoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etTelephone, viewModelMPhoneNumberGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.tvGetVerify.setEnabled(isNextClickGet);
            this.tvGetVerify.setUnPressedColor(tvGetVerifyAndroidColorBaseRedTvGetVerifyAndroidColorAllc);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.tvGetVerify.setOnClickListener(viewModelOnNextPagerAndroidViewViewOnClickListenerValue);
        }
    }
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etAreaCodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Copies the edited area code text into viewModel.mAreaText, dropping the edit when either
        // the view model or the field is null. Setting the field raises flag 2 and schedules a
        // rebind of etAreaCode.
        @Override
        public void onChange() {
            // Inverse of viewModel.mAreaText.get()
            //         is viewModel.mAreaText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etAreaCode);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mAreaText != null
            boolean viewModelMAreaTextJavaLangObjectNull = false;
            // viewModel.mAreaText
            android.databinding.ObservableField<java.lang.String> viewModelMAreaText = null;
            // viewModel
            com.callarix.keji.account.viewmodel.RegistViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMAreaText = viewModel.mAreaText;

                viewModelMAreaTextJavaLangObjectNull = (viewModelMAreaText) != (null);
                if (viewModelMAreaTextJavaLangObjectNull) {




                    viewModelMAreaText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener etTelephoneandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same path for the phone number: etTelephone text goes into viewModel.mPhoneNumber and is
        // dropped when the view model or the field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.mPhoneNumber.get()
            //         is viewModel.mPhoneNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etTelephone);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.callarix.keji.account.viewmodel.RegistViewModel viewModel = mViewModel;
            // viewModel.mPhoneNumber != null
            boolean viewModelMPhoneNumberJavaLangObjectNull = false;
            // viewModel.mPhoneNumber
            android.databinding.ObservableField<java.lang.String> viewModelMPhoneNumber = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMPhoneNumber = viewModel.mPhoneNumber;

                viewModelMPhoneNumberJavaLangObjectNull = (viewModelMPhoneNumber) != (null);
                if (viewModelMPhoneNumberJavaLangObjectNull) {




                    viewModelMPhoneNumber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Listeners
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.callarix.keji.account.viewmodel.RegistViewModel value;
        /**
         * Returns null for a null view model so that no listener gets installed; otherwise returns
         * this same instance.
         */
        public OnClickListenerImpl setValue(com.callarix.keji.account.viewmodel.RegistViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Each tap goes to the view model stored by the last setValue call.
            this.value.onNextPager(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mPhoneNumber
        flag 1 (0x2L): viewModel.isNextClick
        flag 2 (0x4L): viewModel.mAreaText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.isNextClick.get() ? @color/base_red : @color/allc
        flag 6 (0x40L): viewModel.isNextClick.get() ? @color/base_red : @color/allc
    flag mapping end*/
}
