package com.callarix.keji.module.other.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.model.StoryNotifyMsgModel;
import com.callarix.keji.module.other.adapter.StoryNotifyMsgAdapter;
import com.callarix.keji.module.other.presenter.NotifyMsgPresenter;
import com.callarix.keji.widget.CustomLoadMoreView;
import com.callarix.keji.widget.refresh.EmptyDataView;

import java.util.List;

/**
 * The reminders of one kind (stories, cities or questions), page by page: tapping one opens what it
 * is about and marks it read; the menu marks all read or clears them.
 */
public class NotifyMsgActivity extends BaseActivity {
    public static final int STORY_MSG = 1;
    public static final int CITY_MSG = 2;
    public static final int QUESTION_MSG = 3;

    public static void startThisActivity(Context context, int pageType) {
        Intent intent = new Intent(context, NotifyMsgActivity.class);
        intent.putExtra("pageType", pageType);
        context.startActivity(intent);
    }

    NotifyMsgPresenter mPresenter;
    StoryNotifyMsgAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_msg);
        int pageType = getIntent().getIntExtra("pageType", STORY_MSG);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(pageType == CITY_MSG ? "城市提醒" : pageType == QUESTION_MSG ? "问题提醒" : "故事提醒");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPresenter = new NotifyMsgPresenter(this, pageType);
        RecyclerView rvMsg = findViewById(R.id.rv_msg);
        rvMsg.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new StoryNotifyMsgAdapter(pageType, mPresenter);
        mAdapter.setEmptyView(EmptyDataView.emptyDataView("暂时没有提醒"));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        rvMsg.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadmoreStoryNotifyMsg(mAdapter.getLastDataId());
            }
        }, rvMsg);
        mPresenter.refreshStoryNotifyMsg();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notify_msg, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_all_read) {
            mPresenter.onRemindAllRead();
        } else if (item.getItemId() == R.id.action_all_delete) {
            mPresenter.onRemindAllRemove();
        }
        return super.onOptionsItemSelected(item);
    }

    public void refreshStoryNotifyMsg(List<StoryNotifyMsgModel.DataBean.RemindListBean> list) {
        mAdapter.setNewData(list);
        if (list == null || list.size() < 20) mAdapter.loadMoreEnd(true);
    }

    public void refreshStoryNotifyMsgError() {
        mAdapter.loadMoreFail();
    }

    public void loadmoreStoryNotifyMsg(List<StoryNotifyMsgModel.DataBean.RemindListBean> list) {
        if (list != null) mAdapter.addData(list);
        if (list == null || list.size() < 20) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    public void setAllReadSuccess() {
        for (StoryNotifyMsgModel.DataBean.RemindListBean bean : mAdapter.getData()) bean.setRead(true);
        mAdapter.notifyDataSetChanged();
    }

    public void setAllDelSuccess() {
        mAdapter.setNewData(null);
    }

    public void setDelSingleSuccess(int id) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).getRemindId() == id) {
                mAdapter.remove(i);
                break;
            }
        }
    }

    public void setAllReadError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
