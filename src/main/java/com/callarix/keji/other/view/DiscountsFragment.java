/*
 * Lists one kind of the user's coupons, page by page, with the kind taken from the "type"
 * argument. The first page loads when the lazy view is created, with the refresh spinner shown.
 * Pull-to-refresh resets the page counter and loads again. One shared observer replaces the list
 * for page 1 and appends for later pages. Tapping an item opens the coupon detail route through
 * ARouter with the tapped item.
 */
package com.callarix.keji.other.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.CouponsListModel;
import com.callarix.keji.other.R;
import com.callarix.keji.other.adapter.DiscountsListAdapter;
import com.callarix.keji.other.model.paramModel.DiscountListParamModel;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import java.io.Serializable;

/**
 * 个人优惠券列表
 */

public class DiscountsFragment extends BaseFragment {

    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView rvData;
    private DiscountsListAdapter mAdapter;

    /**
     * 1 = unused, 2 = used, 3 = expired. The value 4 switches getData to the receivelist endpoint
     * and leaves the type out of the request.
     */
    private int mType = 1;

    public static DiscountsFragment getInstance(int type) {
        DiscountsFragment f = new DiscountsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", false);
        bundle.putInt("type", type);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_discounts);
        findView();
        init();
        // Turned on by hand because loading from code does not trigger the pull gesture's spinner.
        swipeRefreshLayout.setRefreshing(true);
        getData();
    }


    private void findView() {
        swipeRefreshLayout = findViewById(R.id.swipeLayout);
        rvData = findViewById(R.id.rv_data);
    }

    private void init() {
        //type : 1 未使用 2 已使用 3 已过期
        mType = getArguments().getInt("type");
        mAdapter = new DiscountsListAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter , View view, int position) {
                // Every tab passes type 1 to the detail screen, whatever mType is.
                ARouter.getInstance()
                        .build("/other/CouponsDetailActivity")
                        .withSerializable("model", (Serializable) mAdapter.getData().get(position))
                        .withString("title_name", "优惠券详情")
                        .withInt("type", 1)
                        .navigation();
            }
        });
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.setAdapter(mAdapter);

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_red));//下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Reset to 0 because getData increments before it sends. The refresh therefore
                // asks for page 1, and onNext replaces the list instead of appending.
                mPageNum = 0;
                getData();

            }
        });


        mAdapter.setDefultEmptyView("");
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //加载更多时停止下拉刷新
                swipeRefreshLayout.setRefreshing(false);
                getData();
            }
        }, rvData);
        // Load-more is registered but disabled, so onLoadMoreRequested does not fire while this
        // stays false.
        mAdapter.setEnableLoadMore(false);

    }


    /**
     * Number of the last page requested. 0 means nothing has been requested yet.
     */
    private int mPageNum = 0;

    private void getData() {

        // For example, the first load goes from 0 to 1, and a later load-more would go from 1 to
        // 2.
        mPageNum++;//首次为1
        DiscountListParamModel model = new DiscountListParamModel();
        model.setPageNum(mPageNum);
        //type : 1未使用 2已使用 3已过期 4商家
        if( mType != 4){
            model.setType(mType);
        }

        if (mType != 4) {
            // The request is bound to the fragment's lifecycle through RxLifecycle, so the
            // subscription ends at the matching lifecycle event.
            ServiceApi.basePostRequest("pay/discount/list", model, CouponsListModel.class).compose(RxLifecycleAndroid.bindFragment(lifecycle())).subscribe(httpObserver);
        }else {
            ServiceApi.basePostRequest("pay/discount/receivelist", model, CouponsListModel.class).compose(RxLifecycleAndroid.bindFragment(lifecycle())).subscribe(httpObserver);
        }

    }


    /**
     * One observer serves every request. It reads mPageNum when the response arrives to decide
     * whether to replace or append.
     */
    HttpObserver httpObserver = new HttpObserver<Resource<CouponsListModel>>() {
        @Override
        public void onNext(Resource<CouponsListModel> resource) {
            super.onNext(resource);

            if (mPageNum == 1) {
                mAdapter.setNewData(resource.getData().getDiscountList());
            } else {
                mAdapter.addData(resource.getData().getDiscountList());
            }

            swipeRefreshLayout.setRefreshing(false);//停止下拉刷新

        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            swipeRefreshLayout.setRefreshing(false);//停止下拉刷新
            // Marks load-more as failed only when a load-more was in progress. A failed refresh
            // just stops the spinner.
            if (mAdapter.isLoading())
                mAdapter.loadMoreFail();

        }
    };

}
