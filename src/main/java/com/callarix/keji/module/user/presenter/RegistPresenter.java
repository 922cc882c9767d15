/*
 * Backs the registration screen: it checks whether a user name is free, requests an SMS code, and
 * runs the full sign-up. uploadInfo chains three steps with flatMap, so each starts only after the
 * previous one emits. First it registers the account, then it uploads the chosen head image to OSS
 * with credentials carried by the register response, then it logs in with the new account code.
 * The login result is saved in Config before the view hears of success, and a failure at any step
 * reaches the single error handler.
 */
package com.callarix.keji.module.user.presenter;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.event.GetVerifyFailEvent;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.model.CheckUserNameModel;
import com.callarix.keji.model.CheckUserNameParamModel;
import com.callarix.keji.model.EnterModel;
import com.callarix.keji.model.EnterParamModel;
import com.callarix.keji.model.RegistModel;
import com.callarix.keji.model.RegistParamModel;
import com.callarix.keji.model.VerifyParamModel;
import com.callarix.keji.module.user.view.RegistActivity;
import com.callarix.keji.utils.OSSUploadUtils;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.utils.safety.MD5;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RegistPresenter extends BasePresenter {

    /**
     * Register response, kept so the second flatMap can read the new account code.
     */
    RegistModel mRegistModel;
    private List<Disposable> mDisposables;
    private RegistActivity mView;

    public RegistPresenter(RegistActivity activity){
        mDisposables=new ArrayList<>();
        mView=activity;
    }

    /**
     * Any success reports the name as usable, and any error, a network failure included, reports
     * it as not usable.
     */
    public void checkUserName(String name){
        CheckUserNameParamModel mCheckUserNameParamModel = new CheckUserNameParamModel();
        mCheckUserNameParamModel.setUsername(name);

        ServiceApi.userCheckname(mCheckUserNameParamModel,CheckUserNameModel.class).subscribe(new HttpObserver<CheckUserNameModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(CheckUserNameModel model) {
                super.onNext(model);
                mView.checkUserName(true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.checkUserName(false);
            }
        });
    }

    /*
    * 获取验证码
    * */
    public void getVerifyCode(String telephone){
        VerifyParamModel verifyParamModel=new VerifyParamModel();
        verifyParamModel.setAreaCode("86");
        verifyParamModel.setTelephone(telephone);
        // Registration sends type "0"; the password reset flow sends "1".
        verifyParamModel.setType("0");

        ServiceApi.getVerifyCode(verifyParamModel,BaseModel.class).subscribe(new HttpObserver<BaseModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(BaseModel model) {
                super.onNext(model);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                GetVerifyFailEvent event=new GetVerifyFailEvent();
                // The server message rides on the event so the listener can show it.
                event.msg=e.getMessage();
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * registInfoModel holds raw input: a plain password and a local image path. A separate request
     * copy is built so both values stay intact for the later upload and login steps.
     */
    public void uploadInfo(final RegistParamModel registInfoModel){
        final RegistParamModel model = new RegistParamModel();
        model.setUsername(registInfoModel.getUsername());
        // A generated file name replaces the local path, so the server records the OSS object name
        // before the upload has run.
        model.setHeadImage(StringUtils.getFileName("user","jpg"));
        model.setSex(registInfoModel.getSex());
        model.setAge(registInfoModel.getAge());
        model.setPassword(MD5.getMessageDigest(registInfoModel.getPassword().getBytes()));
        model.setTelephone(registInfoModel.getTelephone());
        model.setVerifyCode(registInfoModel.getVerifyCode());
        ServiceApi.register(model,RegistModel.class).flatMap(new Function<RegistModel, Observable<PutObjectResult>>() {
            @Override
            public Observable<PutObjectResult> apply(RegistModel mRegistModel) throws Exception {
                // Stored in the field because the next step reads it from there rather than from a
                // parameter.
                RegistPresenter.this.mRegistModel=mRegistModel;
                OSSUploadUtils.init(mRegistModel.getData().getStsView().getSecurityToken(),mRegistModel.getData().getStsView().getAccessKeyId(),mRegistModel.getData().getStsView().getAccessKeySecret());
                // The local file at registInfoModel's head image path is uploaded under the avatar
                // prefix plus the name sent at registration, so both refer to the same object.
                return OSSUploadUtils.easyToUpload(Config.oss_user_avatar+model.getHeadImage(),registInfoModel.getHeadImage());
            }
        }).flatMap(new Function<PutObjectResult, Observable<EnterModel>>() {
            @Override
            public Observable<EnterModel> apply(PutObjectResult putObjectResult) throws Exception {
                EnterParamModel enterParamModel = new EnterParamModel();
                enterParamModel.setCode(mRegistModel.getData().getCode());
                // Logs in with the same digest used at registration, recomputed from the plain
                // password.
                enterParamModel.setPassword(MD5.getMessageDigest(registInfoModel.getPassword().getBytes()));
                return ServiceApi.entry(enterParamModel,EnterModel.class);
            }
        }).subscribe(new HttpObserver<EnterModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(EnterModel model) {
                super.onNext(model);
                // Saving login info here means the user is signed in as soon as registration
                // succeeds.
                Config.saveLoginInfo(model);
                Config.saveLoginUsername(model.getData().getLoginUserView().getCode());
                mView.registSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                String msg=e.getMessage();
                // Known server codes become Chinese texts for a duplicate user name and a wrong
                // verification code; any other message is passed on unchanged.
                if(TextUtils.equals(e.getMessage(),"LOGIN_USERNAME_ERROR")){
                    msg="用户名重复";
                }else if(TextUtils.equals(e.getMessage(),"VERIFY_CODE_ERROR")){
                    msg="验证码错误";
                }else if(TextUtils.equals(e.getMessage(),"VERIFY_CODE_ERROR")){
                    msg="验证码错误";
                }

                mView.registFail(msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Disposes every subscription, including a sign-up chain still in progress.
        if (mDisposables != null) {
            for (Disposable disposable : mDisposables) {
                disposable.dispose();
            }
        }
    }
}
