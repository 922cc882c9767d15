/*
 * Asks the server how many new friend requests are waiting and passes that number to
 * ChatHomeActivity, keeping the request's Disposable so onDestroy can dispose it.
 */
package com.callarix.keji.module.chat.presenter;

import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.model.NewFriendRemindModel;
import com.callarix.keji.module.chat.view.ChatHomeActivity;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ChatHomePresenter extends BasePresenter {

    private ChatHomeActivity mView;
    private List<Disposable> mDisposables;

    public ChatHomePresenter(ChatHomeActivity view) {
        this.mView = view;
        mDisposables = new ArrayList<>();
    }

    /**
     * Only the newFriendNum field of the response is used, and no scheduler is set here, so the
     * view is called on whatever thread the ServiceApi observable emits on.
     */
    public void newFriendRemind() {
        ServiceApi.newFriendRemind(new BaseParamModel(), NewFriendRemindModel.class).subscribe(new HttpObserver<NewFriendRemindModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(NewFriendRemindModel newFriendRemindModel) {
                super.onNext(newFriendRemindModel);
                mView.newFriendRemind(newFriendRemindModel.getData().getNewFriendNum());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Disposes each stored request; the list is not cleared, so after this call it still holds the
     * disposed entries.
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
