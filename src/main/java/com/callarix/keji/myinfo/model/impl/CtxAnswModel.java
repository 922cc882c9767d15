/*
 * Requests one page of answers through the shared HttpData instance, passing the code, page number
 * and page size as strings. It then relays the MyAnswer result or the error to the given listener.
 */
package com.callarix.keji.myinfo.model.impl;

import com.callarix.keji.myinfo.model.entity.MyAnswer;
import com.callarix.keji.netData.HttpData.HttpData;

import rx.Observer;

public class CtxAnswModel {

    public void GetMyanswer(String code, String numPage, String numPerPage, final OnLoadDataListListener listListener){

        // onSuccess gets the MyAnswer itself and onFailure gets the error. onCompleted is left
        // empty, so the listener hears only of items and errors.
        HttpData.getInstance().GetMyanswer(code,numPage,numPerPage, new Observer<MyAnswer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(MyAnswer myAnswer) {
                listListener.onSuccess(myAnswer);
            }
        });

    }

}
