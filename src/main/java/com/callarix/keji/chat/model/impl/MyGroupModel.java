/*
 * Fetches the user's group list through HttpData and passes the MyGroup reply to onSuccess or the
 * error to onFailure; completion is ignored.
 */
package com.callarix.keji.chat.model.impl;

import com.callarix.keji.chat.model.entity.MyGroup;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;
import com.callarix.keji.netData.HttpData.HttpData;

import rx.Observer;

public class MyGroupModel {
    /**
     * token identifies the caller; nothing is returned, and the result comes only through
     * listListener.
     */
    public void GetMygroup(String token,final OnLoadDataListListener listListener){
        HttpData.getInstance().GetMyGroup(token, new Observer<MyGroup>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(MyGroup myGroup) {
                listListener.onSuccess(myGroup);
            }
        });
    }
}
