package com.callarix.keji.module.question.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.model.HomeInfoBroadsideModel;
import com.callarix.keji.model.QuesiontInfoModel;
import com.callarix.keji.model.SignInfoModel;
import com.callarix.keji.module.chat.view.ChatHomeActivity;
import com.callarix.keji.module.question.adapter.QuestionAdapter;
import com.callarix.keji.module.question.presenter.HomePresenter;

/**
 * The home screen of the older version: the question map (MapFragment) above the feed of nearby
 * questions, paged by HomePresenter, with buttons to the chat home and to releasing a question.
 */
public class HomeActivity extends BaseActivity implements QuestionAdapter.CurrentView {

    private HomePresenter mPresenter;
    private QuestionAdapter mAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    private TextView mRankTitle;
    private TextView mSignView;
    private TextView mRemindView;

    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_home);
        mRankTitle = findViewById(R.id.tv_rank_title);
        mSignView = findViewById(R.id.tv_sign);
        mRemindView = findViewById(R.id.tv_remind_num);
        mRefreshLayout = findViewById(R.id.srl_question);
        RecyclerView recyclerView = findViewById(R.id.rv_question);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new QuestionAdapter(this);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnLoadMoreListener(() -> mPresenter.loadmoreQuestionInfo(), recyclerView);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_home_map, new MapFragment()).commit();
        }
        mPresenter = new HomePresenter(this);
        mRefreshLayout.setOnRefreshListener(() -> mPresenter.refreshQuestionInfo());
        mPresenter.refreshQuestionInfo();
        mPresenter.userActive();
        mPresenter.getHomeInfo();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        mAdapter.onDestory();
        super.onDestroy();
    }

    public void onClickChat(View view) {
        ChatHomeActivity.startThisActivity(this);
    }

    public void onClickReleaseQuestion(View view) {
        QuestionReleaseActivity.startThisActivity(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void clickLike(QuesiontInfoModel.DataBean.QuestionListBean item) {
        mPresenter.likeQuestion(item);
    }

    public void notifyItemChanged(QuesiontInfoModel.DataBean.QuestionListBean bean) {
        mAdapter.notifyItemChangedFormBean(bean);
    }

    public void actionRefresh() {
        mRefreshLayout.setRefreshing(true);
    }

    public void refreshQuestionInfo(QuesiontInfoModel model) {
        mRefreshLayout.setRefreshing(false);
        mAdapter.setNewData(model.getData().getQuestionList());
    }

    public void refreshQuestionInfoError() {
        mRefreshLayout.setRefreshing(false);
    }

    public void loadmoreQuestionInfo(QuesiontInfoModel model) {
        mAdapter.addData(model.getData().getQuestionList());
        mAdapter.loadMoreComplete();
    }

    public void loadmoreError() {
        mAdapter.loadMoreFail();
    }

    public void onSetSignView(SignInfoModel model) {
        mSignView.setText(model.getData().isCanSign() ? R.string.home_sign_can : R.string.home_sign_done);
    }

    public void showSignDialog(boolean show) {
        mSignView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setHomeInfo(HomeInfoBroadsideModel.DataBean data) {
        HomeInfoBroadsideModel.DataBean.RemindNumViewBean remind = data.getRemindNumView();
        int num = remind == null ? 0 : remind.getQuestionRemindNum() + remind.getStoryRemindNum();
        mRemindView.setText(String.valueOf(num));
        mRemindView.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    public void setRankTitle(String title) {
        mRankTitle.setText(title);
    }
}
