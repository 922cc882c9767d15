/*
 * Loads the friend list for the fragment passed to the constructor. On an IO thread it first shows
 * any cached list, then asks the server. Server data that differs from the cache is cached, shown
 * and written to the local user database. An unchanged response changes nothing, so the view keeps
 * what the cache already showed.
 */
package com.callarix.keji.chat.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.Resource;
import com.callarix.keji.chat.view.ChatAddressFragment;
import com.callarix.keji.database.WLDataBaseDao;
import com.callarix.keji.model.FriendListModel;
import com.callarix.keji.model.UserInfoDBModel;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChatAddressPresenter extends BasePresenter {
    private ChatAddressFragment mView;

    public ChatAddressPresenter(ChatAddressFragment view) {
        mView = view;
    }


    public void getGroupMemberList(String id) {

    }

    public void getFriendList() {
        // The emitted value is ignored. It only starts the chain, so that subscribeOn puts the
        // cache read and the request subscription on an IO thread.
        Observable.just("").subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // A missing or empty cache skips the early display, but the network
                        // request still runs. The key must match the one written below. The list
                        // itself is shown on the main thread.
                        String dataStr = WLLibrary.mAcache.getAsString("friend_list_v2");
                        if (!TextUtils.isEmpty(dataStr)) {
                            final FriendListModel model = new Gson().fromJson(dataStr, FriendListModel.class);
                            if (model != null)
                                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                                    @Override
                                    public void run() {
                                        mView.initData(model);
                                    }
                                });
                        }

                        // flatMap ignores this value. Returning it just hands control to the
                        // network request, after the cached display has been scheduled.
                        return "";
                    }
                })
                .flatMap(new Function<String, ObservableSource<Resource<FriendListModel>>>() {
                    @Override
                    public ObservableSource<Resource<FriendListModel>> apply(String s) throws Exception {
                        return ServiceApi.getFriendList(new BaseParamModel());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Resource<FriendListModel>>() {

                    @Override
                    public void onNext(Resource<FriendListModel> friendListModelResource) {
                        super.onNext(friendListModelResource);
                        // Non-success results are dropped, leaving whatever the cache displayed.
                        if (friendListModelResource.status == Resource.Status.SUCCESS) {
                            try {
                                // A separate list of the same beans, kept for the database step
                                // after the UI update.
                                List<FriendListModel.FriendListBean> userInfoDBModelList = new ArrayList<>();
                                userInfoDBModelList.addAll(friendListModelResource.data.getFriendList());
                                String newData = JsonUtil.toJson(friendListModelResource.data);
                                String oldDataStr = WLLibrary.mAcache.getAsString("friend_list_v2");
                                // Comparison is by serialized JSON text. On the first run the
                                // cache read returns no string, so the equality fails and the
                                // branch runs. A response whose JSON matches the cache byte for
                                // byte skips the cache write, the UI refresh and the database
                                // save.
                                if (!TextUtils.equals(oldDataStr, newData)) {
                                    WLLibrary.mAcache.put("friend_list_v2", newData);
                                    /**
                                     * 只有数据发生了改变才更新界面
                                     */
                                    mView.initData(friendListModelResource.data);

                                    // Runs on the main thread, and only when the data changed.
                                    saveInfoToDB(userInfoDBModelList);

                                }
                            } catch (Exception e) {
                                System.out.println(e);
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Maps each friend to a UserInfoDBModel marked as a friend and saves them one by one. The user
     * id is parsed with Integer.parseInt, so "42" becomes 42. A non-numeric id throws
     * NumberFormatException, which ends the loop and leaves the earlier entries saved.
     */
    public void saveInfoToDB(List<FriendListModel.FriendListBean> userInfoDBModelList) {
        for (FriendListModel.FriendListBean bean : userInfoDBModelList) {
            UserInfoDBModel userInfoDBModel = new UserInfoDBModel();
            userInfoDBModel.setCode(Integer.parseInt(bean.getUserId()));
            userInfoDBModel.setUsername(bean.getUsername());
            userInfoDBModel.setRemarkName(bean.getRemark());
            userInfoDBModel.setIsFriend(true);
            userInfoDBModel.setHeadImage(bean.getHeadImage());
            WLDataBaseDao.saveUserInfo(userInfoDBModel);
        }
    }
}
