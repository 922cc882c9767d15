/*
 * Shows a paged list of the users who follow one topic. startThisActivity puts the topic id and
 * follower count into the Intent. onCreate wires the toolbar, then calls initView before getData,
 * so the adapter and mTopicId exist before the first request. getData and the adapter's load-more
 * callback share mPage: each request advances it before posting and each failure rolls it back, so
 * pages are requested in order starting at 1. Each response is appended to the adapter, and an
 * empty page ends loading.
 */
package com.callarix.keji.question.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.Resource;
import com.callarix.keji.question.R;
import com.callarix.keji.question.adapter.FollowerListAdapter;
import com.callarix.keji.question.model.FollowerListModel;
import com.callarix.keji.question.model.paramModel.FollowerListParamModel;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

public class FollowerListActivity extends BaseActivity {
    Toolbar toolbar;
    RecyclerView rvData;
    private int mPage = 0;

    /**
     * The count travels as a string and is only shown in the header text, never parsed.
     */
    public static void startThisActivity(Context context, String topicId, String folloCount) {
        Intent intent = new Intent(context, FollowerListActivity.class);
        intent.putExtra("follow_count", folloCount);
        intent.putExtra("topic_id", topicId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follower_list);
        // Must run before setSupportActionBar and the navigation listener, which both use the
        // toolbar field.
        findView();
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
        getData();
    }

    private void findView() {
        toolbar = findViewById(R.id.toolbar);
        rvData = findViewById(R.id.rv_data);
    }

    private void initView() {
        // Keys must match the extras written by startThisActivity; a missing extra gives null
        // here.
        String folloCount = getIntent().getStringExtra("follow_count");
        mTopicId = getIntent().getStringExtra("topic_id");
        mAdapter = new FollowerListAdapter();
        // Inflated with a null parent, so layout params on the header's root element are not
        // applied.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_follow_list_head_view, null);

        ((TextView) headView.findViewById(R.id.tv_follow_count)).setText("话题关注人数：" + folloCount);
        mAdapter.setHeaderView(headView);
        // Bound to rvData, so reaching the end of the list calls getData for the next page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, rvData);
        mAdapter.setDefultEmptyView("暂时没有关注者");
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(mAdapter);

    }

    FollowerListAdapter mAdapter;
    private String mTopicId;

    private void getData() {
        // Incremented before the request, so the first call sends page 1 and the next sends page
        // 2.
        mPage++;
        FollowerListParamModel model = new FollowerListParamModel();
        model.setTopicId(mTopicId);
        model.setPageNum(mPage);
        // Binding to the activity lifecycle disposes the subscription when the activity ends, so
        // these callbacks do not touch a finished screen.
        ServiceApi.basePostRequest("question/topic/follower", model, FollowerListModel.class)
                .compose(RxLifecycleAndroid.bindActivity(lifecycle()))
                .subscribe(new HttpObserver<Resource<FollowerListModel>>() {
                    @Override
                    public void onNext(Resource<FollowerListModel> followerListModelResource) {
                        super.onNext(followerListModelResource);
                        try {
                            mAdapter.addData(followerListModelResource.getData().getFollowerList());
                            // An empty page tells the adapter there is no more data and load-more
                            // stops; a non-empty page only finishes this round, so the next can
                            // start.
                            if (followerListModelResource.getData().getFollowerList().isEmpty()) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        } catch (Exception e) {
                            // Any exception while reading the body, such as a missing data object
                            // or list, counts as a failed page: the counter is rolled back so a
                            // retry asks for the same page.
                            mPage--;
                            mAdapter.loadMoreFail();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Same rollback as a bad body, so a retried load-more asks for the page
                        // that failed again.
                        mPage--;
                        mAdapter.loadMoreFail();
                    }
                });
    }

    @Override
    public String getActivityTitle() {
        return "关注话题列表";
    }
}
