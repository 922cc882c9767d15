/*
 * Runs the first registration page: it resets the area code to +86, lets the user pick another
 * code from AreaCodeActivity, and reacts to the view model's phone-check result. A SUCCESS result
 * with info code 10000 posts to mNextPager, which makes the host activity page forward. An ERROR
 * result with info code 20029 shows a toast saying the number is already registered. The view
 * model is shared with the host and the second page, and comes either from setViewModel or from
 * the host activity in onAttach.
 */
package com.callarix.keji.account.view;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.account.R;
import com.callarix.keji.account.databinding.FragmentRegist1V2Binding;
import com.callarix.keji.account.viewmodel.RegistViewModel;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.AreaCodeModel;
import com.callarix.keji.utils.JsonUtil;

/**
 * 注册页面
 */
@Route(path = "/account/RegistV2_1Fragment")
public class RegistV2_1Fragment extends BaseFragment {

    FragmentRegist1V2Binding mDataBind;
    RegistViewModel mViewModel;
    /**
     * Set in onAttach; the cast means only RegistV2Activity can host this fragment.
     */
    RegistV2Activity registV2Activity;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_regist_1_v2);
        mDataBind = DataBindingUtil.bind(getContentView());
        // Binding is skipped if no view model has arrived yet; init() below then tries the host
        // activity.
        if(mViewModel != null)
            mDataBind.setViewModel(mViewModel);
        init();
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
    }

    /**
     * The area picker is recognised by result code RESULT_SELECT_AREA, not by request code, and
     * returns the chosen area as JSON under select_area. Only its phone code goes into the field.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (AreaCodeActivity.RESULT_SELECT_AREA == resultCode && data != null) {
            String model = data.getStringExtra("select_area");
            AreaCodeModel areaCodeModel = JsonUtil.fromJson(model , AreaCodeModel.class);
            // Only the visible field changes here; this line does not update mAreaText in the view
            // model.
            mDataBind.etAreaCode.setText(areaCodeModel.getPhone_code());
        }
    }

    private void init() {
        if(mViewModel == null && registV2Activity != null){
            mViewModel = registV2Activity.getViewModel();
        }
        // Runs on every lazy view creation, so the area text resets to +86 each time the view is
        // rebuilt.
        mViewModel.mAreaText.set("+86");

        mDataBind.selectAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AreaCodeActivity.class);
                startActivityForResult(intent,1000);
            }
        });

        mViewModel.mCheckTelephone.observe(this, new Observer<Resource<BaseModel>>() {
            @Override
            public void onChanged(@Nullable Resource<BaseModel> baseModelResource) {
                if(baseModelResource.status == Resource.Status.SUCCESS &&
                        baseModelResource.data.getInfoCode() == 10000){
                    // The posted value is just this observer; the receivers ignore it and react
                    // only to the emission.
                    mViewModel.mNextPager.postValue(this);
                }
                // Only error code 20029 gets a toast; any other error shows nothing on this page.
                if(baseModelResource.status == Resource.Status.ERROR &&
                    baseModelResource.data.getInfoCode() == 20029){
                    Toast.makeText(getContext() , "手机号已被注册", Toast.LENGTH_SHORT).show();
                }else if(baseModelResource.status == Resource.Status.ERROR){
                }

                // COMPLETE sets isNextClick to true, whatever the earlier success or error was.
                if(baseModelResource.status == Resource.Status.COMPLETE){
                    mViewModel.isNextClick.set(true);
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        registV2Activity = (RegistV2Activity)activity;
        // Unlike setViewModel, this always replaces the field with the host's view model.
        mViewModel = registV2Activity.getViewModel();
    }

    public void setViewModel(RegistViewModel mViewModel) {
        this.mViewModel = mViewModel;
    }
}
