/*
 * Sends a caller-built body to HttpData.ChangeFriInfo and relays the DeleteGif reply to onSuccess
 * or the error to onFailure; completion is ignored.
 */
package com.callarix.keji.chat.model.impl;

import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;
import com.callarix.keji.netData.HttpData.HttpData;

import okhttp3.RequestBody;

import rx.Observer;

public class RemarksModel {
    /**
     * The body is passed through unchanged, so what it changes is decided entirely by the caller.
     */
    public void Remarks(final RequestBody requestBody, final OnLoadDataListListener listListener){
        HttpData.getInstance().ChangeFriInfo(requestBody, new Observer<DeleteGif>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(DeleteGif deleteGif) {
                listListener.onSuccess(deleteGif);
            }
        });
    }
}
