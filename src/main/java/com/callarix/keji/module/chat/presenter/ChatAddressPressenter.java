/*
 * Loads the friend and group lists for ChatAddressActivity without any cache. Each friend fetch
 * shows the result, then writes every friend to the user database inside onNext, on whichever
 * thread delivers it. Groups are fetched and shown. Every request's Disposable collects in a
 * shared list that onDestroy disposes.
 */
package com.callarix.keji.module.chat.presenter;

import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.database.WLDataBaseDao;
import com.callarix.keji.model.UserInfoDBModel;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.model.FriendListModel;
import com.callarix.keji.model.GroupListModel;
import com.callarix.keji.module.chat.view.ChatAddressActivity;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ChatAddressPressenter extends BasePresenter {

    private ChatAddressActivity mView;
    private List<Disposable> mDisposables;

    public ChatAddressPressenter(ChatAddressActivity activity) {
        mView = activity;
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
            public void onNext(FriendListModel value) {
                super.onNext(value);
                // The view is updated before the save, so a save failure never holds back the
                // display.
                mView.initData(value);
                // Exceptions from a null list or a bad code are swallowed. Entries saved before
                // the failure remain in the database.
                try {
                    //将普知好友存入数据库
                    saveInfoToDB(value.getData().getFriendList());
                }catch (Exception e){}

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void saveInfoToDB(List<FriendListModel.DataBean.FriendListBean> friendList) {

        for (FriendListModel.DataBean.FriendListBean bean : friendList) {
            UserInfoDBModel userInfoDBModel = new UserInfoDBModel();
            // Integer.parseInt reads the code as decimal, leading zeros included. A non-numeric code
            // throws, ending the loop, and getFriendList catches it.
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
