/*
 * Shows one of four lists for the user identified by the code argument, chosen by page_type: that
 * user's questions, or a user list for fans, follows or likes received. The view is built lazily,
 * then initData starts a refresh whose listener asks OtherDetailListPresenter for data. The
 * presenter answers through the public refresh and loadmore methods, which fill the adapter, close
 * the spinner and update the empty view and footer. The footer TextView's Boolean tag is the
 * shared "more pages" flag that every load-more reads. EventBus registration lasts from view
 * creation to view destruction and keeps follow state and edited questions in sync.
 */
package com.callarix.keji.module.other.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.callarix.keji.model.QuesiontInfoModel;
import com.callarix.keji.model.SelfDataModel;
import com.callarix.keji.module.other.presenter.OtherDetailListPresenter;
import com.callarix.keji.module.question.adapter.QuestionAdapter;
import com.callarix.keji.module.question.view.QuestionDetailActivity;
import com.callarix.keji.module.user.adapter.DetailCommonalityAdapter;
import com.callarix.keji.widget.player.Kplayer;
import com.callarix.keji.widget.refresh.RefreshWidget;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 内容列表的内容 fragment
 */

public class OtherDetailQuestionFragment extends BaseFragment {
    /**
     * Page types passed as page_type; the values 0 to 3 also match the tab order in
     * OtherDetailedListActivity.
     */
    public static final int QUESTION = 0;
    public static final int FANS = 1;
    public static final int FOLLOW = 2;
    public static final int ZAN = 3;

    private OtherDetailListPresenter mPresenter;
    private DetailCommonalityAdapter mDetailCommonalityAdapter;
    private RecyclerView mDataView;

    private QuestionAdapter mDetailQuestionAdapter;
    private TwinklingRefreshLayout mRefreshLayout;
    private TextView mTvBottom, tvEmptyDataMsg;
    private View viewEmptyData;
    private String mCode;
    /**
     * Stays QUESTION until onCreateViewLazy reads the argument.
     */
    private int mType = 0;

    /**
     * Puts the type and user code in the arguments bundle, which onCreateViewLazy reads back;
     * arguments are kept when the system recreates the fragment, unlike constructor values.
     */
    public static OtherDetailQuestionFragment getInstance(int type, String code) {
        OtherDetailQuestionFragment fragment = new OtherDetailQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", type);
        bundle.putString("code", code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_detail);
        mCode = getArguments().getString("code");

        mType = getArguments().getInt("page_type");
        // The presenter is built from mCode, so the code must be read first; the adapter callbacks
        // set up below call into it.
        mPresenter = new OtherDetailListPresenter(this, mCode);

        mRefreshLayout = findViewById(R.id.refresh_layout);
        mDataView = findViewById(R.id.rv_data);
        viewEmptyData = findViewById(R.id.view_empty_data);
        tvEmptyDataMsg = findViewById(R.id.tv_empty_data_msg);

        RefreshWidget.setRefreshView(mRefreshLayout);
        mTvBottom = RefreshWidget.setLoadmoreView(mRefreshLayout);
        // The tag false means no further pages; every onLoadMore casts it to boolean, so it has to
        // be set before any load-more can fire.
        mTvBottom.setTag(false);
        // Shared layout manager and gesture settings come first; the type-specific setup then
        // attaches an adapter and a refresh listener.
        initView();
        // A type outside 0 to 3 gets neither adapter nor refresh listener.
        if (mType == QUESTION) {
            mDataView.setBackgroundColor(getResources().getColor(R.color.list_bg));
            initDetailQuestionView();
        } else if (mType == FANS || mType == FOLLOW || mType == ZAN) {
            initDetailCommonalityView();
        }
        // Calls startRefresh on the layout to begin the first load through the listener installed
        // above.
        initData();
        // Pairs with the unregister in onDestroyViewLazy.
        EventBus.getDefault().register(this);
    }


    private void initView() {
        mDataView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setAutoLoadMore(true);
    }

    private void initDetailQuestionView() {
        // The adapter reaches the application context through this callback and passes like taps
        // to the presenter.
        mDetailQuestionAdapter = new QuestionAdapter(new QuestionAdapter.CurrentView() {
            @Override
            public Context getContext() {
                return WLApp.mContext;
            }

            @Override
            public void clickLike(QuesiontInfoModel.DataBean.QuestionListBean mBean) {
                mPresenter.likeQuestion(mBean);
            }
        }, false);

        mDetailQuestionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped row, looked up by adapter position in the
                // current data list.
                QuestionDetailActivity.startThisActivity(getActivity(), mDetailQuestionAdapter.getData().get(position));
            }
        });
        mDataView.setAdapter(mDetailQuestionAdapter);

        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh resets the footer to "load more" and sets the flag true, so paging
                // resumes after an earlier empty page.
                mTvBottom.setText(getResources().getText(R.string.load_more));
                mTvBottom.setTag(true);
                mPresenter.refreshQuestionInfo();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Example: after a refresh the tag is true, so load-more asks for the page after
                // the adapter's last id; once a page comes back empty, isAddFootView sets it false
                // and later load-more gestures only close the spinner without a request.
                if ((boolean) mTvBottom.getTag()) {
                    mPresenter.loadmoreQuestionInfo(mDetailQuestionAdapter.getLastId());
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });

        // Rows leaving the screen stop their media.
        mDataView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Kplayer kplayer = view.findViewById(R.id.view_video);
                // Only a player that reports itself as currently playing is released; idle players
                // in detached rows are left untouched.
                if (kplayer != null && kplayer.isCurrentPlay()) {
                    kplayer.release();
                }
                View image_type = view.findViewById(R.id.view_voice);
                // The voice view's tag holds the row's question bean; audio stops only when that
                // bean's voice link equals the link the adapter's media helper is playing, so
                // detaching some other row does not cut off the audio in progress.
                if ((image_type != null) && (image_type.getTag() != null) && (image_type.getTag() instanceof QuesiontInfoModel.DataBean.QuestionListBean)
                        && TextUtils.equals(((QuesiontInfoModel.DataBean.QuestionListBean) image_type.getTag()).getVoice(), mDetailQuestionAdapter.getMediaUtil().getCurrentVoiceLink())) {
                    mDetailQuestionAdapter.stopVoice(image_type);
                }
            }
        });
    }

    private void initDetailCommonalityView() {
        // One adapter serves fans, follows and likes, and it receives mType.
        mDetailCommonalityAdapter = new DetailCommonalityAdapter(getContext(), mType);
        mDetailCommonalityAdapter.setCallBack(new DetailCommonalityAdapter.DetailCommonalityCallBack() {

            @Override
            public void follow(String code, boolean type) {
                // Follow taps go through the fragment's public follow method to the presenter.
                OtherDetailQuestionFragment.this.follow(code, type);
            }

        });
        mDataView.setAdapter(mDetailCommonalityAdapter);
        mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Maps the page type to the list type string sent to the presenter: FANS gives
                // "1", FOLLOW "2", ZAN "3"; the starting "1" covers any other value.
                String dateType = "1";
                if (mType == FANS) {
                    dateType = "1";
                } else if (mType == FOLLOW) {
                    dateType = "2";
                } else if (mType == ZAN) {
                    dateType = "3";
                }
                mTvBottom.setText(getResources().getText(R.string.load_more));
                mTvBottom.setTag(true);
                mPresenter.refreshCommonalityList(dateType);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Same mapping as in onRefresh, so a FOLLOW page pages with "2".
                String dateType = "1";
                if (mType == FANS) {
                    dateType = "1";
                } else if (mType == FOLLOW) {
                    dateType = "2";
                } else if (mType == ZAN) {
                    dateType = "3";
                }
                if ((boolean) mTvBottom.getTag()) {
                    // Continues from the last id in the user list adapter.
                    mPresenter.loadmoreCommonaList(dateType, mDetailCommonalityAdapter.getLastId());
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });

    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // The presenter is torn down with the view, and after the unregister the handlers below
        // stop receiving events.
        mPresenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        // Only a question page stops its adapter on pause; the null check covers a pause before
        // initDetailQuestionView has run.
        if (mType == QUESTION) {
            if (mDetailQuestionAdapter != null)
                mDetailQuestionAdapter.onStop();
        } else {
            switch (mType) {
            }
        }
    }

    private void initData() {
        mRefreshLayout.startRefresh();
    }

    /**
     * Forwards an updated question bean to the question adapter; this only works on a question
     * page, because mDetailQuestionAdapter is created only for QUESTION.
     */
    public void notifyItemChanged(QuesiontInfoModel.DataBean.QuestionListBean mbean) {
        mDetailQuestionAdapter.notifyItemChangedFormBean(mbean);
    }


    public void follow(String code, boolean isFollow) {
        mPresenter.follow(code, isFollow);
    }

    /**
     * Presenter callback for the first page: setNewData replaces the list rather than appending,
     * then the spinner closes and the empty view is updated.
     */
    public void refreshQuestionInfo(List<QuesiontInfoModel.DataBean.QuestionListBean> mData) {
        mDetailQuestionAdapter.setNewData(mData);
        mRefreshLayout.finishRefreshing();
        isShowEmptyData(mData);
    }

    /**
     * Presenter callback for a later page: rows are appended, and a null or empty page ends paging
     * through isAddFootView.
     */
    public void loadmoreQuestionInfo(List<QuesiontInfoModel.DataBean.QuestionListBean> mData) {
        mDetailQuestionAdapter.addData(mData);
        mRefreshLayout.finishLoadmore();
        isAddFootView(mData);
    }

    /**
     * User-list counterpart of refreshQuestionInfo; it needs the commonality adapter, which exists
     * only for FANS, FOLLOW and ZAN.
     */
    public void refreshFansList(List<SelfDataModel.DataBean.UserListBean> mData) {
        mDetailCommonalityAdapter.setData(mData);
        mRefreshLayout.finishRefreshing();
        isShowEmptyData(mData);
    }

    /**
     * Appends a later user page and ends paging when the page is empty.
     */
    public void loadmoreCommonaList(List<SelfDataModel.DataBean.UserListBean> mData) {
        mDetailCommonalityAdapter.addData(mData);
        mRefreshLayout.finishLoadmore();
        isAddFootView(mData);
    }

    /**
     * An empty first page (null or size 0) shows the message for this type and turns off
     * load-more but keeps pull-to-refresh, so the page can reload. A non-empty page turns
     * load-more back on and hides the empty view.
     */
    private void isShowEmptyData(List mData) {
        if ((mData == null || mData.size() == 0)) {
            viewEmptyData.setVisibility(View.VISIBLE);
            if (mType == QUESTION) {
                tvEmptyDataMsg.setText("暂时没有新的问题");
            } else if (mType == FANS) {
                tvEmptyDataMsg.setText("暂时没有新的粉丝");
            } else if (mType == FOLLOW) {
                tvEmptyDataMsg.setText("暂时没有新的关注");
            } else if (mType == ZAN) {
                tvEmptyDataMsg.setText("暂时没有新的被赞");
            }
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setEnableLoadmore(false);
        } else {
            viewEmptyData.setVisibility(View.GONE);
            mRefreshLayout.setEnableLoadmore(true);
        }
    }

    private void isAddFootView(List mData) {
        // Only an empty page changes the footer; for example a page of 20 rows leaves the tag
        // true, so the next load-more still sends a request.
        if ((mData == null || mData.size() == 0)) {
            mTvBottom.setText(getResources().getText(R.string.no_more_data));
            mTvBottom.setTag(false);
        }
    }

    /**
     * A follow change posted on EventBus updates the matching user row by code; question pages
     * have no commonality adapter and ignore it.
     */
    @Subscribe
    public void onEventFollow(FollowEvent event) {
        if (null != mDetailCommonalityAdapter)
            mDetailCommonalityAdapter.notifyItemChanged(event.getCode(), event.isFollow());
    }

    @Subscribe
    public void onChangeQuestionItemEvent(ChangeQuestionItemEvent event) {
        // Replaces the first row whose question id equals the event bean's with that bean and
        // redraws only that row; with no match the list is unchanged. Example: a match at position
        // 3 swaps item 3 and calls notifyItemChanged(3).
        if (mType == QUESTION && mDetailQuestionAdapter != null)
            for (int i = 0; i < mDetailQuestionAdapter.getData().size(); i++) {
                if (mDetailQuestionAdapter.getData().get(i).getQuestionId() == event.getmBean().getQuestionId()) {
                    mDetailQuestionAdapter.getData().remove(i);
                    mDetailQuestionAdapter.getData().add(i, event.getmBean());
                    mDetailQuestionAdapter.notifyItemChanged(i);
                    break;
                }
            }
    }

    /**
     * Swaps the list for a like-count panel: the empty view and refresh layout are hidden, the
     * like summary is shown, and the question, answer, story and comment counts are filled from
     * userLike.
     */
    public void setFromZan(SelfDataModel.DataBean.UserLikeBean userLike) {
        findViewById(R.id.view_empty_data).setVisibility(View.GONE);
        findViewById(R.id.refresh_layout).setVisibility(View.GONE);
        findViewById(R.id.view_other_zan).setVisibility(View.VISIBLE);
        TextView tvQuestion = findViewById(R.id.tv_question_num);
        TextView tvAnswer = findViewById(R.id.tv_answer_num);
        TextView tvStory = findViewById(R.id.tv_story_num);
        TextView tvComment = findViewById(R.id.tv_comment_num);

        tvQuestion.setText(userLike.getQuestionLike());
        tvAnswer.setText(userLike.getAnswerLike());
        tvStory.setText(userLike.getStoryLike());
        tvComment.setText(userLike.getReviewLike());
        // Closes the refresh started in initData, then disables both gestures so the page stays on
        // this panel.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(false);
    }
}
