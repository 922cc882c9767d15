/*
 * Loads the signed-in user's own profile and story list for the user info screen, and toggles
 * likes on stories. Each result is pushed into UserInfoActivity. A like result also changes the
 * liked bean in place and asks the view to redraw only that row. All subscriptions go into
 * mDisposables so onDestroy can cancel them.
 */
package com.callarix.keji.module.user.presenter;

import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.event.LikeItemEvent;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.model.LikeSotryModel;
import com.callarix.keji.model.LikeSotryParamModel;
import com.callarix.keji.model.SotryInfoModel;
import com.callarix.keji.model.SotryInfoParamModel;
import com.callarix.keji.model.UserSelfModel;
import com.callarix.keji.module.user.view.UserInfoActivity;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import android.util.Log;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class UserInfoPresenter extends BasePresenter {

    private UserInfoActivity mView;
    private List<Disposable> mDisposables;

    public UserInfoPresenter(UserInfoActivity activity){
        mDisposables=new ArrayList<>();
        mView=activity;
    }

    /**
     * 获取自己的用户数据
     */
    public void getSelfInfoData() {

        ServiceApi.selfInfo(new BaseParamModel(),UserSelfModel.class)
                .subscribe(new HttpObserver<UserSelfModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(UserSelfModel model) {
                        super.onNext(model);
                        // Any exception while reading the response or filling the UI is logged and
                        // swallowed, so a malformed response leaves the screen unchanged.
                        try {
                            mView.setSelfUI(model.getData().getSelfUser());
                        }catch (Exception e){
                            Log.e("UserInfoPresenter", "setSelfUI failed", e);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * 获取故事数据
     */
    public void getStoryData( String pastId) {

        SotryInfoParamModel model=new SotryInfoParamModel();
        // Data type "1" is fixed, and pastId is passed unchanged as the recent id, null included.
        model.setDataType("1");
        model.setRecentId(pastId);

        ServiceApi.storyInfo(model,SotryInfoModel.class)
                .subscribe(new HttpObserver<SotryInfoModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(SotryInfoModel model) {
                        super.onNext(model);
                        try {
                            // A response missing any nested part ends in setSotryData(null), so
                            // the view must accept null.
                            mView.setSotryData(model.getData().getStoryViewList());
                        }catch (Exception e){
                            mView.setSotryData(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are left to HttpObserver; the story list is not touched.
                        super.onError(e);
                    }
                });
    }

    public void setLike(final LikeItemEvent event){



        LikeSotryParamModel model =new LikeSotryParamModel();
        // The story id is turned into text by appending an empty string.
        model.setStoryId(event.bean.getStoryId()+"");

        ServiceApi.storyLike(model,LikeSotryModel.class).subscribe(new HttpObserver<LikeSotryModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(LikeSotryModel model) {
                super.onNext(model);

                // canLike in the reply is taken as the state after the toggle. When it is true the
                // like is treated as removed, so a count of 5 becomes 4; when it is false, 5
                // becomes 6.
                if(model.getData().isCanLike()){
                    event.bean.setLikeNum(event.bean.getLikeNum()-1);
                }else {
                    event.bean.setLikeNum(event.bean.getLikeNum()+1);
                }
                // The bean is changed in place, so the list sees the new count and state without a
                // reload.
                event.bean.setCanLike(model.getData().isCanLike());
                // Only the row at event.index is redrawn, which relies on that index still
                // matching the bean.
                mView.notifyItemChanged(event.index);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });

    }

    @Override
    public void onDestroy() {
        // Cancels profile, story and like requests still running.
        if (mDisposables != null) {
            for (Disposable disposable : mDisposables) {
                disposable.dispose();
            }
        }
    }
}
