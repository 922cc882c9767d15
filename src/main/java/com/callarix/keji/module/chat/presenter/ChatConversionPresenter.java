/*
 * Builds the chat home list shown by ChatConversionFragment from the RongCloud conversation list.
 * getConversionList fetches the conversations and then works on an io thread. It keeps one
 * conversation per target ID and turns each into a ChatHomeListItem filled from the local
 * WLDataBaseDao cache. It orders pinned items first and newer before older, folds non-friend items
 * into one stranger entry, and hands the list to the view on the main thread. When a user or group
 * is not cached yet, loadUserInfo or loadGroupInfo fetches it from the server, stores it and posts
 * NotifyConversionListEvent on the default EventBus. Every subscription's Disposable goes into
 * mDisposables so onDestroy can cancel them.
 */
package com.callarix.keji.module.chat.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.database.WLDataBaseDao;
import com.callarix.keji.model.GroupInfoDBModel;
import com.callarix.keji.model.UserInfoDBModel;
import com.callarix.keji.event.NotifyConversionListEvent;
import com.callarix.keji.model.ChatHomeListItem;
import com.callarix.keji.model.GetUserInfoModel;
import com.callarix.keji.model.GetUserInfoParamModel;
import com.callarix.keji.model.GroupInfoModel;
import com.callarix.keji.model.GroupInfoParamModel;
import com.callarix.keji.module.chat.view.ChatConversionFragment;
import com.callarix.keji.utils.StringUtils.MessageTypeToString;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.utils.rongcloud.RongCloud;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChatConversionPresenter extends BasePresenter {

    private ChatConversionFragment mView;
    /**
     * Synchronized because Disposables are added from more than one thread: lookups started inside
     * the io-thread mapping step call onSubscribe on that thread, while the main stream subscribes
     * from the RongCloud callback.
     */
    private List<Disposable> mDisposables;

    public ChatConversionPresenter(ChatConversionFragment view) {
        this.mView = view;
        mDisposables = Collections.synchronizedList(new ArrayList<Disposable>());
    }

    /**
     * If RongCloud reports an error, or any mapping step throws, the observers here do nothing, so
     * the view keeps whatever list it already shows.
     */
    public void getConversionList() {
        RongCloud.getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            @SuppressLint("CheckResult")
            public void onSuccess(final List<Conversation> conversations) {
                // A null result from RongCloud becomes an empty list, so the view still receives a
                // list, just an empty one.
                Observable.just(conversations == null ? new ArrayList<Conversation>() : conversations)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<List<Conversation>, List<ChatHomeListItem>>() {
                            @Override
                            public List<ChatHomeListItem> apply(List<Conversation> conversations) throws Exception {
                                // Deduplicates the list in place; the HashMap used there leaves
                                // the order arbitrary, and the sorting step further down sets the
                                // final order.
                                filtrationConversation(conversations);
                                List<ChatHomeListItem> chatListItems = new ArrayList<>();
                                for (Conversation conversation : conversations) {
                                    ChatHomeListItem item = new ChatHomeListItem();
                                    item.setCode(conversation.getTargetId());
                                    item.setTipsNum(conversation.getUnreadMessageCount());
                                    item.setDataTime(conversation.getSentTime());
                                    item.setTop(conversation.isTop());
                                    item.setContent(MessageTypeToString.type2String(conversation.getLatestMessage()));
                                    item.setGroup(conversation.getConversationType() == Conversation.ConversationType.GROUP);
                                    if(conversation.getConversationType() == Conversation.ConversationType.GROUP){
                                        // The cache is read on the io thread; on a hit the name
                                        // and image come straight from the stored group.
                                        GroupInfoDBModel dbModel =  WLDataBaseDao.loadGroupInfo(conversation.getTargetId());
                                        if(dbModel != null){
                                            // Group items are always marked as friends, so a group
                                            // never folds into the stranger entry.
                                            item.setFriend(true);
                                            item.setHeadImg(dbModel.getGroupHeadImage());
                                            item.setItemName(dbModel.getGroupName());
                                        }else{
                                            // On a cache miss the row shows a blank name and image
                                            // for now, and a server lookup starts without blocking
                                            // this mapping.
                                            item.setFriend(true);
                                            item.setHeadImg("");
                                            item.setItemName("");
                                            loadGroupInfo(conversation.getTargetId());
                                        }
                                    }else{
                                        // A target ID that is not a decimal number throws
                                        // here, which ends the stream and leaves the view without
                                        // new data.
                                        UserInfoDBModel userInfo = WLDataBaseDao.loadUserInfo(Integer.parseInt(conversation.getTargetId()));
                                        if(userInfo != null){
                                            item.setFriend(userInfo.isFriend());
                                            item.setHeadImg(userInfo.getHeadImage());
                                            item.setItemName(userInfo.getUsername());
                                        }else{
                                            // A user not yet cached counts as a friend, so the row
                                            // stays separate until a stored record gives its real
                                            // friend flag.
                                            item.setFriend(true);
                                            item.setHeadImg("");
                                            item.setItemName("");
                                            loadUserInfo(conversation.getTargetId());
                                        }
                                    }
                                    chatListItems.add(item);
                                }
                                return chatListItems;
                            }
                        })
                        .map(new Function<List<ChatHomeListItem>, List<ChatHomeListItem>>() {
                            // Collections.sort is stable, so sorting by time and then by the top
                            // flag puts pinned items first, each part newest first. Example: A=300
                            // not top, B=100 top, C=200 top, D=400 not top sort to D, A, C, B by
                            // time and then to C, B, D, A.
                            @Override
                            public List<ChatHomeListItem> apply(List<ChatHomeListItem> resultList) throws Exception {
                                // 按时间排序
                                Collections.sort(resultList, new DataTimeComparator() {
                                    @Override
                                    public int compare(ChatHomeListItem o1, ChatHomeListItem o2) {
                                        // Compares the long times directly, newest first.
                                        if(o2.getDataTime() > o1.getDataTime()){
                                            return 1;
                                        }else if(o2.getDataTime() < o1.getDataTime()){
                                            return -1;
                                        }
                                        return 0;
                                    }
                                });
                                // 按top排序
                                Collections.sort(resultList, new DataTimeComparator() {
                                    @Override
                                    public int compare(ChatHomeListItem o1, ChatHomeListItem o2) {
                                        // Equal flags return 0, so the time order from the first
                                        // sort is kept inside each group.
                                        if(o1.isTop() == o2.isTop()){
                                            return 0;
                                        }else if(o1.isTop() && !o2.isTop()){
                                            return -1;
                                        }else if(!o1.isTop() && o2.isTop()){
                                            return 1;
                                        }
                                        return 0;
                                    }
                                });

                                // 陌生人消息合并
                                ChatHomeListItem strangerItem = null;
                                // The first non-friend item in sorted order becomes the stranger
                                // entry and keeps its place. Each later non-friend item is removed
                                // and its unread count is added to that entry. Example:
                                // A(non-friend, 2 unread), B(friend), C(non-friend, 3),
                                // D(non-friend, 1) becomes A marked as stranger with 6 unread,
                                // followed by B.
                                for (int i=0; i<resultList.size(); i++){
                                    if(!resultList.get(i).isFriend()){
                                        if(strangerItem == null){
                                            strangerItem = resultList.get(i);
                                            strangerItem.setStranger(true);
                                        }else {
                                            ChatHomeListItem removedItem = resultList.remove(i);
                                            int tipsNum = strangerItem.getTipsNum();
                                            tipsNum += removedItem.getTipsNum();
                                            strangerItem.setTipsNum(tipsNum);
                                            // Removal shifts the next item into index i, so
                                            // stepping back makes the loop check it instead of
                                            // skipping it.
                                            i--;
                                        }
                                    }
                                }
                                return resultList;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpObserver<List<ChatHomeListItem>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                mDisposables.add(d);
                            }

                            @Override
                            public void onNext(List<ChatHomeListItem> chatListItems) {
                                // Runs on the main thread because of the observeOn above.
                                mView.setListData(chatListItems);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Fetches one user's profile by code, saves it to the local cache and posts
     * NotifyConversionListEvent; observeOn puts the save and the post on the main thread.
     * getConversionList calls it once for each uncached target ID, from its io thread, on every
     * list build until the record is stored.
     */
    public void loadUserInfo(String code) {
        GetUserInfoParamModel paramModel = new GetUserInfoParamModel();
        paramModel.setCode(code);
        ServiceApi.getUserInfo(paramModel, GetUserInfoModel.class)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<GetUserInfoModel>() {
                      @Override
                      public void onSubscribe(Disposable d) {
                            mDisposables.add(d);
                      }

                      @Override
                      public void onNext(GetUserInfoModel model) {
                          GetUserInfoModel.DataBean.FriendViewBean info = model.getData().getFriendView();
                          UserInfoDBModel dbModel = new UserInfoDBModel();
                          dbModel.setCode(info.getCode());
                          // The server's friend flag is written through both setFriend and
                          // setIsFriend.
                          dbModel.setFriend(info.isIsFriend());
                          dbModel.setHeadImage(info.getHeadImage());
                          dbModel.setIsFriend(info.isIsFriend());
                          dbModel.setRemarkName(info.getRemarkName());
                          dbModel.setUsername(info.getUsername());
                          WLDataBaseDao.saveUserInfo(dbModel);
                          EventBus.getDefault().post(new NotifyConversionListEvent());
                      }

                      @Override
                      public void onError(Throwable e) {

                      }

                      @Override
                      public void onComplete() {

                      }
                  });
    }

    /**
     * Works like loadUserInfo for a group, but sets no observeOn, so the save and the event post
     * run on whatever thread ServiceApi.groupInfo emits on.
     */
    private void loadGroupInfo(String groupId) {
        Observable.just(groupId)
                         .flatMap(new Function<String, Observable<GroupInfoModel>>() {
                             @Override
                             public Observable<GroupInfoModel> apply(String s) throws Exception {
                                 // An empty ID sends no request; the stream just completes.
                                 if(TextUtils.isEmpty(s)){
                                     return Observable.empty();
                                 }else{
                                     GroupInfoParamModel paramModel = new GroupInfoParamModel();
                                     paramModel.setGroupId(s);
                                     return ServiceApi.groupInfo(paramModel, GroupInfoModel.class);
                                 }
                             }
                         })
                         .subscribe(new Observer<GroupInfoModel>() {
                             @Override
                             public void onSubscribe(Disposable d) {
                                mDisposables.add(d);
                             }

                             @Override
                             public void onNext(GroupInfoModel model) {
                                GroupInfoModel.DataBean.GroupViewBean info = model.getData().getGroupView();
                                // A response without a group view is dropped: nothing is saved and
                                // no event is posted, so the next list build looks the group up
                                // again.
                                if(info == null){
                                    return;
                                }
                                GroupInfoDBModel dbModel = new GroupInfoDBModel();
                                dbModel.setGroupCode(info.getGroupId());
                                dbModel.setGroupHeadImage(info.getGroupHeadImage());
                                dbModel.setGroupMasterCode(info.getGroupMasterCode());
                                dbModel.setGroupName(info.getGroupName());
                                dbModel.setIsSave(info.isIsSave());
                                dbModel.setGroupMemberNum(info.getGroupMemberNum());
                                WLDataBaseDao.saveGroupInfo(dbModel);
                                EventBus.getDefault().post(new NotifyConversionListEvent());
                             }

                             @Override
                             public void onError(Throwable e) {

                             }

                             @Override
                             public void onComplete() {

                             }
                         });
    }

    /**
     * Base type for the two anonymous comparators in getConversionList, each of which supplies its
     * own compare.
     */
    abstract static class DataTimeComparator implements Comparator<ChatHomeListItem> {
        @Override
        public int compare(ChatHomeListItem o1, ChatHomeListItem o2) {
            return (int) (o1.getDataTime() - o2.getDataTime());
        }
    }

    /**
     * Reduces the list in place to one conversation per target ID, keeping the latest sent time;
     * on equal times the earlier entry wins because the test is strictly less-than. Example:
     * target 7 at times 100 and 200 and target 9 at 50 leave two entries, 7 at 200 and 9 at 50, in
     * HashMap key order.
     */
    private void filtrationConversation(List<Conversation> conversations){
        List<Conversation> resultList = new ArrayList<>();
        Map<String, Conversation> latestByTargetId = new HashMap<>();
        for (int i=0; i<conversations.size(); i++){
            if(latestByTargetId.containsKey(conversations.get(i).getTargetId())){
                Conversation info = latestByTargetId.get(conversations.get(i).getTargetId());
                if(info.getSentTime() < conversations.get(i).getSentTime()){
                    latestByTargetId.put(conversations.get(i).getTargetId(), conversations.get(i));
                }
            }else {
                latestByTargetId.put(conversations.get(i).getTargetId(), conversations.get(i));
            }
        }
        // The caller's list is cleared and refilled, which is how the result reaches the caller
        // without a return value.
        conversations.clear();
        for (String key : latestByTargetId.keySet()){
            conversations.add(latestByTargetId.get(key));
        }
    }

    @Override
    public void onDestroy() {
        if(mDisposables != null){
            // Iterating a synchronizedList needs a manual lock on it; without it, an add from a
            // lookup still subscribing on another thread could break the loop with a
            // ConcurrentModificationException.
            synchronized (mDisposables){
                for (Disposable d : mDisposables){
                    d.dispose();
                }
            }
        }
    }
}
