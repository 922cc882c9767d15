/*
 * Shows a paged list of questions for one category, with a header describing the category and a
 * top bar that fades in as the list scrolls. onCreate injects the category id and sets up the
 * views. It then starts two independent requests: the category info from the question/scroll
 * endpoint and the first page of questions. Pages arrive through mutableLiveData, whose observer
 * replaces the list for page 1 and appends later pages. Load-more calls getData again, which
 * raises mPageNum before each request.
 */
package com.callarix.keji.question.view;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.LocationBean;
import com.callarix.keji.question.R;
import com.callarix.keji.question.adapter.QuestionAdapter;
import com.callarix.keji.question.model.QuestionListModel;
import com.callarix.keji.question.model.ScrollModel;
import com.callarix.keji.question.model.paramModel.ScrollParamModel;
import com.callarix.keji.question.repository.QuestionRepository;
import com.callarix.keji.question.repository.paramModel.QuestionListParamModel;
import com.callarix.keji.question.widget.HeadQuestionListType;
import com.callarix.keji.utils.location.AmapUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.Topbar;

import java.util.List;

@Route(path = "/question/QuestionTypeActivity")
public class QuestionTypeActivity extends BaseActivity {

    Topbar topbar;
    RecyclerView rvData;
    QuestionAdapter mAdapter;
    HeadQuestionListType mHeadView;
    @Autowired(name = "question_list_type_id")
    String mQuestionListTypeId;
    /**
     * Number of the last page requested; it is 0 before the first getData, so the first request
     * asks for page 1.
     */
    private int mPageNum = 0;
    /**
     * Null until the category request succeeds; until then the scroll listener never shows a
     * title.
     */
    private ScrollModel mQuestionTypeInfo;
    /**
     * Receives every page response from QuestionRepository and is observed in setLiveData.
     */
    MutableLiveData<Resource<List<QuestionListModel>>> mutableLiveData = new MutableLiveData<>();

    /**
     * Running sum of vertical scroll deltas, in pixels, since the list was created.
     */
    int offsetY = 0;

    @Override
    public String getActivityTitle() {
        return "问题类型分类列表";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list_type);
        ARouter.getInstance().inject(this);
        topbar = findViewById(R.id.topbar);
        rvData = findViewById(R.id.rv_data);
        // The top bar starts fully transparent and is faded in by the scroll listener.
        topbar.setBgAlpha(0);
        topbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        topbar.setBottomLineView(View.GONE);
        // init creates mAdapter and mHeadView, which the observer and the category callback use,
        // so it runs before either request starts.
        init();
        setLiveData();
        getQuestionTypeData();
        getData();
    }


    private void init() {
        mAdapter = new QuestionAdapter();
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(mAdapter);
        rvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                offsetY += dy;
                // The fade range is the header height minus the bar height; for example, a 600 px
                // header and a 150 px bar give 450 px, so 225 px of scroll sets alpha to 0.5.
                float totalOffset = mHeadView.getHeight() - topbar.getHeight();
                float alpha = offsetY / totalOffset;
                topbar.setBgAlpha(alpha);
                // The title appears only once the bar is fully opaque and the category info has
                // loaded; otherwise it is cleared.
                if (alpha >= 1 && mQuestionTypeInfo != null) {
                    topbar.setTitle(mQuestionTypeInfo.getScroll().getName());
                } else {
                    topbar.setTitle("");
                }
            }
        });
        // Created after the scroll listener is registered; the listener reads it only when a
        // scroll happens.
        mHeadView = new HeadQuestionListType(this);
        mAdapter.setDefultEmptyView("暂无数据");
        mAdapter.setHeaderView(mHeadView);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each load-more request asks for the next page.
                getData();
            }
        }, rvData);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows without mQuestionBean do nothing on click; other rows open the detail
                // screen with the bean and its id as a string.
                if (mAdapter.getData().get(position).mQuestionBean != null) {
                    ARouter.getInstance().build("/question/QuestionDetailActivity").withObject("question_model", mAdapter.getData().get(position).mQuestionBean)
                            .withString("question_id", mAdapter.getData().get(position).mQuestionBean.getQuestionId() + "").navigation();
                }
            }
        });
    }

    private void setLiveData() {
        mutableLiveData.observe(this, new Observer<Resource<List<QuestionListModel>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<QuestionListModel>> listResource) {
                // The COMPLETE marker after each page carries no rows; passed on, setNewData(null)
                // or addData(null) would turn load-more off after every page.
                if (listResource.status == Resource.Status.COMPLETE) {
                    return;
                }
                // getData has already raised mPageNum, so 1 here means the first page.
                if (mPageNum == 1) {
                    mAdapter.setNewData(listResource.data);
                } else {
                    mAdapter.addData(listResource.data);
                }
            }
        });
    }

    private void getData() {
        // Raised before the request, so the value names the page being fetched.
        mPageNum++;
        // The location is read from AmapUtil at request time, and longitude and latitude are sent
        // as strings.
        LocationBean location = AmapUtil.getLocation();
        QuestionListParamModel paramModel = new QuestionListParamModel();
        paramModel.setLongitude("" + location.getLon());
        paramModel.setLatitude("" + location.getLat());
        paramModel.setLocationCode(WLLibrary.mLocationCode);
        paramModel.setPageNum(mPageNum);
        paramModel.setCategoryId(mQuestionListTypeId);
        // The result is delivered later through mutableLiveData, not returned.
        QuestionRepository.getQuestionList(paramModel, mutableLiveData);
    }


    private void getQuestionTypeData() {
        ScrollParamModel scrollParamModel = new ScrollParamModel();
        scrollParamModel.setScrollId(mQuestionListTypeId);
        // The request is bound to the activity lifecycle through RxLifecycle, so its events stop
        // once the activity is destroyed.
        ServiceApi.basePostRequest("question/scroll", scrollParamModel, ScrollModel.class)
                .compose(RxLifecycleAndroid.bindActivity(lifecycle()))
                .subscribe(new HttpObserver<Resource<ScrollModel>>() {
                    @Override
                    public void onNext(Resource<ScrollModel> scrollModelResource) {
                        super.onNext(scrollModelResource);
                        // Only a SUCCESS result updates the stored info and the header; other
                        // statuses leave both unchanged.
                        if (scrollModelResource.status == Resource.Status.SUCCESS) {
                            mQuestionTypeInfo = scrollModelResource.data;
                            mHeadView.setData(scrollModelResource.data);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the scroll listener and calls the adapter's own onDestroy when the activity
        // ends.
        rvData.clearOnScrollListeners();
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }
}
