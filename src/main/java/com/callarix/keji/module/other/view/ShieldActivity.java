/*
 * Shows a paged list of blocked users. onCreate sets up the list and asks the presenter for the
 * first page, and each later page is requested when the list scrolls to its end. setData appends a
 * page and stops further loading once a page is missing or holds fewer than 20 entries. A
 * ShieldChangeEvent removes matching entries. The presenter must exist before initView, because
 * the load-more listener calls it.
 */
package com.callarix.keji.module.other.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.model.BlockListModel;
import com.callarix.keji.model.ShieldChangeEvent;
import com.callarix.keji.module.other.adapter.ShieldAdapter;
import com.callarix.keji.module.other.presenter.ShieldPresenter;
import com.callarix.keji.widget.CustomLoadMoreView;
import com.callarix.keji.widget.refresh.EmptyDataView;

import org.greenrobot.eventbus.Subscribe;

public class ShieldActivity extends BaseActivity {

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void startThisActivity(Context context) {
        context.startActivity(new Intent(context, ShieldActivity.class));
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_block_list)
    RecyclerView rvBlockList;

    ShieldPresenter mPresenter;
    ShieldAdapter mShieldAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shield);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon closes the screen.
                finish();
            }
        });
        mPresenter = new ShieldPresenter(this);
        initView();
        // Requests the first page; later pages come from the load-more listener.
        mPresenter.getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes teardown on to the presenter after the base class has handled it.
        mPresenter.onDestroy();
    }

    private void initView() {
        rvBlockList.setLayoutManager(new LinearLayoutManager(this));
        mShieldAdapter = new ShieldAdapter();
        mShieldAdapter.setEnableLoadMore(true);
        // This view is shown in place of rows while the adapter holds no items.
        mShieldAdapter.setEmptyView(EmptyDataView.emptyDataView("暂时没有屏蔽人"));
        rvBlockList.setAdapter(mShieldAdapter);
        mShieldAdapter.setLoadMoreView(new CustomLoadMoreView());
        mShieldAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // getData takes no arguments, so the presenter decides which page comes next.
                mPresenter.getData();
            }
        }, rvBlockList);
    }


    /**
     * For example, a page of 20 is appended and loading stays on, while a page of 7 is appended
     * and loading is then turned off.
     */
    public void setData(BlockListModel model) {
        if (model.getData().getUserBlockList() != null) {
            mShieldAdapter.addData(model.getData().getUserBlockList());
        }
        // a missing or short page means there is nothing more to load
        if (model.getData().getUserBlockList() == null || model.getData().getUserBlockList().size() < 20) {
            mShieldAdapter.setEnableLoadMore(false);
        }
        // Runs in every case to end the current load-more cycle, so the footer stops showing as
        // loading.
        mShieldAdapter.loadMoreComplete();
    }

    @Subscribe
    public void onRemoveItem(ShieldChangeEvent bean) {
        try{
            for (int i = 0; i < mShieldAdapter.getData().size(); i++) {
                if (TextUtils.equals(mShieldAdapter.getData().get(i).getCode(), bean.code)) {
                    mShieldAdapter.getData().remove(i);
                    // Stepping i back makes the entry that shifted into slot i get checked; with
                    // matches at 2 and 3, both are removed.
                    i--;
                    mShieldAdapter.notifyDataSetChanged();
                }
            }
        }catch (Exception e){}


    }
}
