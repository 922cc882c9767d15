/*
 * Fetches another user's profile by id for UserInfoActivity, using a string cache keyed by
 * personal_info_ plus the id. getUserDetailData first shows any parsable cached copy as header
 * info, then either stops or calls the user/personal endpoint. A successful response is cached and
 * delivered through setUserDetail. updateDetailData always goes to the network and delivers
 * through update without touching the cache.
 */
package com.callarix.keji.other.presenter;

import android.text.TextUtils;

import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.UserDetailModel;
import com.callarix.keji.other.model.UserPersonalParamModel;
import com.callarix.keji.other.view.UserInfoActivity;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

public class UserInfoPresenter extends BasePresenter {


    private UserInfoActivity mView;
    private String mUserId;


    public UserInfoPresenter(UserInfoActivity view, String userId) {

        mView = view;

        mUserId = userId;
    }



    /**
     * 获取用户详情
     */
    public void getUserDetailData() {


        // Any exception in the cache path, such as a null personal section, is swallowed, and the
        // method falls through to the request.
        try{

            String userDetail =  WLLibrary.mAcache.getAsString("personal_info_"+mUserId);

            // A missing or empty cache entry, or one that parses to null, skips straight to the
            // network request.
            if (!TextUtils.isEmpty(userDetail)) {
                UserDetailModel mData = JsonUtil.fromJson(userDetail, UserDetailModel.class);
                if (mData != null) {

                    mView.setHeadUserInfo(mData);

                        // When the cached personal status is false, the method returns, so no
                        // request is made and the cached header is all the activity gets. When the
                        // status is true, the cached copy only stands in until the response
                        // arrives.
                        if (!mData.getPersonal().isStatus()) {
                            return;
                        }


                }
            }
        } catch (Exception exception) {
        }

        UserPersonalParamModel paramModel = new UserPersonalParamModel();
        paramModel.setUserId(mUserId);

        ServiceApi.basePostRequest("user/personal", paramModel, UserDetailModel.class)
                .compose(RxLifecycleAndroid.bindActivity(mView.lifecycle())).subscribe(new HttpObserver<Resource<UserDetailModel>>() {
            @Override
            public void onNext(Resource<UserDetailModel> userDetailModelResource) {
                super.onNext(userDetailModelResource);
                if (userDetailModelResource.status == Resource.Status.SUCCESS) {
                    WLLibrary.mAcache.put("personal_info_"+mUserId, userDetailModelResource.data.toString());

                    mView.setUserDetail(userDetailModelResource.getData());
                }
            }

        });
    }


    public void updateDetailData() {
        UserPersonalParamModel paramModel = new UserPersonalParamModel();
        paramModel.setUserId(mUserId);

        ServiceApi.basePostRequest("user/personal", paramModel, UserDetailModel.class)
                .compose(RxLifecycleAndroid.bindActivity(mView.lifecycle())).subscribe(new HttpObserver<Resource<UserDetailModel>>() {
            @Override
            public void onNext(Resource<UserDetailModel> userDetailModelResource) {
                super.onNext(userDetailModelResource);
                if (userDetailModelResource.status == Resource.Status.SUCCESS) {
                    mView.update(userDetailModelResource.getData());
                }
            }

        });
    }
}
