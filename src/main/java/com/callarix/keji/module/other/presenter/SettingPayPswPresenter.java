/*
 * Drives the pay-password screen by giving each user action its own PayPaswParamModel holding only
 * the fields that action needs. Any password code in the model is first passed through
 * MD5.getMessageDigest. Every action funnels into paySet, which reports back to
 * SettingPayPswActivity through setPayPaswSuccess or setPayPaswError. getVerify separately asks
 * the server for a verification code. The Disposable of every request goes into one list, which
 * onDestroy disposes.
 */
package com.callarix.keji.module.other.presenter;

import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.model.PayPaswParamModel;
import com.callarix.keji.module.other.view.SettingPayPswActivity;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.utils.safety.MD5;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SettingPayPswPresenter extends BasePresenter {

    private SettingPayPswActivity mView;

    /**
     * Filled from onSubscribe in both paySet and getVerify, so it holds one entry per request
     * started during the presenter's life.
     */
    private List<Disposable> mDisposables;

    public SettingPayPswPresenter(SettingPayPswActivity view){
        mView = view;
        mDisposables = new ArrayList<>();
    }

    /**
     * Only the hashed new code is set; the old code and verify code stay unset on the model.
     */
    public void setPasw(String payCode){
        PayPaswParamModel model = new PayPaswParamModel();
        model.setPayCode(MD5.getMessageDigest(payCode));
        paySet(model);
    }

    public void forget(String oldCode,String payCode){
        PayPaswParamModel model = new PayPaswParamModel();
        // The old code is hashed twice, first alone and then with the login token appended, for
        // example digest(digest("1234") + token), so the value depends on the current session.
        // This needs login info with a user view already stored in Config.
        model.setOldPayCode(MD5.getMessageDigest(MD5.getMessageDigest(oldCode)+ Config.getLoginInfo().getData().getLoginUserView().getToken()));
        model.setPayCode(MD5.getMessageDigest(payCode));
        paySet(model);
    }

    /**
     * The SMS code is sent as typed, while the new code is hashed.
     */
    public void forgetFromSms(String verifyCode,String payCode){
        PayPaswParamModel model = new PayPaswParamModel();
        model.setPayCode(MD5.getMessageDigest(payCode));
        model.setVerifyCode(verifyCode);
        paySet(model);
    }

    /**
     * The view hears the outcome through the same setPayPaswSuccess and setPayPaswError callbacks
     * that a real password change uses.
     */
    public void checkVerifyCode(String verifyCode){
        PayPaswParamModel model = new PayPaswParamModel();
        model.setVerifyCode(verifyCode);
        paySet(model);
    }

    /**
     * Derives the old code the same way as forget, but sends it without a new code.
     */
    public void checkOldPasw(String oldCode){
        PayPaswParamModel model = new PayPaswParamModel();
        model.setOldPayCode(MD5.getMessageDigest(MD5.getMessageDigest(oldCode) + Config.getLoginInfo().getData().getLoginUserView().getToken()));
        paySet(model);
    }

    /**
     * Shared by all five actions, and each call starts one request. On failure the exception
     * message goes to the view and may be null.
     */
    public void paySet(PayPaswParamModel model){
        ServiceApi.payPaswSet(model,BaseModel.class).subscribe(new HttpObserver<BaseModel>() {


            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(BaseModel baseModel) {
                super.onNext(baseModel);
                mView.setPayPaswSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.setPayPaswError(e.getMessage());
            }
        });
    }

    /**
     * The verify request carries an empty BaseParamModel, and its result goes to getVerifySuccess
     * or getVerifyError.
     */
    public void getVerify() {
        ServiceApi.payVerify(new BaseParamModel(),BaseModel.class).subscribe(new HttpObserver<BaseModel>() {


            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(BaseModel baseModel) {
                super.onNext(baseModel);
                mView.getVerifySuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.getVerifyError(e.getMessage());
            }
        });
    }

    /**
     * Disposing stops later callbacks from reaching a destroyed view. Disposing an already
     * disposed RxJava Disposable has no effect.
     */
    @Override
    public void onDestroy() {
        for (Disposable d : mDisposables) {
            d.dispose();
        }
    }

}
