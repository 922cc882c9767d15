/*
 * Drives the story timeline fragment, which has three parts: a header of moments, a paged story
 * list, and a single story inserted by id. The constructor seeds the list request model with
 * AmapUtil's current coordinates and a default location code. An asynchronous location fix and
 * address search may later replace that code, so requests sent before the search answers carry the
 * default. refreshMomentList and loadmoreMomentList share loadMomentList. It caches every returned
 * story, hands the list to the view, and stores the last story id as recentId for the next page.
 * loadStoryId builds its own request from the inherited location fields instead of this list
 * model.
 */
package com.callarix.keji.story.presenter;

import android.text.TextUtils;

import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.LocationBean;
import com.callarix.keji.model.LocationModel;
import com.callarix.keji.model.MomentModel;
import com.callarix.keji.model.StoryHomeListModel;
import com.callarix.keji.story.model.StoryDetailModel;
import com.callarix.keji.story.model.paramModel.MomentListParamModel;
import com.callarix.keji.story.model.paramModel.StoryDetailParamModel;
import com.callarix.keji.story.view.StoryFragment;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.location.AmapUtil;
import com.callarix.keji.utils.location.LocationUtils;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StoryPresenter extends BaseStoryPresenter {

    private StoryFragment mView;

    /**
     * Shared across calls: the recentId set by one response is sent with the next list request.
     */
    public MomentListParamModel paramModel;
    LocationUtils mLocationUtils;

    public StoryPresenter(StoryFragment view) {
        mView = view;
        paramModel = new MomentListParamModel();
        LocationBean location = AmapUtil.getLocation();
        paramModel.setLatitude(location.getLat() + "");
        paramModel.setLongitude(location.getLon() + "");
        paramModel.setLocationCode(Config.DEFAULT_LOCATION_CODE);

        mLocationUtils = new LocationUtils();
        // If the fix fails (isSucc is false), no search runs and the default location code stays.
        mLocationUtils.getLocation(WLLibrary.mContext, new LocationUtils.OnLocationListener() {
            @Override
            public void getLocation(LocationModel locationModel) {
                if (locationModel.isSucc()) {
                    mLocationUtils.Search(mView.getContext(), locationModel, new LocationUtils.OnSearchListener() {
                        @Override
                        public void SearchResult(LocationModel model) {
                            // A town code is used when present. Otherwise the district adCode is
                            // padded with six zeros, so "123456" becomes "123456000000". If both
                            // are empty, the code is left as it was.
                            if (!TextUtils.isEmpty(model.getAddressList().getTowncode())) {
                                paramModel.setLocationCode(model.getAddressList().getTowncode());
                            } else {
                                //区编码+6个0
                                if (!TextUtils.isEmpty(model.getAddressList().getAdCode())) {
                                    paramModel.setLocationCode(model.getAddressList().getAdCode() + "000000");
                                }
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * 拿头部元素数据
     */
    public void getMoment() {
        // Sends a bare BaseParamModel, so the header request carries none of the list model's
        // location or paging fields. Results other than SUCCESS are ignored.
        ServiceApi.basePostRequest("story/moment/list", new BaseParamModel(), MomentModel.class)
                .compose(RxLifecycleAndroid
                        .bindFragment(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<MomentModel>>() {
                    @Override
                    public void onNext(Resource<MomentModel> momentModel) {
                        super.onNext(momentModel);
                        if (momentModel.status == Resource.Status.SUCCESS) {
                            mView.setHeadUI(momentModel.data.getMomentList());
                        }
                    }
                });
    }


    /**
     * 刷新时间轴数据
     */
    public void refreshMomentList() {
        // Clearing recentId makes the list request start without a paging id, and the result goes
        // to setMomentList rather than being appended.
        paramModel.setRecentId(null);
        loadMomentList(false);
    }

    /**
     * 上拉加载时间轴数据
     */
    public void loadmoreMomentList() {
        // Keeps the recentId from the last successful page, so the request follows it and the
        // result goes to addMomentList.
        loadMomentList(true);
    }

    /**
     * 拿具体的story详情并把数据填到最顶上显示出来
     */
    public void loadStoryId(String storyId) {
        // A null or empty id returns without sending any request.
        if (TextUtils.isEmpty(storyId)) {
            return;
        }

        // This local model shadows the field, so the list model's recentId and location code are
        // untouched.
        StoryDetailParamModel paramModel = new StoryDetailParamModel();
        paramModel.setLatitude(lat);
        paramModel.setLongitude(lon);
        paramModel.setLocationCode(locationCode);
        paramModel.setStoryIdX(storyId);

        ServiceApi.basePostRequest("story/detail/v510", paramModel, StoryDetailModel.class)
                .compose(RxLifecycleAndroid
                        .bindFragment(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<StoryDetailModel>>() {
                    @Override
                    public void onNext(Resource<StoryDetailModel> storyDetailModel) {
                        super.onNext(storyDetailModel);
                        if (storyDetailModel.status == Resource.Status.SUCCESS) {
                            StoryHomeListModel.StoryListBean bean = new StoryHomeListModel.StoryListBean();
                            // Wraps the detail's vo in a new list bean, with its item set to 4,
                            // before handing it to insertData.
                            bean.setItem(4);
                            bean.setVo(storyDetailModel.data.getStory().getVo());
                            mView.insertData(bean);
                        }
                    }
                });
    }

    private void loadMomentList(final boolean isLoadMore) {
        ServiceApi.basePostRequest("story/list/v510", paramModel, StoryHomeListModel.class)
                .compose(RxLifecycleAndroid
                        .bindFragment(mView.lifecycle()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Resource<StoryHomeListModel>>() {
                    @Override
                    public void onNext(Resource<StoryHomeListModel> storyHomeList) {
                        super.onNext(storyHomeList);
                        if (storyHomeList.status == Resource.Status.SUCCESS) {
                            //缓存数据
                            for (int i = 0; i < storyHomeList.data.getStoryList().size(); i++) {
                                // Every story is cached under its story id before the view
                                // receives the list.
                                mStoreUtils.saveStoryDetail(storyHomeList.data.getStoryList().get(i).getVo().getStoryId(), JsonUtil.toJson(storyHomeList.data.getStoryList().get(i).getVo()));
                            }
                            if (isLoadMore)
                                mView.addMomentList(storyHomeList.data.getStoryList());
                            else
                                mView.setMomentList(storyHomeList.data.getStoryList());
                            // The last story's id becomes recentId. An empty list throws inside
                            // get(size - 1), and the catch keeps the old value.
                            try {
                                paramModel.setRecentId(storyHomeList.data.getStoryList().get(storyHomeList.data.getStoryList().size() - 1).getVo().getStoryId());
                            } catch (Exception e) {
                            }
                        } else if (storyHomeList.status == Resource.Status.ERROR) {
                            // A server-reported ERROR passes its message to the view. Any other
                            // non-success status does nothing.
                            mView.loadError(storyHomeList.message);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Request failures show a fixed network-error text rather than the
                        // throwable's message.
                        mView.loadError("网络错误");
                    }
                });
    }
}
