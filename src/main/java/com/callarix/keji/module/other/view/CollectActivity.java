/*
 * Lists the user's collected questions in a paged RecyclerView. Pages come from
 * ServiceApi.collection, keyed by the collectionId of the last shown item, and any page under 20
 * items is treated as the last. initView sets up the adapter, load-more, item clicks and media
 * cleanup, then asks for the first page with "0". Two EventBus handlers remove a question from the
 * list when an event names it, and a cancel event flagged as delete also sends a collect request.
 * onStop and onDestroy are forwarded to the adapter, and onDestroy disposes the recorded
 * subscriptions.
 */
package com.callarix.keji.module.other.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.event.CancelCollectQuestionEvent;
import com.callarix.keji.event.DelQuestionEvent;
import com.callarix.keji.model.CollectQuestionModel;
import com.callarix.keji.model.CollectionModel;
import com.callarix.keji.model.CollectionParamModel;
import com.callarix.keji.module.other.adapter.CollectAdapter;
import com.callarix.keji.module.question.view.QuestionDetailActivity;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.player.Kplayer;
import com.callarix.keji.widget.CustomLoadMoreView;
import com.callarix.keji.widget.refresh.EmptyDataView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CollectActivity extends BaseActivity {

    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, CollectActivity.class);
        context.startActivity(intent);
    }

    /**
     * Holds the shown items; getData appends to it and the event handlers remove from it.
     */
    CollectAdapter mCollectAdapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rv_data)
    RecyclerView rvData;

    /**
     * Subscriptions disposed in onDestroy. The list is created in onCreate before initView, and
     * only the collect calls in onCancelCollectEvent add to it.
     */
    List<Disposable> mDisposables;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDisposables = new ArrayList<>();
        initView();
    }

    private void initView() {
        mCollectAdapter = new CollectAdapter(this);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(mCollectAdapter);
        // Load-more stays on until a page arrives with fewer than 20 items.
        mCollectAdapter.setEnableLoadMore(true);
        mCollectAdapter.setLoadMoreView(new CustomLoadMoreView());
        mCollectAdapter.setEmptyView(EmptyDataView.emptyDataView("暂时没有收藏"));
        mCollectAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page uses the collectionId of the last loaded item as recentId. After
                // the event handlers remove items, the cursor is whatever item is now last.
                getData(mCollectAdapter.getData().get(mCollectAdapter.getData().size() - 1).getCollectionId() + "");
            }
        }, rvData);

        mCollectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item's objectId is passed as a string to open its question detail.
                QuestionDetailActivity.startThisActivity(CollectActivity.this, mCollectAdapter.getData().get(position).getObjectId() + "");
            }
        });

        /***
         * 子项移出窗口时，释放视频并停止声音
         */
        rvData.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Rows without a video view return null here, hence the check.
                Kplayer kplayer = view.findViewById(R.id.view_video);
                if (kplayer != null) {
                    if (kplayer.isCurrentPlay()) {
                        kplayer.release();
                    }
                }
                mCollectAdapter.stopVoice(view);
            }
        });

        // The first request starts paging from "0".
        getData("0");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Forwards the stop to the adapter so it can react to the screen leaving view.
        mCollectAdapter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCollectAdapter.onDestory();
        // Each recorded collect subscription is disposed, so its observer no longer receives
        // results after the screen is gone.
        if (mDisposables != null) {
            for (Disposable disposable : mDisposables) {
                disposable.dispose();
            }
        }
    }

    /**
     * Requests collections of object type "Q" after recentId and appends the result. Both the
     * first page and later pages go through here.
     */
    private void getData(String recentId) {
        CollectionParamModel collectionParamModel = new CollectionParamModel();
        collectionParamModel.setObjectType("Q");
        collectionParamModel.setRecentId(recentId);

        ServiceApi.collection(collectionParamModel, CollectionModel.class)
                .subscribe(new HttpObserver<CollectionModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(CollectionModel questionExpertModel) {
                        super.onNext(questionExpertModel);
                        // 不足一页时停止加载更多
                        mCollectAdapter.loadMoreComplete();
                        // For example, a page of 12 items turns load-more off, while a page of 20
                        // keeps it on for another request.
                        if (questionExpertModel.getData().getCollectionList().size() < 20) {
                            mCollectAdapter.setEnableLoadMore(false);
                        }
                        mCollectAdapter.addData(questionExpertModel.getData().getCollectionList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request switches the footer to its failure state and adds
                        // nothing.
                        mCollectAdapter.loadMoreFail();
                    }
                });
    }

    @Subscribe
    public void onCancelCollectEvent(CancelCollectQuestionEvent cancelCollectQuestionEvent) {
        for (int i = 0; i < mCollectAdapter.getData().size(); i++) {
            if (cancelCollectQuestionEvent.questionId == mCollectAdapter.getData().get(i).getObjectId()) {
                mCollectAdapter.getData().remove(i);
                mCollectAdapter.notifyItemRemoved(i);
                mCollectAdapter.notifyItemChanged(i, mCollectAdapter.getData().size() - 1);
                // When the event marks the question as deleted, a toast tells the user, and
                // ServiceApi.collect is sent for that question id. Its subscription is recorded
                // for disposal and its response is not used.
                if (cancelCollectQuestionEvent.isDelete) {
                    Toast.makeText(this, "该问题被删除", Toast.LENGTH_SHORT).show();
                    CollectionParamModel collectionParamModel = new CollectionParamModel();
                    collectionParamModel.setObjectType("Q");
                    collectionParamModel.setObjectId(cancelCollectQuestionEvent.questionId + "");

                    ServiceApi.collect(collectionParamModel, CollectQuestionModel.class)
                            .subscribe(new HttpObserver<CollectQuestionModel>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    super.onSubscribe(d);
                                    mDisposables.add(d);
                                }

                                @Override
                                public void onNext(CollectQuestionModel collectQuestionModel) {
                                    super.onNext(collectQuestionModel);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }
                            });
                }
                // Only the first matching item is handled, so a later item with the same id stays
                // in the list.
                break;
            }
        }
    }

    @Subscribe
    public void onDelCollectEvent(DelQuestionEvent delQuestionEvent) {
        for (int i = 0; i < mCollectAdapter.getData().size(); i++) {
            if (delQuestionEvent.questionId == mCollectAdapter.getData().get(i).getObjectId()) {
                mCollectAdapter.getData().remove(i);
                mCollectAdapter.notifyItemRemoved(i);
                mCollectAdapter.notifyItemChanged(i, mCollectAdapter.getData().size() - 1);
                break;
            }
        }
    }
}
