/*
 * Lists CityListModel entries in a lazily created fragment for the optional user_id it is routed
 * with. Its presenter loads a first page at creation and calls back refreshData or loadmoreData,
 * and tapping an entry opens CityHomeDetailActivity with that entry's city id.
 */
package com.callarix.keji.city.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.city.R;
import com.callarix.keji.city.adapter.CityListAdapter;
import com.callarix.keji.city.presenter.CityListFragmentPresenter;
import com.callarix.keji.model.CityListModel;

import java.util.List;

@Route(path = "/city/CityListFragment")
public class CityListFragment extends BaseFragment {

    @Autowired(name = "user_id")
    String mUserId;

    RecyclerView rvData;
    CityListAdapter mAdapter;
    CityListFragmentPresenter mPresenter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_city_list);
        // Injection runs before the presenter is built because the presenter takes mUserId; the
        // topic id argument is always null here.
        ARouter.getInstance().inject(this);

        mPresenter = new CityListFragmentPresenter(this, mUserId, null);
        rvData = findViewById(R.id.rv_data);
        mAdapter = new CityListAdapter();
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setDefultEmptyView("暂无推文");
        // Each load-more request from the adapter is handed straight to the presenter's
        // loadmoreList.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.loadmoreList(), rvData);
        mPresenter.refreshList();

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ARouter.getInstance().build("/city/CityHomeDetailActivity").withString("city_id", "" + mAdapter.getData().get(position).getVo().getCityId()).navigation();
        });

    }

    /**
     * Both callbacks append the delivered entries to what the adapter already holds.
     */
    public void refreshData(List<CityListModel.CityListBean> data) {
        mAdapter.addData(data);
    }

    public void loadmoreData(List<CityListModel.CityListBean> data) {
        mAdapter.addData(data);
    }
}
