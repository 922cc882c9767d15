package com.callarix.keji.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.model.MapTopListModel;
import com.callarix.keji.model.RankModel;
import com.callarix.keji.module.question.adapter.RankDialogAdapter;
import com.callarix.keji.module.question.presenter.MapPresenter;

import java.util.List;

/**
 * The popularity ranks of a place on the question map: the weekly and the all-time list, each
 * paged by MapPresenter (getWeekRank / getTotalRank continue from the last ranking shown).
 */
public class MapRankListDialog extends Dialog {
    private final MapPresenter mPresenter;
    private final RankDialogAdapter mWeekAdapter = new RankDialogAdapter(RankDialogAdapter.WEEK);
    private final RankDialogAdapter mTotalAdapter = new RankDialogAdapter(RankDialogAdapter.TOTAL);
    private TextView mTitle;
    private TextView mWeekTab;
    private TextView mTotalTab;
    private RecyclerView mList;
    private String mCode;

    public MapRankListDialog(@NonNull Context context, MapPresenter presenter) {
        super(context);
        mPresenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_map_rank_list);
        mTitle = findViewById(R.id.tv_rank_title);
        mWeekTab = findViewById(R.id.tv_rank_week);
        mTotalTab = findViewById(R.id.tv_rank_total);
        mList = findViewById(R.id.rv_rank);
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mWeekTab.setOnClickListener(v -> showList(true));
        mTotalTab.setOnClickListener(v -> showList(false));
        showList(true);
    }

    /** Opens the ranks of the place the user tapped, starting from the top of both lists. */
    public void show(MapTopListModel.DataBean.TopViewListBean bean) {
        super.show();
        mCode = bean.getLocationCode();
        mTitle.setText(bean.getName());
        mWeekAdapter.setNewData(null);
        mTotalAdapter.setNewData(null);
        showList(true);
        mPresenter.getWeekRank(mCode);
        mPresenter.getTotalRank(mCode);
    }

    private void showList(boolean week) {
        mWeekTab.setSelected(week);
        mTotalTab.setSelected(!week);
        mList.setAdapter(week ? mWeekAdapter : mTotalAdapter);
    }

    public void addWeekData(List<RankModel.DataBean.WeeklyListBean> list) {
        mWeekAdapter.addData(list);
    }

    public void addTotalData(List<RankModel.DataBean.WeeklyListBean> list) {
        mTotalAdapter.addData(list);
    }
}
