/*
 * Shows a pull-to-refresh, load-more list of CityListModel entries for the user and topic ids it
 * is launched with. The presenter does the loading and calls back refreshData, which replaces the
 * list, or loadmoreData, which appends; both stop the refresh spinner. Tapping an entry opens
 * CityHomeDetailActivity with that entry's city id.
 */
package com.callarix.keji.city.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.city.R;
import com.callarix.keji.city.adapter.CityListAdapter;
import com.callarix.keji.city.presenter.CityListPresenter;
import com.callarix.keji.model.CityListModel;
import com.callarix.keji.widget.Topbar;

import java.util.List;

@Route(path = "/city/CitiListActivity")
public class CitiListActivity extends BaseActivity {

    @Autowired(name = "userId")
    String mUserId;

    @Autowired(name = "topic_id")
    String mTopicId;

    private Topbar topbar;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView rvData;
    private CityListAdapter mAdapter;
    CityListPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        // Injection must come before the presenter is built, since the presenter receives mUserId
        // and mTopicId and they are still null before it.
        ARouter.getInstance().inject(this);

        mPresenter = new CityListPresenter(this, mUserId, mTopicId);
        // findView also starts the first load, so the presenter has to exist before it runs.
        findView();

        topbar.setTitle("周边");
        topbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    private void findView() {
        topbar = findViewById(R.id.topbar);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        rvData = findViewById(R.id.rv_data);

        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.base_red));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off while a refresh runs, so the two requests do not
                // overlap.
                mAdapter.setEnableLoadMore(false);
                mPresenter.refreshList();
            }
        });

        // rv设置
        mAdapter = new CityListAdapter();
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(mAdapter);
        mAdapter.setDefultEmptyView("暂无数据");
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadmoreList();
            }
        }, rvData);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The city id is turned into a String by concatenation and passed under the key
            // city_id.
            ARouter.getInstance().build("/city/CityHomeDetailActivity").withString("city_id", "" + mAdapter.getData().get(position).getVo().getCityId()).navigation();
        });

        // The spinner is shown by hand for the first load, since setting the listener does not
        // trigger a refresh; refreshData or loadmoreData hides it.
        swipeRefresh.setRefreshing(true);
        mPresenter.refreshList();
    }

    public void refreshData(List<CityListModel.CityListBean> data) {
        swipeRefresh.setRefreshing(false);
        mAdapter.setNewData(data);
    }

    public void loadmoreData(List<CityListModel.CityListBean> data) {
        swipeRefresh.setRefreshing(false);
        mAdapter.addData(data);
    }

    @Override
    public String getActivityTitle() {
        return "城市周边列表";
    }
}
