/*
 * Hosts a two-page registration flow: a ViewPager holding WechatRegist_1Fragment and
 * WechatRegist_2Fragment, both created through ARouter with the same bind_type. The activity holds
 * the state shared between pages: region and phone, set through setPhoneNum, are read by the code
 * page and by the submit calls. The code page passes its four-digit code to bindPhone (bind_type
 * 0), which registers and saves the returned login, or to bindWLCode (bind_type 1), which binds
 * the number and updates the saved login; both finish the activity on success. nextPager advances
 * the pager and replays the entering page's animation.
 */
package com.callarix.keji.account.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.account.R;
import com.callarix.keji.account.adapter.RegistAdapter;
import com.callarix.keji.account.model.WechatRegisterV3ParamModel;
import com.callarix.keji.account.repository.paramModel.RegiestParamModel;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.utils.CheckUserInfoV2;
import com.callarix.keji.utils.DeviceUtil;
import com.callarix.keji.utils.ToastUtil;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.dialog.LoadingDialog;

import java.util.ArrayList;

@Route(path = "/account/WechatRegisteredActivity")
public class WechatRegisteredActivity extends BaseActivity {

    WechatRegist_1Fragment mRegist1Frag;
    WechatRegist_2Fragment mRegist2Frag;
    ViewPager vpRegister;

    /**
     * Holds both pages in pager order: index 0 is the first page and index 1 is the code page.
     */
    ArrayList mFragments; //注册的fragment
    @Autowired(name = "model")
    WechatRegisterV3ParamModel paramModel;
    @Autowired(name = "bind_type")
    int mBindType; //0微信注册绑定手机，1已有微信注册账号并绑定微聊号

    LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_registered);
        // Injection must run before the null check and before setView, which passes these fields
        // to the fragments.
        ARouter.getInstance().inject(this);
        mLoadingDialog = new LoadingDialog(this);
        // With no model and bind_type 0 the activity finishes; finish() does not return, so
        // setView still runs.
        if (paramModel == null && mBindType == 0) {
            finish();
        }
        setView();
    }

    private void setView(){
        vpRegister = findViewById(R.id.vp_register);
        mFragments = new ArrayList();

        // Navigating to a fragment path returns a new instance with the extras as its arguments;
        // only the first page receives the model.
        mRegist1Frag = (WechatRegist_1Fragment)ARouter.getInstance()
                .build("/account/WechatRegist_1Fragment")
                .withInt("bind_type", mBindType)
                .withObject("model", paramModel)
                .navigation();
        mRegist2Frag = (WechatRegist_2Fragment)ARouter.getInstance()
                .build("/account/WechatRegist_2Fragment")
                .withInt("bind_type", mBindType)
                .navigation();
        mFragments.add(mRegist1Frag);
        mFragments.add(mRegist2Frag);
        RegistAdapter adapter = new RegistAdapter(getSupportFragmentManager());
        adapter.setFragments(mFragments);
        vpRegister.setAdapter(adapter);
        // A limit equal to the page count keeps both pages' views alive while the user switches
        // between them.
        vpRegister.setOffscreenPageLimit(mFragments.size());
        vpRegister.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                //在第一页可以拖动
                setSwipeBackEnable(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Time of the last back press that showed the exit toast; 0 until then.
     */
    private long backTime = 0;
    @Override
    public void onBackPressed() {
        // From the code page, back returns to page 0 instead of leaving the activity.
        if (vpRegister.getCurrentItem() == 0) {
            if (mBindType == 1) {
                //已有账号绑定微聊  防误触
                if ((System.currentTimeMillis() - backTime) < 1000) {
                    ARouter.getInstance().build("/account/FristActivity")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .navigation();
                    finish();
                }  else {
                    backTime = System.currentTimeMillis();
                    ToastUtil.showShort("再按一次返回，退出登录");
                }
            } else  {
                super.onBackPressed();
            }
        } else {
            vpRegister.setCurrentItem(0);
        }
    }

    /**
     * Timestamp of the last accepted page advance.
     */
    long mNextPagerTime = 0;
    /**
     * Calls within 500 ms of the last accepted one are dropped, so a double tap moves only one
     * page. The fragment on the new current page must implement RegistV3Fragment; hideView runs
     * before startAnim so the views start hidden and then animate in.
     */
    public synchronized void nextPager() {
        if (System.currentTimeMillis() - mNextPagerTime > 500) {
            mNextPagerTime = System.currentTimeMillis();
            vpRegister.setCurrentItem(vpRegister.getCurrentItem() + 1);
            RegistV3Fragment fragment = (RegistV3Fragment) ((RegistAdapter) vpRegister.getAdapter())
                    .getItem(vpRegister.getCurrentItem());
            fragment.hideView();
            fragment.startAnim();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        vpRegister.clearOnPageChangeListeners();
    }

    /**
     * Region and phone stay null until setPhoneNum is called; the code page and both bind methods
     * read them.
     */
    private String mRegion;
    private String mPhoneNum;
    public void setPhoneNum(String region, String phoneNum) {
        this.mRegion = region;
        this.mPhoneNum = phoneNum;
    }

    public String getRegion() {
        return mRegion;
    }

    public String getPhoneNum() {
        return mPhoneNum;
    }

    public void bindPhone(String verifyCode) {
        //绑定手机  这调用注册接口  然后成功都拿到token
        mLoadingDialog.show();
        // The injected model is filled in place with the code, phone, area code and device id,
        // then posted to the token-free register endpoint.
        paramModel.setVerifyCode(verifyCode);
        paramModel.setTelephone(mPhoneNum);
        paramModel.setAreaCode(mRegion);
        paramModel.setParameter(DeviceUtil.devId());
        ServiceApi.baseNoTokenPostRequest(Config.HEADAPI + "user/register/wechat/v510",
                paramModel, LoginModel.class).subscribe(new HttpObserver<Resource<LoginModel>>() {
            @Override
            public void onNext(Resource<LoginModel> resource) {
                super.onNext(resource);
                // The dialog is dismissed in onNext, onError and onComplete, so whichever callback
                // arrives closes it.
                mLoadingDialog.dismiss();
                if (resource.status == Resource.Status.SUCCESS) {
                    //保存登录状态
                    Config.saveLoginInfo(resource.data);
                    //检查信息
                    CheckUserInfoV2.checkComplete();
                    finish();
                } else if (resource.status == Resource.Status.ERROR) {
                    Toast.makeText(WechatRegisteredActivity.this, resource.message, Toast.LENGTH_SHORT).show();
                    //如果是手机串设备id收到限制
                    if (resource.data.getInfoCode() == 20014) {
                        ARouter.getInstance().build("/libView/DeviceIdComplainActivity").navigation();
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mLoadingDialog.dismiss();
                Toast.makeText(WechatRegisteredActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mLoadingDialog.dismiss();
            }
        });
    }

    public void bindWLCode(String verifyCode) {
        //绑定微聊号
        RegiestParamModel model = new RegiestParamModel();
        model.setType(1);
        model.setAreaCode(mRegion);
        model.setTelephone(mPhoneNum);
        model.setVerifyCode(verifyCode);
        // Unlike the other requests here, this one goes through basePostRequest with a relative
        // path, sending type 1 and the entered code.
        ServiceApi.basePostRequest("user/bind", model, BaseModel.class)
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onNext(Resource<BaseModel> resource) {
                        super.onNext(resource);
                        if (resource.status == Resource.Status.SUCCESS) {
                            // The saved login is re-read, its telephone set to the bound number
                            // and saved again, so local user info matches before checkComplete
                            // runs.
                            LoginModel loginModel = Config.getLoginInfo();
                            loginModel.getUserVo().setTelephone(mPhoneNum);
                            Config.saveLoginInfo(loginModel);
                            CheckUserInfoV2.checkComplete();
                            finish();
                        } else if (resource.status == Resource.Status.ERROR) {
                            // On error, only info code 20014 leads to an action.
                            if (resource.data.getInfoCode() == 20014) {
                                ARouter.getInstance().build("/libView/DeviceIdComplainActivity").navigation();
                            }
                        }
                    }
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    @Override
    public String getActivityTitle() {
        return "微信注册";
    }
}
