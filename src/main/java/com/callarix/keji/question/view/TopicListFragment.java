/*
 * Lists the topics a given user follows, one page per request, in a vertical RecyclerView. When
 * the fragment's view is lazily created, ARouter fills in the user id, initView builds the adapter
 * and its click handling, and getData posts the first request. Each getData call advances the
 * shared page counter and appends the returned topics to the adapter. Tapping a row opens that
 * topic through OpenTopicView, using its type and id.
 */
package com.callarix.keji.question.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.base.Resource;
import com.callarix.keji.question.R;
import com.callarix.keji.question.adapter.FollowTopicListAdapter;
import com.callarix.keji.question.model.FollowTopicListModel;
import com.callarix.keji.question.model.FollowTopicListParamModel;
import com.callarix.keji.utils.OpenTopicView;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

/**
 * 话题列表
 */
@Route(path = "/question/TopicListFragment")
public class TopicListFragment extends BaseFragment {

    /**
     * Filled by ARouter injection in onCreateViewLazy and sent as toUserId on every request.
     */
    @Autowired(name = "user_id")
    String mUserId;
    /**
     * The last page requested. It starts at 0 and getData increments it before sending, so the
     * first request asks for page 1, the next for page 2, and so on.
     */
    int mPageNum = 0;
    RecyclerView rvData;
    FollowTopicListAdapter mAdapter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_topic_list);
        // Injection must run before getData, or the first request would go out with a null user
        // id.
        ARouter.getInstance().inject(this);

        initView();
        getData();
    }

    private void initView() {

        rvData = findViewById(R.id.rv_data);

        mAdapter = new FollowTopicListAdapter();
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.setAdapter(mAdapter);
        // Load-more is switched off, so the listener registered below is attached but only fetches
        // another page once load-more is enabled on this adapter.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setDefultEmptyView("暂无关注话题");
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, rvData);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data list. The numeric topic id is turned
                // into a string by concatenating it with an empty string.
                OpenTopicView.startTopicActivity(mAdapter.getData().get(position).getVo().getType(),mAdapter.getData().get(position).getVo().getTopicId()+"");
            }
        });
    }

    private void getData() {
        // Incrementing before building the request means a page number is never sent twice from
        // this fragment, even when a response fails.
        mPageNum++;
        FollowTopicListParamModel followTopicListParamModel=new FollowTopicListParamModel();
        followTopicListParamModel.setPageNum(mPageNum);
        followTopicListParamModel.setToUserId(mUserId);
        ServiceApi.<FollowTopicListModel>basePostRequest("question/topic/follow/list", followTopicListParamModel, FollowTopicListModel.class)
                .compose(RxLifecycleAndroid.<Resource<FollowTopicListModel>>bindFragment(lifecycle()))
                .subscribe(new HttpObserver<Resource<FollowTopicListModel>>() {
                    @Override
                    public void onNext(Resource<FollowTopicListModel> value) {
                        super.onNext(value);
                        // Each response's list is appended after the rows already shown rather
                        // than replacing them.
                        mAdapter.addData(value.getData().getFollowTopicList());
                    }
                });
    }
}
