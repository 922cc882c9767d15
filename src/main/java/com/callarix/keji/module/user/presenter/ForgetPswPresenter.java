/*
 * Drives the forgotten-password flow in three steps that must run in order. getVerifyCode asks the
 * server to send a code to a phone, and checkVerifyCode signs in with that code and keeps the
 * returned account in mEnterModel. resetPassword then uses that account's token and stored
 * password to set the new one. A successful reset updates both the held account and the saved
 * login info, then posts an event so an earlier screen can close.
 */
package com.callarix.keji.module.user.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.event.FinishFristActivityEvent;
import com.callarix.keji.event.GetVerifyFailEvent;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.model.EnterModel;
import com.callarix.keji.model.EnterParamModel;
import com.callarix.keji.model.ResetPasswordParamModel;
import com.callarix.keji.model.VerifyParamModel;
import com.callarix.keji.module.user.view.ForgetPswActivity;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.utils.safety.MD5;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ForgetPswPresenter extends BasePresenter{

    ForgetPswActivity mView;
    /**
     * Account returned by a successful code check; resetPassword reads it, so it stays null until
     * checkVerifyCode has succeeded.
     */
    EnterModel mEnterModel;
    List<Disposable> mDisposables;

    public ForgetPswPresenter(ForgetPswActivity view){
        mView=view;
        mDisposables=new ArrayList<>();
    }

    public void getVerifyCode(String telephone){
        VerifyParamModel verifyParamModel=new VerifyParamModel();
        verifyParamModel.setAreaCode("86");
        verifyParamModel.setTelephone(telephone);
        // Area code 86 is fixed; this flow sends type "1", while registration sends "0".
        verifyParamModel.setType("1");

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
                // Failure is broadcast over EventBus rather than through the view, and no message
                // is attached to the event.
                EventBus.getDefault().post(new GetVerifyFailEvent());
            }
        });
    }

    public void checkVerifyCode(String telephone,String verifyCode){
        EnterParamModel mEnterParamModel=new EnterParamModel();
        mEnterParamModel.setAreaCode("86");
        mEnterParamModel.setTelephone(telephone);
        mEnterParamModel.setVerifyCode(verifyCode);
        // The code is checked by logging in with it, so a successful login means the code was
        // accepted.
        ServiceApi.entry(mEnterParamModel,EnterModel.class).subscribe(new HttpObserver<EnterModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(EnterModel enterModel) {
                super.onNext(enterModel);
                mEnterModel=enterModel;
                // The view moves on to the new-password step only after mEnterModel is set.
                mView.rightVerifyCode(enterModel);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Shows the server message, or a default wrong-code text when the message is
                // empty.
                Toast.makeText(mView, TextUtils.isEmpty(e.getMessage())?"验证码错误":e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void resetPassword(final String newPsw){
        // The new password is sent as an MD5 digest, and the same digest is what gets cached on
        // success.
        final String newPswDigest = MD5.getMessageDigest(newPsw.getBytes());
        ResetPasswordParamModel mResetPasswordParamModel = new ResetPasswordParamModel();
        mResetPasswordParamModel.setToken(mEnterModel.getData().getLoginUserView().getToken());
        // The old password is taken from the login response, so the user does not have to type it.
        mResetPasswordParamModel.setOldPassword(mEnterModel.getData().getLoginUserView().getPassword());
        mResetPasswordParamModel.setNewPassword(newPswDigest);
        ServiceApi.resetPassword(mResetPasswordParamModel,BaseModel.class).subscribe(new HttpObserver<BaseModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(BaseModel baseModel) {
                super.onNext(baseModel);
                // Both the held account and the saved login info get the new digest, and the
                // account code is saved as the login username.
                mEnterModel.getData().getLoginUserView().setPassword(newPswDigest);
                EnterModel loginInfo = Config.getLoginInfo();
                loginInfo.getData().getLoginUserView().setPassword(newPswDigest);
                Config.saveLoginUsername(mEnterModel.getData().getLoginUserView().getCode());
                Config.saveLoginInfo(loginInfo);
                // The event lets a listening screen close before the view reports success.
                EventBus.getDefault().post(new FinishFristActivityEvent());
                mView.onResetPswSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels every request this presenter started.
        if (mDisposables != null) {
            for (Disposable disposable : mDisposables) {
                disposable.dispose();
            }
        }
    }

}
