/*
 * A ListView that asks a listener for more rows when it is scrolled to the bottom. onScroll
 * records how far the visible window reaches and the item count. When scrolling stops with the
 * last item (the footer counts) on screen, onScrollStateChanged shows the footer's loading row,
 * sets isLoading and calls onLoad. isLoading blocks further loads until the caller calls
 * onComplete, which hides the row again. setLoadDataListener must be called before the user can
 * reach the bottom.
 */
package com.callarix.keji.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.callarix.keji.R;

public class LoadListView extends ListView implements AbsListView.OnScrollListener {

	private int lastVisiableCount; // 第一个可见item的位置加上可见item的数量
	private int totalItemCount; // item的总数
	private boolean isLoading = false; // 是否正在加载
	private View footer;
	
	public void setLoadDataListener(LoadDataListener loadDataListener) {
		this.loadDataListener = loadDataListener;
	}

	private LoadDataListener loadDataListener;

	public LoadListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 把脚布局添加到listview
		footer = View.inflate(context, R.layout.listview_footer, null);
		addFooterView(footer);
		footer.findViewById(R.id.ll_footer).setVisibility(View.GONE);
		// 监听滚动的状态
		setOnScrollListener(this);
	}

	public LoadListView(Context context) {
		this(context, null);
	}

	public LoadListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.lastVisiableCount = firstVisibleItem + visibleItemCount;
		this.totalItemCount = totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// For example, with the first visible item at 15, 5 items visible and 20 in total, 15 + 5
		// == 20, so a load starts once the scroll comes to rest.
		if (lastVisiableCount == totalItemCount
				&& scrollState == SCROLL_STATE_IDLE && !isLoading) {
			isLoading = true;
			// 加载更多的布局显示出来
			footer.findViewById(R.id.ll_footer).setVisibility(View.VISIBLE);
			// 加载更多的数据
			loadDataListener.onLoad();

		}
	}

	/*
	 * 加载数据完成
	 */
	public void onComplete() {
		isLoading = false;
		// 隐藏加载更多的布局
		footer.findViewById(R.id.ll_footer).setVisibility(View.GONE);
	}
	
	/**
	 * 加载数据的接口 需要自己实现
	 */
	public interface LoadDataListener {
		void onLoad();

	}

}
