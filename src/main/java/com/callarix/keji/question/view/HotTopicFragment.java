package com.callarix.keji.question.view;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.base.Resource;
import com.callarix.keji.question.R;
import com.callarix.keji.question.adapter.QuestionAdapter;
import com.callarix.keji.question.model.QuestionListModel;
import com.callarix.keji.question.repository.QuestionRepository;
import com.callarix.keji.question.repository.paramModel.QuestionListParamModel;

import java.util.List;

/**
 * One tab of a topic's page: the topic's questions, the hottest first (isHot) or the newest first.
 */
public class HotTopicFragment extends BaseFragment {
    RecyclerView rvData;
    QuestionAdapter mQuestionAdapter;
    private int mPageNum = 0;
    private String mTopicId;
    private boolean isHot;
    MutableLiveData<Resource<List<QuestionListModel>>> mQuestionListLiveData = new MutableLiveData<>();

    public static HotTopicFragment getInstance(String topicId, boolean isHot) {
        HotTopicFragment fragment = new HotTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("topic_id", topicId);
        bundle.putBoolean("is_hot", isHot);
        bundle.putBoolean("intent_boolean_lazyLoad", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_questioin_list);
        mTopicId = getArguments().getString("topic_id");
        isHot = getArguments().getBoolean("is_hot");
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
                if (listResource.status == Resource.Status.SUCCESS && listResource.data != null) {
                    if (mPageNum == 1) {
                        mQuestionAdapter.setNewData(listResource.data);
                    } else {
                        mQuestionAdapter.addData(listResource.data);
                    }
                    mQuestionAdapter.loadMoreComplete();
                    mQuestionAdapter.setEnableLoadMore(listResource.data.size() >= 10);
                } else if (listResource.status == Resource.Status.ERROR) {
                    mPageNum--;
                    mQuestionAdapter.loadMoreFail();
                }
            }
        });
        mQuestionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ARouter.getInstance().build("/question/QuestionDetailActivity")
                        .withObject("question_model", mQuestionAdapter.getData().get(position).getQuestionBean())
                        .withString("question_id", mQuestionAdapter.getData().get(position).getQuestionBean().getQuestionId())
                        .navigation();
            }
        });
        mPageNum = 0;
        getData();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (mQuestionAdapter != null) {
            mQuestionAdapter.onDestroy();
        }
    }

    /** Loads the first page again, e.g. after a question was posted to the topic. */
    public void refreshList() {
        if (mQuestionAdapter == null) {
            return;
        }
        mPageNum = 0;
        getData();
    }

    private void getData() {
        mPageNum++;
        QuestionListParamModel paramModel = new QuestionListParamModel();
        paramModel.setTopicId(mTopicId);
        paramModel.setType(isHot ? "hot" : "new");
        paramModel.setLocationCode(WLLibrary.mLocationCode);
        paramModel.setPageNum(mPageNum);
        QuestionRepository.getQuestionList(paramModel, mQuestionListLiveData);
    }
}
