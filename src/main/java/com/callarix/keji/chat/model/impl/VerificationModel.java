package com.callarix.keji.chat.model.impl;

import com.callarix.keji.chat.model.entity.AddFriend;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;
import com.callarix.keji.netData.HttpData.HttpData;

import okhttp3.RequestBody;

import rx.Observer;

/**
 * Sends an add-friend request through HttpData and passes the AddFriend response, or the error
 * Throwable, to the listener.
 */
public class VerificationModel {

    /**
     * 添加好友
     * @param body
     * @param listListener
     */
    public void AddFriend(RequestBody body, final OnLoadDataListListener listListener){
        HttpData.getInstance().AddFriend(body, new Observer<AddFriend>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(AddFriend addFriend) {
                listListener.onSuccess(addFriend);
            }
        });
    }
}
