/*
 * Sends POST requests for the account endpoints user/login, user/verifyCode, user/update,
 * user/register, user/bind, user/genetic and user/telephone, and reports results through the
 * caller's MutableLiveData. Every method follows one pattern: build an Observable with ServiceApi,
 * subscribe an HttpObserver, forward each emitted Resource with setValue, then push
 * Resource.complete() when the stream ends. Four endpoints go through baseNoTokenPostRequest with
 * the Config.HEADAPI prefix, and the other three through basePostRequest with a bare path. Because
 * setValue is used rather than postValue, these observables must deliver their callbacks on the
 * main thread.
 */
package com.callarix.keji.account.repository;

import android.arch.lifecycle.MutableLiveData;

import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.Observable;

public class LoginRepository {

    //登录
    public static void login(BaseParamModel paramModel, MutableLiveData<Resource<LoginModel>> liveData){
        // The caller watches liveData for both the result Resource and the trailing completion
        // marker.
        Observable<Resource<LoginModel>> observable = ServiceApi.baseNoTokenPostRequest(Config.HEADAPI+"user/login",paramModel,LoginModel.class);
        observable.subscribe(new HttpObserver<Resource<LoginModel>>() {
            @Override
            public void onNext(Resource<LoginModel> value) {
                super.onNext(value);
                liveData.setValue(value);
            }

            // Only login overrides onError, and it only delegates; after an error RxJava does not
            // call onComplete, so liveData gets no completion marker and observers see no new
            // value from this call.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Set after the data value, so an active observer sees the result first and the
                // completion marker last.
                liveData.setValue(Resource.<LoginModel>complete());
            }
        });
    }



    //获取验证码
    public static void getVerifyCode(BaseParamModel paramModel,MutableLiveData<Resource<BaseModel>> liveData){
        // The same flow as login but with BaseModel results and no onError override, so errors are
        // handled by HttpObserver alone.
        Observable<Resource<BaseModel>> observable = ServiceApi.baseNoTokenPostRequest(Config.HEADAPI+"user/verifyCode",paramModel,BaseModel.class);
        observable.subscribe(new HttpObserver<Resource<BaseModel>>() {
            @Override
            public void onNext(Resource<BaseModel> value) {
                super.onNext(value);
                liveData.setValue(value);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                liveData.setValue(Resource.<BaseModel>complete());
            }
        });
    }

    // 忘记密码
    public static void forgetPasw(BaseParamModel paramModel, MutableLiveData<Resource<BaseModel>> liveData){
        // Unlike the no-token calls, this path has no Config.HEADAPI prefix and goes through
        // basePostRequest; ServiceApi decides how the final request is formed.
        Observable<Resource<BaseModel>> observable = ServiceApi.basePostRequest("user/update",paramModel,BaseModel.class);
        observable.subscribe(new HttpObserver<Resource<BaseModel>>() {
            @Override
            public void onNext(Resource<BaseModel> value) {
                super.onNext(value);
                liveData.setValue(value);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                liveData.setValue(Resource.<BaseModel>complete());
            }
        });
    }

    //注册
    public static void regiest(BaseParamModel paramModel, MutableLiveData<Resource<LoginModel>> liveData){
        // The same flow as login, with the register endpoint and a LoginModel result, but without
        // the onError override.
        Observable<Resource<LoginModel>> observable = ServiceApi.baseNoTokenPostRequest(Config.HEADAPI+"user/register",paramModel,LoginModel.class);
        observable.subscribe(new HttpObserver<Resource<LoginModel>>() {
            @Override
            public void onNext(Resource<LoginModel> value) {
                super.onNext(value);
                liveData.setValue(value);
            }


            @Override
            public void onComplete() {
                super.onComplete();
                liveData.setValue(Resource.<LoginModel>complete());
            }
        });
    }

    //绑定手机号
    public static void bindPhone(BaseParamModel paramModel, MutableLiveData<Resource<BaseModel>> liveData){
        // Goes through basePostRequest with a bare path, like the user/update call.
        Observable<Resource<BaseModel>> observable = ServiceApi.basePostRequest("user/bind",paramModel,BaseModel.class);
        observable.subscribe(new HttpObserver<Resource<BaseModel>>() {
            @Override
            public void onNext(Resource<BaseModel> value) {
                super.onNext(value);
                liveData.setValue(value);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                liveData.setValue(Resource.<BaseModel>complete());
            }
        });
    }

    //提交基因码
    public static void updateGene(BaseParamModel paramModel, MutableLiveData<Resource<BaseModel>> liveData){
        // Also goes through basePostRequest with a bare path; the completion marker follows the
        // result as in every other method here.
        Observable<Resource<BaseModel>> observable = ServiceApi.basePostRequest("user/genetic",paramModel,BaseModel.class);
        observable.subscribe(new HttpObserver<Resource<BaseModel>>() {
            @Override
            public void onNext(Resource<BaseModel> value) {
                super.onNext(value);
                liveData.setValue(value);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                liveData.setValue(Resource.<BaseModel>complete());
            }
        });
    }


    //验证手机号是否注册
    public static void checkTelephone(BaseParamModel paramModel,MutableLiveData<Resource<BaseModel>> liveData){
        // A no-token request with the Config.HEADAPI prefix, returning a BaseModel through the
        // same onNext and onComplete pattern.
        Observable<Resource<BaseModel>> observable = ServiceApi.baseNoTokenPostRequest(Config.HEADAPI+"user/telephone",paramModel,BaseModel.class);
        observable.subscribe(new HttpObserver<Resource<BaseModel>>() {
            @Override
            public void onNext(Resource<BaseModel> value) {
                super.onNext(value);
                liveData.setValue(value);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                liveData.setValue(Resource.<BaseModel>complete());
            }
        });
    }
}
