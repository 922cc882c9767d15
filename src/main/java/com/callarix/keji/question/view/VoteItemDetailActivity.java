/*
 * Shows one vote option at the top and, below it, a paged list of the people who voted for it. The
 * option arrives as a ShowVoteItemModel extra. initView renders it with a delayed animation and
 * sets up the adapter. getData then requests the next page from the question/vote/list endpoint
 * for that option's voteId and appends the returned voters to the adapter.
 */
package com.callarix.keji.question.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.ShowVoteItemModel;
import com.callarix.keji.question.R;
import com.callarix.keji.question.adapter.VoteItemDetailAdapter;
import com.callarix.keji.question.model.VotelItemDetailModel;
import com.callarix.keji.question.model.paramModel.VoteRecordParamModel;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.question.ShowVoteItemV2View;

@Route(path = "/question/VoteItemDetailActivity")
public class VoteItemDetailActivity extends BaseActivity {

    Toolbar toolbar;
    RecyclerView rvData;
    ShowVoteItemV2View mVoteItemView;
    TextView tvVoteCount;

    /**
     * Static, so the 1000 ms debounce in startThisActivity applies across every call in the
     * process.
     */
    private static long startTime;

    /**
     * Last page requested; it starts at 0 so the first getData asks for page 1.
     */
    private int mPageNum = 0;

    ShowVoteItemModel mShowVoteItemModel;

    VoteItemDetailAdapter mAdapter;



    public static void startThisActivity(Context context, ShowVoteItemModel showVoteItemModel) {
        // An option with no votes opens nothing; otherwise a call within 1000 ms of the last
        // accepted one is dropped, e.g. a second tap 400 ms later.
        if (showVoteItemModel.voteCount == 0) {
            return;
        }
        if (System.currentTimeMillis() - startTime > 1000) {
            startTime = System.currentTimeMillis();
            Intent intent = new Intent(context, VoteItemDetailActivity.class);
            intent.putExtra("model", showVoteItemModel);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_item_detail);
        toolbar = findViewById(R.id.toolbar);
        rvData = findViewById(R.id.rv_data);
        mVoteItemView = findViewById(R.id.view_vote_item);
        tvVoteCount = findViewById(R.id.tv_vote_count_str);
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


    private void initView() {
        mShowVoteItemModel = (ShowVoteItemModel) getIntent().getSerializableExtra("model");
        // Clicks on the header option are turned off, since this page only displays it.
        mShowVoteItemModel.isCanClick = false;
        mVoteItemView.setData(mShowVoteItemModel);
        tvVoteCount.setText(String.format("(%d人)", mShowVoteItemModel.voteCount));
        // The bar animation starts 500 ms after the view is set up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mVoteItemView.startAnim();
            }
        }, 500);
        mAdapter = new VoteItemDetailAdapter();
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        } , rvData);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setDefultEmptyView("暂时没有投票");
    }

    private void getData(){
        // The page number is advanced before the request, so each call fetches the page after the
        // last one.
        mPageNum ++ ;
        VoteRecordParamModel paramModel = new VoteRecordParamModel();
        paramModel.setPageNum(mPageNum);
        paramModel.setOptionId(mShowVoteItemModel.voteId);
        // The subscription is bound to the activity lifecycle so it stops when the page ends; each
        // response's voters are appended after the earlier pages rather than replacing them.
        ServiceApi.basePostRequest("question/vote/list",
                paramModel, VotelItemDetailModel.class)
                .compose(RxLifecycleAndroid.bindActivity(lifecycle()))
                .subscribe(new HttpObserver<Resource<VotelItemDetailModel>>() {
                    @Override
                    public void onNext(Resource<VotelItemDetailModel> response) {
                        super.onNext(response);
                        mAdapter.addData(response.getData().getVoteList());
                    }
                });
    }



    @Override
    public String getActivityTitle() {
        return "查看投票人列表";
    }
}
