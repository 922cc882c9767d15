/*
 * Lists the users who liked the current user, one page at a time, under a header showing the like
 * count passed in the route. onCreate injects that count, binds the views, sets up the adapter and
 * top bar, and then requests the first page. Each load-more request from the adapter fetches the
 * next page, and that page is appended below the earlier pages.
 */
package com.callarix.keji.other.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.FollowListModel;
import com.callarix.keji.model.FollowListParamModel;
import com.callarix.keji.other.R;
import com.callarix.keji.other.adapter.FollowListAdapter;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.Topbar;

import io.reactivex.disposables.Disposable;

@Route(path = "/other/LikeListActivity")
public class LikeListActivity extends BaseActivity {

    private Topbar topbar;
    private TextView tvLikeCount;
    private RecyclerView rvData;


    FollowListAdapter mAdapter;
    /**
     * Starts at 0 and getData increments it before building the request, so the first request asks
     * for page 1 and each load-more asks for the next one; the counter advances even if a request
     * fails, so that page is not asked for again.
     */
    private int mPageNum = 0;

    @Autowired(name = "like_count")
    int mLikeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_list);
        // Must precede findView, which formats mLikeCount into the header, e.g. a like_count of 12
        // gives "获得12个赞".
        ARouter.getInstance().inject(this);
        findView();
        getData();

    }

    private void findView() {
        topbar = findViewById(R.id.topbar);
        tvLikeCount = findViewById(R.id.tv_like_count);
        rvData = findViewById(R.id.rv_data);

        tvLikeCount.setText(String.format("获得%d个赞", mLikeCount));
        mAdapter = new FollowListAdapter();
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(mAdapter);

        // When the list scrolls to its end, the adapter calls back here and getData fetches the
        // next page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, rvData);
        mAdapter.setDefultEmptyView("");
        topbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        topbar.setTitle("赞过我的");

    }

    private void getData() {
        mPageNum++;
        FollowListParamModel models = new FollowListParamModel();
        models.setPageNum(mPageNum);

        ServiceApi.likeList(models)
                .compose(RxLifecycleAndroid.bindActivity(lifecycle()))
                .subscribe(new HttpObserver<Resource<FollowListModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(Resource<FollowListModel> resource) {
                        super.onNext(resource);
                        // Each returned page's like list is appended to the adapter, so the list
                        // grows in the order the pages arrive.
                        mAdapter.addData(resource.data.getUserLikeList());
                    }
                });
    }

    @Override
    public String getActivityTitle() {
        return "点赞列表";
    }
}
