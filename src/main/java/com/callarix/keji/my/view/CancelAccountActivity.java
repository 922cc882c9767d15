/*
 * Hosts a two-page account cancellation flow in a ViewPager, with an agreement page at index 0 and
 * a verification page at index 1. nextPager moves to the second page, and onSubmit posts the
 * entered verification code to "user/cancellation". On success the app routes to
 * "/account/FristActivity" as a new task with the old one cleared, so back cannot return to any
 * screen of the cancelled session.
 */
package com.callarix.keji.my.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.my.R;
import com.callarix.keji.my.model.paramModel.CancelAccountParamModel;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.BaseFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/my/CancelAccountActivity")
public class CancelAccountActivity extends BaseActivity {

    ViewPager vp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account);
        // The order of this list fixes the page indices that nextPager relies on.
        List<BaseFragment>fragments= new ArrayList<>();
        fragments.add(new CancelAccountAgreementFragment());
        fragments.add(new CancelAccountFragment());
        BaseFragmentAdapter adapter=new BaseFragmentAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        vp=findViewById(R.id.viewPager);
        vp.setAdapter(adapter);
    }

    @Override
    public String getActivityTitle() {
        return "注销账户协议页面";
    }

    /**
     * Index 1 is the CancelAccountFragment, added second in onCreate.
     */
    public void nextPager(){
        vp.setCurrentItem(1);
    }

    /**
     * The code goes into CancelAccountParamModel unchanged; an empty string is sent as is.
     */
    public void onSubmit(String code){
        CancelAccountParamModel mPramModel = new CancelAccountParamModel();
        mPramModel.setVerifyCode(code);
        ServiceApi.basePostRequest("user/cancellation",mPramModel,BaseModel.class)
        .subscribe(new HttpObserver<Resource<BaseModel>>() {
            @Override
            public void onNext(Resource<BaseModel> model) {
                super.onNext(model);
                // A non-success status leads to no navigation here.
                if (model.status==Resource.Status.SUCCESS){
                    ARouter.getInstance()
                        .build("/account/FristActivity")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .navigation();}
            }
        });
    }

}
