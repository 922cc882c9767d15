/*
 * Loads the current user's detail for the edit-profile activity, preferring the copy held by
 * Config and falling back to the user/personal endpoint. A network result is kept in mData, pushed
 * to the activity and written back through Config, so later calls take the cached branch. getData
 * exposes whatever mData holds at the time it is called.
 */
package com.callarix.keji.other.presenter;

import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.UserDetailModel;
import com.callarix.keji.other.view.EditUserInfoActivity;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class EditUserInfoPresenter extends BasePresenter {

    private EditUserInfoActivity mView;
    private UserDetailModel mData;
    private List<Disposable> mDisposables;


    public EditUserInfoPresenter(EditUserInfoActivity view) {
        mView = view;
        mDisposables = new ArrayList<>();

    }


    /**
     * The request sends a bare BaseParamModel with no user id and is bound to the activity
     * lifecycle, so its callbacks stop once the activity is destroyed.
     */
    public void getUserDetail() {
        final UserDetailModel userDetailInfo = Config.getUserDetailInfo();
        if (userDetailInfo == null) {
            BaseParamModel paramModel = new BaseParamModel();

            ServiceApi.basePostRequest("user/personal", paramModel, UserDetailModel.class)
                    .compose(RxLifecycleAndroid.bindActivity(mView.lifecycle())).subscribe(new HttpObserver<Resource<UserDetailModel>>() {
                @Override
                public void onNext(Resource<UserDetailModel> userDetailModelResource) {
                    super.onNext(userDetailModelResource);
                    if (userDetailModelResource.status == Resource.Status.SUCCESS) {
                        mData = userDetailModelResource.data;
                        mView.setUserDetailModel(mData);
                        Config.saveUserDetailInfo(mData);
                    } else {
                        // A non-success status and a transport error both end in the same error
                        // callback, leaving mData unchanged.
                        mView.getUserDetailModelError();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.getUserDetailModelError();
                }
            });
        } else {
            mData = userDetailInfo;
            mView.setUserDetailModel(userDetailInfo);

        }
    }


    /**
     * Null until getUserDetail has taken the cached branch or received a successful response.
     */
    public UserDetailModel getData() {
        return mData;
    }

}
