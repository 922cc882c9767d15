/*
 * Signs the user in by sending an MD5 digest of the password together with either a phone number
 * or an account code. The returned login info is saved, and then the user goes either to the
 * success path or to SupplementActivity, depending on whether the profile is complete.
 * Subscriptions are kept for disposal in onDestroy.
 */
package com.callarix.keji.module.user.presenter;

import android.text.TextUtils;

import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.model.EnterModel;
import com.callarix.keji.model.EnterParamModel;
import com.callarix.keji.module.user.view.LoginActivity;
import com.callarix.keji.module.user.view.SupplementActivity;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.utils.safety.MD5;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LoginPresenter extends BasePresenter {
    private LoginActivity mView;
    private List<Disposable> mDisposables;

    public LoginPresenter(LoginActivity view){
        mView=view;
        mDisposables=new ArrayList<>();
    }


    /**
     * 登录
     * @param mAccount 账号
     * @param mPassWord 密码
     */
    public void actionLogin(String mAccount,String mPassWord) {
        // A null account or password is ignored without feedback; empty strings still go to the
        // server.
        if (mAccount == null || mPassWord == null) {
            return;
        }
        EnterParamModel mEnterParamModel = new EnterParamModel();
        mEnterParamModel.setPassword(MD5.getMessageDigest(mPassWord.getBytes()));
        //手机号登录 或者 用户名登录
        if (mAccount.length() == 11) {
            mEnterParamModel.setTelephone(mAccount);
        } else {
            mEnterParamModel.setCode(mAccount);
        }

        ServiceApi.entry(mEnterParamModel,EnterModel.class).subscribe(new HttpObserver<EnterModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(EnterModel enterModel) {
                super.onNext(enterModel);

                //保存登录信息
                Config.saveLoginUsername(enterModel.getData().getLoginUserView().getCode());
                Config.saveLoginInfo(enterModel);

                // The profile counts as complete only when age is non-zero, sex is non-empty, and
                // the head image is non-empty and does not end in "null"; otherwise the user is
                // sent to fill it in.
                if(enterModel.getData().getLoginUserView().getAge()!=0&&!TextUtils.isEmpty(enterModel.getData().getLoginUserView().getHeadImage())&&
                        !TextUtils.isEmpty(enterModel.getData().getLoginUserView().getSex())&&!enterModel.getData().getLoginUserView().getHeadImage().endsWith("null")){
                    mView.successLogin();
                }else{
                    SupplementActivity.startThisActivity(mView);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The raw error message goes to the view after HttpObserver's own handling.
                mView.faildLogin(e.getMessage());
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels any login still in flight.
        if (mDisposables != null) {
            for (Disposable disposable : mDisposables) {
                disposable.dispose();
            }
        }
    }
}
