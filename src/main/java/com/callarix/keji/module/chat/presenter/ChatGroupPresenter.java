/*
 * Fetches the group list for ChatGroupListActivity and passes the whole response to initData,
 * keeping the request's Disposable so onDestroy can cancel it.
 */
package com.callarix.keji.module.chat.presenter;

import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.model.GroupListModel;
import com.callarix.keji.module.chat.view.ChatGroupListActivity;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupPresenter extends BasePresenter {
    public ChatGroupListActivity activity;
    private List<Disposable> mDisposables;

    public ChatGroupPresenter(ChatGroupListActivity view) {
        activity = view;
        mDisposables = new ArrayList<>();
    }

    /**
     * Each call starts a new request and adds another Disposable to mDisposables; entries stay
     * there until onDestroy, so repeated refreshes grow the list.
     */
    public void getGroupList() {
        ServiceApi.queryGroupList(new BaseParamModel(), GroupListModel.class).subscribe(new HttpObserver<GroupListModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(GroupListModel groupListModel) {
                super.onNext(groupListModel);
                activity.initData(groupListModel);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Disposes every request this presenter started, whether or not it has finished; the list
     * keeps its entries afterwards.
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
