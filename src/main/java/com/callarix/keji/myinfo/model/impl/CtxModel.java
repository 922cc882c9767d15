/*
 * Sends a prepared request body through the shared HttpData instance to fetch HisCtx data, and
 * relays each result or error to the given listener.
 */
package com.callarix.keji.myinfo.model.impl;

import com.callarix.keji.myinfo.model.entity.HisCtx;
import com.callarix.keji.netData.HttpData.HttpData;

import okhttp3.RequestBody;

import rx.Observer;

public class CtxModel {

    public void GetCtx(RequestBody body, final OnLoadDataListListener listListener){

        // Each HisCtx item goes to onSuccess and any error to onFailure; completion itself is not
        // reported.
        HttpData.getInstance().GetCtx(body, new Observer<HisCtx>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                listListener.onFailure(e);

            }

            @Override
            public void onNext(HisCtx hisCtx) {
                listListener.onSuccess(hisCtx);

            }
        });

    }

}
