/*
 * Shows the user's blocked-people list as a paged RecyclerView filled by ShieldPresenter. The
 * first page is requested in onCreate, and later pages come from the adapter's load-more callback.
 * setData appends each page. onRemoveItem drops entries when a BlockEvent arrives through
 * EventBus.
 */
package com.callarix.keji.my.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.event.BlockEvent;
import com.callarix.keji.my.R;
import com.callarix.keji.my.adapter.ShieldAdapter;
import com.callarix.keji.my.model.BlockListModel;
import com.callarix.keji.my.presenter.ShieldPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：	屏蔽人列表   拉出黑名单用
 *
 */

@Route(path = "/my/ShieldActivity")
public class ShieldActivity extends BaseActivity {
	
	Toolbar toolbar;
	RecyclerView rvBlockList;

	ShieldAdapter mShieldAdapter;
	ShieldPresenter mPresenter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shield);
		toolbar = findViewById(R.id.toolbar);
		rvBlockList = findViewById(R.id.rv_block_list);
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mPresenter = new ShieldPresenter(this);
		initView();
		mPresenter.getData();
	

	}

	private void initView() {
		rvBlockList.setLayoutManager(new LinearLayoutManager(this));
		mShieldAdapter = new ShieldAdapter();
		mShieldAdapter.setEnableLoadMore(true);
		rvBlockList.setAdapter(mShieldAdapter);
		// Sets up the adapter's empty view with empty text.
		mShieldAdapter.setDefultEmptyView("");
		// The same getData call serves both the first page and each next page.
		mShieldAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				mPresenter.getData();
			}
		},rvBlockList);
	}



	/**
	 * Appends the page. An empty page tells the adapter there is nothing more to load, so
	 * load-more stops; a non-empty page just ends the loading state.
	 */
	public void setData(List<BlockListModel.BlockListBean> data) {
		mShieldAdapter.addData(data);
		if (data.isEmpty()) {
			mShieldAdapter.loadMoreEnd();
		} else {
			mShieldAdapter.loadMoreComplete();
		}
	}

	@Subscribe
	public void onRemoveItem(BlockEvent blockEvent) {
		try {
			for (int i = 0; i < mShieldAdapter.getData().size(); i++) {
				// Removes every entry whose userId matches. The i-- keeps the loop on the same
				// index after a removal, so a matching entry that shifts into that slot is not
				// skipped.
				if (TextUtils.equals(mShieldAdapter.getData().get(i).getUserId(),blockEvent.getUserId())) {
					mShieldAdapter.getData().remove(i);
					i--;
					mShieldAdapter.notifyDataSetChanged();
				}
			}
		}catch (Exception e){

		}
	}


	@Override
	public String getActivityTitle() {
		return "屏蔽人列表";
	}
}
