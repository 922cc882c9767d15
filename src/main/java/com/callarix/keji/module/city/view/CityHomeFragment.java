/*
 * Shows a paged list of city activity items with pull-to-refresh and load-more. onCreateView binds
 * the views, creates the presenter, sets up the adapter and listeners, starts a first refresh and
 * registers with the event bus. The presenter answers through refreshData, which replaces the
 * list, and loadmoreData, which appends a page. A RefreshCityListEvent scrolls back to the top and
 * reloads. onDestroyView unregisters from the bus and releases the presenter.
 */
package com.callarix.keji.module.city.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callarix.keji.R;
import com.callarix.keji.event.RefreshCityListEvent;
import com.callarix.keji.model.CityHomeListModel;
import com.callarix.keji.module.city.adapter.CityHomeAdapter;
import com.callarix.keji.module.city.presenter.CityHomePresenter;
import com.callarix.keji.widget.CustomLoadMoreView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CityHomeFragment extends Fragment {
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;
    CityHomeAdapter mCityHomeAdapter;
    CityHomePresenter mPresenter;


    public static CityHomeFragment newInstance() {
        return new CityHomeFragment();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_city_home, container, false);
        // Binding has to come before initView, which dereferences rvData and refreshLayout.
        ButterKnife.bind(this,view);
        // The presenter is created before initView and initData, because their listeners and the
        // first refresh call into it.
        mPresenter=new CityHomePresenter(this);
        initView();
        initData();
        // Paired with the unregister in onDestroyView; if the view is created again, registration
        // happens again after that unregister.
        EventBus.getDefault().register(this);

        return view;
    }

    /**
     * With no thread mode given, EventBus calls this on the posting thread, and it touches views,
     * so the event must be posted from the main thread.
     */
    @Subscribe
    public void onRefreshCityListEvent(RefreshCityListEvent event) {
        rvData.scrollToPosition(0);
        // Setting refreshing by hand shows the spinner, because a refresh started from code does
        // not trigger it.
        refreshLayout.setRefreshing(true);
        mPresenter.refreshData();

    }

    private void initView() {
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_red));
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        mCityHomeAdapter=new CityHomeAdapter();
        rvData.setAdapter(mCityHomeAdapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refreshData();
            }
        });
        mCityHomeAdapter.setLoadMoreView(new CustomLoadMoreView());
        mCityHomeAdapter.setEnableLoadMore(true);
        mCityHomeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // getLastId is sent as the paging cursor; passing rvData lets the adapter watch
                // that list's scrolling for when to ask for more.
                mPresenter.loadmoreData(mCityHomeAdapter.getLastId());
            }
        },rvData);
    }

    private void initData() {
        refreshLayout.setRefreshing(true);
        mPresenter.refreshData();
    }

    public void refreshData(List<CityHomeListModel.DataBean.CityActivityListBean> list) {
        // The page replaces everything shown; loadMoreComplete resets the footer so paging can
        // start again from this first page.
        mCityHomeAdapter.setNewData(list);
        refreshLayout.setRefreshing(false);
        mCityHomeAdapter.loadMoreComplete();
    }

    public void loadmoreData(List<CityHomeListModel.DataBean.CityActivityListBean> list) {
        mCityHomeAdapter.addData(list);
        refreshLayout.setRefreshing(false);
        // An empty page means there is nothing left: loadMoreEnd stops further requests, while a
        // non-empty page sets the footer back to ready for the next one.
        if (list.isEmpty()) {
            mCityHomeAdapter.loadMoreEnd();
        } else {
            mCityHomeAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        mPresenter.onDestroy();
    }





}
