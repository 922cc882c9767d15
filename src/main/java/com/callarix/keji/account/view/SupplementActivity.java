/*
 * Hosts the two-page profile-completion flow in a ViewPager built from two router-created
 * fragments. The next method receives an avatar path and nickname, checks the nickname with the
 * "user/username" endpoint, and moves to page two on SUCCESS. The submit method later reuses the
 * stored avatar path and nickname with the birth date and sex. It fetches an STS token, uploads
 * the avatar when the file exists, sends the user update, saves the returned fields into the
 * stored login info, and finishes. The back key steps from page two to page one, or on page one
 * asks before leaving.
 */
package com.callarix.keji.account.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.account.adapter.RegistAdapter;
import com.callarix.keji.account.databinding.ActivitySupplementBinding;
import com.callarix.keji.account.model.CheckUserNameParamModel;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.model.SysTokenModel;
import com.callarix.keji.model.UpdateUserinfoParamModel;
import com.callarix.keji.model.UserDetailModel;
import com.callarix.keji.utils.CheckUserInfo;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.OSSUploadUtils;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.dialog.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/account/SupplementActivity")
public class SupplementActivity extends BaseActivity{

    /**
     * Binding over the inflated content; vpContent is the pager both next and onBackFun drive.
     */
    ActivitySupplementBinding mDataBind;

    Supplement1Fragment mRegist1Frag;
    Supplement2Fragment mRegist2Frag;

    LoadingDialog mLoadingdialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.callarix.keji.account.R.layout.activity_supplement);
        mDataBind = DataBindingUtil.bind(mContentView);
        setImmersiveStatusBar(true,-1);
        setSwipeBackEnable(false);
        setupViewPager();
        mLoadingdialog=new LoadingDialog(this);
    }

    private void setupViewPager() {
        List<BaseFragment> mFragments = new ArrayList<BaseFragment>();
        mRegist1Frag = (Supplement1Fragment) ARouter.getInstance().build("/account/Supplement1Fragment").navigation();
        mRegist2Frag = (Supplement2Fragment) ARouter.getInstance().build("/account/Supplement2Fragment").navigation();

        mFragments.add(mRegist1Frag);
        mFragments.add(mRegist2Frag);
        RegistAdapter mAdapter = new RegistAdapter(getSupportFragmentManager());
        mAdapter.setFragments(mFragments);
        mDataBind.vpContent.setAdapter(mAdapter);
        // A limit of 2 keeps both pages alive, so the sex and date chosen on page two survive a
        // trip back to page one.
        mDataBind.vpContent.setOffscreenPageLimit(2);
    }

    /**
     * Stored by next and read later inside submit's upload step.
     */
    private String mHeadImg;
    private String mNickName;
    public void next(String headImg,String nickName){
        mHeadImg=headImg;
        mNickName=nickName;
        String token="";
        try{
            if(Config.getLoginInfo()!=null)
                token=Config.getLoginInfo().getUserVo().getToken();
        }catch (Exception e){}

        CheckUserNameParamModel param=new CheckUserNameParamModel();
        param.setUsername(mNickName);
        // Any status other than SUCCESS leaves the pager on page one.
        ServiceApi.basePostRequest("user/username",param, BaseModel.class)
                .compose( RxLifecycleAndroid.<Resource<BaseModel>>bindActivity( this.lifecycle()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }
                    @Override
                    public void onNext(Resource<BaseModel> data) {
                        super.onNext(data);
                        if(data.status == Resource.Status.SUCCESS){
                            mDataBind.vpContent.setCurrentItem(1);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or parse errors are shown as a toast with the exception message.
                        Toast.makeText(SupplementActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                });



    }


    /**
     * Repeats the fragment's check; if it fails, submit does nothing and shows no loading dialog.
     */
    public void submit(final long mBirthday, final String mSex){
        if(mBirthday!=0 && !TextUtils.isEmpty(mSex)){

            mLoadingdialog.show();
                ServiceApi.getStsToken().flatMap(new Function<Resource<SysTokenModel>, Observable<Resource<UserDetailModel>>>() {
                    @Override
                    public Observable<Resource<UserDetailModel>> apply(Resource<SysTokenModel> sysTokenModelResource) throws Exception {
                        // The STS credentials from the first request configure the upload helper
                        // before any upload in this step.
                        OSSUploadUtils.init(sysTokenModelResource.getData().getSts().getSecurityToken(),sysTokenModelResource.getData().getSts().getAccessKeyId(),sysTokenModelResource.getData().getSts().getAccessKeySecret());
                        String strImgUserAvatar= null;
                        // The avatar is uploaded only when mHeadImg names an existing file.
                        // Otherwise strImgUserAvatar stays null and the request carries no head
                        // image.
                        if(new File(mHeadImg).exists()){
                            strImgUserAvatar = StringUtils.getFileName("USER", "jpg");
                            // The object key is Config.oss_user_avatar plus the generated name,
                            // but only the bare name goes into the update request.
                            boolean ossResult=OSSUploadUtils.easyToUpload2(Config.oss_user_avatar+strImgUserAvatar,mHeadImg);
                            if(!ossResult){
                                // Throwing here ends the chain in onError, which dismisses the
                                // loading dialog and toasts the message.
                                throw  new IllegalAccessException("图片上传失败");
                            }
                        }

                        UpdateUserinfoParamModel param=new UpdateUserinfoParamModel();
                        if(!TextUtils.isEmpty(strImgUserAvatar)){
                            param.setHeadImage(strImgUserAvatar);
                        }
                        param.setUsername(mNickName);
                        // Age is sent as the birth date in epoch seconds, e.g. 631152000000 ms
                        // becomes "631152000".
                        param.setAge(mBirthday/1000+"");
                        // mSex holds "1" or "0" from the fragment, giving 1 or 0.
                        param.setSex(Integer.parseInt(mSex));
                        return  ServiceApi.userUpdate(param);
                    }
                }).compose(RxLifecycleAndroid.<Resource<UserDetailModel>>bindActivity(this.lifecycle()))
                .subscribe(new HttpObserver<Resource<UserDetailModel>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }
                    @Override
                    public void onNext(Resource<UserDetailModel> data) {
                        super.onNext(data);
                        if(data.status == Resource.Status.SUCCESS){
                            // Copies the server's returned profile fields into the cached login
                            // info and saves it before finishing, so later reads see the updated
                            // user.
                            LoginModel loginInfo= Config.getLoginInfo();
                            loginInfo.getUserVo().setHeadImage(data.getData().getPersonal().getHeadImage());
                            loginInfo.getUserVo().setUsername(data.getData().getPersonal().getUsername());
                            loginInfo.getUserVo().setAge(data.getData().getPersonal().getAge());
                            loginInfo.getUserVo().setSex(data.getData().getPersonal().isSex());
                            Config.saveLoginInfo(loginInfo);
                            mLoadingdialog.dismiss();

                            CheckUserInfo.checkComplete();
                            finish();
                        }else if(data.status== Resource.Status.ERROR){
                            mLoadingdialog.dismiss();
                            try {
                                LoginModel loginInfo= Config.getLoginInfo();
                                Error error = new IllegalAccessError(JsonUtil.toJson(loginInfo));
                                Toast.makeText(SupplementActivity.this,data.message,Toast.LENGTH_SHORT).show();
                            }catch (Exception e){

                            }

                        }
                    }
                    @Override

                    public void onError(Throwable e) {
                        // Closes the loading dialog before the toast so the error is visible.
                        mLoadingdialog.dismiss();
                        Toast.makeText(SupplementActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                        super.onError(e);
                    }
                });
        }
    }

    /**
     * On page 0 it asks before finishing; on page 1 it returns to page 0. The first branch never
     * changes the current item, so at most one branch runs per press.
     */
    private void onBackFun(){
        if(mDataBind.vpContent.getCurrentItem()==0){
            new MaterialDialog.Builder(this)
                    .title("确定退出完善信息吗？")
                    .positiveText("退出").negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            finish();
                        }
                    })
                    .show();
        }
        if(mDataBind.vpContent.getCurrentItem()==1){
            mDataBind.vpContent.setCurrentItem(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every back press, so the default back handling never closes the activity
        // directly; swipe-back is also disabled in onCreate.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackFun();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getActivityTitle() {
        return "完善信息";
    }
}
