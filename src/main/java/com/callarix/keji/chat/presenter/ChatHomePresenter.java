package com.callarix.keji.chat.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.utils.config.Config;
import com.google.gson.Gson;
import com.callarix.keji.base.Resource;
import com.callarix.keji.chat.view.ChatHomeFragment;
import com.callarix.keji.database.WLDataBaseDao;
import com.callarix.keji.event.NotifyConversionListEvent;
import com.callarix.keji.model.ChatHomeListItem;
import com.callarix.keji.model.GetUserInfoParamModel;
import com.callarix.keji.model.GroupInfoDBModel;
import com.callarix.keji.model.GroupInfoModel;
import com.callarix.keji.model.GroupInfoParamModel;
import com.callarix.keji.model.UserDetailModel;
import com.callarix.keji.model.UserInfoDBModel;
import com.callarix.keji.utils.StringUtils.MessageTypeToString;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.utils.rongcloud.RongCloud;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * 聊天首页：把融云会话转成列表项，名字和头像取自本地库，库里没有的用户或群在后台取回后再刷新
 */
public class ChatHomePresenter extends BasePresenter {

    private ChatHomeFragment mView;
    private List<Disposable> mDisposables = Collections.synchronizedList(new ArrayList<Disposable>());

    public ChatHomePresenter(ChatHomeFragment view) {
        mView = view;
    }

    public void getConversationList() {
        RongCloud.getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            @SuppressLint("CheckResult")
            public void onSuccess(List<Conversation> conversations) {
                Observable.just(conversations == null ? new ArrayList<Conversation>() : conversations)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<List<Conversation>, List<ChatHomeListItem>>() {
                            @Override
                            public List<ChatHomeListItem> apply(List<Conversation> conversations) throws Exception {
                                filtrationConversation(conversations);
                                List<ChatHomeListItem> result = new ArrayList<>();
                                for (Conversation item : conversations) {
                                    ChatHomeListItem homeListItem = new ChatHomeListItem();
                                    homeListItem.setCode(item.getTargetId());
                                    homeListItem.setTipsNum(item.getUnreadMessageCount());
                                    homeListItem.setDataTime(item.getSentTime());
                                    homeListItem.setTop(item.isTop());
                                    homeListItem.setContent(MessageTypeToString.type2String(item.getLatestMessage()));
                                    homeListItem.setGroup(item.getConversationType() == Conversation.ConversationType.GROUP);
                                    homeListItem.setFriend(true);
                                    homeListItem.setHeadImg("");
                                    homeListItem.setItemName("");
                                    if (item.getConversationType() == Conversation.ConversationType.GROUP) {
                                        GroupInfoDBModel groupInfoDBModel = WLDataBaseDao.loadGroupInfo(item.getTargetId());
                                        if (groupInfoDBModel != null) {
                                            homeListItem.setHeadImg(groupInfoDBModel.getGroupHeadImage());
                                            homeListItem.setItemName(groupInfoDBModel.getGroupName());
                                        } else {
                                            loadGroupInfo(item.getTargetId());
                                        }
                                    } else {
                                        UserInfoDBModel userInfoDBModel = WLDataBaseDao.loadUserInfo(item.getTargetId());
                                        if (userInfoDBModel != null) {
                                            homeListItem.setFriend(userInfoDBModel.isFriend());
                                            homeListItem.setHeadImg(userInfoDBModel.getHeadImage());
                                            homeListItem.setItemName(TextUtils.isEmpty(userInfoDBModel.getRemarkName())
                                                    ? userInfoDBModel.getUsername() : userInfoDBModel.getRemarkName());
                                        } else {
                                            loadUserInfo(item.getTargetId());
                                        }
                                    }
                                    result.add(homeListItem);
                                }
                                // 先按时间，再把置顶的提到前面
                                Collections.sort(result, new DataTimeComparator() {
                                    @Override
                                    public int compare(Object lhs, Object rhs) {
                                        return Long.compare(((ChatHomeListItem) rhs).getDataTime(), ((ChatHomeListItem) lhs).getDataTime());
                                    }
                                });
                                Collections.sort(result, new DataTimeComparator() {
                                    @Override
                                    public int compare(Object lhs, Object rhs) {
                                        return Boolean.compare(((ChatHomeListItem) rhs).isTop(), ((ChatHomeListItem) lhs).isTop());
                                    }
                                });
                                return result;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpObserver<List<ChatHomeListItem>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                mDisposables.add(d);
                            }

                            @Override
                            public void onNext(List<ChatHomeListItem> chatHomeListItems) {
                                mView.setListData(chatHomeListItems);
                                // 转发、分享页读这份缓存的会话列表
                                Config.getEditor().putString("chat_list", new Gson().toJson(chatHomeListItems)).apply();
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
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }

    /**
     * 同一个 targetId 只保留最新的会话
     */
    private void filtrationConversation(List<Conversation> conversations) {
        Map<String, Conversation> map = new HashMap<>();
        for (Conversation conversation : conversations) {
            Conversation old = map.get(conversation.getTargetId());
            if (old == null || old.getSentTime() < conversation.getSentTime()) {
                map.put(conversation.getTargetId(), conversation);
            }
        }
        conversations.clear();
        conversations.addAll(map.values());
    }

    /**
     * 取用户资料存库，然后通知会话列表刷新
     */
    private void loadUserInfo(String code) {
        GetUserInfoParamModel paramModel = new GetUserInfoParamModel();
        paramModel.setCode(code);
        ServiceApi.getUserInfo(paramModel).subscribe(new HttpObserver<Resource<UserDetailModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(Resource<UserDetailModel> resource) {
                if (resource.status != Resource.Status.SUCCESS || resource.getData() == null
                        || resource.getData().getPersonal() == null) {
                    return;
                }
                UserDetailModel.PersonalBean info = resource.getData().getPersonal();
                UserInfoDBModel dbModel = new UserInfoDBModel();
                dbModel.setCode(info.getUserId());
                dbModel.setFriend(info.isFriend());
                dbModel.setIsFriend(info.isFriend());
                dbModel.setHeadImage(info.getHeadImage());
                dbModel.setRemarkName(info.getRemark());
                dbModel.setUsername(info.getUsername());
                WLDataBaseDao.saveUserInfo(dbModel);
                EventBus.getDefault().post(new NotifyConversionListEvent());
            }
        });
    }

    private void loadGroupInfo(String groupId) {
        GroupInfoParamModel paramModel = new GroupInfoParamModel();
        paramModel.setGroupId(groupId);
        ServiceApi.groupInfo(paramModel).subscribe(new HttpObserver<Resource<GroupInfoModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(Resource<GroupInfoModel> resource) {
                if (resource.status != Resource.Status.SUCCESS || resource.getData() == null
                        || resource.getData().getGroupView() == null) {
                    return;
                }
                GroupInfoModel.DataBean.GroupViewBean info = resource.getData().getGroupView();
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
        });
    }

    @Override
    public void onDestroy() {
        synchronized (mDisposables) {
            for (Disposable d : mDisposables) {
                d.dispose();
            }
        }
    }

    /**
     * 会话排序用的比较器
     */
    public abstract static class DataTimeComparator implements Comparator {
    }
}
