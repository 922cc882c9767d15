/*
 * Pages through one user's story list for a fragment, sending the same request model to
 * story/list/v510 for both refresh and load-more, with the user id set as toUserId. The model
 * persists across calls. Before each request the inherited location values are copied in. After
 * each successful response the id of the last story is stored as recentId, so the next load-more
 * carries it. refreshData clears recentId, which restarts paging from a request without one. Each
 * story in a successful response is also saved as JSON under its story id through the inherited
 * store helper, after the view has been given the data.
 */
package com.callarix.keji.story.presenter;

import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.StoryHomeListModel;
import com.callarix.keji.story.model.paramModel.StoryFollowListParamModel;
import com.callarix.keji.story.view.StoryListFragment;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

public class StoryListPresenter extends BaseStoryPresenter {

    private String                    mUserId;
    private StoryListFragment         mView;
    /**
     * This field is public and mutable, so any holder of the presenter can change request fields.
     * The recentId written by one response is read by the next request.
     */
    public  StoryFollowListParamModel mParamModel;

    public StoryListPresenter(StoryListFragment view, String userId) {
        mUserId = userId;
        mView = view;
        mParamModel = new StoryFollowListParamModel();
        // The inherited lat, lon and locationCode are copied here and again before each request,
        // so a locationCode resolved later by the base lookup still reaches this model.
        mParamModel.setLatitude(lat);
        mParamModel.setLongitude(lon);
        mParamModel.setLocationCode(locationCode);
        mParamModel.setToUserId(userId);
    }


    public void refreshData() {
        // A null recentId sends the request without a paging id. If the response list is empty,
        // the catch below leaves recentId null.
        mParamModel.setRecentId(null);
        mParamModel.setLatitude(lat);
        mParamModel.setLongitude(lon);
        mParamModel.setLocationCode(locationCode);
        ServiceApi.basePostRequest("story/list/v510", mParamModel, StoryHomeListModel.class)
                .compose(RxLifecycleAndroid
                        .bindFragment(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<StoryHomeListModel>>() {
                    @Override
                    public void onNext(Resource<StoryHomeListModel> storyHomeList) {
                        super.onNext(storyHomeList);
                        // Only SUCCESS is handled. Any other status leaves both the view and
                        // recentId unchanged.
                        if (storyHomeList.status == Resource.Status.SUCCESS) {
                            mView.refreshDataSuccess(storyHomeList.data);
                            //缓存数据
                            for (int i = 0; i < storyHomeList.data.getStoryList().size(); i++) {
                                StoryHomeListModel.StoryListBean item = storyHomeList.data.getStoryList().get(i);
                                // Each story's vo is cached as JSON, keyed by its own story id.
                                mStoreUtils.saveStoryDetail(item.getVo().getStoryId(), JsonUtil.toJson(item.getVo()));
                            }
                            try {
                                // Keeps the last story's id for the next page: stories with ids 7,
                                // 8 and 9 leave recentId at 9. An empty list makes get(-1) throw,
                                // and the empty catch then keeps the previous recentId.
                                mParamModel.setRecentId(storyHomeList.data.getStoryList().get(storyHomeList.data.getStoryList().size() - 1).getVo().getStoryId());
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }


    /**
     * Unlike refreshData, this method keeps recentId, so the request follows the last story of the
     * previous successful response. After an empty page, recentId stays at its older value.
     */
    public void loadmoreData() {
        mParamModel.setLatitude(lat);
        mParamModel.setLongitude(lon);
        mParamModel.setLocationCode(locationCode);
        ServiceApi.basePostRequest("story/list/v510", mParamModel, StoryHomeListModel.class)
                .compose(RxLifecycleAndroid
                        .bindFragment(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<StoryHomeListModel>>() {
                    @Override
                    public void onNext(Resource<StoryHomeListModel> storyHomeList) {
                        super.onNext(storyHomeList);
                        if (storyHomeList.status == Resource.Status.SUCCESS) {
                            // Handling matches refreshData except for the view callback: the data
                            // goes to loadmoreSuccess, and only on SUCCESS.
                            mView.loadmoreSuccess(storyHomeList.data);
                            //缓存数据
                            for (int i = 0; i < storyHomeList.data.getStoryList().size(); i++) {
                                StoryHomeListModel.StoryListBean item = storyHomeList.data.getStoryList().get(i);
                                mStoreUtils.saveStoryDetail(item.getVo().getStoryId(), JsonUtil.toJson(item.getVo()));
                            }
                            try {
                                mParamModel.setRecentId(storyHomeList.data.getStoryList().get(storyHomeList.data.getStoryList().size() - 1).getVo().getStoryId());
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
