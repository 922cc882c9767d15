/*
 * Sends owner, member and group id through HttpData's Assignment request and forwards the
 * AssignmentUser response or the error unchanged to the listener. Completion is ignored.
 */
package com.callarix.keji.chat.model.impl;

import com.callarix.keji.chat.model.entity.AssignmentUser;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;
import com.callarix.keji.netData.HttpData.HttpData;

import rx.Observer;

public class AssignmentModel {
    public void Assignment(String owner,String member,String groupId,final OnLoadDataListListener listListener){
        HttpData.getInstance().Assignment(owner, member, groupId, new Observer<AssignmentUser>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(AssignmentUser assignmentUser) {
                // Each emitted response is passed on as is, with no null check or conversion.
                listListener.onSuccess(assignmentUser);
            }
        });

    }

}
