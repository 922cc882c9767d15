/*
 * Drives registration and phone binding across two steps. The first step checks the phone number
 * with the server; the second requests a verification code and submits. Callbacks on the phone,
 * code and password fields keep isNextClick and isRegiestClick current. mRegiestType, set along
 * with the union id through setRegiestType, selects both the enabling rule and whether onRegiest
 * binds a phone (type 4) or registers (any other type). Each request sends the area code without
 * its plus sign and reports through its own LiveData; empty-phone errors are posted locally.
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
import com.callarix.keji.account.repository.paramModel.CheckTelephoneParamMobel;
import com.callarix.keji.account.repository.paramModel.RegiestParamModel;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BaseViewModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.model.VerifyCodeParamModel;
import com.callarix.keji.utils.safety.MD5;

public class RegistViewModel extends BaseViewModel {
    //地区按钮文案
    public ObservableField<String> mAreaText = new ObservableField<>();
    //手机号
    public ObservableField<String> mPhoneNumber = new ObservableField<>();
    //验证码
    public ObservableField<String> mVerifyCode = new ObservableField<>();
    //密码
    public ObservableField<String> mPasw = new ObservableField<>();
    //第二步标题
    public ObservableField<String> mPgaer2Title = new ObservableField<>();

    //按钮能否进行下一步操作
    public ObservableField<Boolean> isNextClick = new ObservableField<>();
    //注册按钮是否可用
    public ObservableField<Boolean> isRegiestClick = new ObservableField<>();

    //获取验证码
    public final MutableLiveData<Resource<BaseModel>> mGetVerify = new MutableLiveData<>();

    //注册
    public final MutableLiveData<Resource<LoginModel>> mRegiest = new MutableLiveData<>();

    //绑定手机号
    public final MutableLiveData<Resource<BaseModel>> mBindPhone = new MutableLiveData<>();

    //下一步
    public final MutableLiveData<Object> mNextPager = new MutableLiveData<>();

    //开始注册
    public final MutableLiveData<Object> mStartRegiest = new MutableLiveData<>();

    //检查手机号
    public final MutableLiveData<Resource<BaseModel>> mCheckTelephone = new MutableLiveData<>();

    /**
     * Stays 0 until setRegiestType runs. While it is 0, the full registration rule applies in
     * checkRegiestBtnEnable.
     */
    int mRegiestType;//注册类型，4 为绑定手机号
    /**
     * Sent as the code field of a registration request. It is public so the view can set it
     * directly, and it stays null unless set.
     */
    public String mInviteCode;//邀请码
    /**
     * Added to the phone check when non-empty, and to registration only for types 2 and 3.
     */
    String mUnionId;//unionId

    public RegistViewModel(@NonNull Application application) {
        super(application);

        mPhoneNumber.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // With +86 the number must exceed 10 characters, so 11 digits pass and 10 fail;
                // elsewhere any non-empty input passes. The area label is read only when the phone
                // number changes, so changing the area alone does not recompute the flag.
                if ("+86".equals(mAreaText.get())) {
                    boolean aBoolean;
                    if (TextUtils.isEmpty(mPhoneNumber.get()) || mPhoneNumber.get().length() <= 10) {
                        aBoolean = false;
                    } else {
                        aBoolean = true;
                    }
                    isNextClick.set(aBoolean);
                } else {
                    isNextClick.set(!TextUtils.isEmpty(mPhoneNumber.get()));
                }
            }
        });

        mVerifyCode.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                checkRegiestBtnEnable();
            }
        });
        mPasw.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                checkRegiestBtnEnable();
            }
        });
    }

    /**
     * Binding (type 4) needs only a code. Registration also needs a password of 6 to 16 characters
     * inclusive: 6 or 16 characters enable the button, while 5 or 17 keep it disabled.
     */
    private void checkRegiestBtnEnable() {
        if (mRegiestType == 4) {
            if (TextUtils.isEmpty(mVerifyCode.get())) {
                isRegiestClick.set(false);
            } else {
                isRegiestClick.set(true);
            }
        } else {
            if (TextUtils.isEmpty(mVerifyCode.get()) || TextUtils.isEmpty(mPasw.get()) || mPasw.get().length() < 6 || mPasw.get().length() > 16) {
                isRegiestClick.set(false);
            } else {
                isRegiestClick.set(true);
            }
        }
    }

    public void onNextPager(View view) {
        // Next is disabled before any validation. Only the phone callback turns it back on, after
        // the number is edited again.
        isNextClick.set(false);
        CheckTelephoneParamMobel paramMobel = new CheckTelephoneParamMobel();
        paramMobel.setAreaCode(mAreaText.get().replace("+", ""));
        paramMobel.setTelephone(mPhoneNumber.get());
        // The union id is attached only when one was set.
        if (!TextUtils.isEmpty(mUnionId)) {
            paramMobel.setUnionId(mUnionId);
        }

        // An empty number is reported through mCheckTelephone instead of sending a request.
        if (TextUtils.isEmpty(mPhoneNumber.get())) {
            mCheckTelephone.postValue(Resource.error("请输入手机号", null, null));
            return;
        }
        LoginRepository.checkTelephone(paramMobel, mCheckTelephone);

    }


    public void getVerifyCode() {
        VerifyCodeParamModel paramModel = new VerifyCodeParamModel();
        paramModel.setAreaCode(mAreaText.get().replace("+", ""));
        paramModel.setTelephone(mPhoneNumber.get());
        // An empty number posts an error to mGetVerify and sends nothing.
        if (TextUtils.isEmpty(mPhoneNumber.get())) {
            mGetVerify.postValue(Resource.error("请输入手机号", null, null));
            return;
        }
        LoginRepository.getVerifyCode(paramModel, mGetVerify);
    }

    public String getPhone() {
        return mPhoneNumber.get();
    }

    /**
     * Bound to the submit button. mRegiestType decides which request is sent.
     */
    public void onRegiest(View view) {
        if (mRegiestType == 4) {
            bindPhone();
        } else {
            regiest();
        }
    }

    private void bindPhone() {
        RegiestParamModel paramModel = new RegiestParamModel();
        // Binding sends request type 1 with only the area code, phone and code; it includes no
        // password, invite code or union id.
        paramModel.setType(1);
        paramModel.setAreaCode(mAreaText.get().replace("+", ""));
        paramModel.setTelephone(mPhoneNumber.get());
        paramModel.setVerifyCode(mVerifyCode.get());
        LoginRepository.bindPhone(paramModel, mBindPhone);
    }

    private void regiest() {
        // The start signal posts this view model as its value.
        mStartRegiest.postValue(this);

        RegiestParamModel paramModel = new RegiestParamModel();
        // mRegiestType is passed through unchanged as the request type.
        paramModel.setType(mRegiestType);
        paramModel.setAreaCode(mAreaText.get().replace("+", ""));
        paramModel.setTelephone(mPhoneNumber.get());
        // The password goes through MD5.getMessageDigest before it is put in the request.
        paramModel.setPassword(MD5.getMessageDigest(mPasw.get()));
        paramModel.setCode(mInviteCode);
        // Only types 2 and 3 include the union id.
        if (mRegiestType == 2 || mRegiestType == 3) {
            paramModel.setUnionId(mUnionId);
        }
        paramModel.setVerifyCode(mVerifyCode.get());
        // This check runs after the start signal, so an empty number produces both a value on
        // mStartRegiest and an error on mRegiest.
        if (TextUtils.isEmpty(mPhoneNumber.get())) {
            mRegiest.postValue(Resource.error("请输入手机号", null, null));
            return;
        }
        LoginRepository.regiest(paramModel, mRegiest);
    }

    /**
     * Call this before any input is edited, so checkRegiestBtnEnable and onRegiest see the right
     * type.
     */
    public void setRegiestType(int regiestType, String unionId) {
        mRegiestType = regiestType;
        mUnionId = unionId;
    }

    public int getRegiestType() {
        return mRegiestType;
    }

    public MutableLiveData<Resource<BaseModel>> getGetVerify() {
        return mGetVerify;
    }

    public MutableLiveData<Resource<LoginModel>> getRegiest() {
        return mRegiest;
    }

    public MutableLiveData<Resource<BaseModel>> getBindPhone() {
        return mBindPhone;
    }

    public MutableLiveData<Object> getStartRegiest() {
        return mStartRegiest;
    }
}
