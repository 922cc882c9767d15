/*
 * Loads pages of stories for the story detail activity and keeps a local JSON cache of every story
 * it receives. paramModel is the shared paging state: each successful page sets its recentId to
 * the last story's id, so the next getData or loadmoreStoryList call continues from there, and
 * setStoryParamModel can seed it. isLoading stops getData from starting a second page while one is
 * in flight, and each new list subscription disposes the one before it. It also marks stories as
 * read, prefetches uncached stories by id and sends detail reads whose results are ignored.
 */
package com.callarix.keji.story.presenter;

import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.StoryHomeListModel;
import com.callarix.keji.story.event.SetupMomentStatusEvent;
import com.callarix.keji.story.model.StoryDetailModel;
import com.callarix.keji.story.model.paramModel.MomentListParamModel;
import com.callarix.keji.story.model.paramModel.StoryDetailParamModel;
import com.callarix.keji.story.model.paramModel.StoryListParamModel;
import com.callarix.keji.story.model.paramModel.StoryMomentParamModel;
import com.callarix.keji.story.view.StoryDetailActivity;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StoryDetailPresenter extends BaseStoryPresenter {
    /**
     * Paging request reused across calls; recentId is the cursor, and toUserId is set only for
     * user pages.
     */
    public MomentListParamModel paramModel;
    private StoryDetailActivity mView;
    private int mPageType;
    /**
     * True from getData until the list request completes; calling loadmoreStoryList directly
     * neither checks nor sets it.
     */
    private boolean isLoading = false;
    private Disposable mMomentListDisposable;
    private String toUserId;


    public StoryDetailPresenter(StoryDetailActivity view, int pageType, String toUserId) {
        mView = view;
        paramModel = new MomentListParamModel();
        this.mPageType = pageType;
        this.toUserId = toUserId;
    }

    public void getData() {
        if (isLoading) return;
        isLoading = true;
        // All three page types load the same way; TYPE_USER also puts toUserId on the shared
        // model, where it stays for later requests.
        if (mPageType == StoryDetailActivity.TYPE_MOMENT) {
            loadmoreStoryList();
        } else if (mPageType == StoryDetailActivity.TYPE_FOLLOW) {
            loadmoreStoryList();
        } else if (mPageType == StoryDetailActivity.TYPE_USER) {
            paramModel.setToUserId(toUserId);
            loadmoreStoryList();
        }
    }

    public void setStoryParamModel(String recentId) {
        paramModel.setRecentId(recentId);
    }

    //加载更多
    public void loadmoreStoryList() {
        // Location is copied before every request, so a locationCode resolved after construction
        // is picked up.
        paramModel.setLocationCode(locationCode);
        paramModel.setLatitude(lat);
        paramModel.setLongitude(lon);
        loadStoryList();
    }

    private void loadStoryList() {
        // Bound to the activity lifecycle, so the stream ends at the activity's matching teardown
        // event.
        ServiceApi.basePostRequest("story/list/v510", paramModel, StoryHomeListModel.class)
                .compose(RxLifecycleAndroid.bindActivity(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<StoryHomeListModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        //只处理最后一次的请求
                        if (mMomentListDisposable != null) {
                            mMomentListDisposable.dispose();
                        }
                        mMomentListDisposable = d;
                    }

                    @Override
                    public void onNext(Resource<StoryHomeListModel> listModelResource) {
                        super.onNext(listModelResource);
                        if (listModelResource.status == Resource.Status.SUCCESS) {
                            // Each story's vo is cached as JSON under its storyId before the page
                            // reaches the view.
                            for (int i = 0; i < listModelResource.data.getStoryList().size(); i++) {
                                mStoreUtils.saveStoryDetail(listModelResource.data.getStoryList().get(i).getVo().getStoryId(), JsonUtil.toJson(listModelResource.data.getStoryList().get(i).getVo()));
                            }
                            mView.addMomentList(listModelResource.data.getStoryList());
                            // Moves the cursor to the last story: for a page of 3 it takes index
                            // 2. An empty page makes get(-1) throw, the exception is swallowed,
                            // and the cursor stays where it was.
                            try {
                                paramModel.setRecentId(listModelResource.data.getStoryList().get(listModelResource.data.getStoryList().size() - 1).getVo().getStoryId());
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Only onComplete clears the flag, which lets the next getData run.
                        isLoading = false;
                    }
                });
    }

    //设置story已读
    public void setupStoryMomentStatus(int userId, List<String> storyIds) {
        StoryMomentParamModel model = new StoryMomentParamModel();
        model.setUserId(userId);
        model.setStoryIds(storyIds);
        // The event is posted on any response, without checking its status.
        ServiceApi.basePostRequest("story/moment", model, BaseModel.class)
                .compose(RxLifecycleAndroid.bindActivity(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onNext(Resource<BaseModel> baseModelResource) {
                        super.onNext(baseModelResource);
                        SetupMomentStatusEvent event = new SetupMomentStatusEvent();
                        event.userId = userId;
                        EventBus.getDefault().post(event);
                    }
                });


    }

    public void cacheStore(List<String> storyIds) {
        // Keeps only ids missing from the local cache: for [a, b, c] with b cached, it requests
        // [a, c].
        List<String> requesStoryIds = new ArrayList<>();
        for (String storyId : storyIds) {
            if (!mStoreUtils.hasStoryData(storyId)) {
                requesStoryIds.add(storyId);
            }
        }
        // Nothing is sent when every id is already cached or the input list is empty.
        if (requesStoryIds.size() == 0) return;
        //组装请求
        StoryListParamModel model = new StoryListParamModel();
        model.setLatitude(lat);
        model.setLocationCode(locationCode);
        model.setLongitude(lon);
        model.setStoryIds(requesStoryIds);
        // Same list endpoint, queried by storyIds instead of a cursor; the results only fill the
        // cache and never reach the view.
        ServiceApi.basePostRequest("story/list/v510", model, StoryHomeListModel.class)
                .compose(RxLifecycleAndroid.bindActivity(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<StoryHomeListModel>>() {
                    @Override
                    public void onNext(Resource<StoryHomeListModel> listResource) {
                        super.onNext(listResource);
                        if (listResource.status == Resource.Status.SUCCESS) {
                            for (int i = 0; i < listResource.data.getStoryList().size(); i++) {
                                StoryHomeListModel.StoryListBean bean = listResource.data.getStoryList().get(i);
                                mStoreUtils.saveStoryDetail(bean.getVo().getStoryId(), com.callarix.keji.utils.JsonUtil.toJson(bean.getVo()));
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }
                });
    }

    //阅读故事
    public void readStory(String storyId) {
        StoryDetailParamModel model = new StoryDetailParamModel();
        model.setStoryIdX(storyId);
        // Not bound to any lifecycle and the response is ignored, so the request runs to the end
        // even if the activity goes away.
        ServiceApi.basePostRequest("story/detail/v510", model, StoryDetailModel.class)
                .subscribe(new HttpObserver());
    }
}
