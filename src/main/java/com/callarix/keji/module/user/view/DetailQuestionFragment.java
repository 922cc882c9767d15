/*
 * One fragment class serves five lists of a personal home page, chosen by the "page_type"
 * argument: questions, fans, follows, likes received and answers. onCreateViewLazy reads the type,
 * builds only that type's adapter and refresh listeners, and then starts a refresh. The pull and
 * load-more listeners ask DetailListPresenter for a page, and the public refresh and load-more
 * methods below put a fetched page into the adapter. A Boolean tag on the footer text view
 * mTvBottom says whether more pages may exist: a refresh sets it true, an empty load-more page
 * sets it false, and load-more asks for nothing while it is false. The fragment registers with
 * EventBus when its view is created and unregisters when the view is destroyed, and it updates
 * rows from question-change and follow events.
 */
package com.callarix.keji.module.user.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.base.WLApp;
import com.callarix.keji.event.ChangeQuestionItemEvent;
import com.callarix.keji.event.FollowEvent;
import com.callarix.keji.model.AnswerModel;
import com.callarix.keji.model.QuesiontInfoModel;
import com.callarix.keji.model.SelfDataModel;
import com.callarix.keji.module.question.adapter.QuestionAdapter;
import com.callarix.keji.module.question.view.QuestionDetailActivity;
import com.callarix.keji.module.user.adapter.DetailAnswerAdapter;
import com.callarix.keji.module.user.adapter.DetailCommonalityAdapter;
import com.callarix.keji.module.user.presenter.DetailListPresenter;
import com.callarix.keji.widget.player.Kplayer;
import com.callarix.keji.widget.refresh.RefreshWidget;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人主页-问题列表页面
 */
public class DetailQuestionFragment extends BaseFragment {

    /**
     * mType keeps the default QUESTION (0) until onCreateViewLazy reads the argument. The
     * constants below are the page types, and DetailedListActivity adds its tabs in this same 0 to
     * 4 order.
     */
    private int mType = 0;
    public static final int QUESTION = 0;
    public static final int FANS = 1;
    public static final int FOLLOW = 2;
    public static final int ZAN = 3;
    public static final int ANSWER = 4;

    private RecyclerView mDataView;
    private TwinklingRefreshLayout mRefreshLayout;

    private QuestionAdapter mDetailQuestionAdapter;
    private DetailCommonalityAdapter mDetailCommonalityAdapter;
    private DetailAnswerAdapter mDetailAnswerAdapter;

    private TextView mTvBottom;

    private TextView tvEmptyDataMsg;
    private View viewEmptyData;

    private DetailListPresenter mPresenter;

    /**
     * The type goes into the arguments bundle rather than a field, so a fragment that the
     * framework re-creates still gets it back from getArguments().
     */
    public static DetailQuestionFragment getInstance(int type) {
        DetailQuestionFragment instance = new DetailQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", type);
        instance.setArguments(bundle);
        return instance;

    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fragment_detail);

        // The fragment must be built through getInstance, because a fragment with no arguments
        // gets null here.
        mType = getArguments().getInt("page_type");
        mPresenter = new DetailListPresenter(this);

        mRefreshLayout = findViewById(R.id.refresh_layout);
        mDataView = findViewById(R.id.rv_data);
        viewEmptyData = findViewById(R.id.view_empty_data);
        tvEmptyDataMsg = findViewById(R.id.tv_empty_data_msg);

        RefreshWidget.setRefreshView(mRefreshLayout);
        mTvBottom = RefreshWidget.setLoadmoreView(mRefreshLayout);
        // The tag starts false, so load-more does nothing until the first refresh sets it to true.
        mTvBottom.setTag(false);

        initView();
        // The branches exclude each other, so at most one of the three adapter fields is set for a
        // fragment. Methods that use another type's adapter, such as refreshFansList on a QUESTION
        // page, would hit null.
        if (mType == QUESTION) {
            mDataView.setBackgroundColor(getResources().getColor(R.color.list_bg));
            initDetailQuestionView();
        } else if (mType == FANS || mType == FOLLOW || mType == ZAN) {
            initDetailCommonalityView();
        } else if (mType == ANSWER) {
            initDetailAnswerView();
        }

        // This runs after the type's listener is installed, so the first page is fetched through
        // the same onRefresh path as a pull.
        initData();

        // Pairs with the unregister call in onDestroyViewLazy.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        mDataView.setLayoutManager(new LinearLayoutManager(getContext()));

        //设置上拉，下拉
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setEnableRefresh(true);
        // With auto load-more on, reaching the list's end calls onLoadMore on its own, and the
        // footer tag decides whether that becomes a request.
        mRefreshLayout.setAutoLoadMore(true);
    }

    /**
     * 初始化问题的数据展示
     */
    private void initDetailQuestionView() {
        //设置适配器
        mDetailQuestionAdapter = new QuestionAdapter(new QuestionAdapter.CurrentView() {
            @Override
            public Context getContext() {
                // The adapter gets the application context rather than this fragment's context.
                return WLApp.mContext;
            }

            @Override
            public void clickLike(QuesiontInfoModel.DataBean.QuestionListBean bean) {
                mPresenter.likeQuestion(bean);
            }
        }, false);

        mDetailQuestionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data list, so the detail page opens for
                // the question in the tapped row.
                QuestionDetailActivity.startThisActivity(getActivity(), mDetailQuestionAdapter.getData().get(position));
            }
        });

        mDataView.setAdapter(mDetailQuestionAdapter);

        //上下拉刷新加载
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh resets the footer text and sets the tag back to true, so paging can
                // start again after an earlier page reported no more data.
                mTvBottom.setText(getResources().getText(R.string.load_more));
                mTvBottom.setTag(true);
                mPresenter.refreshQuestionInfo();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The cast depends on the tag always holding a Boolean, as every shown setTag call
                // does. When it is false, finishLoadmore only stops the spinner and sends no
                // request.
                if ((boolean) mTvBottom.getTag())
                    mPresenter.loadmoreQuestionInfo(mDetailQuestionAdapter.getLastId());
                else
                    refreshLayout.finishLoadmore();
            }
        });

        //视频和语音播放停止监听
        mDataView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            // When a row scrolls off, its video player is released if it is the one playing now
            // and its voice view is stopped, so sound does not go on for a row the user can no
            // longer see. findViewById gives null for rows that lack these views, which the null
            // checks cover.
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Kplayer kplayer = view.findViewById(R.id.view_video);
                if (kplayer != null && kplayer.isCurrentPlay()) {
                    kplayer.release();
                }
                View viewVoice = view.findViewById(R.id.view_voice);
                if (viewVoice != null) {
                    mDetailQuestionAdapter.stopVoice(viewVoice);
                }

            }

            @Override
            public void onChildViewAttachedToWindow(View view) {
            }
        });
    }

    /**
     * 初始化粉丝、关注、被赞的数据展示
     */
    private void initDetailCommonalityView() {
        //设置适配器
        mDetailCommonalityAdapter = new DetailCommonalityAdapter(getContext(), mType);
        // Follow taps in a row go through this fragment's follow method to the presenter.
        mDetailCommonalityAdapter.setCallBack(new DetailCommonalityAdapter.DetailCommonalityCallBack() {
            @Override
            public void follow(String code, boolean isFollow) {
                DetailQuestionFragment.this.follow(code, isFollow);
            }
        });
        mDataView.setAdapter(mDetailCommonalityAdapter);
        // Only these list types set a white background, and they set it on the refresh layout. The
        // question list instead colours the RecyclerView with list_bg.
        mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));

        //上下拉刷新加载
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The page type becomes the presenter's list code: FANS gives "1", FOLLOW gives
                // "2" and ZAN gives "3". For example FOLLOW (2) sends "2", and an unknown type
                // falls back to "1".
                String type = "1";
                if (mType == FANS)
                    type = "1";
                else if (mType == FOLLOW)
                    type = "2";
                else if (mType == ZAN)
                    type = "3";
                mTvBottom.setText(getResources().getText(R.string.load_more));
                mTvBottom.setTag(true);
                mPresenter.refreshCommonalityList(type);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                String type = "1";
                if (mType == FANS)
                    type = "1";
                else if (mType == FOLLOW)
                    type = "2";
                else if (mType == ZAN)
                    type = "3";
                // The same type code and the adapter's last id ask for the page after the rows
                // already shown.
                if ((boolean) mTvBottom.getTag())
                    mPresenter.loadmoreCommonaList(type, mDetailCommonalityAdapter.getLastId());
                else
                    refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * 初始化回答的数据展示
     */
    private void initDetailAnswerView() {
        //设置适配器
        mDetailAnswerAdapter = new DetailAnswerAdapter(getContext());
        mDataView.setAdapter(mDetailAnswerAdapter);

        //上下拉刷新加载
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Unlike the other two branches, this one asks the presenter for data before it
                // resets the footer text and tag.
                mPresenter.refreshAnswerList();
                mTvBottom.setText(getResources().getText(R.string.load_more));
                mTvBottom.setTag(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if ((boolean) mTvBottom.getTag())
                    mPresenter.loadmoreAnswerList(mDetailAnswerAdapter.getLastId());
                else
                    refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // The presenter is torn down and the EventBus subscription is removed when the view goes
        // away. The view is rebuilt through onCreateViewLazy, which registers again.
        mPresenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        // Only the question list has playback to stop on pause. The branch for fans, follows and
        // likes is empty.
        if (mType == QUESTION) {
            if (mDetailQuestionAdapter != null) {
                mDetailQuestionAdapter.onStop();
            }
        } else if (mType == FANS || mType == FOLLOW || mType == ZAN) {

        }
    }

    /**
     * 处理问题点赞得到更新
     *
     * @param event
     */
    @Subscribe
    public void onChangeQuestionItemEvent(ChangeQuestionItemEvent event) {
        // The matching question is swapped for the event's copy at the same index, and only that
        // row is redrawn. The break stops at the first question whose id matches.
        if (mType == QUESTION) {
            for (int i = 0; i < mDetailQuestionAdapter.getData().size(); i++) {
                QuesiontInfoModel.DataBean.QuestionListBean questionListBean = mDetailQuestionAdapter.getData().get(i);
                if (questionListBean.getQuestionId() == event.getmBean().getQuestionId()) {
                    mDetailQuestionAdapter.getData().remove(i);
                    mDetailQuestionAdapter.getData().add(i, event.getmBean());
                    mDetailQuestionAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }


    private void initData() {
        mRefreshLayout.startRefresh();
    }

    /**
     * 刷新问题的点赞图标和点赞数
     *
     * @param bean
     */
    public void notifyItemChanged(QuesiontInfoModel.DataBean.QuestionListBean bean) {
        // The question adapter finds the row for this bean itself and redraws it.
        mDetailQuestionAdapter.notifyItemChangedFormBean(bean);
    }

    /**
     * 关注
     *
     * @param code     用户标识
     * @param isFollow ture表示关注，false表示未关注
     */
    public void follow(String code, boolean isFollow) {
        mPresenter.follow(code, isFollow);
    }

    /**
     * 刷新问题数据
     *
     * @param datas
     */
    public void refreshQuestionInfo(List<QuesiontInfoModel.DataBean.QuestionListBean> datas) {
        // setNewData replaces the whole list. An empty or null result then shows the empty view
        // and turns off load-more through isShowEmptyData.
        mDetailQuestionAdapter.setNewData(datas);
        mRefreshLayout.finishRefreshing();
        isShowEmptyData(datas);
    }

    /**
     * 加载更多问题数据
     *
     * @param datas
     */
    public void loadmoreQuestionInfo(List<QuesiontInfoModel.DataBean.QuestionListBean> datas) {
        // Pages are appended, so the adapter's last id moves forward for the next request. An
        // empty page marks the end through isAddFootView and leaves the empty view as it is.
        mDetailQuestionAdapter.addData(datas);
        mRefreshLayout.finishLoadmore();
        isAddFootView(datas);
    }

    /**
     * 刷新粉丝列表
     *
     * @param datas
     */
    public void refreshFansList(List<SelfDataModel.DataBean.UserListBean> datas) {
        // These three refresh methods follow the same pattern: replace the data, stop the refresh
        // spinner, then update the empty view.
        mDetailCommonalityAdapter.setData(datas);
        mRefreshLayout.finishRefreshing();
        isShowEmptyData(datas);
    }

    /**
     * 加载更多粉丝列表
     *
     * @param datas
     */
    public void loadmoreCommonaList(List<SelfDataModel.DataBean.UserListBean> datas) {
        // These three load-more methods follow the same pattern: append the page, stop the
        // load-more spinner, then check for the end of data.
        mDetailCommonalityAdapter.addData(datas);
        mRefreshLayout.finishLoadmore();
        isAddFootView(datas);
    }

    /**
     * 刷新回答
     *
     * @param datas
     */
    public void refreshAnswerList(List<AnswerModel.DataBean.MyAnswerListBean> datas) {
        mDetailAnswerAdapter.setData(datas);
        mRefreshLayout.finishRefreshing();
        isShowEmptyData(datas);
    }

    /**
     * 加载更多回答
     *
     * @param datas
     */
    public void loadmoreAnswerList(List<AnswerModel.DataBean.MyAnswerListBean> datas) {
        mDetailAnswerAdapter.addData(datas);
        mRefreshLayout.finishLoadmore();
        isAddFootView(datas);
    }

    /**
     * 是否显示空数据展示图
     *
     * @param datas
     */
    private void isShowEmptyData(List datas) {
        // A null or empty result shows the empty view with a message for this type. It also turns
        // off load-more but keeps pull-to-refresh enabled so the page can reload.
        // A non-empty result re-enables load-more and hides the empty view.
        if (datas == null || datas.size() == 0) {
            viewEmptyData.setVisibility(View.VISIBLE);
            if (mType == QUESTION) {
                tvEmptyDataMsg.setText("暂时没有新的问题");
            } else if (mType == FANS) {
                tvEmptyDataMsg.setText("暂时没有新的粉丝");
            } else if (mType == FOLLOW) {
                tvEmptyDataMsg.setText("暂时没有新的关注");
            } else if (mType == ZAN) {
                tvEmptyDataMsg.setText("暂时没有新的被赞");
            } else if (mType == ANSWER) {
                tvEmptyDataMsg.setText("暂时没有新的回答");
            }
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setEnableLoadmore(false);
        } else {
            viewEmptyData.setVisibility(View.GONE);
            mRefreshLayout.setEnableLoadmore(true);
        }
    }

    /**
     * Only an empty or null page changes anything. It shows the no-more-data text and sets the tag
     * to false, so later onLoadMore calls end at once until the next refresh sets it back to true.
     * A non-empty page leaves the footer as it is.
     */
    private void isAddFootView(List datas) {
        if (datas == null || datas.size() == 0) {
            mTvBottom.setText(getResources().getText(R.string.no_more_data));
            mTvBottom.setTag(false);
        }
    }

    @Subscribe
    public void onEventFollow(FollowEvent event) {
        // The null check matters because only FANS, FOLLOW and ZAN pages create this adapter. The
        // row to update is found by the user code carried in the event.
        if (mDetailCommonalityAdapter != null) {
            mDetailCommonalityAdapter.notifyItemChanged(event.getCode(), event.isFollow());
        }
    }
}
