/*
 * Drives another user's detail screen: it fetches the profile and that user's stories, and sends
 * like, follow, unfriend and block requests, passing the results to OtherUserDetailActivity. Each
 * request adds its Disposable to one shared list. This class does not extend BasePresenter, and
 * its onDestroy disposes the stored subscriptions only when it is called directly. Unfriending
 * also updates the locally cached user record through WLDataBaseDao.
 */
package com.callarix.keji.module.other.presenter;

import com.callarix.keji.database.WLDataBaseDao;
import com.callarix.keji.model.UserInfoDBModel;
import com.callarix.keji.event.LikeItemEvent;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.model.FollowModel;
import com.callarix.keji.model.FollowParamModel;
import com.callarix.keji.model.LikeSotryModel;
import com.callarix.keji.model.LikeSotryParamModel;
import com.callarix.keji.model.OtherInfoParamModel;
import com.callarix.keji.model.SotryInfoModel;
import com.callarix.keji.model.SotryInfoParamModel;
import com.callarix.keji.model.UserBlockModel;
import com.callarix.keji.model.UserSelfModel;
import com.callarix.keji.module.other.view.OtherUserDetailActivity;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import android.util.Log;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class OtherUserInfoPresenter {
    /**
     * Every subscription made by this presenter. Entries are only added here, and all of them are
     * disposed in onDestroy.
     */
    private List<Disposable> mDisposables;
    private OtherUserDetailActivity mView;

    public OtherUserInfoPresenter(OtherUserDetailActivity view) {
        mDisposables = new ArrayList<>();
        mView = view;
    }

    public void getOtherInfoData(String code) {
        OtherInfoParamModel otherInfoParamModel = new OtherInfoParamModel();
        otherInfoParamModel.setCode(code);
        ServiceApi.otherInfo(otherInfoParamModel, UserSelfModel.class).subscribe(new HttpObserver<UserSelfModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(UserSelfModel result) {
                super.onNext(result);
                // Any exception while reading the profile or handing it to the view is logged,
                // including a missing data field. The view then keeps whatever it showed before.
                try {
                    mView.setOtherUI(result.getData().getOtherUser());
                }catch (Exception e){
                    Log.e("OtherUserInfoPresenter", "setOtherUI failed", e);
                }

            }

            @Override
            public void onError(Throwable e) {
                // A network failure for the profile goes only to the base observer, and the view
                // is not called.
                super.onError(e);
            }
        });
    }

    public void getStoryData(String code, final String recentId) {
        SotryInfoParamModel sotryParam = new SotryInfoParamModel();
        // Data type "2" is fixed for this request. The code selects the user, and recentId selects
        // the page.
        sotryParam.setDataType("2");
        sotryParam.setRecentId(recentId);
        sotryParam.setCode(code);
        ServiceApi.storyInfo(sotryParam, SotryInfoModel.class).subscribe(new HttpObserver<SotryInfoModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(SotryInfoModel result) {
                super.onNext(result);
                // Any exception, such as a null data object, makes this call setSotryData with
                // null instead. If setSotryData itself throws, it is called a second time with
                // null.
                try {
                    mView.setSotryData(result.getData().getStoryViewList());
                }catch (Exception e){
                    mView.setSotryData(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void setLike(LikeItemEvent event) {
        LikeSotryParamModel likesotry = new LikeSotryParamModel();
        // The event carries the story bean and its list index. The bean is changed in place, and
        // only that index is redrawn.
        likesotry.setStoryId(event.bean.getStoryId() + "");
        ServiceApi.storyLike(likesotry, LikeSotryModel.class).subscribe(new HttpObserver<LikeSotryModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(LikeSotryModel result) {
                super.onNext(result);
                // If the story can be liked again the count goes down by one, otherwise up by one.
                // For example, likeNum 3 with canLike true becomes 2.
                if (result.getData().isCanLike()) {
                    event.bean.setLikeNum(event.bean.getLikeNum() - 1);
                } else {
                    event.bean.setLikeNum(event.bean.getLikeNum() + 1);
                }

                // The flag is stored after the count is adjusted, so the bean ends up holding the
                // server's canLike value.
                event.bean.setCanLike(result.getData().isCanLike());
                mView.notifyItemChanged(event.index);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void follow(String code) {
        FollowParamModel follow = new FollowParamModel();
        follow.setCode(code);
        ServiceApi.follow(follow, FollowModel.class).subscribe(new HttpObserver<FollowModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(FollowModel result) {
                super.onNext(result);
                // isIsFollow from the response is passed on as the new follow state. A failure
                // calls followError, which passes no state.
                mView.followReturn(result.getData().isIsFollow());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.followError();
            }
        });
    }

    public void deleteFriend(final String code) {
        FollowParamModel follow = new FollowParamModel();
        follow.setCode(code);
        ServiceApi.delFriend(follow, BaseModel.class).subscribe(new HttpObserver<BaseModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(BaseModel result) {
                super.onNext(result);
                // Only local data changes here. If a cached record exists for this code, its
                // friend flag is cleared and the record is saved back. With no cached record
                // nothing is written, and the view is not notified in either case.
                UserInfoDBModel userInfo = WLDataBaseDao.loadUserInfo(code);
                if (userInfo != null) {
                    userInfo.setIsFriend(false);
                    WLDataBaseDao.saveUserInfo(userInfo);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void userBlock(String code){
        OtherInfoParamModel otherInfoParamModel = new OtherInfoParamModel();
        otherInfoParamModel.setCode(code);
        ServiceApi.userBlock(otherInfoParamModel, UserBlockModel.class).subscribe(new HttpObserver<UserBlockModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(UserBlockModel result) {
                super.onNext(result);
                // The block state from the response goes to the view. Failures produce no view
                // callback.
                mView.userBlockResult(result.getData().isIsBlock());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Disposes every request made through this presenter, including ones that already completed.
     * The list is not cleared afterwards.
     */
    public void onDestroy() {
        if (mDisposables != null) {
            for (Disposable d : mDisposables
                    ) {
                d.dispose();
            }
        }
    }
}
