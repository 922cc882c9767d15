/*
 * Handles friend-request calls through the HttpData singleton: one loads the new-friend list, the
 * other deletes a request. Both forward onNext to the listener's onSuccess and onError to
 * onFailure, and both ignore completion.
 */
package com.callarix.keji.chat.model.impl;

import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.chat.model.entity.NewFriend;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;
import com.callarix.keji.netData.HttpData.HttpData;

import rx.Observer;

public class NewFriendModel {
    /**
     * Fetches the new-friend list for token as a NewFriend reply.
     */
    public void GetMyNewFriend(String token, final OnLoadDataListListener listListener){
        HttpData.getInstance().GetNewFriList(token, new Observer<NewFriend>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(NewFriend newFriend) {
                listListener.onSuccess(newFriend);
            }
        });
    }

    /**
     * touserToken is sent together with token to delete a friend request; the reply is parsed as a
     * DeleteGif.
     */
    public void DeleteRequest(String token, String touserToken, final OnLoadDataListListener listListener){
        HttpData.getInstance().DeleteFriRequest(token, touserToken, new Observer<DeleteGif>() {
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
