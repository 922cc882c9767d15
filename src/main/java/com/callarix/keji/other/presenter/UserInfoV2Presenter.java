/*
 * Fetches a user's profile by id for UserInfoV2Activity, reading a cached JSON string under
 * personal_info_ plus the id before calling the user/personal endpoint. getUserDetailData shows a
 * parsable cached copy at once and shows a loading dialog only when no such copy was found.
 * Successful responses are re-cached and passed to setUserDetail. updateDetailData bypasses the
 * cache and hands its result to update.
 */
package com.callarix.keji.other.presenter;

import android.text.TextUtils;

import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.UserDetailModel;
import com.callarix.keji.other.model.UserPersonalParamModel;
import com.callarix.keji.other.view.UserInfoV2Activity;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

public class UserInfoV2Presenter extends BasePresenter {


    private UserInfoV2Activity mView;
    private String mUserId;


    public UserInfoV2Presenter(UserInfoV2Activity view, String userId) {

        mView = view;

        mUserId = userId;
    }



    /**
     * 获取用户详情
     */
    public void getUserDetailData() {

        // 没有缓存时显示加载框
        boolean isShowDialog = true;
        // Any exception here, whether from parsing or from a null personal section, is swallowed,
        // and control continues to the request below.
        try{

            String userDetail =  WLLibrary.mAcache.getAsString("personal_info_"+mUserId);

            if (!TextUtils.isEmpty(userDetail)) {
                UserDetailModel mData = JsonUtil.fromJson(userDetail, UserDetailModel.class);
                if (mData != null) {

                    // The flag is cleared before the view call, so no dialog is shown for the
                    // following request even if setHeadUserInfo or the status check throws
                    // afterward.
                    isShowDialog = false;
                    mView.setHeadUserInfo(mData);

                        // A false personal status ends the method with only the cached header, so
                        // neither the dialog nor the request happens.
                        if (!mData.getPersonal().isStatus()) {
                            return;
                        }


                }
            }
        } catch (Exception exception) {
        }

        if (isShowDialog) {

            mView.showDialog();
        }

        UserPersonalParamModel paramModel = new UserPersonalParamModel();
        paramModel.setUserId(mUserId);

        ServiceApi.basePostRequest("user/personal", paramModel, UserDetailModel.class)
                .compose(RxLifecycleAndroid.bindActivity(mView.lifecycle())).subscribe(new HttpObserver<Resource<UserDetailModel>>() {
            @Override
            public void onNext(Resource<UserDetailModel> userDetailModelResource) {
                super.onNext(userDetailModelResource);
                if (userDetailModelResource.status == Resource.Status.SUCCESS) {
                    // The cache is overwritten under the same key used for reading, so the next
                    // getUserDetailData call starts from this response.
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
