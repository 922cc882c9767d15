/*
 * Lists the users who liked one question, fetched page by page through QuestionZanPresenter.
 * onCreate injects the question id and hands it to the presenter before the first request. The
 * adapter's load-more callback asks the presenter for each following page. Results come back
 * through addData, which appends them. Follow events update the matching user's follow flag in
 * place.
 */
package com.callarix.keji.question.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.event.FollowUserEvent;
import com.callarix.keji.model.QuestionZanListModel;
import com.callarix.keji.question.R;
import com.callarix.keji.question.adapter.QuestionZanAdapter;
import com.callarix.keji.question.presenter.QuestionZanPresenter;
import com.callarix.keji.widget.Topbar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/question/QuestionZanActivity")
public class QuestionZanActivity extends BaseActivity {

    QuestionZanPresenter mPresenter;

    QuestionZanAdapter mAdapter;

    @Autowired(name = "question_id")
    public String mQuestionId;

    @Override
    public String getActivityTitle() {
        return "问题点赞列表";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_zan);
        ARouter.getInstance().inject(this);
        Topbar topbar = findViewById(R.id.topbar);
        RecyclerView rvData = findViewById(R.id.rv_data);
        topbar.setTitle("点赞列表");

        mPresenter = new QuestionZanPresenter(this);
        // The id must be set before getNextPager below, which starts the first page request.
        mPresenter.setQuestionId(mQuestionId);

        topbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mAdapter = new QuestionZanAdapter();
        rvData.setLayoutManager(new LinearLayoutManager(getApplication()));
        rvData.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getNextPager();
            }
        }, rvData);
        mPresenter.getNextPager();
    }

    /**
     * Always appends; the shown code never replaces the list, so pages accumulate in the order
     * they arrive.
     */
    public void addData(List<QuestionZanListModel.UserLikeListBean > dataList) {
        mAdapter.addData(dataList);
    }

    @Subscribe
   public void onFollowUserEvent(FollowUserEvent followUserEvent){
        // Finds the first row whose user id matches the event, updates its follow flag and redraws
        // only that row; later rows for the same user are left unchanged.
        for (int i=0;i<mAdapter.getData().size();i++) {
            if(TextUtils.equals(mAdapter.getData().get(i).getVo().getUserVo().getUserId(), followUserEvent.getUserId())){
                    mAdapter.getData().get(i).getVo().getUserVo().setFollow(followUserEvent.isFollow());
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }
}
