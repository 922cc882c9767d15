/*
 * Fetches the follow-list feed for its activity, page by page, and caches every returned story as
 * JSON by its id. One StoryFollowListParamModel, created with type "3", holds the request.
 * refreshData clears its recentId cursor to get the first page, and each successful response moves
 * the cursor to its last story, so loadmoreData continues from there. The view gets each page
 * before the cache is filled.
 */
package com.callarix.keji.story.presenter;

import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.StoryHomeListModel;
import com.callarix.keji.story.model.paramModel.StoryFollowListParamModel;
import com.callarix.keji.story.view.StoryFollowListActivity;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

public class StoryFollowListPresenter extends BaseStoryPresenter {
    /**
     * Shared by refresh and load-more, so the recentId left by one call drives the next.
     */
    public StoryFollowListParamModel mParamModel;
    private StoryFollowListActivity mView;

    public StoryFollowListPresenter(StoryFollowListActivity mView) {
        this.mView = mView;
        mParamModel = new StoryFollowListParamModel();
        // Location values are copied here and again before each request, so a locationCode
        // resolved later by the base lookup still reaches this model.
        mParamModel.setLatitude(lat);
        mParamModel.setLongitude(lon);
        mParamModel.setLocationCode(locationCode);
        mParamModel.setType("3");
    }

    public void refreshData() {
        // A null recentId asks for the first page and drops any earlier cursor.
        mParamModel.setRecentId(null);
        mParamModel.setLatitude(lat);
        mParamModel.setLongitude(lon);
        mParamModel.setLocationCode(locationCode);
        // A non-SUCCESS response leaves both the cursor and the view unchanged.
        ServiceApi.basePostRequest("story/list/v510", mParamModel, StoryHomeListModel.class)
                .compose(RxLifecycleAndroid.bindActivity(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<StoryHomeListModel>>() {
                    @Override
                    public void onNext(Resource<StoryHomeListModel> listResource) {
                        super.onNext(listResource);
                        if (listResource.status == Resource.Status.SUCCESS) {
                            // The view receives the whole response, then every story in it is
                            // cached by storyId.
                            mView.refreshDataSuccess(listResource.data);
                            for (int i = 0; i < listResource.data.getStoryList().size(); i++) {
                                StoryHomeListModel.StoryListBean bean = listResource.data.getStoryList().get(i);
                                mStoreUtils.saveStoryDetail(bean.getVo().getStoryId(), com.callarix.keji.utils.JsonUtil.toJson(bean.getVo()));
                            }
                            // Sets the cursor to the last story's id; on an empty list get(-1)
                            // throws and is swallowed, so a later loadmoreData resends the same
                            // cursor.
                            try {
                                mParamModel.setRecentId(listResource.data.getStoryList().get(listResource.data.getStoryList().size() - 1).getVo().getStoryId());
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
     * Continues from the recentId that the previous successful response stored; location is copied
     * again in case the lookup has since set locationCode.
     */
    public void loadmoreData() {
        mParamModel.setLatitude(lat);
        mParamModel.setLongitude(lon);
        mParamModel.setLocationCode(locationCode);
        ServiceApi.basePostRequest("story/list/v510", mParamModel, StoryHomeListModel.class)
                .compose(RxLifecycleAndroid.bindActivity(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<StoryHomeListModel>>() {
                    @Override
                    public void onNext(Resource<StoryHomeListModel> listResource) {
                        super.onNext(listResource);
                        if (listResource.status == Resource.Status.SUCCESS) {
                            // Same handling as refreshData, except the view is told through
                            // loadmoreSuccess.
                            mView.loadmoreSuccess(listResource.data);
                            for (int i = 0; i < listResource.data.getStoryList().size(); i++) {
                                StoryHomeListModel.StoryListBean bean = listResource.data.getStoryList().get(i);
                                mStoreUtils.saveStoryDetail(bean.getVo().getStoryId(), com.callarix.keji.utils.JsonUtil.toJson(bean.getVo()));
                            }
                            try {
                                // An empty page keeps the cursor, so repeated load-more calls ask
                                // for the same position.
                                mParamModel.setRecentId(listResource.data.getStoryList().get(listResource.data.getStoryList().size() - 1).getVo().getStoryId());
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
