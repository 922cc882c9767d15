package com.callarix.keji.chat.presenter;

import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.Resource;
import com.callarix.keji.chat.model.FriendReuestListParamModel;
import com.callarix.keji.chat.view.ChatAddFriendActivity;
import com.callarix.keji.event.ContactNotificationMessageEvent;
import com.callarix.keji.model.FriendDelAddParamModel;
import com.callarix.keji.model.FriendRequestListModel;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Drives the new-friend request screen: it pages requests, deletes them, and clears the unread
 * mark.
 */
public class ChatAddFriendPresenter extends BasePresenter {

    private FriendReuestListParamModel mFriendReuestListParamModel;

    private List<Disposable> mDisposables;

    private ChatAddFriendActivity mView;

    public ChatAddFriendPresenter(ChatAddFriendActivity view) {
        mView = view;
        mDisposables = new ArrayList<>();
        mFriendReuestListParamModel = new FriendReuestListParamModel();
        // Starts at 0 because getNewFriendList increments before each request, so the first call
        // asks for page 1.
        mFriendReuestListParamModel.setPageNum(0);
    }

    public void getNewFriendList() {
        // The page is advanced before the request and never rolled back, so after a failed request
        // the next call asks for the following page.
        mFriendReuestListParamModel.setPageNum(mFriendReuestListParamModel.getPageNum() + 1);
        // Bound to the activity lifecycle, so the callbacks stop once the activity ends and mView
        // is not touched afterwards.
        ServiceApi.friendRequestList(mFriendReuestListParamModel)
                .compose(RxLifecycleAndroid.bindActivity(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<FriendRequestListModel>>() {
                    @Override
                    public void onNext(Resource<FriendRequestListModel> friendRequestListModelResource) {
                        super.onNext(friendRequestListModelResource);
                        if (friendRequestListModelResource.status == Resource.Status.SUCCESS) {
                            mView.setNewFriendData(friendRequestListModelResource.getData().getRequestList());

                            // This is sent only after a successful page, so that listeners refresh
                            // the pending request count.
                            ContactNotificationMessageEvent event = new ContactNotificationMessageEvent();
                            event.flag = "NotifyFriendRequestCount";
                            EventBus.getDefault().post(event);
                        }
                    }


                });
    }

    public void addFriend(String id) {
        FriendDelAddParamModel model = new FriendDelAddParamModel();
        model.setFriendId(id);
        // This call is not bound to the lifecycle, and its result never reaches the view.
        ServiceApi.friendDelAdd(model).subscribe(new HttpObserver<Resource<BaseModel>>() {
            @Override
            public void onNext(Resource<BaseModel> model) {
                super.onNext(model);
            }
        });
    }

    public void delAddFriendRequest(final String friendId) {
        FriendDelAddParamModel model = new FriendDelAddParamModel();
        model.setFriendId(friendId);
        ServiceApi.friendDelRequest(model).compose(RxLifecycleAndroid.bindActivity(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onNext(Resource<BaseModel> baseModel) {
                        super.onNext(baseModel);
                        // The view drops the request row only on SUCCESS. Otherwise the list stays
                        // as it is.
                        if (baseModel.status == Resource.Status.SUCCESS) {
                            mView.delAddFriendRequest(friendId);
                        }
                    }
                });
    }

    public void clearAddFriendUnReadNumber() {
        // Clears the unread state only for the SYSTEM conversation with target id "325". Other
        // conversations keep their counts.
        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, "325");
    }


}
