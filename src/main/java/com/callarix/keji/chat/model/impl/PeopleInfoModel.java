/*
 * Groups four calls about another user: loading their info, following, unfollowing and deleting
 * the friend. Each is a one-shot HttpData request, and the instance keeps no state. Only
 * LookPeopleInfo returns a typed profile; the other three share the DeleteGif reply type, so
 * callers tell them apart only by which method they called.
 */
package com.callarix.keji.chat.model.impl;

import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.chat.model.entity.PeopleInfo;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;
import com.callarix.keji.netData.HttpData.HttpData;

import rx.Observer;

/**
 * Person requests. Each passes token and toToken on unchanged and forwards the reply: onNext goes
 * to onSuccess and onError goes to onFailure.
 */
public class PeopleInfoModel {
    /**
     * Loads the info of the user named by toToken as a PeopleInfo.
     */
    public void LookPeopleInfo(String token, String toToken, final OnLoadDataListListener listListener){
        HttpData.getInstance().LookPeopleInfo(token, toToken, new Observer<PeopleInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(PeopleInfo peopleInfo) {
                listListener.onSuccess(peopleInfo);
            }
        });
    }

    /**
     * Follow and NotFollow mirror each other: FollowPeople and CancelFollowPeo receive the same
     * two tokens.
     */
    public void Follow(String token, String toToken, final OnLoadDataListListener listListener){
        HttpData.getInstance().FollowPeople(token, toToken, new Observer<DeleteGif>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(DeleteGif data) {
                listListener.onSuccess(data);
            }
        });
    }

    public void NotFollow(String token, String toToken, final OnLoadDataListListener listListener){
        HttpData.getInstance().CancelFollowPeo(token, toToken, new Observer<DeleteGif>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(DeleteGif data) {
                listListener.onSuccess(data);
            }
        });
    }

    /**
     * The DeleteGif reply reaches the listener unchanged.
     */
    public void DeleteFriend(String token, String toToken, final OnLoadDataListListener listListener){
        HttpData.getInstance().DeleteFriend(token, toToken, new Observer<DeleteGif>() {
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
