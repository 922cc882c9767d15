/*
 * Shows the group list in ChatGroupListActivity. It first displays any cached copy under
 * "group_cache_v2", then requests the list from the server, with the request tied to the
 * activity's lifecycle. New data updates both the cache and the activity only when its string form
 * differs from what is cached.
 */
package com.callarix.keji.chat.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.Resource;
import com.callarix.keji.chat.view.ChatGroupListActivity;
import com.callarix.keji.model.GroupListModel;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupPresenter extends BasePresenter {
    private List<Disposable> mDisposables;

    public ChatGroupListActivity activity;

    public ChatGroupPresenter(ChatGroupListActivity activity) {
        this.activity = activity;
        mDisposables = new ArrayList<>();
    }

    public void getGroupList() {
        // Any failure reading or parsing the cache is swallowed, so the network request below
        // still runs.
        try {
            String dataStr = WLLibrary.mAcache.getAsString("group_cache_v2");
            if (!TextUtils.isEmpty(dataStr)) {
                GroupListModel model = new Gson().fromJson(dataStr, GroupListModel.class);
                activity.initData(model);
            }
        } catch (Exception ex) {
        }
        ServiceApi.groupList(new BaseParamModel())
                .compose(RxLifecycleAndroid.bindActivity(activity.lifecycle()))
                .subscribe(new HttpObserver<Resource<GroupListModel>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Each subscription's Disposable is collected in the list.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(Resource<GroupListModel> model) {
                        super.onNext(model);
                        // The cache stores model.data.toString(), and the read at the top parses
                        // that same text with Gson. On the first run no string is cached, so the
                        // equality fails and the data is saved and shown.
                        String newData = model.data.toString();
                        String oldDataStr = WLLibrary.mAcache.getAsString("group_cache_v2");
                        if (!TextUtils.equals(oldDataStr, newData)) {
                            WLLibrary.mAcache.put("group_cache_v2", newData);
                            activity.initData(model.data);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }
}
