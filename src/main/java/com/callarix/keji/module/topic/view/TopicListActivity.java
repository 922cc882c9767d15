/*
 * Shows the questions under one topic, fetched by a TopicListPresenter that calls back into the
 * public list methods here. onCreate and onNewIntent both build a new presenter and adapter from
 * the intent extras and then ask for the first page. Pull-to-refresh, load-more and the sort popup
 * all go back through that same presenter. A static field holds the topic text on screen, so the
 * launcher can skip opening that topic again; onDestroy clears it.
 */
package com.callarix.keji.module.topic.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.model.QuesiontInfoModel;
import com.callarix.keji.module.question.adapter.QuestionAdapter;
import com.callarix.keji.module.question.view.QuestionDetailActivity;
import com.callarix.keji.module.question.view.QuestionReleaseActivity;
import com.callarix.keji.module.topic.presenter.TopicListPresenter;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.widget.CustomLoadMoreView;
import com.callarix.keji.widget.refresh.EmptyDataView;
import com.callarix.keji.widget.refresh.FootView;

import java.util.List;

public class TopicListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.iv_change)
    ImageView ivChange;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    public static void startThisActivity(Context context, String topic, String topid_id) {


        // TextUtils.equals treats two nulls as equal, so a null topic is also skipped while no
        // topic is recorded. The value compared is the static topic set by initView and reset in
        // onDestroy.
        if (TextUtils.equals(mCurentTopicContent,topic)){
            return;
        }

        Intent intent = new Intent(context, TopicListActivity.class);
        // These two keys must match the ones initView reads back from the intent.
        intent.putExtra("topic_content", topic);
        intent.putExtra("topid_id", topid_id);
        context.startActivity(intent);

    }

    private TopicListPresenter mPresenter;
    private QuestionAdapter mQuestionAdapter;

    /**
     * Static, so it is shared by every instance: written in initView, read by startThisActivity
     * and onClickAddTopic, and set to null in onDestroy.
     */
    public static String mCurentTopicContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_list);

        // initView has to run first because it creates mPresenter; calling refreshQuestionInfo
        // before it would hit a null presenter.
        initView(getIntent());
        mPresenter.refreshQuestionInfo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the presenter and the adapter for the new topic id, so the old
        // list is dropped before page one is requested again.
        initView(intent);
        mPresenter.refreshQuestionInfo();
    }

    private void initView(Intent intent) {

        // A new presenter is made on every call, so any paging or sort state kept in the old one
        // starts over.
        mPresenter = new TopicListPresenter(this, intent.getStringExtra("topid_id"));


        mCurentTopicContent = intent.getStringExtra("topic_content");
        tvTopic.setText(mCurentTopicContent);

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_red));
        // The spinner is shown before the first request and is turned off by endRefreshAndLoadMore
        // or errorRequest.
        mSwipeRefreshLayout.setRefreshing(true);
        mQuestionAdapter = new QuestionAdapter(new QuestionAdapter.CurrentView() {
            @Override
            public Context getContext() {
                return TopicListActivity.this;
            }

            @Override
            public void clickLike(QuesiontInfoModel.DataBean.QuestionListBean bean) {
                // The like goes through the presenter; the updated bean comes back through
                // notifyItemChanged.
                mPresenter.likeQuestion(bean);
            }
        });
        mQuestionAdapter.setEnableLoadMore(true);


        //set for adapter
        mQuestionAdapter.setLoadMoreView(new CustomLoadMoreView());


        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refreshQuestionInfo();
            }
        });

        // Passing rvTopic ties the load-more trigger to scrolling in this list.
        mQuestionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadmoreQuestionInfo();
            }
        }, rvTopic);
        rvTopic.setLayoutManager(new LinearLayoutManager(this));
        rvTopic.setAdapter(mQuestionAdapter);


        mQuestionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list directly.
                QuestionDetailActivity.startThisActivity(TopicListActivity.this, mQuestionAdapter.getData().get(position));

            }
        });

        // The adapter shows this view while its data list is empty.
        mQuestionAdapter.setEmptyView(EmptyDataView.emptyDataView("暂无此话题"));


    }

    /**
     * Handles a first-page result: setNewData replaces everything that was shown before.
     */
    public void refreshQuestionInfo(List<QuesiontInfoModel.DataBean.QuestionListBean> list) {

        mQuestionAdapter.setNewData(list);
        endRefreshAndLoadMore(list);
    }

    public void loadmoreQuestionInfo(List<QuesiontInfoModel.DataBean.QuestionListBean> list) {


        mQuestionAdapter.loadMoreComplete();


        // A page of 20 or more means another page may exist, so load-more stays on and the footer
        // is removed. A page of 7, or a null list, turns load-more off and shows FootView as the
        // end marker.
        if (list != null && list.size() >= 20) {
            mQuestionAdapter.setEnableLoadMore(true);
            mQuestionAdapter.removeAllFooterView();

        } else {
            mQuestionAdapter.setEnableLoadMore(false);
            mQuestionAdapter.setFooterView(FootView.footView());
        }

        mQuestionAdapter.addData(list);

        endRefreshAndLoadMore(list);
    }

    /**
     * Shared end step for refresh and load-more results. It stops both the pull spinner and the
     * load-more indicator.
     */
    private void endRefreshAndLoadMore(List<QuesiontInfoModel.DataBean.QuestionListBean> list) {
        if (list != null && list.size() >= 20) {
            mQuestionAdapter.setEnableLoadMore(true);
            mQuestionAdapter.removeAllFooterView();

        } else {
            mQuestionAdapter.setEnableLoadMore(false);
            mQuestionAdapter.setFooterView(FootView.footView());
        }

        mSwipeRefreshLayout.setRefreshing(false);
        mQuestionAdapter.loadMoreComplete();
    }

    public void notifyItemChanged(QuesiontInfoModel.DataBean.QuestionListBean questionListBean) {
        mQuestionAdapter.notifyItemChangedFormBean(questionListBean);
    }


    /**
     * ButterKnife wires this handler through the generated binding class.
     */
    @OnClick(R.id.view_change)
    public void onClickChange(View v) {
        showNumList();
    }

    /**
     * The popup is created the first time showNumList runs and reused after that.
     */
    PopupWindow window;


    @OnClick(R.id.tv_add_topic)
    public void onClickAddTopic(View v) {
        QuestionReleaseActivity.startThisActivity(this,mCurentTopicContent);
    }


    private void showNumList() {
        if (window == null) {

            View conentView = LayoutInflater.from(this).inflate(R.layout.topic_sort, null);
            // Sizes of 130 by 100 dp are converted to pixels for the popup.
            window = new PopupWindow(conentView, UIUtils.dip2px(this, 130), UIUtils.dip2px(this, 100));

            View hot = conentView.findViewById(R.id.view_hot);
            View time = conentView.findViewById(R.id.view_time);


            hot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshChangeList(true);
                    window.dismiss();
                }
            });

            time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshChangeList(false);
                    window.dismiss();
                }
            });


        }

        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // The popup drops below ivChange, shifted up by 50 dp so it sits over the sort control.
        window.showAsDropDown(ivChange, 0, -UIUtils.dip2px(this, 50));
    }

    private void refreshChangeList(boolean isHot) {

        // Choosing the sort order already in use does nothing, so the list is not reloaded.
        if (mPresenter.getHot() == isHot) {
            return;
        }

        // Ends any pending load-more and turns it back on, so the newly sorted list can page from
        // its start.
        mQuestionAdapter.loadMoreComplete();
        mQuestionAdapter.setEnableLoadMore(true);

        mPresenter.setHot(isHot);
        mPresenter.refreshQuestionInfo();
        mSwipeRefreshLayout.setRefreshing(true);

        // The icon and the label show the chosen order: by popularity or by time.
        if (isHot) {
            ivChange.setImageResource(R.mipmap.topic_hot);
            tvChange.setText("热度排序");
        } else {
            ivChange.setImageResource(R.mipmap.topic_time);
            tvChange.setText("时间排序");
        }

    }

    /**
     * On a failed request it stops both indicators but leaves the data and the load-more setting
     * as they were.
     */
    public void errorRequest() {
        mSwipeRefreshLayout.setRefreshing(false);
        mQuestionAdapter.loadMoreComplete();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clearing the static topic lets startThisActivity open this topic again after the screen
        // closes.
        mCurentTopicContent = null;

    }
}
