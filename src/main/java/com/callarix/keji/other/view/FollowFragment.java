/*
 * Paged list of the users one user follows. Once the lazy view exists, it injects the routed user
 * id, attaches a FollowListAdapter to the RecyclerView and loads page 1. Each load-more request
 * from the adapter calls getData again. getData raises mPageNum before the call and lowers it on a
 * non-SUCCESS response or an error, so a failed page is requested again on retry. Tapping a row
 * routes to the profile of that row's user.
 */
package com.callarix.keji.other.view;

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
import com.callarix.keji.model.FollowListModel;
import com.callarix.keji.model.FollowListParamModel;
import com.callarix.keji.other.R;
import com.callarix.keji.other.adapter.FollowListAdapter;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

/**
 * 描述: 关注
 */
@Route(path = "/other/FollowFragment")
public class FollowFragment extends BaseFragment {

    RecyclerView rvData;

    /**
     * The user whose follow list is shown; injected in onCreateViewLazy and sent as the follow id
     * of every page request.
     */
    @Autowired(name = "user_id")
    String mUserId;

    FollowListAdapter mFollowListAdapter;

    /**
     * Last page requested; starts at 0, so the first request sends page 1.
     */
    private int mPageNum = 0;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_follow);
        // Has to come before getData, which reads mUserId.
        ARouter.getInstance().inject(this);
        findView();
        getData();
    }

    private void findView() {
        rvData = findViewById(R.id.rv_data);

        mFollowListAdapter = new FollowListAdapter();
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.setAdapter(mFollowListAdapter);
        mFollowListAdapter.setDefultEmptyView("暂无关注");
        // Each time the adapter asks for more rows, the next page is requested.
        mFollowListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, rvData);
        mFollowListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The user id comes from the adapter's data at the tapped position.
                ARouter.getInstance().build("/other/UserInfoActivity")
                        .withString("user_id", mFollowListAdapter.getData().get(position).getUserId()).navigation();
            }
        });
    }

    private void getData() {
        // Incremented before the request, so after pages 1 and 2 have loaded, the next call sends
        // 3.
        mPageNum++;
        FollowListParamModel model = new FollowListParamModel();
        model.setFollowId(mUserId);
        model.setPageNum(mPageNum);
        ServiceApi.followList(model)
                .compose(RxLifecycleAndroid.bindFragment(lifecycle()))
                .subscribe(new HttpObserver<Resource<FollowListModel>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(Resource<FollowListModel> followListModelResource) {
                        super.onNext(followListModelResource);
                        if (followListModelResource.status != Resource.Status.SUCCESS) {
                            // Rolls the page back so a retry asks for the same page: a failed load
                            // with mPageNum at 3 resets it to 2, and the retry sends 3 again.
                            mPageNum--;
                            mFollowListAdapter.loadMoreFail();
                            return;
                        }
                        // Adds the followed users from this page after the rows already shown.
                        mFollowListAdapter.addData(followListModelResource.data.getFollowList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Same rollback as a non-SUCCESS response, so the page that failed is
                        // asked for again.
                        mPageNum--;
                        mFollowListAdapter.loadMoreFail();
                    }
                });
    }
}
