/*
 * Lists questions for one gene type. onCreate calls ARouter inject before initView, because
 * initView reads the injected mGeneTypeBean to fill the header and give the presenter its gene
 * type. Loading goes through GeneTypeQuestionPresenter.loadData, called once at start and again on
 * each load-more. The public loadData(Resource) appends a page of results and decides whether more
 * can be loaded. Scrolling past the header switches the topbar title from blank to the gene type's
 * name.
 */
package com.callarix.keji.question.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.GeneInfoModel;
import com.callarix.keji.question.R;
import com.callarix.keji.question.adapter.QuestionAdapter;
import com.callarix.keji.question.model.QuestionListModel;
import com.callarix.keji.question.presenter.GeneTypeQuestionPresenter;
import com.callarix.keji.question.widget.GeneTypeQuestionHead;
import com.callarix.keji.utils.gene.GeneType;
import com.callarix.keji.widget.Topbar;
import com.callarix.keji.widget.list.LoadEndFootView;

import java.util.List;

@Route(path = "/question/GeneTypeQuestionActivity")
public class GeneTypeQuestionActivity extends BaseActivity {
    private GeneTypeQuestionHead mHeadView;
    private GeneTypeQuestionPresenter mViewModel;
    private RecyclerView rvGene;
    private QuestionAdapter mQuestionAdapter;
    private Topbar topbar;
    private SwipeRefreshLayout refreshGeneData;

    @Autowired
    public GeneInfoModel.UserBean.GenesBean mGeneTypeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gene_type_question);
        // Must come before initView, which reads the injected mGeneTypeBean when it sets up the
        // header and the presenter.
        ARouter.getInstance().inject(this);
        mViewModel = new GeneTypeQuestionPresenter(this);
        findView();
        initView();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is created in initView, so the null check covers an activity destroyed
        // before that ran.
        if (mQuestionAdapter != null)
            mQuestionAdapter.onDestroy();
    }

    private void findView() {
        topbar = findViewById(R.id.topbar);
        rvGene = findViewById(R.id.rv_gene);
        topbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GeneTypeQuestionActivity.this.finish();
            }
        });
    }

    private void initView() {
        mHeadView = new GeneTypeQuestionHead(this);
        mQuestionAdapter = new QuestionAdapter();
        rvGene.setLayoutManager(new LinearLayoutManager(this));
        rvGene.setAdapter(mQuestionAdapter);
        mQuestionAdapter.setHeaderView(mHeadView);
        mHeadView.setUIFormBean(mGeneTypeBean);
        // The numeric type becomes a string by concatenation; for example, type 3 gives "3".
        mViewModel.setGeneType("" + mGeneTypeBean.getType());
        mQuestionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mViewModel.loadData();
            }
        }, rvGene);
        mQuestionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows without a question bean are ignored. Otherwise both the bean and its id, as
                // a string, go to the detail screen.
                if (mQuestionAdapter.getData().get(position).mQuestionBean != null) {
                    ARouter.getInstance().build("/question/QuestionDetailActivity")
                            .withObject("question_model", mQuestionAdapter.getData().get(position).mQuestionBean)
                            .withString("question_id", "" + mQuestionAdapter.getData().get(position).mQuestionBean.getQuestionId()).navigation();
                }
            }
        });
        rvGene.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // offsetY sums every dy since the list was created, so it tracks the total scroll
                // distance; scrolling back up subtracts. With a 300px header, 301px of scroll
                // shows the gene type name and 300px or less blanks the title.
                offsetY += dy;
                if (offsetY > mHeadView.getHeight()) {
                    topbar.setTitle(GeneType.toCnString(mGeneTypeBean.getType()));
                } else {
                    topbar.setTitle("");
                }

            }
        });
    }

    int offsetY = 0;

    public void loadData(Resource<List<QuestionListModel>> model) {

        // Only SUCCESS results are handled. Other statuses leave the list and the load-more state
        // unchanged.
        if (model.status == Resource.Status.SUCCESS) {
            if (model.data != null)
                mQuestionAdapter.addData(model.data);
            mQuestionAdapter.loadMoreComplete();
            // Load-more stays on only when a page holds at least 20 items. For example, 20 items
            // keep it on, while 12 items or null data turn it off, and then the end footer is
            // added.
            mQuestionAdapter.setEnableLoadMore(model.data != null && model.data.size() >= 20);
            if (!mQuestionAdapter.isLoadMoreEnable())
                mQuestionAdapter.addFooterView(LoadEndFootView.loadMoreEnd("没有更多问题了"));
        }
    }


    private void getData() {
        mViewModel.loadData();
    }

    @Override
    public String getActivityTitle() {
        return "根据基因问题分类";
    }
}
