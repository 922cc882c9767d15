package com.callarix.keji.account.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.account.R;
import com.callarix.keji.account.adapter.RegistAdapter;
import com.callarix.keji.account.model.WechatRegisterV3ParamModel;
import com.callarix.keji.account.repository.paramModel.GeneParamModel;
import com.callarix.keji.account.repository.paramModel.LoginParamModel;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.model.SysTokenModel;
import com.callarix.keji.model.UpdateUserinfoParamModel;
import com.callarix.keji.model.UserDetailModel;
import com.callarix.keji.model.WXUserinfoModel;
import com.callarix.keji.utils.CheckUserInfoV2;
import com.callarix.keji.utils.OSSUploadUtils;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.utils.safety.MD5;
import com.callarix.keji.widget.NoScrollViewPager;
import com.callarix.keji.widget.dialog.LoadingDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 注册登录页面3: one pager for signing in and signing up. Page 0 takes a phone number or a 问聊号;
 * a phone goes on to the SMS code page, a 问聊号 to the password page. A signed-in user whose
 * profile is incomplete goes on through nickname, birthday, avatar, sex and genes; the last page
 * saves the profile and opens the registered page.
 */
@Route(path = "/account/RegisterV3Activity")
public class RegisterV3Activity extends BaseActivity {

    /** Overshoot of the pages' entrance animations. */
    public static float tension = 1.5f;

    private static final int PAGE_PHONE = 0;
    private static final int PAGE_VERIFY = 1;
    private static final int PAGE_PASSWORD = 2;
    private static final int PAGE_NICKNAME = 3;
    private static final int PAGE_GENE = 7;

    NoScrollViewPager vpRegister;
    RegistAdapter mAdapter;
    LoadingDialog mLoadingDialog;

    private String mRegion;
    private String mPhoneNum;
    private String mWLCode;
    private String mNickName;
    private long mAge;
    private String mHeadImg;
    private int mSex = -1;
    private boolean isPhoneLogin = true;

    /** Receives the WeChat sign-in result that Config delivers as a WXLOGIN_MSG message. */
    private Handler mWXHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == Config.WXLOGIN_MSG) {
                Config.unRegisterWXLoginEvent(mWXHandler);
                wechatLogin((WXUserinfoModel) msg.obj);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_v3);
        setImmersiveStatusBar(true, -1);
        mLoadingDialog = new LoadingDialog(this);
        vpRegister = findViewById(R.id.vp_register);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add((Fragment) ARouter.getInstance().build("/account/RegistV3_1Fragment").navigation());
        fragments.add((Fragment) ARouter.getInstance().build("/account/RegistV3_2Fragment").navigation());
        fragments.add((Fragment) ARouter.getInstance().build("/account/PasswordFragment").navigation());
        fragments.add((Fragment) ARouter.getInstance().build("/account/RegistV3_3Fragment").navigation());
        fragments.add((Fragment) ARouter.getInstance().build("/account/RegistV3_4Fragment").navigation());
        fragments.add((Fragment) ARouter.getInstance().build("/account/RegistV3_5Fragment").navigation());
        fragments.add((Fragment) ARouter.getInstance().build("/account/RegistV3_6Fragment").navigation());
        fragments.add((Fragment) ARouter.getInstance().build("/account/SelectGeneFragment").navigation());
        mAdapter = new RegistAdapter(getSupportFragmentManager());
        mAdapter.setFragments(fragments);
        vpRegister.setAdapter(mAdapter);
        vpRegister.setOffscreenPageLimit(fragments.size());
        vpRegister.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSwipeBackEnable(position == PAGE_PHONE);
            }
        });
        // CheckUserInfoV2 sends a signed-in user here to complete the profile or choose genes.
        LoginModel login = Config.getLoginInfo();
        if (login != null && login.getUserVo() != null) {
            if (TextUtils.isEmpty(login.getUserVo().getUsername())) {
                toPage(PAGE_NICKNAME);
            } else if (!login.getUserVo().isGenetic()) {
                toPage(PAGE_GENE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Config.unRegisterWXLoginEvent(mWXHandler);
        vpRegister.clearOnPageChangeListeners();
    }

    @Override
    public void onBackPressed() {
        int current = vpRegister.getCurrentItem();
        if (current == PAGE_VERIFY || current == PAGE_PASSWORD) {
            vpRegister.setCurrentItem(PAGE_PHONE);
        } else if (current > PAGE_NICKNAME) {
            vpRegister.setCurrentItem(current - 1);
        } else {
            super.onBackPressed();
        }
    }

    long mNextPagerTime = 0;

    /**
     * Moves forward at most once per 500 ms. From page 0 a phone number goes to the code page and
     * a 问聊号 to the password page; the two sign-in pages go on only through a successful sign-in.
     */
    public synchronized void nextPager() {
        if (System.currentTimeMillis() - mNextPagerTime > 500) {
            mNextPagerTime = System.currentTimeMillis();
            int current = vpRegister.getCurrentItem();
            if (current == PAGE_PHONE) {
                toPage(isPhoneLogin ? PAGE_VERIFY : PAGE_PASSWORD);
            } else {
                toPage(current + 1);
            }
        }
    }

    private void toPage(int page) {
        vpRegister.setCurrentItem(page, false);
        Fragment fragment = mAdapter.getItem(page);
        // A page whose view is not made yet shows itself when it is.
        if (fragment.getView() != null && fragment instanceof RegistV3Fragment && fragment.getUserVisibleHint()) {
            try {
                ((RegistV3Fragment) fragment).hideView();
                ((RegistV3Fragment) fragment).startAnim();
            } catch (NullPointerException e) {
                // the lazy page has not looked up its views yet
            }
        }
    }

    public void setPhoneNum(String region, String phoneNum) {
        isPhoneLogin = true;
        mRegion = region;
        mPhoneNum = phoneNum;
    }

    public String getRegion() {
        return mRegion;
    }

    public String getPhoneNum() {
        return mPhoneNum;
    }

    public void setWLCode(String code) {
        isPhoneLogin = false;
        mWLCode = code;
    }

    public String getWLCode() {
        return mWLCode;
    }

    public void setNickName(String nickName) {
        mNickName = nickName;
    }

    public String getNickName() {
        return mNickName;
    }

    /** Birthday in seconds since the epoch. */
    public void setAge(long age) {
        mAge = age;
    }

    public void setHeadImg(String headImg) {
        mHeadImg = headImg;
    }

    /** 1 for male, 0 for female, as the profile's sex field. */
    public void setSex(int sex) {
        mSex = sex;
    }

    /** Signs in with the SMS code sent to the phone of page 0; the server registers a new phone. */
    public void phoneLogin(String verifyCode) {
        LoginParamModel paramModel = new LoginParamModel();
        paramModel.setType(3);
        paramModel.setAreaCode(mRegion);
        paramModel.setTelephone(mPhoneNum);
        paramModel.setVerifyCode(verifyCode);
        login(paramModel);
    }

    /** Signs in with the 问聊号 of page 0 and its password. */
    public void wlCodeLogin(String password) {
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        LoginParamModel paramModel = new LoginParamModel();
        paramModel.setType(1);
        paramModel.setCode(mWLCode);
        paramModel.setPassword(MD5.getMessageDigest(password));
        login(paramModel);
    }

    private void login(LoginParamModel paramModel) {
        mLoadingDialog.show();
        ServiceApi.baseNoTokenPostRequest(Config.HEADAPI + "user/login", paramModel, LoginModel.class)
                .subscribe(new HttpObserver<Resource<LoginModel>>() {
                    @Override
                    public void onNext(Resource<LoginModel> resource) {
                        super.onNext(resource);
                        mLoadingDialog.dismiss();
                        if (resource.status == Resource.Status.SUCCESS) {
                            Config.saveLoginInfo(resource.data);
                            if (TextUtils.isEmpty(resource.data.getUserVo().getUsername())) {
                                toPage(PAGE_NICKNAME);
                            } else if (!resource.data.getUserVo().isGenetic()) {
                                toPage(PAGE_GENE);
                            } else {
                                CheckUserInfoV2.checkComplete();
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismiss();
                        Toast.makeText(RegisterV3Activity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** Asks WeChat for a sign-in; the answer comes back through Config's WXLOGIN_MSG handlers. */
    public void openWechat() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, Config.wechat_appid, false);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        Config.registerWXLoginEvent(mWXHandler);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "app_wechat";
        if (!api.sendReq(req)) {
            Config.unRegisterWXLoginEvent(mWXHandler);
            Toast.makeText(this, "微信登录失败", Toast.LENGTH_SHORT).show();
        }
    }

    /** Signs in with the WeChat account; one the server does not know registers by phone first. */
    private void wechatLogin(final WXUserinfoModel bean) {
        if (bean == null || TextUtils.isEmpty(bean.getUnionid())) {
            Toast.makeText(this, "微信登录失败", Toast.LENGTH_SHORT).show();
            return;
        }
        LoginParamModel paramModel = new LoginParamModel();
        paramModel.setType(2);
        paramModel.setCode(bean.getUnionid());
        ServiceApi.baseNoTokenPostRequest(Config.HEADAPI + "user/login", paramModel, LoginModel.class)
                .subscribe(new HttpObserver<Resource<LoginModel>>() {
                    @Override
                    public void onNext(Resource<LoginModel> resource) {
                        super.onNext(resource);
                        if (resource.status == Resource.Status.SUCCESS) {
                            Config.saveLoginInfo(resource.data);
                            CheckUserInfoV2.checkComplete();
                            finish();
                        } else if (resource.data != null && resource.data.getInfoCode() == 20008) {
                            WechatRegisterV3ParamModel model = new WechatRegisterV3ParamModel();
                            model.setUnionId(bean.getUnionid());
                            ARouter.getInstance().build("/account/WechatRegisteredActivity")
                                    .withInt("bind_type", 0)
                                    .withObject("model", model)
                                    .navigation();
                        }
                    }
                });
    }

    /**
     * Last page: uploads the avatar, saves nickname, birthday and sex, then the genes, and opens the
     * registered page with the user's 问聊号.
     */
    public void submitGene(final List<Integer> genes, boolean recommend) {
        LoginModel login = Config.getLoginInfo();
        if (login == null || login.getUserVo() == null) {
            ARouter.getInstance().build("/account/FristActivity").navigation();
            return;
        }
        mLoadingDialog.show();
        Observable<Resource<UserDetailModel>> update;
        if (TextUtils.isEmpty(mNickName)) {
            // The profile was complete already: only the genes are missing.
            update = Observable.just(Resource.<UserDetailModel>success(null));
        } else {
            update = ServiceApi.getStsToken().flatMap(new Function<Resource<SysTokenModel>, Observable<Resource<UserDetailModel>>>() {
                @Override
                public Observable<Resource<UserDetailModel>> apply(Resource<SysTokenModel> sts) throws Exception {
                    UpdateUserinfoParamModel param = new UpdateUserinfoParamModel();
                    if (!TextUtils.isEmpty(mHeadImg) && new File(mHeadImg).exists()) {
                        OSSUploadUtils.init(sts.getData().getSts().getSecurityToken(), sts.getData().getSts().getAccessKeyId(), sts.getData().getSts().getAccessKeySecret());
                        String headImage = StringUtils.getFileName("USER", "jpg");
                        if (!OSSUploadUtils.easyToUpload2(Config.oss_user_avatar + headImage, mHeadImg)) {
                            throw new IllegalAccessException("图片上传失败");
                        }
                        param.setHeadImage(headImage);
                    }
                    param.setUsername(mNickName);
                    param.setAge(mAge + "");
                    param.setSex(mSex);
                    return ServiceApi.userUpdate(param);
                }
            });
        }
        update.flatMap(new Function<Resource<UserDetailModel>, Observable<Resource<BaseModel>>>() {
            @Override
            public Observable<Resource<BaseModel>> apply(Resource<UserDetailModel> resource) throws Exception {
                if (resource.status != Resource.Status.SUCCESS) {
                    throw new IllegalStateException(resource.message);
                }
                if (resource.data != null && resource.data.getPersonal() != null) {
                    LoginModel loginInfo = Config.getLoginInfo();
                    loginInfo.getUserVo().setUsername(resource.data.getPersonal().getUsername());
                    loginInfo.getUserVo().setHeadImage(resource.data.getPersonal().getHeadImage());
                    loginInfo.getUserVo().setAge(resource.data.getPersonal().getAge());
                    loginInfo.getUserVo().setSex(resource.data.getPersonal().isSex());
                    Config.saveLoginInfo(loginInfo);
                }
                GeneParamModel paramModel = new GeneParamModel();
                paramModel.setGenes(new ArrayList<>(genes));
                return ServiceApi.basePostRequest("user/genetic", paramModel, BaseModel.class);
            }
        }).compose(com.trello.rxlifecycle3.android.RxLifecycleAndroid.<Resource<BaseModel>>bindActivity(lifecycle()))
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onNext(Resource<BaseModel> resource) {
                        super.onNext(resource);
                        mLoadingDialog.dismiss();
                        if (resource.status == Resource.Status.SUCCESS) {
                            LoginModel loginInfo = Config.getLoginInfo();
                            loginInfo.getUserVo().setGenetic(true);
                            loginInfo.getUserVo().setActiveGenes(new ArrayList<>(genes));
                            Config.saveLoginInfo(loginInfo);
                            ARouter.getInstance().build("/account/RegistSuccessActivity")
                                    .withString("code", loginInfo.getUserVo().getCode())
                                    .navigation();
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismiss();
                        Toast.makeText(RegisterV3Activity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public String getActivityTitle() {
        return "注册登录页面3";
    }
}
