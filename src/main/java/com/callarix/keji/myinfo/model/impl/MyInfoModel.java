/*
 * Wraps two HttpData calls for the user's own info. GetMyinfo fetches a MyInfo by code, and
 * ChangeInfo posts a request body whose answer arrives as a WritePhoto. Both pass each item to the
 * listener's onSuccess and each error to onFailure, and neither reports completion.
 */
package com.callarix.keji.myinfo.model.impl;

import com.callarix.keji.myinfo.model.entity.MyInfo;
import com.callarix.keji.myinfo.model.entity.WritePhoto;
import com.callarix.keji.netData.HttpData.HttpData;

import okhttp3.RequestBody;

import rx.Observer;

public class MyInfoModel {

    public void GetMyinfo(String code, final OnLoadDataListListener listListener){

        HttpData.getInstance().GetMyinfo(code, new Observer<MyInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                listListener.onFailure(e);

            }

            @Override
            public void onNext(MyInfo myInfo) {

                listListener.onSuccess(myInfo);

            }
        });

    }
    /**
     * The listener here receives a WritePhoto, not a MyInfo, so a listener expecting MyInfo would
     * get the wrong type. ChangeInfoPresenter supplies one typed for WritePhoto.
     */
    public void ChangeInfo(RequestBody body, final OnLoadDataListListener listListener){

      HttpData.getInstance().ChangeMyinfo(body, new Observer<WritePhoto>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(WritePhoto writeHim) {
                listListener.onSuccess(writeHim);
            }
        });
    }
}
