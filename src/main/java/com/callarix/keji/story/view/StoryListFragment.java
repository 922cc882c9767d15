/*
 * Lists one user's stories in a single column, for the user id routed in through ARouter.
 * onCreateViewLazy injects the routed arguments, builds the StoryListPresenter with that id, wires
 * the adapter and asks for the first page. The presenter answers through refreshDataSuccess and
 * loadmoreSuccess, and load-more requests go back to it. Tapping an item opens the detail screen
 * over all loaded stories.
 */
package com.callarix.keji.story.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.model.StoryHomeListModel;
import com.callarix.keji.story.R;
import com.callarix.keji.story.adapter.StoryFollowListAdapter;
import com.callarix.keji.story.presenter.StoryListPresenter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/story/StoryListFragment")
public class StoryListFragment extends BaseFragment {
    RecyclerView rvData;

    @Autowired(name = "user_id")
    String mUserId;
    @Autowired(name = "data_size")
    int mDataSize;

    StoryFollowListAdapter mAdapter;
    StoryListPresenter mPresenter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.activity_story_list);

        // Must run before the presenter is built, since it fills mUserId from the arguments.
        ARouter.getInstance().inject(this);

        mPresenter = new StoryListPresenter(this, this.mUserId);
        initView();
        mPresenter.refreshData();
    }

    private void initView() {
        rvData = findViewById(R.id.rv_data);
        mAdapter = new StoryFollowListAdapter();
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadmoreData();
            }
        }, rvData);
        mAdapter.setDefultEmptyView("暂无数据");
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Some adapter rows carry no story; only rows that have one are collected, and
                // dataIndex counts those before the tapped row. For example, rows [no story, story
                // A, story B] tapped at 2 give ids [A, B] and index 1, which is B.
                List<String> mStoryIds = new ArrayList<>();
                int dataIndex = 0;
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).getStoryListBeans() != null) {
                        if (i < position) {
                            dataIndex++;
                        }
                        mStoryIds.add(mAdapter.getData().get(i).getStoryListBeans().getVo().getStoryId());
                    }
                }

                // Also forwards the routed data_size and user id, along with the presenter's
                // mParamModel RecentId.
                ARouter.getInstance().build("/story/StoryDetailActivity")
                        .withObject("mStoryIds", mStoryIds)
                        .withInt("mDataIndex", dataIndex)
                        .withInt("type", StoryDetailActivity.TYPE_USER)
                        .withInt("data_size", mDataSize)
                        .withString("RecentId", mPresenter.mParamModel.getRecentId())
                        .withString("to_user_id", mUserId)
                        .navigation();
            }
        });
    }

    public void refreshDataSuccess(StoryHomeListModel model) {
        mAdapter.newData(model.getStoryList());
    }

    public void loadmoreSuccess(StoryHomeListModel model) {
        mAdapter.addData(model.getStoryList());
    }
}
