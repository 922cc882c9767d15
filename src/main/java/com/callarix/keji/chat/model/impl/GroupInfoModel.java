/*
 * Runs three group requests through the HttpData singleton and relays each outcome to an
 * OnLoadDataListListener. A reply from onNext goes to onSuccess, a Throwable from onError goes to
 * onFailure, and completion is ignored. No method keeps state, so one instance can serve any
 * number of calls.
 */
package com.callarix.keji.chat.model.impl;

import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.chat.model.entity.GroupUser;
import com.callarix.keji.chat.model.entity.GroupdetailedInfo;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;
import com.callarix.keji.netData.HttpData.HttpData;

import okhttp3.RequestBody;

import rx.Observer;

public class GroupInfoModel {
    /**
     * Loads the detailed info of groupId; the listener receives a GroupdetailedInfo.
     */
    public void GetGroupInfo(String token, String groupId, final OnLoadDataListListener listListener){
        HttpData.getInstance().GetGroupInfo(token, groupId, new Observer<GroupdetailedInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(GroupdetailedInfo groupdetailedInfo) {
                listListener.onSuccess(groupdetailedInfo);
            }
        });
    }
    /**
     * Loads the members of groupId as a GroupUser reply.
     */
    public void GetGroupUser(String token, String groupId, final OnLoadDataListListener listListener){
        HttpData.getInstance().GetgroupUser(token, groupId, new Observer<GroupUser>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(GroupUser groupUser) {
                listListener.onSuccess(groupUser);
            }
        });
    }
    /**
     * Submits a caller-built body to change group info. The reply is parsed as a DeleteGif, the
     * same reply type other change requests in this package use.
     */
    public void ChangeGroupInfo(RequestBody requestBody, final OnLoadDataListListener listListener){
        HttpData.getInstance().ChangeGroupinfo(requestBody, new Observer<DeleteGif>() {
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
