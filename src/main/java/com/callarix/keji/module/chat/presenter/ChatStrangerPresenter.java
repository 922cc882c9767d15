/*
 * Builds the list of conversations whose peer is not marked as a friend, for ChatStrangerActivity.
 * getConversion fetches the Rong conversation list and keeps one conversation per target id. It
 * maps each to a ChatHomeListItem using user or group info stored locally, sorts newest first and
 * then pinned first, drops items flagged friend, and delivers the rest on the main thread. When
 * local info is missing it starts loadUserInfo or loadGroupInfo, which save the fetched data and
 * post NotifyConversionListEvent. All subscriptions go into one synchronized list that onDestroy
 * disposes.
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
import com.callarix.keji.module.chat.view.ChatStrangerActivity;
import com.callarix.keji.utils.StringUtils.MessageTypeToString;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChatStrangerPresenter extends BasePresenter {
    public ChatStrangerActivity activity;
    private List<Disposable> mDisposables;

    public ChatStrangerPresenter(ChatStrangerActivity activity) {
        this.activity = activity;
        // Synchronized because subscriptions are added from more than one thread. loadUserInfo and
        // loadGroupInfo are started inside the map step on an io thread, and their onSubscribe
        // runs on that thread.
        mDisposables =Collections.synchronizedList(new ArrayList<Disposable>());
    }

    public void getConversion() {
        RongCloud.getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            @SuppressLint("CheckResult")
            public void onSuccess(final List<Conversation> conversationList) {
                // A null list becomes an empty one, so the chain still runs and the activity
                // receives an empty list. The mapping, database lookups and sorting run on the io
                // scheduler.
                Observable.just(conversationList==null?new ArrayList<Conversation>():conversationList).subscribeOn(Schedulers.io())
                        .map(new Function<List<Conversation>, List<ChatHomeListItem>>() {
                            @Override
                            public List<ChatHomeListItem> apply(List<Conversation> conversations) throws Exception {
                                // Rewrites the list in place, leaving one conversation per target
                                // id.
                                filtrationConversation(conversations);

                                List<ChatHomeListItem>  chatHomeListItems = new ArrayList<>();
                                for (Conversation item:conversations
                                        ) {
                                    ChatHomeListItem chatHomeListItem = new ChatHomeListItem();
                                    chatHomeListItem.setCode(item.getTargetId());
                                    chatHomeListItem.setTipsNum(item.getUnreadMessageCount());//---未读数
                                    chatHomeListItem.setDataTime(item.getSentTime());//---最后一条消息时间
                                    chatHomeListItem.setTop(item.isTop());
                                    chatHomeListItem.setContent(MessageTypeToString.type2String(item.getLatestMessage()));//---内容
                                    chatHomeListItem.setGroup(item.getConversationType() == Conversation.ConversationType.GROUP);
                                    // Group items get friend set to true in both branches, so the
                                    // friend filter below removes every group conversation.
                                    if(item.getConversationType() == Conversation.ConversationType.GROUP ) {
                                        GroupInfoDBModel groupInfoDBModel=WLDataBaseDao.loadGroupInfo(item.getTargetId());
                                        if(groupInfoDBModel!=null){
                                            chatHomeListItem.setFriend(true);//---是否是好友
                                            chatHomeListItem.setHeadImg(groupInfoDBModel.getGroupHeadImage());
                                            chatHomeListItem.setItemName(groupInfoDBModel.getGroupName());
                                        }else{
                                            chatHomeListItem.setFriend(true);//---是否是好友
                                            chatHomeListItem.setHeadImg("");
                                            chatHomeListItem.setItemName("");
                                            // Empty name and image are placeholders. loadGroupInfo
                                            // fetches the group, saves it and posts an event so
                                            // the list can be rebuilt.
                                            loadGroupInfo(item.getTargetId());
                                        }

                                    }else {
                                        // The id is read as decimal, so "010" looks up user 10. A
                                        // non-numeric id throws, which ends the stream in the
                                        // empty onError, and the activity gets no list.
                                        UserInfoDBModel userInfoDBModel = WLDataBaseDao.loadUserInfo(Integer.parseInt(item.getTargetId()));
                                        if(userInfoDBModel!=null){
                                            // Only users stored with isFriend false survive the
                                            // filter.
                                            chatHomeListItem.setFriend(userInfoDBModel.isFriend());
                                            chatHomeListItem.setHeadImg(userInfoDBModel.getHeadImage());
                                            chatHomeListItem.setItemName(userInfoDBModel.getUsername());
                                        }else{
                                            // An unknown user is flagged friend, so it stays
                                            // hidden until loadUserInfo stores a record. If that
                                            // record says not friend, it appears on the next
                                            // rebuild.
                                            chatHomeListItem.setFriend(true);//---是否是好友
                                            chatHomeListItem.setHeadImg("");
                                            chatHomeListItem.setItemName("");
                                            loadUserInfo(item.getTargetId());
                                        }

                                    }

                                    chatHomeListItems.add(chatHomeListItem);
                                }
                                return chatHomeListItems ;
                            }
                        }).map(new Function<List<ChatHomeListItem>, List<ChatHomeListItem>>() {
                    @Override
                    public List<ChatHomeListItem> apply(List<ChatHomeListItem> messageUtilsDatas) throws Exception {
                        // Orders by sent time, newest first; times 300, 100, 200 become 300, 200,
                        // 100.
                        Collections.sort(messageUtilsDatas, new ChatConversionPresenter.DataTimeComparator() {
                            @Override
                            public int compare(ChatHomeListItem leftObj, ChatHomeListItem rightObj) {
                                return Long.compare(rightObj.getDataTime(), leftObj.getDataTime());
                            }
                        });

                        //置顶排序
                        Collections.sort(messageUtilsDatas, new ChatConversionPresenter.DataTimeComparator() {
                            @Override
                            public int compare(ChatHomeListItem leftObj, ChatHomeListItem rightObj) {
                                ChatHomeListItem chatHomeListItemLeft =leftObj;
                                ChatHomeListItem chatHomeListItemRight =rightObj;
                                if(chatHomeListItemLeft.isTop()==chatHomeListItemRight.isTop()){
                                    return 0;
                                }else if(chatHomeListItemLeft.isTop()&&!chatHomeListItemRight.isTop()){
                                    return -1;
                                }else if(!chatHomeListItemLeft.isTop()&&chatHomeListItemRight.isTop()){
                                    return 1;
                                }
                                return 0;
                            }
                        });
                        // Removes every item flagged friend. i-- revisits the index that now holds
                        // the next element, so adjacent friend items are all removed: [F, F, S]
                        // goes to [F, S], then [S].
                        for(int i=0;i<messageUtilsDatas.size();i++){
                            if(messageUtilsDatas.get(i).isFriend()){
                                messageUtilsDatas.remove(i);
                                i--;
                            }
                        }
                        return messageUtilsDatas;
                    }
                })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<ChatHomeListItem>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                mDisposables.add(d);
                            }

                            @Override
                            public void onNext(List<ChatHomeListItem> chatHomeListItems) {
                               // Only the final filtered list reaches the activity. A failure at
                               // any stage ends in the empty onError, and no list is delivered.
                               activity.setListData(chatHomeListItems);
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
     * 过滤重复会话，同一个会话只留最新的
     */
    public void filtrationConversation(List<Conversation> conversationList){
        if(conversationList==null||conversationList.size()==0){
            return;
        }
        // Keeps, for each target id, the conversation with the largest sent time. On equal times
        // the first one seen stays, because only a strictly newer one replaces it. Target "7" at
        // 100 and at 250 keeps the one at 250.
        Map<String,Conversation> latestByTargetId = new HashMap<>();
        for(int i=0;i<conversationList.size();i++){
            if(latestByTargetId.containsKey(conversationList.get(i).getTargetId())){
                if(latestByTargetId.get(conversationList.get(i).getTargetId()).getSentTime()<conversationList.get(i).getSentTime()){
                    latestByTargetId.put(conversationList.get(i).getTargetId(),conversationList.get(i));
                }
            }else{
                latestByTargetId.put(conversationList.get(i).getTargetId(),conversationList.get(i));
            }
        }
        // The list is refilled in HashMap order, so the original order is lost; the time sort in
        // getConversion sets it again.
        conversationList.clear();
        for(String item :latestByTargetId.keySet()){

            conversationList.add(latestByTargetId.get(item));
        }
    }

    public void loadUserInfo(String code){
        GetUserInfoParamModel getUserInfoParamModel=new GetUserInfoParamModel();
        getUserInfoParamModel.setCode(code);
        // observeOn moves onNext onto the main thread, so the database save and event post happen
        // there.
        ServiceApi.getUserInfo(getUserInfoParamModel,GetUserInfoModel.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GetUserInfoModel>(){
            @Override
            public void onSubscribe(Disposable d) {
               mDisposables.add(d);
            }

            @Override
            public void onNext(GetUserInfoModel getUserInfoModel) {
                GetUserInfoModel.DataBean.FriendViewBean friendViewBean = getUserInfoModel.getData().getFriendView();
                //更新数据库
                UserInfoDBModel userInfoDBModel = new UserInfoDBModel();
                userInfoDBModel.setCode(friendViewBean.getCode());
                userInfoDBModel.setFriend(friendViewBean.isIsFriend());
                userInfoDBModel.setHeadImage(friendViewBean.getHeadImage());
                userInfoDBModel.setIsFriend(friendViewBean.isIsFriend());
                userInfoDBModel.setRemarkName(friendViewBean.getRemarkName());
                userInfoDBModel.setUsername(friendViewBean.getUsername());
                WLDataBaseDao.saveUserInfo(userInfoDBModel);
                // Posted after the save, once per fetched user, so N unknown users give N events.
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

    private void loadGroupInfo(String groupId) {
        // just plus flatMap lets an empty id complete without any request being made.
        Observable.just(groupId).flatMap(new Function<String, Observable<GroupInfoModel>>() {
            @Override
            public Observable<GroupInfoModel> apply(String groupId) throws Exception {
                if (TextUtils.isEmpty(groupId)) {
                    return Observable.empty();
                }
                GroupInfoParamModel groupInfoParamModel = new GroupInfoParamModel();
                groupInfoParamModel.setGroupId(groupId);
                return ServiceApi.groupInfo(groupInfoParamModel, GroupInfoModel.class);
            }
        }).subscribe(new Observer<GroupInfoModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(GroupInfoModel groupInfoModel) {
                GroupInfoModel.DataBean.GroupViewBean groupViewBean = groupInfoModel.getData().getGroupView();
                // Without a group view nothing is saved and no event is posted, so the placeholder
                // stays.
                if (groupViewBean == null) {
                    return;
                }
                GroupInfoDBModel groupInfoDBModel = new GroupInfoDBModel();
                groupInfoDBModel.setGroupCode(groupViewBean.getGroupId());
                groupInfoDBModel.setGroupHeadImage(groupViewBean.getGroupHeadImage());
                groupInfoDBModel.setGroupMasterCode(groupViewBean.getGroupMasterCode());
                groupInfoDBModel.setGroupName(groupViewBean.getGroupName());
                groupInfoDBModel.setIsSave(groupViewBean.isIsSave());
                groupInfoDBModel.setGroupMemberNum(groupViewBean.getGroupMemberNum());
                WLDataBaseDao.saveGroupInfo(groupInfoDBModel);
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

    @Override
    public void onDestroy() {
        if(mDisposables!=null){
            // The lock is required to iterate a synchronized list while other threads may still
            // add to it.
            synchronized (mDisposables) {
                for(Disposable item:mDisposables){
                    item.dispose();
                }
            }
        }
    }
}
