/*
 * Static setup helpers for refresh lists. build attaches the custom header and a LoadMore bottom
 * view to a TwinklingRefreshLayout, and the bottom view can later be swapped for NoMoreData. The
 * RecyclerView helpers add header or footer views through RecyclerViewUtils.
 */
package com.callarix.keji.widget.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.callarix.keji.R;

public class RefreshWidget {

    public static void build(TwinklingRefreshLayout view){

        setRefreshView(view);

        setLoadmoreView(view);

    }

    public static void setRefreshView(TwinklingRefreshLayout view){
        HeadVew refreshHeaderView = new HeadVew(view.getContext());
        view.setHeaderView(refreshHeaderView);
    }

    /**
     * Each call installs a new LoadMore and returns its text view, which lets the caller change
     * the load-more label.
     */
    public static TextView setLoadmoreView(TwinklingRefreshLayout view){
        LoadMore loadmoreFooterView = new LoadMore(view.getContext());
        view.setBottomView(loadmoreFooterView);
        return loadmoreFooterView.getTv();
    }

    /**
     * The returned field is set in NoMoreData.getView, so it is null unless the layout has already
     * called getView.
     */
    public static TextView setNoMoreView(TwinklingRefreshLayout view){
        NoMoreData nd = new NoMoreData(view.getContext());
        view.setBottomView(nd);
        return nd.getTextView();
    }


    //添加头部view
    public static void addHeadView(RecyclerView mRecyclerView){
        // The header and the footer both use the no-more layout. Nothing is added if the adapter
        // is not the header-and-footer wrapper or already has a header.
        View headView = LayoutInflater.from(mRecyclerView.getContext()).inflate(R.layout.view_no_more, null);

        RecyclerViewUtils.setHeaderView(mRecyclerView, headView);
    }

    //添加尾部view
    public static void addFootView(RecyclerView mRecyclerView){
        View footview = LayoutInflater.from(mRecyclerView.getContext()).inflate(R.layout.view_no_more, null);

        RecyclerViewUtils.setFooterView(mRecyclerView, footview);
    }

    //暂无数据
    public static void emptyData(Context context, RecyclerView.Adapter baseQuickAdapter){
        View view = LayoutInflater.from(context).inflate(R.layout.view_empty_data, null, false);
       TextView textView = view.findViewById(R.id.tv_empty_data_msg);
       textView.setText("暂时没有新的故事");
    }

    public static void addEmptyView(RecyclerView recyclerView, String msg){
    }
}
