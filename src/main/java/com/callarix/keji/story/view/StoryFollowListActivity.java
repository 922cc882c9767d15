/*
 * Lists stories from followed users, with pull-to-refresh and load-more, and opens the story pager
 * when a row is tapped. refreshDataSuccess and loadmoreSuccess take the presenter's results into
 * the adapter, and a refresh also sets the recommend data. A tap gathers the story id of every row
 * that has a story, in list order, and passes them on with the tapped row's index among them, so
 * the detail pager can swipe through the whole list.
 */
package com.callarix.keji.story.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.event.FollowUserEvent;
import com.callarix.keji.model.StoryHomeListModel;
import com.callarix.keji.story.R;
import com.callarix.keji.story.adapter.StoryFollowListAdapter;
import com.callarix.keji.story.model.StoryFollowListModel;
import com.callarix.keji.story.presenter.StoryFollowListPresenter;
import com.callarix.keji.widget.Topbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

// 关注人发布的故事列表
@Route(path = "/story/StoryFollowListActivity")
public class StoryFollowListActivity extends BaseActivity{
    
    private Topbar topbar;
    private SwipeRefreshLayout refreshFollowList;
    private RecyclerView rvFollowList;

    private StoryFollowListPresenter mPresenter;
    private StoryFollowListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_list);

        findView();
        topbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mPresenter = new StoryFollowListPresenter(this);
        // The first load starts only after findView has created the adapter and its listeners.
        mPresenter.refreshData();
        
    }

    private void findView() {
        topbar = findViewById(R.id.topbar);
        refreshFollowList = findViewById(R.id.refresh_follow_list);
        rvFollowList = findViewById(R.id.rv_follow_list);
        mAdapter = new StoryFollowListAdapter();
        mAdapter.setDefultEmptyView("暂无内容");
        rvFollowList.setLayoutManager(new LinearLayoutManager(this));
        rvFollowList.setAdapter(mAdapter);

        topbar.setTitle("我的关注");
        refreshFollowList.setColorSchemeColors(getResources().getColor(R.color.base_red));
        refreshFollowList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned off while a refresh is pending, so the two requests do not
                // overlap.
                mAdapter.setEnableLoadMore(false);
                mPresenter.refreshData();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Stops the refresh spinner when a load-more begins.
                if (refreshFollowList.isRefreshing()) {
                    refreshFollowList.setRefreshing(false);
                }
                mPresenter.loadmoreData();
            }
        }, rvFollowList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Recommend rows are not stories, so a tap on one does nothing.
                if (mAdapter.getData().get(position).getType() == StoryFollowListModel.recommend) {
                    return;
                }

                List<String> mStoryIds = new ArrayList<>();
                int mDataIndex = 0;
                // Rows without a story are skipped, so mDataIndex is the tapped row's position
                // among the story rows. For rows [no story, story, story] tapped at 2, the ids of
                // rows 1 and 2 are sent with index 1.
                for (int i = 0; i< mAdapter.getData().size(); i++) {
                    // 跳过没有故事的项
                    if (mAdapter.getData().get(i).getStoryListBeans() == null) {
                        continue;
                    }

                    mStoryIds.add(mAdapter.getData().get(i).getStoryListBeans().getVo().getStoryId());
                    if (i == position) {
                        mDataIndex = mStoryIds.size() - 1;
                    }
                }
                // withObject serializes the list through ARouter's SerializationService, and
                // StoryDetailActivity parses it from the "mStoryIds" string extra. TYPE_FOLLOW
                // makes that pager prefetch near the end of the list, and RecentId goes to its
                // presenter through setStoryParamModel.
                ARouter.getInstance().build("/story/StoryDetailActivity")
                        .withObject("mStoryIds", mStoryIds)
                        .withInt("mDataIndex", mDataIndex)
                        .withInt("type", StoryDetailActivity.TYPE_FOLLOW)
                        .withString("RecentId", mPresenter.mParamModel.getRecentId())
                        .navigation();
            }
        });
    }

    public void refreshDataSuccess(StoryHomeListModel model) {
        // A null model only stops the spinner and leaves the current rows in place.
        if (model == null) {
            refreshFollowList.setRefreshing(false);
            return;
        }
        mAdapter.setRecommendData(model.getRecommend());
        mAdapter.newData(model.getStoryList());
        refreshFollowList.setRefreshing(false);
    }

    public void loadmoreSuccess(StoryHomeListModel model) {
        // Appends the next page of rows after the existing ones.
        mAdapter.addData(model.getStoryList());
    }

    /**
     * Subscribed without a thread mode, so EventBus runs it on the thread that posted the event.
     */
    @Subscribe
    public void onFollowUserEvent(FollowUserEvent event){
        mAdapter.followUser(event.getUserId());
    }

    @Override
    public String getActivityTitle() {
        return "关注人发布的故事列表";
    }
}
