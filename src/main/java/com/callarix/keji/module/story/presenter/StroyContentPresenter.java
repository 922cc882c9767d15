/*
 * Loads the paged story feed for a StoryContentFragment, along with recommended users and story
 * likes. refreshData starts the feed from the top and loadmoreData continues it. Both send the
 * current mDataType with the cursors mLastRecentId or mLastHot, and both rewrite those cursors
 * from the last item of each response. On the stranger page the feed starts with data type 4 and
 * moves to 5 once a page brings fewer than 20 items; refreshData then fetches the first page of
 * type 5 at once. Every subscription is kept for onDestroy to dispose.
 */
package com.callarix.keji.module.story.presenter;

import android.widget.Toast;

import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.event.RecommentModel;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.model.LikeSotryModel;
import com.callarix.keji.model.LikeSotryParamModel;
import com.callarix.keji.model.LocationBean;
import com.callarix.keji.model.SotryInfoModel;
import com.callarix.keji.model.SotryInfoParamModel;
import com.callarix.keji.module.story.view.StoryContentFragment;
import com.callarix.keji.utils.location.AmapUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class StroyContentPresenter extends BasePresenter {

    /**
     * Data type sent with each feed request. The constructor sets it from the page type, and only
     * the stranger page changes it afterwards.
     */
    private String mDataType = "3";
    private String mLastRecentId = ""; //mDataType为3或5时使用
    private String mLastHot = ""; //mDataType为4时使用
    /**
     * Only STRANGER alters paging; other page types stay on data type 3 throughout.
     */
    private int mPageType;
    private StoryContentFragment mView;
    private List<Disposable> mDisposables;

    //是否可以点赞,防止数据未返回，再触发其他item点赞造成数据混乱
    boolean canLikeStory = true;

    public StroyContentPresenter(StoryContentFragment view, int pageType) {
        this.mView = view;
        mDisposables = new ArrayList<>();
        mPageType = pageType;

        // Any page type other than FOLLOW or STRANGER keeps the default "3".
        if (pageType == StoryContentFragment.FOLLOW)
            mDataType = "3";
        else if (pageType == StoryContentFragment.STRANGER)
            mDataType = "4";
    }

    /**
     * The request carries no cursor, so it fetches the first page of the current data type.
     */
    public void refreshData() {
        //陌生人页面每次刷新都从4开始
        if (mPageType == StoryContentFragment.STRANGER)
            mDataType = "4";

        // Every feed request, refresh or load-more, sends the current coordinates as strings.
        LocationBean location = AmapUtil.getLocation();

        SotryInfoParamModel model = new SotryInfoParamModel();
        model.setDataType(mDataType);
        model.setLatitude("" + location.getLat());
        model.setLongitude("" + location.getLon());

        ServiceApi.storyInfo(model, SotryInfoModel.class)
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

                            //刷新成功之后，标记最后的recentId
                            if (model.getData() != null && model.getData().getStoryViewList() != null && model.getData().getStoryViewList().size() != 0) {
                                // The last item's story id and hot value become the cursors for
                                // loadmoreData. If the final story has id 880 and hot 57, the next
                                // request sends recentId "880" under type 3 or 5, or hot "57"
                                // under type 4.
                                mLastRecentId = "" + model.getData().getStoryViewList().get(model.getData().getStoryViewList().size() - 1).getStoryId();
                                mLastHot = "" + model.getData().getStoryViewList().get(model.getData().getStoryViewList().size() - 1).getHot();
                            } else {
                                mLastRecentId = "";
                                mLastHot = "";
                            }

                            // A missing data block becomes an empty list for the fragment. On the
                            // stranger page a short result then starts loadmoreData at once under
                            // type 5, using the cursor just stored. For example, 12 items ending
                            // with id 880 lead to a type 5 request with recentId "880".
                            mView.refreshData(model.getData() == null ? new ArrayList<SotryInfoModel.DataBean.StoryViewListBean>() : model.getData().getStoryViewList());

                            //陌生人页面返回不足20条时，切换为5并继续加载
                            if (mPageType == StoryContentFragment.STRANGER && (model.getData() == null || model.getData().getStoryViewList() == null || model.getData().getStoryViewList().size() < 20)) {
                                //变更获取状态
                                mDataType = "5";
                                //去服务器补全
                                loadmoreData();
                            }
                        } catch (Exception e) {
                            // Any exception while reading the response or updating the fragment
                            // ends in a short toast instead of propagating. Cursor values assigned
                            // before the exception remain.
                            Toast.makeText(mView.getContext(), "未知错误", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // Only refresh failures are reported to the fragment.
                        mView.refreshDataError();
                    }
                });
    }

    /**
     * Continues from the stored cursors. On the stranger page a short result switches the type to
     * 5 for the following call, while the items just received are still delivered.
     */
    public void loadmoreData() {
        LocationBean location = AmapUtil.getLocation();

        SotryInfoParamModel model = new SotryInfoParamModel();
        model.setDataType(mDataType);
        //4按hot分页，3和5按recentId分页
        if ("4".equals(mDataType)) {
            model.setHot(mLastHot);
        } else if ("5".equals(mDataType) || "3".equals(mDataType)) {
            model.setRecentId(mLastRecentId);
        }
        model.setLatitude("" + location.getLat());
        model.setLongitude("" + location.getLon());

        ServiceApi.storyInfo(model, SotryInfoModel.class)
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
                            //这一页没数据了，涉及到下一页时 recent置空
                            if (model.getData() != null && model.getData().getStoryViewList() != null && model.getData().getStoryViewList().size() != 0) {
                                mLastRecentId = "" + model.getData().getStoryViewList().get(model.getData().getStoryViewList().size() - 1).getStoryId();
                                mLastHot = "" + model.getData().getStoryViewList().get(model.getData().getStoryViewList().size() - 1).getHot();
                            } else {
                                // An empty page clears both cursors, so a further load-more is
                                // sent with empty cursor values.
                                mLastRecentId = "";
                                mLastHot = "";
                            }

                            //陌生人页面返回不足20条时，切换为5
                            if (mPageType == StoryContentFragment.STRANGER && (model.getData() == null || model.getData().getStoryViewList() == null || model.getData().getStoryViewList().size() < 20)) {
                                //变更获取状态
                                mDataType = "5";
                            }

                            mView.loadmoreData(model.getData() == null ? new ArrayList<SotryInfoModel.DataBean.StoryViewListBean>() : model.getData().getStoryViewList());
                        } catch (Exception e) {
                            Toast.makeText(mView.getContext(), "未知错误", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Load-more failures are not passed to the fragment.
                        super.onError(e);
                    }
                });
    }

    /**
     * Fetches recommended users and hands the list to the fragment. Failures are not reported.
     */
    public void loadRecommentData() {
        ServiceApi.userRecommend(new BaseParamModel(), RecommentModel.class)
                .subscribe(new HttpObserver<RecommentModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(RecommentModel model) {
                        super.onNext(model);

                        mView.setRecommentView(model.getData().getUserCommendList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Ignored while another like is in flight. On success the fragment gets the state returned by
     * the server. On failure it gets back the isCanLike value passed in, so it can restore the
     * item as it was.
     */
    public void likeStory(final int storyId, final boolean isCanLike) {
        if (!canLikeStory)
            return;

        LikeSotryParamModel model = new LikeSotryParamModel();
        model.setStoryId("" + storyId);

        ServiceApi.storyLike(model, LikeSotryModel.class)
                .subscribe(new HttpObserver<LikeSotryModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                        // The flag drops when the request subscribes and rises again in both
                        // onNext and onError, so only one like request runs at a time.
                        canLikeStory = false;
                    }

                    @Override
                    public void onNext(LikeSotryModel likeSotryModel) {
                        super.onNext(likeSotryModel);

                        mView.likeResult(storyId, likeSotryModel.getData().isCanLike());
                        canLikeStory = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        mView.likeResult(storyId, isCanLike);
                        canLikeStory = true;
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (mDisposables != null) {
            for (Disposable d : mDisposables) {
                d.dispose();
            }
        }
    }
}
