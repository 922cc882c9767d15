/*
 * Backs the login screens with two-way-bound fields for the account, password or code, area and
 * send-button label, and keeps two button-enabled flags in step as those fields change. Password
 * login and SMS-code login both reuse mAccount and mPasw. Each posts true to mStartLogin, then
 * hands a LoginParamModel and mLoginModel to LoginRepository.login. Requesting a code and
 * resetting the password post a local error Resource when their required field is empty; otherwise
 * they pass the request to the repository along with their own LiveData. The view observes every
 * result through the getters.
 */
package com.callarix.keji.account.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.callarix.keji.account.repository.LoginRepository;
import com.callarix.keji.account.repository.paramModel.ForgetPaswParamModel;
import com.callarix.keji.account.repository.paramModel.LoginParamModel;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BaseViewModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.model.VerifyCodeParamModel;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.safety.MD5;

public class LoginViewModel extends BaseViewModel {

    /**
     * Holds the account or phone number. Password login sends it as the code field, SMS login as
     * the telephone field.
     */
    public ObservableField<String> mAccount = new ObservableField<>();
    /**
     * Shared by both modes: it holds the password for account login and the received verification
     * code for SMS login.
     */
    public ObservableField<String> mPasw = new ObservableField<>();
    public ObservableField<String> mVerifyText = new ObservableField<>();//发送验证码按钮的文案
    public ObservableField<String> mAreaText = new ObservableField<>();//地区按钮的文案

    //点击按钮是否可用 账号输入框不能为空
    public ObservableField<Boolean> isAccountClick = new ObservableField<>();
    /**
     * True when the send-code button may be tapped. Only the account callback sets it.
     */
    public ObservableField<Boolean> isVerifyClick = new ObservableField<>();

    /**
     * Both login modes write their result into this one holder.
     */
    private final MutableLiveData<Resource<LoginModel>> mLoginModel = new MutableLiveData<>();
    /**
     * postValue delivers the flag on the main thread later, so observers see it after the calling
     * method has returned.
     */
    private final MutableLiveData<Boolean> mStartLogin = new MutableLiveData<>();
    private final MutableLiveData<Resource<BaseModel>> mGetVerify = new MutableLiveData<>();
    private final MutableLiveData<Resource<BaseModel>> mForgetPasw = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mNextPagerModifyPasw = new MutableLiveData<>();

    public MutableLiveData<Resource<BaseModel>> getGetVerify() {
        return mGetVerify;
    }

    public MutableLiveData<Resource<LoginModel>> getLoginModel() {
        return mLoginModel;
    }

    public MutableLiveData<Boolean> getStartLogin() {
        return mStartLogin;
    }

    public LoginViewModel(@NonNull Application application) {
        super(application);
        // Recomputes both flags on each account edit. The password callback recomputes only
        // isAccountClick, so a password edit leaves isVerifyClick unchanged.
        mAccount.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                //监听 账号是否输入
                if (!TextUtils.isEmpty(mAccount.get()) && !TextUtils.isEmpty(mPasw.get())) {
                    isAccountClick.set(true);
                } else {
                    isAccountClick.set(false);
                }

                //监听 验证码登录的账号是否输入
                if (TextUtils.equals(mVerifyText.get(), "获取验证码")) {
                    if ("+86".equals(mAreaText.get())) {
                        boolean aBoolean;
                        // With +86 the number must exceed 10 characters: an 11-digit number such
                        // as 13800000000 enables the button and a 10-digit one disables it. Any
                        // other area only needs non-empty input.
                        if (TextUtils.isEmpty(mAccount.get()) || mAccount.get().length() <= 10) {
                            aBoolean = false;
                        } else {
                            aBoolean = true;
                        }
                        isVerifyClick.set(aBoolean);
                    } else {
                        isVerifyClick.set(!TextUtils.isEmpty(mAccount.get()));
                    }
                }
            }
        });

        mPasw.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                //监听 密码是否输入
                if (!TextUtils.isEmpty(mPasw.get()) && !TextUtils.isEmpty(mAccount.get())) {
                    isAccountClick.set(true);
                } else {
                    isAccountClick.set(false);
                }
            }
        });
    }

    public void onAcceptLogin(View v) {

        mStartLogin.postValue(true);

        LoginParamModel loginParamModel = new LoginParamModel();
        loginParamModel.setType(1);
        loginParamModel.setCode(mAccount.get());
        // The password goes through MD5.getMessageDigest before it is put in the request.
        loginParamModel.setPassword(MD5.getMessageDigest(mPasw.get()));

        LoginRepository.login(loginParamModel, mLoginModel);
    }

    public void onMsnLogin(View v) {

        mStartLogin.postValue(true);

        LoginParamModel loginParamModel = new LoginParamModel();
        loginParamModel.setType(3);
        loginParamModel.setTelephone(mAccount.get());
        // In SMS mode the password field carries the verification code.
        loginParamModel.setVerifyCode(mPasw.get());
        // The area label includes a plus sign, which is stripped, so +86 is sent as 86.
        loginParamModel.setAreaCode(mAreaText.get().replace("+", ""));

        LoginRepository.login(loginParamModel, mLoginModel);
    }


    /**
     * 获取验证码
     */
    public void getVerifyCode() {
        VerifyCodeParamModel paramModel = new VerifyCodeParamModel();
        paramModel.setType(2);
        paramModel.setAreaCode(mAreaText.get().replace("+", ""));
        paramModel.setTelephone(mAccount.get());

        // An empty account posts an error Resource to mGetVerify instead of calling the
        // repository, so observers get both outcomes on one channel.
        if (TextUtils.isEmpty(mAccount.get())) {
            mGetVerify.postValue(Resource.error("请输入手机号", null, null));
            return;
        }
        LoginRepository.getVerifyCode(paramModel, mGetVerify);
    }


    /**
     * 忘记密码
     */
    public void forgetPasw(View view) {
        ForgetPaswParamModel paramModel = new ForgetPaswParamModel();
        paramModel.setType(2);
        paramModel.setPasswoord(MD5.getMessageDigest(mPasw.get()));
        // The new password is sent as a digest. The old password is read from the saved login info
        // through Config.
        paramModel.setOldPassword(Config.getLoginInfo().getUserVo().getPassword());
        // An empty new password posts an error to mForgetPasw and returns without sending a
        // request.
        if (TextUtils.isEmpty(mPasw.get())) {
            mForgetPasw.postValue(Resource.error("请输入密码", null, null));
            return;
        }
        LoginRepository.forgetPasw(paramModel, mForgetPasw);
    }


    public MutableLiveData<Boolean> getNextPagerModifyPasw() {
        return mNextPagerModifyPasw;
    }

    public MutableLiveData<Resource<BaseModel>> getForgetPasw() {
        return mForgetPasw;
    }
}
