/*
 * Shows a paged, pull-to-refresh list of question rows and opens a question detail screen when a
 * row is tapped. Refresh resets mPageNum to 1 and load-more adds one to it. Each getData call
 * captures that page number and posts it with the location and type "6". The response is mapped
 * into adapter rows: an EMPTY placeholder, one ANSWER row per question, and at most one RECOMMEND
 * row. The subscriber replaces the list for page 1, appends for later pages, drops stale load-more
 * replies, and rolls mPageNum back when a load-more fails.
 */
package com.callarix.keji.question.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.LocationBean;
import com.callarix.keji.model.QuestionDataListModel;
import com.callarix.keji.question.R;
import com.callarix.keji.question.adapter.QuestionFollowListAdapter;
import com.callarix.keji.question.model.QuestionFollowModel;
import com.callarix.keji.question.repository.paramModel.QuestionListParamModel;
import com.callarix.keji.utils.location.AmapUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注
 */
@Route(path = "/question/QuestionFollowListFragment")
public class QuestionFollowListFragment extends BaseFragment {

    public static QuestionFollowListFragment getInstance() {
        return new QuestionFollowListFragment();
    }

    RecyclerView rvFollowUserAnswer;
    QuestionFollowListAdapter mAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Page of the next or in-flight request, starting at 1. Refresh sets it to 1, load-more adds
     * one, and a failed load-more subtracts one again.
     */
    int mPageNum = 1;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_question_follow_list);
        rvFollowUserAnswer = findViewById(R.id.rv_data);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_red));
        rvFollowUserAnswer.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new QuestionFollowListAdapter();
        rvFollowUserAnswer.setAdapter(mAdapter);
        // Rows of EMPTY and RECOMMEND type are built in getData without setQuestionBean. Any
        // exception raised while building the route is caught and ignored, so the tap then opens
        // nothing.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    ARouter.getInstance().
                            build("/question/QuestionDetailActivity").
                            withString("question_id", mAdapter.getData().get(position).getQuestionBean().getQuestionId()).
                            withObject("question_model", mAdapter.getData().get(position).getQuestionBean())
                            .navigation();
                } catch (Exception e) {

                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                getData();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPageNum++;
                getData();
            }
        }, rvFollowUserAnswer);
        // First load when the view is created, with mPageNum still at its initial 1, so the reply
        // replaces the adapter data.
        getData();
    }

    private void getData() {
        LocationBean location = AmapUtil.getLocation();
        QuestionListParamModel questionListParamModel = new QuestionListParamModel();
        questionListParamModel.setLongitude("" + location.getLon());
        questionListParamModel.setLatitude("" + location.getLat());
        // Snapshot of the page for this request. The callbacks compare it with mPageNum, which may
        // have moved on by the time the reply arrives.
        final int pageNum = mPageNum;
        questionListParamModel.setPageNum(pageNum);
        questionListParamModel.setType("" + 6);

        // The response is mapped on an IO thread and delivered on the main thread, and the
        // lifecycle binding stops delivery once the fragment's lifecycle ends the stream.
        ServiceApi.basePostRequest("question/list/v510", questionListParamModel, QuestionDataListModel.class).
                observeOn(Schedulers.io()). //切换到IO线程执行任务
                compose(RxLifecycleAndroid.bindFragment(this.lifecycle())).
                map(new Function<Resource<QuestionDataListModel>, Resource<List<QuestionFollowModel>>>() {
                    @Override
                    public Resource<List<QuestionFollowModel>> apply(Resource<QuestionDataListModel> questionDataListModelResource) throws Exception {
                        if (questionDataListModelResource.status == Resource.Status.SUCCESS && questionDataListModelResource.data != null) {
                            List<QuestionFollowModel> followModels = new ArrayList<>();

                            // The EMPTY placeholder is added only on the first page, when the
                            // question list is non-null and empty. An empty later page adds
                            // nothing, and onNext turns that into loadMoreEnd.
                            if (mPageNum == 1 && questionDataListModelResource.data.getQuestionList() != null && questionDataListModelResource.data.getQuestionList().size() == 0) {
                                QuestionFollowModel questionFollowModel = new QuestionFollowModel();
                                questionFollowModel.type = QuestionFollowModel.EMPTY;
                                followModels.add(questionFollowModel);
                            }
                            // Each question's vo becomes one ANSWER row, in server order.
                            if (questionDataListModelResource.data.getQuestionList() != null && questionDataListModelResource.data.getQuestionList().size() > 0) {
                                for (int i = 0; i < questionDataListModelResource.data.getQuestionList().size(); i++) {
                                    QuestionDataListModel.QuestionListBean.VoBean questionListModel = questionDataListModelResource.data.getQuestionList().get(i).getVo();
                                    QuestionFollowModel questionFollowModel = new QuestionFollowModel();
                                    questionFollowModel.setQuestionBean(questionListModel);
                                    questionFollowModel.type = QuestionFollowModel.ANSWER;
                                    followModels.add(questionFollowModel);
                                }
                            }
                            if (questionDataListModelResource.data.getRecommendList() != null && questionDataListModelResource.data.getRecommendList().size() > 0) {
                                // Only one recommendation row is kept per list. A later page adds
                                // one only if the adapter has no RECOMMEND row yet, while page 1
                                // always adds it because its data replaces everything.
                                boolean isAdd = true;
                                if (mPageNum > 1) {
                                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                                        if (mAdapter.getData().get(i).type == QuestionFollowModel.RECOMMEND) {
                                            isAdd = false;
                                            break;
                                        }
                                    }
                                }
                                if (isAdd) {
                                    QuestionFollowModel questionFollowModel = new QuestionFollowModel();
                                    questionFollowModel.setRecommendList(questionDataListModelResource.data.getRecommendList());
                                    questionFollowModel.type = QuestionFollowModel.RECOMMEND;
                                    // The row goes third when there are more than two rows and is
                                    // otherwise appended. For example, 5 answers put it at index 2
                                    // ahead of answers 3 to 5, a single answer puts it at index 1,
                                    // and an empty page 1 puts it after the EMPTY row.
                                    if (followModels.size() > 2) {
                                        followModels.add(2, questionFollowModel);
                                    } else {
                                        followModels.add(questionFollowModel);
                                    }
                                }
                            }

                            return Resource.success(followModels);
                        } else {
                            // Any other status, or SUCCESS without data, keeps the status and
                            // drops the data, so onNext skips the list update.
                            return Resource.clone(questionDataListModelResource, null);
                        }
                    }
                }).
                observeOn(AndroidSchedulers.mainThread()).//切换到主线程更新UI
                subscribe(new HttpObserver<Resource<List<QuestionFollowModel>>>() {
                    @Override
                    public void onNext(Resource<List<QuestionFollowModel>> resource) {
                        super.onNext(resource);
                        // A refresh or newer load-more has moved the page on, so this load-more
                        // response no longer matches the list. A refresh response always applies.
                        if (pageNum > 1 && pageNum != mPageNum) {
                            return;
                        }
                        // Only SUCCESS with data changes the list. Other results still stop the
                        // refresh spinner below.
                        if (resource.status == Resource.Status.SUCCESS && resource.data != null) {
                            if (pageNum == 1) {
                                mAdapter.setNewData(resource.data);
                            } else {
                                mAdapter.addData(resource.data);
                                // Adding an empty list leaves the rows unchanged. An empty page
                                // marks the end, so the adapter stops requesting more.
                                if (resource.data.isEmpty()) {
                                    mAdapter.loadMoreEnd();
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            }
                        } else if (pageNum > 1) {
                            // Rolls the page back so the next load-more asks for the same page
                            // again. A failed refresh leaves the old rows and page 1 in place.
                            mPageNum--;
                            mAdapter.loadMoreFail();
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only a load-more that is still current rolls the page back. An error
                        // from a superseded request therefore cannot lower a page set by a newer
                        // refresh or load-more.
                        if (pageNum > 1 && pageNum == mPageNum) {
                            mPageNum--;
                            mAdapter.loadMoreFail();
                        }
                        // Stops the refresh indicator on every error, whatever page the error came
                        // from.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

}
