/*
 * Handles photo data through the shared HttpData instance. GetMyphoto fetches a MyPhoto for two
 * tokens, and SavePhoto posts a request body and also answers with a MyPhoto. Each item goes to
 * the listener's onSuccess and each error to onFailure.
 */
package com.callarix.keji.myinfo.model.impl;

import com.callarix.keji.myinfo.model.entity.MyPhoto;
import com.callarix.keji.netData.HttpData.HttpData;

import okhttp3.RequestBody;

import rx.Observer;

public class SavePhotoModel {

    public void GetMyphoto(String token, String totoken, final OnLoadDataListListener listListener){


        // Both tokens are passed to HttpData unchanged and in the same order.
        HttpData.getInstance().GetMyPhoto(token, totoken, new Observer<MyPhoto>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(MyPhoto myPhoto) {

                listListener.onSuccess(myPhoto);

            }
        });

    }

    public void SavePhoto(RequestBody body, final OnLoadDataListListener listListener){

        // SavePhotoPresenter uses this call, and on success it calls saveSucc without the returned
        // MyPhoto.
        HttpData.getInstance().SaveMyPhoto(body, new Observer<MyPhoto>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(MyPhoto saveResult) {
                listListener.onSuccess(saveResult);
            }
        });

    }
}
