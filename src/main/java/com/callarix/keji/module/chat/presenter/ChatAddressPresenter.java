/*
 * Loads the friend and group lists for the address fragment. Friends appear first from a JSON copy
 * in the app cache, then are fetched from the server. Only when the fresh JSON differs from the
 * cached copy is it stored, shown again and written to the local user database on an io thread.
 * Groups are fetched and shown without caching. Every network request's Disposable goes into a
 * shared list that onDestroy disposes.
 */
package com.callarix.keji.module.chat.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.WLApp;
import com.callarix.keji.database.WLDataBaseDao;
import com.callarix.keji.model.UserInfoDBModel;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.model.FriendListModel;
import com.callarix.keji.model.GroupListModel;
import com.callarix.keji.module.chat.view.ChatAddressFragment;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChatAddressPresenter extends BasePresenter {

    private ChatAddressFragment mView;
    private List<Disposable> mDisposables;

    public ChatAddressPresenter(ChatAddressFragment fragment) {
        mView = fragment;
        mDisposables = new ArrayList<>();
    }

    public void getFriendList() {
        // Captured once and reused in onNext for the comparison, so a cache write made during the
        // request is not seen.
        String cacheFriendList = WLApp.mAcache.getAsString("friend_list");
        if (!TextUtils.isEmpty(cacheFriendList)) {
            FriendListModel friendListModel = new Gson().fromJson(cacheFriendList, FriendListModel.class);
            // If parsing yields null, nothing is shown from the cache and the screen waits for the
            // network.
            if (friendListModel != null) {
                mView.initData(friendListModel);
            }
        }
        ServiceApi.friendList(new BaseParamModel(), FriendListModel.class).subscribe(new HttpObserver<FriendListModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(FriendListModel value) {
                super.onNext(value);
                try {
                    // The copy gives the background save its own list, separate from the model
                    // handed to the view.
                    List<FriendListModel.DataBean.FriendListBean> dataList = new ArrayList<>();
                    dataList.addAll(value.getData().getFriendList());

                    String json = new Gson().toJson(value);

                    // With an empty cache, null never equals the JSON, so the first fetch is
                    // always stored, shown and saved. If a later fetch serializes to exactly the
                    // cached string, there is no redraw and no database write.
                    if (!TextUtils.equals(cacheFriendList, json)) {
                        WLApp.mAcache.put("friend_list", json);
                        mView.initData(value);

                        // The save runs on Schedulers.io to keep the database writes off the
                        // calling thread. Its result is discarded and errors are only printed.
                        // This subscription is not added to mDisposables, so onDestroy does not
                        // stop it.
                        Observable.just(dataList)
                                .subscribeOn(Schedulers.io())
                                .map(new Function<List<FriendListModel.DataBean.FriendListBean>, Object>() {
                                    @Override
                                    public Object apply(List<FriendListModel.DataBean.FriendListBean> friendListBeans) throws Exception {
                                        saveInfoToDB(friendListBeans);
                                        return "";
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Object>() {
                                    @Override
                                    public void accept(Object o) throws Exception {
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        System.out.println(throwable);
                                    }
                                });

                    }
                } catch (Exception e) {
                    System.out.println(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Every entry is stored as a friend. The code is read as decimal, so "012" gives 12,
     * and a non-numeric code throws, leaving earlier entries saved.
     */
    public void saveInfoToDB(List<FriendListModel.DataBean.FriendListBean> friendList) {
        //将普知好友存入数据库
        for (FriendListModel.DataBean.FriendListBean bean : friendList) {
            UserInfoDBModel userInfoDBModel = new UserInfoDBModel();
            userInfoDBModel.setCode(Integer.parseInt(bean.getCode()));
            userInfoDBModel.setUsername(bean.getUsername());
            userInfoDBModel.setRemarkName(bean.getRemarkName());
            userInfoDBModel.setIsFriend(true);
            userInfoDBModel.setHeadImage(bean.getHeadImage());
            WLDataBaseDao.saveUserInfo(userInfoDBModel);
        }
    }

    /**
     * The body is empty, so calling it does nothing.
     */
    public void getGroupMemberList(String currentGroupId) {
    }


    public void getGroupList() {
        ServiceApi.groupList(new BaseParamModel(), GroupListModel.class).subscribe(new HttpObserver<GroupListModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(GroupListModel value) {
                super.onNext(value);
                mView.initGroupData(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void onDestroy() {
        if (mDisposables != null) {
            for (Disposable mDisposable : mDisposables) {
                mDisposable.dispose();
            }
        }
    }
}
