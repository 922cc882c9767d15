/*
 * Loads the data ChatCreateGroupActivity needs to pick people for a group. That is the friend
 * list, either plain or with each friend flagged as in or out of a given member list, and the
 * server's matches for a string of telephone numbers. Both friend-list methods drop an entry whose
 * code is "10000" before passing the data to initData. Each request's Disposable is kept in
 * mDisposables and disposed in onDestroy.
 */
package com.callarix.keji.module.chat.presenter;

import android.text.TextUtils;

import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.model.ChatPeopleModel;
import com.callarix.keji.model.ContactsModel;
import com.callarix.keji.model.ContactsParamModel;
import com.callarix.keji.model.FriendListModel;
import com.callarix.keji.module.chat.view.ChatCreateGroupActivity;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ChatCreateGroupViewPresenter extends BasePresenter {
    private List<Disposable> mDisposables;
    public ChatCreateGroupActivity activity;

    public ChatCreateGroupViewPresenter(ChatCreateGroupActivity view) {
        activity = view;
        mDisposables = new ArrayList<>();
    }

    public void getFriendList() {
        ServiceApi.friendList(new BaseParamModel(), FriendListModel.class).subscribe(new HttpObserver<FriendListModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(FriendListModel friendListModel) {
                super.onNext(friendListModel);
                // The loop stops at the first match, so at most one entry is removed, and the
                // break also keeps it from reading on after the list has shrunk.
                for (int i=0; i<friendListModel.getData().getFriendList().size(); i++){
                    if(TextUtils.equals(friendListModel.getData().getFriendList().get(i).getCode(), "10000")){
                        friendListModel.getData().getFriendList().remove(i);
                        break;
                    }
                }
                activity.initData(friendListModel.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Sends the same request as getFriendList, but sets each friend's inGroup flag when its code
     * equals the code of any model in groupMemberList, using a nested scan of friends times
     * members comparisons. Example: members with codes 5 and 8 and friends 5, 6 and 8 flag 5 and 8
     * as in the group and 6 as not.
     */
    public void getFiltrGroupMember(final List<ChatPeopleModel> groupMemberList) {
        ServiceApi.friendList(new BaseParamModel(), FriendListModel.class).subscribe(new HttpObserver<FriendListModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(FriendListModel friendListModel) {
                super.onNext(friendListModel);
                // The "10000" entry is only remembered during the for-each and removed after it,
                // because removing from a list while iterating it with for-each throws
                // ConcurrentModificationException; when several entries match, the last one seen
                // is remembered.
                FriendListModel.DataBean.FriendListBean tempBean = null;
                for (FriendListModel.DataBean.FriendListBean friendListBean : friendListModel.getData().getFriendList()) {
                    boolean isContain = false;
                    for (ChatPeopleModel tempModel : groupMemberList){
                        if(TextUtils.equals(tempModel.getCode(), friendListBean.getCode())){
                            isContain = true;
                            break;
                        }
                    }
                    friendListBean.setInGroup(isContain);

                    if(TextUtils.equals(friendListBean.getCode(), "10000")){
                        tempBean = friendListBean;
                    }
                }

                if(tempBean != null){
                    friendListModel.getData().getFriendList().remove(tempBean);
                }

                activity.initData(friendListModel.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Sends the telephone numbers as one string, exactly as given, and passes the whole response
     * to setContactsList.
     */
    public void getContacts(String telephoneList) {
        ContactsParamModel paramModel = new ContactsParamModel();
        paramModel.setTelephones(telephoneList);
        ServiceApi.getContacts(paramModel, ContactsModel.class).subscribe(new HttpObserver<ContactsModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(ContactsModel contactsModel) {
                super.onNext(contactsModel);
                activity.setContactsList(contactsModel);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Disposes every request this presenter started, whether or not it has finished.
     */
    @Override
    public void onDestroy() {
        if(mDisposables != null){
            for (Disposable d : mDisposables){
                d.dispose();
            }
        }
    }
}
