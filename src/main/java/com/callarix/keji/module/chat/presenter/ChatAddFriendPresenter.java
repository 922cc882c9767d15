/*
 * Runs the network calls for friend requests: loading pending requests, accepting one and deleting
 * one. Each call subscribes through ServiceApi with an HttpObserver and keeps its Disposable in a
 * shared list, which onDestroy disposes. Results reach the screen only through mView, which only
 * the fragment constructor sets. The activity constructor leaves it null, so with that instance
 * only calls that never touch mView, such as addFriend, can be used.
 */
package com.callarix.keji.module.chat.presenter;

import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.event.ContactNotificationMessageEvent;
import com.callarix.keji.model.AcceptFriendParamModel;
import com.callarix.keji.model.AddFriendsList;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.module.chat.view.ChatAddFriendActivity;
import com.callarix.keji.module.chat.view.ChatFriendRequestFragment;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatAddFriendPresenter extends BasePresenter {
    private ChatFriendRequestFragment mView;
    /**
     * Filled in onSubscribe by every request; it grows with each call until onDestroy disposes
     * everything in it.
     */
    private List<Disposable> mDisposables;

    /**
     * The activity argument is not stored.
     */
    public ChatAddFriendPresenter(ChatAddFriendActivity activity) {
        mDisposables = new ArrayList<>();
    }

    public ChatAddFriendPresenter(ChatFriendRequestFragment view) {
        mView = view;
        mDisposables = new ArrayList<>();
    }

    public void getNewFriendList() {
        ServiceApi.addFriendList(new BaseParamModel(), AddFriendsList.class).subscribe(new HttpObserver<AddFriendsList>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(AddFriendsList value) {
                super.onNext(value);
                // Hands the list to the fragment, then clears the stored request count and posts
                // an event flagged NotifyFriendRequestCount so that subscribers can refresh that
                // count.
                mView.setNewFriendData(value.getData().getNewFriendList());
                Config.clearQeustionFriendCount();
                ContactNotificationMessageEvent event = new ContactNotificationMessageEvent();
                event.flag = "NotifyFriendRequestCount";
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void addFriend(String friendCode) {
        AcceptFriendParamModel paramModel = new AcceptFriendParamModel();
        paramModel.setCode(friendCode);
        // The operation value is sent as written. No onNext is handled, because the adapter has
        // already updated the row.
        paramModel.setOperation("op2");
        ServiceApi.acceptFriend(paramModel, BaseModel.class).subscribe(new HttpObserver<BaseModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

        });
    }

    /**
     * Only on success does the view drop the request with the same code; on failure the row stays.
     */
    public void delAddFriendRequest(String friendCode) {
        AcceptFriendParamModel paramModel = new AcceptFriendParamModel();
        paramModel.setCode(friendCode);
        ServiceApi.delAddFriendRequest(paramModel, BaseModel.class).subscribe(new HttpObserver<BaseModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(BaseModel value) {
                super.onNext(value);
                mView.delAddFriendRequest(friendCode);
            }

        });
    }

    @Override
    public void onDestroy() {
        // Disposing cancels requests still in flight, so their callbacks no longer reach the view
        // once it is gone.
        if (mDisposables != null){
            for (Disposable mDisposable : mDisposables) {
                mDisposable.dispose();
            }
        }
    }
}
