/*
 * Lists a user's answers page by page in a RecyclerView. The user id comes from the route argument
 * "user_id". It is injected when the view is created, and then the first page is requested. Each
 * later page is fetched when the adapter asks to load more. Results are appended to the adapter.
 * Tapping a row opens the question detail screen for that answer's question.
 */
package com.callarix.keji.other.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.PersonalAnswerListModel;
import com.callarix.keji.other.R;
import com.callarix.keji.other.adapter.AnswerAdapter;
import com.callarix.keji.other.model.paramModel.AnswerParamModel;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

@Route(path = "/other/AnswerFragment")
public class AnswerFragment extends BaseFragment {

    /**
     * Filled by ARouter.inject in onCreateViewLazy from the fragment arguments, so it stays null
     * until that call runs.
     */
    @Autowired(name = "user_id")
    String mUserId;

    RecyclerView rvData;
    AnswerAdapter mAnswerListAdapter;
    /**
     * The page number is incremented before each request, so the first request asks for page 1,
     * the next for page 2, and so on. It is never reset, so pages keep advancing for the life of
     * the fragment.
     */
    private int mPageNum = 0;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_follow);
        // Injection must run before getData, otherwise the first request would be sent with a null
        // user id.
        ARouter.getInstance().inject(this);
        findView();
        getData();

    }

    private void findView() {
        rvData = findViewById(R.id.rv_data);

        mAnswerListAdapter = new AnswerAdapter();
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.setAdapter(mAnswerListAdapter);

        mAnswerListAdapter.setDefultEmptyView("暂无回答");
        // Each load-more request calls getData, which asks for the next page number.
        mAnswerListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, rvData);

        mAnswerListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the clicked answer's question id as "question_id" to the question detail
                // route. The position indexes the adapter's data list, which holds every page
                // loaded so far.
                ARouter.getInstance().build("/question/QuestionDetailActivity")
                        .withString("question_id",
                                mAnswerListAdapter.getData().get(position).getQuestionId())
                        .navigation();
            }
        });


    }

    private void getData() {
        mPageNum++;
        AnswerParamModel model = new AnswerParamModel();
        model.setUserId(mUserId);
        model.setPageNum(mPageNum);
        ServiceApi.answerList(model)
                .compose(RxLifecycleAndroid.bindFragment(lifecycle()))
                .subscribe(new HttpObserver<Resource<PersonalAnswerListModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(Resource<PersonalAnswerListModel> personalAnswerListResource) {
                        super.onNext(personalAnswerListResource);
                        // addData appends rather than replaces, so each page is added below the
                        // earlier ones.
                        mAnswerListAdapter.addData(personalAnswerListResource.data.getPersonalAnswerList());
                    }
                });
    }
}
