/*
 * Runs the pay-password screen's network calls. Each public method builds a PayPaswParamModel,
 * hashes password input with MD5, posts it, and reports back through SettingPayPswActivity's
 * success and error callbacks. Setting, changing with the old password, and resetting by SMS code
 * all funnel into paySet. Checking the SMS code and checking the old password use their own
 * endpoints. Every request is tied to the activity's lifecycle through RxLifecycle.
 */
package com.callarix.keji.my.presenter;

import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.Resource;
import com.callarix.keji.my.model.paramModel.PayPaswParamModel;
import com.callarix.keji.my.view.SettingPayPswActivity;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.utils.safety.MD5;

import io.reactivex.disposables.Disposable;

public class SettingPayPswPresenter extends BasePresenter {

    /**
     * setPayPaswSuccess is shared by checkVerifyCode, checkOldPasw and paySet, so the activity
     * must track which request it started.
     */
    private SettingPayPswActivity mView;
    public SettingPayPswPresenter(SettingPayPswActivity view) {

        this.mView = view;
    }

    /**
     * 设置支付密码
     *
     * @param pwd
     */
    public void setPasw(String pwd) {
        PayPaswParamModel model = new PayPaswParamModel();
        // The new password is sent as a single MD5 digest.
        model.setPayCode(MD5.getMessageDigest(pwd));
        paySet(model);
    }

    /**
     * 忘记密码（已知旧密码）
     *
     * @param pwd
     */
    public void forget(String oldPsw,String pwd) {
        PayPaswParamModel model = new PayPaswParamModel();

        // The old password is hashed twice with the current login token, as MD5(MD5(old) + token).
        // This is the same derivation as checkOldPasw, so a checked old password matches the one
        // sent here.
        String lastOldPayCode =MD5.getMessageDigest(MD5.getMessageDigest(oldPsw)+ Config.getLoginInfo().getUserVo().getToken());
        model.setOldPayCode(lastOldPayCode);
        model.setPayCode(MD5.getMessageDigest(pwd));
        paySet(model);
    }

    /**
     * 忘记密码(走短信验证)
     *
     * @param pwd
     */
    public void forgetFromSms(String verifyCode,String pwd) {
        PayPaswParamModel model = new PayPaswParamModel();
        model.setPayCode(MD5.getMessageDigest(pwd));
        // The verification code goes out unhashed, next to the single-hashed new password.
        model.setVerifyCode(verifyCode);
        paySet(model);
    }

    /**
     * 校验短信验证码
     *
     * @param verifyCode
     */
    public void checkVerifyCode(String verifyCode) {
        PayPaswParamModel model = new PayPaswParamModel();
        model.setVerifyCode(verifyCode);
        // Success is reported with the same callback as a finished password change.
        ServiceApi.basePostRequest("pay/judgevertify", model, BaseModel.class)
                .compose(RxLifecycleAndroid.bindActivity(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(Resource<BaseModel> resource) {
                        super.onNext(resource);
                        if (resource.status == Resource.Status.SUCCESS) {
                            mView.setPayPaswSuccess();
                        } else {
                            mView.setPayPaswError(resource.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.setPayPaswError(e.getMessage());
                    }
                });
    }

    /**
     * 校验旧密码是否属实
     *
     * @param oldPayCode
     */
    public void checkOldPasw(String oldPayCode) {
        PayPaswParamModel model = new PayPaswParamModel();
        // Same token-salted double hash as forget.
        String lastOldPayCode =MD5.getMessageDigest(MD5.getMessageDigest(oldPayCode)+ Config.getLoginInfo().getUserVo().getToken());
        model.setOldPayCode( lastOldPayCode);
        checkOldPasw( model);
    }

    /**
     * This overload takes an already-built model, so oldPayCode must already hold the
     * double-hashed value.
     */
    public void checkOldPasw(PayPaswParamModel model) {
        ServiceApi.basePostRequest("pay/judgeold", model, BaseModel.class)
                .compose(RxLifecycleAndroid.bindActivity(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(Resource<BaseModel> resource) {
                        super.onNext(resource);
                        if (resource.status == Resource.Status.SUCCESS) {
                            mView.setPayPaswSuccess();
                        } else {
                            // Any non-success status is shown as the fixed message "密码错误" ("wrong
                            // password"), not the server's message.
                            mView.setPayPaswError("密码错误");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.setPayPaswError(e.getMessage());
                    }
                });
    }


    public void paySet(PayPaswParamModel model) {
        // Sends whatever fields the caller filled; setPasw, forget and forgetFromSms differ only
        // in whether oldPayCode or verifyCode accompanies payCode.
        ServiceApi.resetPay(model)
                .compose(RxLifecycleAndroid.bindActivity(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(Resource<BaseModel> resource) {
                        super.onNext(resource);
                        if (resource.status == Resource.Status.SUCCESS) {
                            mView.setPayPaswSuccess();
                        } else {
                            mView.setPayPaswError(resource.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.setPayPaswError(e.getMessage());
                    }
                });

    }


    /**
     * 获得校验吗
     */
    public void getVerify() {

        // Sends an empty base parameter model; the outcome goes to getVerifySuccess or
        // getVerifyError, not the password callbacks.
        ServiceApi.basePostRequest("pay/verify", new BaseParamModel(), BaseModel.class)
                .compose(RxLifecycleAndroid.bindActivity(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(Resource<BaseModel> resource) {
                        super.onNext(resource);
                        if (resource.status == Resource.Status.SUCCESS) {
                            mView.getVerifySuccess();
                        } else {
                            mView.getVerifyError(resource.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A throwable's message can be null, so the view may receive null here.
                        mView.getVerifyError(e.getMessage());

                    }
                });

    }
}
