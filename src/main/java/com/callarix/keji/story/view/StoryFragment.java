/*
 * Shows the home story feed as a two-column staggered grid under a header view, with
 * pull-to-refresh, paging and a retry screen inflated on demand. Setup waits until the main queue
 * is idle, or 2 s on older platforms; init then builds the StoryPresenter, wires the views and
 * requests both the header moments and the first page. The presenter answers through setHeadUI,
 * setMomentList, addMomentList, insertData and loadError. EventBus events insert posted stories,
 * delete stories, update the header and scroll to top, with registration lasting from init until
 * the lazy view is destroyed.
 */
package com.callarix.keji.story.view;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tendcloud.tenddata.TCAgent;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.event.ListToTopEvent;
import com.callarix.keji.event.PostStoryEvent;
import com.callarix.keji.model.MomentModel;
import com.callarix.keji.model.StoryHomeListModel;
import com.callarix.keji.story.R;
import com.callarix.keji.story.adapter.StoryAdapter;
import com.callarix.keji.story.event.DeleteStoryEvent;
import com.callarix.keji.story.event.SetupMomentStatusEvent;
import com.callarix.keji.story.presenter.StoryPresenter;
import com.callarix.keji.story.widget.StoryHomeHeadView;
import com.callarix.keji.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/story/StoryFragment")
public class StoryFragment extends BaseFragment {
    /**
     * Loading cover stays visible until init finishes; it is hidden through a post queued after
     * init's work.
     */
    private View mLayLoading;

    RecyclerView rvStory;
    SwipeRefreshLayout refreshLayout;
    StoryHomeHeadView mHeadView;
    StoryAdapter mAdapter;
    StoryPresenter mPresenter;
    View viewLoadFaild;
    View viewPbRetryLoadData;
    View viewTvRetryLoadData;
    View btnRetryLoadData;
    /**
     * Main-thread handler for the delayed init below M; cleared in onDestroyViewLazy so a
     * destroyed view never runs init.
     */
    private final Handler mInitHandler = new Handler();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fragment_story);
        mLayLoading = findViewById(R.id.dialog_loading_view);
        rvStory = findViewById(R.id.rv_story);
        refreshLayout = findViewById(R.id.refresh_layout);

        // On M and later, init runs the first time the main looper's queue goes idle, after
        // pending layout work; returning false removes the idle handler so it fires once. Older
        // versions fall back to a fixed 2000 ms delay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    init();
                    return false;
                }
            });
        } else {
            mInitHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    init();
                }
            },2000);
        }
    }

    /**
     * Order matters: the presenter must exist before initView, whose listeners call it, and before
     * initData; EventBus registration comes after, so no event reaches an unbuilt adapter. An
     * exception anywhere here skips the post, so the loading cover stays up.
     */
    private void init() {
        try{
            mPresenter = new StoryPresenter(this);
            initView();
            initData();
            EventBus.getDefault().register(this);

            mLayLoading.post(new Runnable() {
                @Override
                public void run() {
                    mLayLoading.setVisibility(View.GONE);
                }
            });
        }catch (Exception e){

        }

    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Drops a still-pending delayed init so it cannot run against a destroyed view.
        mInitHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        mAdapter = new StoryAdapter();
        rvStory.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvStory.setAdapter(mAdapter);
        // Load-more is requested once scrolling comes within 5 items of the end.
        mAdapter.setPreLoadNumber(5);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_red));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging is switched off during a refresh so a load-more cannot overlap the
                // reload; setMomentList turns it back on. Both the first page and the header
                // moments are reloaded.
                mAdapter.setEnableLoadMore(false);
                mPresenter.refreshMomentList();
                mPresenter.getMoment();

                TCAgent.onEvent(getContext(), "首页故事列表刷新");
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadmoreMomentList();
            }
        }, rvStory);

        mHeadView = new StoryHomeHeadView(getContext());
        mAdapter.setHeaderView(mHeadView.getView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Collects every loaded story id in list order and passes the click position as
                // the start index, so the detail screen can page through the whole feed from the
                // tapped story; the presenter's paramModel RecentId goes along with it.
                List<String> mStoryIds = new ArrayList<>();
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mStoryIds.add(mAdapter.getData().get(i).getVo().getStoryId());
                }

                ARouter.getInstance().build("/story/StoryDetailActivity")
                        .withObject("mStoryIds", mStoryIds)
                        .withInt("mDataIndex", position)
                        .withInt("type", StoryDetailActivity.TYPE_MOMENT)
                        .withString("RecentId", mPresenter.paramModel.getRecentId())
                        .navigation();
            }
        });
    }

    /**
     * Requests header moments and the first page; the retry button reuses it.
     */
    private void initData() {
        mPresenter.getMoment();
        mPresenter.refreshMomentList();
    }

    public void setHeadUI(List<MomentModel.MomentListBean> momentList) {
        mHeadView.setupUI(momentList);
    }


    public void setMomentList(final List<StoryHomeListModel.StoryListBean> storyList) {
        // Posted to the main looper so the adapter and refresh view are touched only on the UI
        // thread, whatever thread calls this.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mAdapter.setNewData(storyList);
                refreshLayout.setRefreshing(false);

                // Re-enables paging switched off in onRefresh; the failure view, if inflated and
                // showing, is hidden once data arrives.
                mAdapter.setEnableLoadMore(true);
                mAdapter.setAutoLoadMoreSize(5);

                if (viewLoadFaild != null && viewLoadFaild.isShown()) {
                    viewLoadFaild.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * Incoming items are de-duplicated against the last 20 loaded items on the main thread. Matches
     * are removed from the passed list itself. If filtering fails, the error is printed and
     * whatever remains is still appended.
     */
    public void addMomentList(final List<StoryHomeListModel.StoryListBean> storyList) {
        Observable.just(storyList).subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<StoryHomeListModel.StoryListBean>, List<StoryHomeListModel.StoryListBean>>() {
                    @Override
                    public List<StoryHomeListModel.StoryListBean> apply(List<StoryHomeListModel.StoryListBean> strings) throws Exception {
                        try {
                            // Only the tail is checked: with 35 loaded items the scan covers
                            // indices 15..34, and with 12 items the negative start is clamped to
                            // 0. For each loaded item the first incoming item with the same story
                            // id is removed and the inner loop stops, so each loaded item drops at
                            // most one duplicate.
                            int mDataIndex = mAdapter.getData().size() - 20;
                            if (mDataIndex < 1) {
                                mDataIndex = 0;
                            }

                            for (int j = mDataIndex; j < mAdapter.getData().size(); j++) {
                                StoryHomeListModel.StoryListBean homeListModel = mAdapter.getData().get(j);
                                for (int i = 0; i < storyList.size(); i++) {
                                    if (TextUtils.equals(homeListModel.getVo().getStoryId(),
                                            storyList.get(i).getVo().getStoryId())) {
                                        storyList.remove(i);
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            System.out.println(e);
                        }

                        return storyList;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<StoryHomeListModel.StoryListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<StoryHomeListModel.StoryListBean> storyList) {
                        mAdapter.addData(storyList);
                        mAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    @Subscribe
    public void onPostStoryEvent(final PostStoryEvent event) {
        // After 100 ms, asks the presenter to load the posted story by its id, converted to a
        // String, and jumps to the top, where insertData places items at index 0.
        rvStory.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.loadStoryId(event.model.getStoryId() + "");
                rvStory.scrollToPosition(0);
            }
        }, 100);
    }

    @Subscribe
    public void onSetupMomentStatusEvent(SetupMomentStatusEvent event) {
        mHeadView.setupMomentStatus(event.userId);
    }

    @Subscribe
    public void onListToTopEvent(ListToTopEvent event) {
        try {
            if (event.type == ListToTopEvent.STORY && rvStory != null) {
                // The two-element array matches the grid's two spans. When the first span's first
                // visible item is beyond 10, say 40, the list jumps to 10 first, so the smooth
                // scroll to 0 animates over ten items instead of forty.
                int[] positions = new int[]{0, 0};
                ((StaggeredGridLayoutManager) rvStory.getLayoutManager())
                        .findFirstVisibleItemPositions(positions);
                if (positions[0] > 10) {
                    rvStory.scrollToPosition(10);
                }
                rvStory.smoothScrollToPosition(0);
            }
        } catch (Exception e) {
        }
    }

    @Subscribe
    public void onStoryDeleteEvent(DeleteStoryEvent event) {
        List<StoryHomeListModel.StoryListBean> listBeans = mAdapter.getData();
        // Removes every item with the deleted id; i-- rechecks the same index after the list
        // shifts, so adjacent matches are not skipped. The adapter's data list is edited in place
        // and the adapter is refreshed after each removal.
        for (int i = 0; i < listBeans.size(); i++) {
            if (TextUtils.equals(listBeans.get(i).getVo().getStoryId(), event.getStoryId())) {
                listBeans.remove(i);
                i--;
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    public void insertData(StoryHomeListModel.StoryListBean listBean) {
        // Adds at data position 0, the first item after the header.
        mAdapter.addData(0, listBean);
    }

    public void loadError(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);

                // Ends an in-progress load-more so the adapter can request again. The full-screen
                // failure view appears only when nothing is loaded; with data present, the toast
                // alone reports the error.
                if (mAdapter.isLoading()) {
                    mAdapter.loadMoreComplete();
                }
                ToastUtil.showShort(message);
                if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    try {
                        setupLoadFaildData();
                        viewLoadFaild.setVisibility(View.VISIBLE);
                        viewPbRetryLoadData.setVisibility(View.GONE);
                        viewTvRetryLoadData.setVisibility(View.VISIBLE);
                        btnRetryLoadData.setEnabled(true);
                    } catch (Exception e) {
                    }

                }
            }
        });

    }

    /**
     * Inflates the ViewStub on first use and caches its views for later calls. Retry shows the
     * progress view, disables the button until loadError enables it again, and reruns initData.
     */
    private synchronized void setupLoadFaildData() {
        if (viewLoadFaild == null) {
            ViewStub viewStub = findViewById(R.id.vs_load_faild_data);
            View viewInflate = viewStub.inflate();
            viewLoadFaild = viewInflate.findViewById(R.id.view_load_faild);
            viewPbRetryLoadData = viewInflate.findViewById(R.id.pb_retry_load_data);
            viewTvRetryLoadData = viewInflate.findViewById(R.id.tv_retry_load_data);
            btnRetryLoadData = viewInflate.findViewById(R.id.btn_retry_load_data);
            btnRetryLoadData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPbRetryLoadData.setVisibility(View.VISIBLE);
                    viewTvRetryLoadData.setVisibility(View.GONE);
                    btnRetryLoadData.setEnabled(false);
                    initData();
                }
            });
        }
    }
}
