/*
 * Shows the ranking of popular questions below a date header. getData shows a loading dialog and
 * asks HotQuestionRankPresenter for the dates. The public setTopDate, setListData and their error
 * variants each dismiss that dialog, so any one of them ends the wait. A HotQuestionDateClickEvent
 * reaches the @Subscribe handler, shows the dialog again and asks the presenter to load that date.
 * As the list scrolls, the topbar background fades in while the header moves away.
 */
package com.callarix.keji.question.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.event.HotQuestionDateClickEvent;
import com.callarix.keji.model.HotQuestionDateModel;
import com.callarix.keji.question.R;
import com.callarix.keji.question.adapter.QuestionAdapter;
import com.callarix.keji.question.model.QuestionListModel;
import com.callarix.keji.question.presenter.HotQuestionRankPresenter;
import com.callarix.keji.question.widget.HotQuestionRankHead;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.widget.Topbar;
import com.callarix.keji.widget.dialog.LoadingDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/question/HotQuestionRankActivity")
public class HotQuestionRankActivity extends BaseActivity {

    HotQuestionRankPresenter mPresenter;
    RecyclerView rvData;
    QuestionAdapter mAdapter;
    HotQuestionRankHead mRankHead;
    Topbar topbar;
    LoadingDialog mLoadingDialog;
    int offsetY = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_question_rank);
        ARouter.getInstance().inject(this);
        mPresenter = new HotQuestionRankPresenter(this);
        mLoadingDialog = new LoadingDialog(this);
        initView();
        getData();
    }

    private void initView() {
        topbar = findViewById(R.id.topbar);
        rvData = findViewById(R.id.view_data);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new QuestionAdapter();
        rvData.setAdapter(mAdapter);
        mRankHead = new HotQuestionRankHead(this);
        mAdapter.setHeaderView(mRankHead);
        mAdapter.setIsRankView(true);
        mAdapter.setDefultEmptyView("暂无数据");
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // A failure while reading the row or its question id, such as a missing
                    // question bean, is swallowed, so the tap does nothing.
                    QuestionListModel model = mAdapter.getData().get(position);

                    ARouter.getInstance().build("/question/QuestionDetailActivity")
                            .withString("question_id", model.mQuestionBean.getQuestionId()).navigation();
                } catch (Exception e) {

                }
            }
        });

        topbar.getIvBack().setImageResource(R.drawable.ic_back_white_n);
        // 10dp is converted to pixels and used as padding on all four sides of the back icon.
        int left = UIUtils.dip2px(10);
        topbar.getIvBack().setPadding(left, left, left, left);
        topbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvData.addOnScrollListener(mRvDataScrollListener);
    }

    private void getData() {
        mLoadingDialog.show();
        mPresenter.getDate();
    }

    public void setTopDate(HotQuestionDateModel date) {
        mRankHead.setModel(date);
        mLoadingDialog.dismiss();
    }

    public void setTopDateError() {
        mLoadingDialog.dismiss();
    }

    public void setListData(List<QuestionListModel> dates) {

        // setNewData replaces the whole list rather than appending, so each load shows only the
        // newest set of questions.
        mAdapter.setNewData(dates);
        mLoadingDialog.dismiss();
    }

    public void setListDataError() {
        mLoadingDialog.dismiss();
    }

    RecyclerView.OnScrollListener mRvDataScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            offsetY += dy;
            // alpha is the scroll offset divided by the header height minus the topbar height. For
            // example, a 400px header, a 100px topbar and a 150px scroll give 0.5. Negative
            // values, from scrolling back above the start, are raised to 0.
            float alpha = ((float) offsetY) / (mRankHead.getHeight() - topbar.getHeight());
            if (alpha < 0)
                alpha = 0;
            topbar.setBgAlpha(alpha);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is held in a field so this exact instance can be removed here.
        rvData.removeOnScrollListener(mRvDataScrollListener);
        if (mAdapter != null)
            mAdapter.onDestroy();
    }

    @Subscribe
    public void onHotQuestionDateClickEvent(HotQuestionDateClickEvent event) {
        // The dialog is dismissed by whichever setter or error method runs next.
        mLoadingDialog.show();
        mPresenter.loadDate(event);
    }

    @Override
    public String getActivityTitle() {
        return "人气问题排行";
    }
}
