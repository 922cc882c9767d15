/*
 * Shows a paged list of questions: either those for a given user or, when isCollectList is set,
 * the collected list requested with type "1". getData advances mPageNum and asks
 * QuestionRepository to post the result into mQuestionListLiveData. Its observer appends rows,
 * keeps load-more on only after a page of 20 or more, and steps the page back on error. EventBus
 * events remove rows for questions that were deleted or, on the collected list, are no longer
 * collected. Destroying the view resets the page and the LiveData, so a recreated view starts
 * again from page 1.
 */
package com.callarix.keji.question.view;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.base.Resource;
import com.callarix.keji.event.DeleteQuestionEvent;
import com.callarix.keji.event.NotifyQuestionDetailEvent;
import com.callarix.keji.model.LocationBean;
import com.callarix.keji.question.R;
import com.callarix.keji.question.adapter.QuestionAdapter;
import com.callarix.keji.question.model.QuestionListModel;
import com.callarix.keji.question.repository.QuestionRepository;
import com.callarix.keji.question.repository.paramModel.QuestionListParamModel;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.location.AmapUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/question/QuestionListFragment")
public class QuestionListFragment extends BaseFragment {
    RecyclerView rvData;
    QuestionAdapter mQuestionAdapter;

    /**
     * Last requested page. It starts at 0 because getData increments it before sending, so the
     * first request is page 1.
     */
    private int mPageNum = 0;

    @Autowired(name = "user_id")
    String mUserId;
    @Autowired(name = "is_collect_list")
    boolean isCollectList = false;
    MutableLiveData<Resource<List<QuestionListModel>>> mQuestionListLiveData = new MutableLiveData<>();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_questioin_list);
        // Injection runs before getData, which reads mUserId and isCollectList.
        ARouter.getInstance().inject(this);
        initView();
        getData();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
        if (mQuestionAdapter != null) {
            mQuestionAdapter.onDestroy();
        }
        // The old LiveData loses its observers and is replaced, so a reply to a request from the
        // destroyed view no longer reaches the adapter. initView then observes the new one.
        mQuestionListLiveData.removeObservers(this);
        mQuestionListLiveData = new MutableLiveData<>();
        mPageNum = 0;
    }

    private void initView() {
        rvData = findViewById(R.id.rv_data);
        mQuestionAdapter = new QuestionAdapter();
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.setAdapter(mQuestionAdapter);
        mQuestionAdapter.setDefultEmptyView("暂无数据");
        mQuestionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, rvData);

        mQuestionListLiveData.observe(this, new Observer<Resource<List<QuestionListModel>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<QuestionListModel>> listResource) {
                if (listResource.status == Resource.Status.SUCCESS) {
                    try {
                        if (listResource.data != null) {
                            mQuestionAdapter.addData(listResource.data);
                        }
                        // A page with fewer than 20 rows, or with no data, is treated as the last
                        // page: 20 rows keep load-more on, while 19 turn it off.
                        mQuestionAdapter.setEnableLoadMore(listResource.data != null && listResource.data.size() >= 20);
                    } catch (Exception e) {

                    }
                } else if (listResource.status == Resource.Status.ERROR) {
                    // Steps back so the next load-more asks for the failed page again. Statuses
                    // other than SUCCESS and ERROR change nothing.
                    mPageNum--;
                    mQuestionAdapter.loadMoreFail();
                }
            }
        });
        mQuestionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ARouter.getInstance().
                        build("/question/QuestionDetailActivity").
                        withObject("question_model", mQuestionAdapter.getData().get(position).getQuestionBean()).
                        withString("question_id", mQuestionAdapter.getData().get(position).getQuestionBean().getQuestionId()).
                        navigation();
            }
        });
    }

    private void getData() {
        mPageNum++;
        LocationBean location = AmapUtil.getLocation();
        // Without a known location, the request falls back to the default coordinates and city in
        // Config.
        if (location == null) {
            location = new LocationBean();
            location.setLat(Config.DEFAULT_LAT);
            location.setLon(Config.DEFAULT_LON);
            location.setCity(Config.DEFAULT_CITY);
        }
        QuestionListParamModel questionListParamModel = new QuestionListParamModel();
        questionListParamModel.setLongitude("" + location.getLon());
        questionListParamModel.setLatitude("" + location.getLat());
        questionListParamModel.setLocationCode(WLLibrary.mLocationCode);
        questionListParamModel.setPageNum(mPageNum);
        // mUserId is sent only for the non-collected list; the collected list sends type "1"
        // instead.
        if (!isCollectList) {
            questionListParamModel.setToUserId(mUserId);
            QuestionRepository.getQuestionList(questionListParamModel, mQuestionListLiveData);
        } else {
            //收藏
            questionListParamModel.setType("1");
            QuestionRepository.getCollectList(questionListParamModel, mQuestionListLiveData);
        }

    }

    @Subscribe
    public void onQuestionCollectEvent(NotifyQuestionDetailEvent questionCollectEvent) {
        if (isCollectList) {
            // On the collected list, a question that is no longer collected loses its row. Only
            // the first row with that id is removed.
            if (!questionCollectEvent.getBean().isCollect()) {
                for (int i = 0; i < mQuestionAdapter.getData().size(); i++) {
                    if (TextUtils.equals(mQuestionAdapter.getData().get(i).getQuestionBean().getQuestionId(), questionCollectEvent.getBean().getQuestionId())) {
                        mQuestionAdapter.remove(i);
                        return;
                    }
                }
            }
        }
    }

    @Subscribe
    public void onDeleteQuestionEvent(DeleteQuestionEvent deleteQuestionEvent) {
        if (deleteQuestionEvent.action == DeleteQuestionEvent.ACTION_DELETE_SUCCESS) {
            for (int i = 0; i < mQuestionAdapter.getData().size(); i++) {
                if (TextUtils.equals(mQuestionAdapter.getData().get(i).getQuestionBean().getQuestionId(), deleteQuestionEvent.questionId)) {
                    // On the collected list, the deleted question's id is also passed to
                    // collectQuestion before its row is removed. Only the first matching row is
                    // removed.
                    if (isCollectList) {
                        QuestionRepository.collectQuestion(deleteQuestionEvent.questionId);
                    }
                    mQuestionAdapter.remove(i);
                    return;
                }
            }
        }
    }
}
