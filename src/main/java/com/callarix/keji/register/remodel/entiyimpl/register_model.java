package com.callarix.keji.register.remodel.entiyimpl;

import com.callarix.keji.netData.HttpData.HttpData;
import com.callarix.keji.register.remodel.entiy.Telephone;
import com.callarix.keji.register.remodel.entiy.modifypassword;
import com.callarix.keji.register.remodel.entiy.register;

import okhttp3.RequestBody;
import rx.Observer;

/**
 * The older sign-up requests: each answer goes to the listener's onSuccess, each error to its
 * onFailure.
 */
public class register_model {

    public void getmyregister(RequestBody body, final registerListtenter listener) {
        HttpData.getInstance().getRegister(body, new Observer<register>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.onFailure(e);
            }

            @Override
            public void onNext(register date) {
                listener.onSuccess(date);
            }
        });
    }

    public void getmyTelephone(String telephone, final TelephoneListtenter listener) {
        HttpData.getInstance().getTelephone(telephone, new Observer<Telephone>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.onFailure(e);
            }

            @Override
            public void onNext(Telephone date) {
                listener.onSuccess(date);
            }
        });
    }

    public void getmypassword(RequestBody body, final registerListtenter listener) {
        HttpData.getInstance().getpassword(body, new Observer<modifypassword>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.onFailure(e);
            }

            @Override
            public void onNext(modifypassword date) {
                listener.onSuccess(date);
            }
        });
    }
}
