/*
 * Shows a pull-to-refresh, paged list of stories for one of two pages, FOLLOW or STRANGER, chosen
 * by the page_type argument. On lazy view creation it registers on EventBus, builds
 * StroyContentPresenter and starts a refresh. The public methods refreshData, loadmoreData,
 * refreshDataError, likeResult and setRecommentView take loaded results and apply them to the
 * adapter. Each story is wrapped in a StoryListInfoModel row, and the FOLLOW page can append one
 * recommendation row after a refresh. EventBus events for deletions, row updates, new posts and
 * refresh requests keep the list in step with other screens.
 */
package com.callarix.keji.module.story.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.event.DelStoryEvent;
import com.callarix.keji.event.RecommentModel;
import com.callarix.keji.event.RefreshStoryListEvent;
import com.callarix.keji.event.StoryListUpdateEvent;
import com.callarix.keji.event.StoryReleaseSuccessEvent;
import com.callarix.keji.model.SotryInfoModel;
import com.callarix.keji.model.StoryListInfoModel;
import com.callarix.keji.module.story.adapter.StoryListContentAdapter2;
import com.callarix.keji.module.story.presenter.StroyContentPresenter;
import com.callarix.keji.widget.player.Kplayer;
import com.callarix.keji.widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoryContentFragment extends BaseFragment {

    /**
     * Page kinds passed to getInstance and the presenter; only FOLLOW stops paging on short pages
     * and loads recommendations.
     */
    public static int FOLLOW = 1;
    public static int STRANGER = 2;

    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    StoryListContentAdapter2 mAdapter;

    int mType;
    StroyContentPresenter mPresenter;

    public static StoryContentFragment getInstance(int type) {
        StoryContentFragment sf = new StoryContentFragment();
        Bundle args = new Bundle();
        args.putInt("page_type", type);
        args.putBoolean("intent_boolean_lazyLoad", false);
        sf.setArguments(args);
        return sf;
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_story_content);
        EventBus.getDefault().register(this);
        mType = getArguments().getInt("page_type");
        mPresenter = new StroyContentPresenter(this, mType);
        initView();
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.refreshData();
    }

    private void initView() {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_red));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging is switched off while a refresh is in flight; refreshData turns it back
                // on when needed.
                mAdapter.setEnableLoadMore(false);
                mPresenter.refreshData();
            }
        });
        mAdapter = new StoryListContentAdapter2(getActivity(), mSwipeRefreshLayout, mType);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Stops the pull spinner so the refresh and load-more indicators don't show at the
                // same time.
                mSwipeRefreshLayout.setRefreshing(false);
                mPresenter.loadmoreData();
            }
        }, rvData);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Any exception while opening the details screen is ignored; this includes a tap
                // on the recommendation row, which has no story data.
                try {

                    StoryDetailsActivity.starThisActivity(getContext(), mAdapter.getData().get(position).mData.getStoryId() + "");

                } catch (Exception e) {

                }
            }
        });
        mAdapter.setOnClickListener(new StoryListContentAdapter2.OnClickListener() {
            @Override
            public void onLikeStory(StoryListInfoModel model) {
                // Passes the story's id together with its current canLike flag.
                mPresenter.likeStory(model.mData.getStoryId(), model.mData.isCanLike());
            }
        });
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setEnableLoadMore(false);
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.setAdapter(mAdapter);
        ((SimpleItemAnimator) rvData.getItemAnimator()).setSupportsChangeAnimations(false);
        rvData.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Releases a row's video only if it is the one currently playing, so scrolling
                // that row off screen stops playback.
                Kplayer video = view.findViewById(R.id.story_pary_Video);
                if (video != null && video.isCurrentPlay()) {
                    video.release();
                }

            }
        });
    }


    /**
     * Finds the row of type 1 with this story id and sets canLike to follow. The like count drops
     * by one when follow is true and rises by one otherwise, so 5 likes becomes 4 or 6. The
     * updated bean is posted as a StoryListUpdateEvent, which this fragment also receives to
     * redraw the row.
     */
    public void likeResult(int mStoryId, boolean follow) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).type == 1 && mAdapter.getData().get(i).mData.getStoryId() == mStoryId) {
                mAdapter.getData().get(i).mData.setCanLike(follow);
                int likeNum = 0;
                if (follow) {
                    likeNum = mAdapter.getData().get(i).mData.getLikeNum() - 1;
                } else {
                    likeNum = mAdapter.getData().get(i).mData.getLikeNum() + 1;
                }
                mAdapter.getData().get(i).mData.setLikeNum(likeNum);
                StoryListUpdateEvent storyListUpdateEvent = new StoryListUpdateEvent();
                storyListUpdateEvent.setmBean(mAdapter.getData().get(i).mData);
                EventBus.getDefault().post(storyListUpdateEvent);
                break;
            }
        }
    }

    /**
     * Replaces all rows with the new page and scrolls to the top. On FOLLOW, fewer than 20 items
     * means there are no more pages, so 12 items turn paging off; STRANGER always leaves paging on
     * after a refresh.
     */
    public void refreshData(List<SotryInfoModel.DataBean.StoryViewListBean> mDatas) {
        List<StoryListInfoModel> modifyData = new ArrayList<>();
        for (SotryInfoModel.DataBean.StoryViewListBean bean : mDatas) {
            StoryListInfoModel model = new StoryListInfoModel();
            model.mData = bean;
            modifyData.add(model);
        }
        mAdapter.setNewData(modifyData);
        mSwipeRefreshLayout.setRefreshing(false);
        if (mDatas.size() < 20 && mType == FOLLOW) {
            mAdapter.setEnableLoadMore(false);
        } else {
            mAdapter.setEnableLoadMore(true);
        }
        // Recommendations load only for FOLLOW; setRecommentView appends them after the stories.
        if (mType == FOLLOW) {
            mPresenter.loadRecommentData();
        }
        rvData.smoothScrollToPosition(0);
    }

    public void refreshDataError() {
        Toast.makeText(getContext(), "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
        mSwipeRefreshLayout.setRefreshing(false);

    }

    /**
     * Appends a page; on FOLLOW, a page of fewer than 20 items ends paging, and loadMoreComplete
     * clears the footer's loading state.
     */
    public void loadmoreData(List<SotryInfoModel.DataBean.StoryViewListBean> mDatas) {
        List<StoryListInfoModel> modifyData = new ArrayList<>();
        for (SotryInfoModel.DataBean.StoryViewListBean bean : mDatas) {
            StoryListInfoModel model = new StoryListInfoModel();
            model.mData = bean;
            modifyData.add(model);
        }
        mAdapter.addData(modifyData);
        if (mDatas.size() < 20 && mType == FOLLOW) {
            mAdapter.setEnableLoadMore(false);
        }
        mAdapter.loadMoreComplete();
    }

    /**
     * Ignores a null or empty list; otherwise it adds a single row of type 2 that holds the whole
     * list and no story data.
     */
    public void setRecommentView(List<RecommentModel.DataBean.UserCommendListBean> mCommentData) {
        if (mCommentData == null || mCommentData.size() == 0)
            return;
        List<StoryListInfoModel> modifyData = new ArrayList<>();
        StoryListInfoModel model = new StoryListInfoModel();
        model.mCommentData = mCommentData;
        model.type = 2;
        modifyData.add(model);
        mAdapter.addData(modifyData);
    }

    @Subscribe
    public void onDelStory(DelStoryEvent mDelStoryEvent) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            StoryListInfoModel mData = mAdapter.getData().get(i);
            // 推荐条目没有故事数据
            if (mData.mData != null && mData.mData.getStoryId() == mDelStoryEvent.storyId) {
                mAdapter.getData().remove(mData);
                mAdapter.notifyItemRemoved(i);
                mAdapter.notifyItemChanged(i, mAdapter.getData().size() - i);
                break;
            }
        }
    }

    @Subscribe
    public void onStoryListUpdateEvent(StoryListUpdateEvent storyListUpdateEvent) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (1 == mAdapter.getData().get(i).type && storyListUpdateEvent.getmBean().getStoryId() == mAdapter.getData().get(i).mData.getStoryId()) {
                mAdapter.getData().get(i).mData = storyListUpdateEvent.getmBean();
                List<String> updateTemple = new ArrayList<>();
                mAdapter.notifyItemChanged(i, updateTemple.add("info"));
                break;
            }
        }
    }

    //发布成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoryReleaseSuccessEvent(StoryReleaseSuccessEvent mStoryReleaseSuccessEvent) {
        if (mType == StoryContentFragment.FOLLOW) {
            mSwipeRefreshLayout.setRefreshing(true);
            mPresenter.refreshData();
        }
    }

    @Subscribe
    public void onRefreshStoryListEvent(RefreshStoryListEvent mRefreshStoryListEvent) {
        // Jumps to the top and reloads; any exception raised here is dropped.
        try {
            rvData.scrollToPosition(0);
            mSwipeRefreshLayout.setRefreshing(true);
            mPresenter.refreshData();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        mPresenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
