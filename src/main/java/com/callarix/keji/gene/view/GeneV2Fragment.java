/*
 * Shows the user's gene profile (head image, name, up to three active gene labels, level and
 * experience bar) above a swipeable card stack of recommended questions. The presenter calls back
 * into setGeneInfoView and loadRecommendListData, and each non-null list load rebuilds the
 * adapter, swipe callback, touch helper, layout manager and touch listener. Swiping a card away
 * reports its id to the presenter through refuse, and tapping the top card fetches its detail
 * before opening the detail screen. EventBus events on the main thread can swipe the answered top
 * card or reload the list. mPresenter is created on a background thread after a delay, so callers
 * check isInit or null before using it.
 */
package com.callarix.keji.gene.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonParser;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.base.Resource;
import com.callarix.keji.event.NotifyQuestionDetailEvent;
import com.callarix.keji.event.RongReceiveMessage;
import com.callarix.keji.gene.R;
import com.callarix.keji.gene.adapter.QuestionRecommendAdapter;
import com.callarix.keji.gene.model.QuestionInviteAnswerListModel;
import com.callarix.keji.gene.presenter.GeneV2Presenter;
import com.callarix.keji.model.GeneInfoModel;
import com.callarix.keji.model.LocationBean;
import com.callarix.keji.model.QuestionDetailModel;
import com.callarix.keji.model.QuestionDetailParamModel;
import com.callarix.keji.model.message.RemindMessage;
import com.callarix.keji.utils.gene.GeneType;
import com.callarix.keji.utils.gene.OnItemClickListener;
import com.callarix.keji.utils.location.AmapUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.button.WLTextView;
import com.callarix.keji.widget.dialog.LoadingDialog;
import com.callarix.keji.widget.userInfoWidget.HeadImageView;

import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;
import java.util.List;

import me.yuqirong.cardswipelayout.CardItemTouchHelperCallback;
import me.yuqirong.cardswipelayout.CardLayoutManager;
import me.yuqirong.cardswipelayout.CardRecyclerView;
import me.yuqirong.cardswipelayout.OnSwipeListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path so other modules can create the fragment by path instead
 * of by class.
 */
@Route(path = "/gene/GeneV2Fragment")
public class GeneV2Fragment extends BaseFragment {

    /**
     * Full-screen loading overlay, made visible in onCreateViewLazy and hidden the first time gene
     * info arrives.
     */
    View mLayDialog;

    private GeneV2Presenter mPresenter;

    private HeadImageView hivHead;

    private TextView unvUserName;

    private WLTextView tvGene1;
    private WLTextView tvGene2;
    private WLTextView tvGene3;

    private TextView tvLevel;
    private ProgressBar pbExp;
    private TextView exp;

    private TextView tvCurrentQuestionIndex;
    private CardRecyclerView rvCard;

    private QuestionRecommendAdapter mAdapter;
    private LoadingDialog mLoadingDialog;

    private GeneInfoModel mGeneModel;
    private View tvNoRecommendData;
    private View viewRecommendCard;

    /**
     * Written on the init worker thread right after mPresenter is assigned and read on the main
     * thread; while false, the visibility and resume hooks skip fetching.
     */
    private boolean isInit = false;

    private Handler mInitHandler;

    /**
     * True only between onResumeLazy and onPauseLazy, so push reminders reload the list only while
     * the page is in front.
     */
    boolean isShow = false;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_gene);

        mLoadingDialog = new LoadingDialog(getContext());
        findView();

        listenerView();
        mLayDialog.setVisibility(View.VISIBLE);
        // Waits 1000 ms, registers for events, then builds the presenter on a worker thread.
        // isInit turns true only after both succeed, so the lifecycle callbacks that check it do
        // nothing until then. Gene info is fetched here only if the fragment is already started;
        // otherwise onResumeLazy or onFragmentStartLazy fetch it later.
        mInitHandler = new Handler();
        mInitHandler.postDelayed(new Runnable() {
            public void run() {
                EventBus.getDefault().register(GeneV2Fragment.this);
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            mPresenter = new GeneV2Presenter(GeneV2Fragment.this);
                            isInit = true;

                            if (isStart) {
                                mPresenter.getGeneInfo();
                            }

                        } catch (Exception e) {
                        }
                    }
                }.start();
            }
        }, 1000);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches both gene info and recommendations on becoming visible, whereas the delayed init
        // fetches only gene info.
        if (isVisibleToUser && isInit) {
            mPresenter.getGeneInfo();
            mPresenter.getRecommendList();
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // isShow is set on every resume; remind messages that arrive before the presenter exists
        // end in the catch of onGeneQuestionEvent.
        isShow = true;
        if (isInit) {
            mPresenter.getGeneInfo();
        }

    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        isShow = false;
    }

    /**
     * Filled in setGeneInfoView so that index i shows active gene i.
     */
    private WLTextView[] wlTextViews;

    private void findView() {
        mLayDialog = findViewById(R.id.dialog_loading_view);

        hivHead = findViewById(R.id.hiv_head);
        unvUserName = findViewById(R.id.unv_user_name);

        tvGene1 = findViewById(R.id.tv_gene_1);
        tvGene2 = findViewById(R.id.tv_gene_2);
        tvGene3 = findViewById(R.id.tv_gene_3);

        tvLevel = findViewById(R.id.tv_level);
        pbExp = findViewById(R.id.pb_exp);
        exp = findViewById(R.id.exp);

        rvCard = findViewById(R.id.rv_card);
        tvCurrentQuestionIndex = findViewById(R.id.tv_current_question_index);

        tvNoRecommendData = findViewById(R.id.tv_no_recommend_data);
        viewRecommendCard = findViewById(R.id.view_recommend_card);

        // Tapping the card area opens the top question the same way a tap on the card does.
        findViewById(R.id.view_card_to_answer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterQuestionDetail();
            }
        });

        findViewById(R.id.iv_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/libView/AgreementWebActivity")
                        .withInt("type", 4).navigation();
            }
        });

        findViewById(R.id.view_my_score).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mGeneModel is null until the first gene info arrives; the catch turns an early
                // tap into a no-op.
                try {
                    ARouter.getInstance().build("/gene/MyScoreActivity")
                            .withObject("gene_score", mGeneModel.getUser().getGenes())
                            .navigation();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Time of the last accepted open; starting at 0 lets the first tap through.
     */
    private long enterQuestionDetailTime = 0;

    /**
     * Rate-limits opens, then requests the top card's detail with the current location and either
     * opens the detail screen or drops the card, depending on the result.
     */
    private void enterQuestionDetail() {
        // Example: taps at 10000 and 11500 ms give 1500 < 2000, so the second is dropped, while
        // one at 12100 passes. The time is stored before the request, so a failed request still
        // blocks retries for two seconds.
        if (System.currentTimeMillis() - enterQuestionDetailTime < 2000) {
            return;
        }
        enterQuestionDetailTime = System.currentTimeMillis();
        LocationBean mLocationBean = AmapUtil.getLocation();
        final QuestionDetailParamModel mParam = new QuestionDetailParamModel();
        // The top card is always index 0 of the adapter data.
        mParam.setQuestionId("" + mAdapter.getData().get(0).getQuestionId());
        mParam.setLatitude("" + mLocationBean.getLat());
        mParam.setLongitude("" + mLocationBean.getLon());
        mParam.setLocationCode(WLLibrary.mLocationCode);

        // Binding to the fragment lifecycle ends the stream with the fragment, so results aren't
        // handled after it is gone.
        ServiceApi.basePostRequest("question/detail/v510", mParam, QuestionDetailModel.class)
                .compose(RxLifecycleAndroid.bindFragment(lifecycle()))
                .subscribe(new HttpObserver<Resource<QuestionDetailModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mLoadingDialog.show();
                    }

                    @Override
                    public void onNext(Resource<QuestionDetailModel> detailModelResource) {
                        super.onNext(detailModelResource);
                        // On failure, info code 30003 removes the top card with a programmatic
                        // right swipe over 300 ms; any other failure only closes the dialog.
                        if (detailModelResource.status == Resource.Status.SUCCESS) {
                            ARouter.getInstance().build("/question/QuestionDetailActivity")
                                    .withString("question_id", detailModelResource.data.getQuestion().getVo().getQuestionId())
                                    .withObject("question_model", detailModelResource.data.getQuestion().getVo())
                                    .navigation();
                        } else if (detailModelResource.data.getInfoCode() == 30003) {
                            cardCallback.handleCardSwipe(ItemTouchHelper.RIGHT, 300);
                        }
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // Only a failed host lookup shows the network toast; other errors just
                        // dismiss the loading dialog.
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                        }
                        mLoadingDialog.dismiss();
                    }
                });
    }

    private CardItemTouchHelperCallback cardCallback;
    private CardLayoutManager cardLayoutManager;
    private OnItemClickListener onItemClickListener;
    private ItemTouchHelper touchHelper;


    /**
     * Each call replaces the adapter and all swipe and touch plumbing, so old objects must be
     * detached first, as done below.
     */
    private void setupQuestionRecommendView(List<QuestionInviteAnswerListModel.InviteListBean> mList) {

        mAdapter = new QuestionRecommendAdapter();
        mAdapter.setNewData(mList);
        // Registered before notifyDataSetChanged at the end, so the counter is set on first setup
        // too.
        mAdapter.registerAdapterDataObserver(mAdapterDataObserver);
        rvCard.setItemAnimator(new DefaultItemAnimator());
        rvCard.setAdapter(mAdapter);

        //创建Callback
        cardCallback = new CardItemTouchHelperCallback<>(rvCard, mAdapter, mList);
        cardCallback.setOnSwipedListener(new OnSwipeListener<QuestionInviteAnswerListModel.InviteListBean>() {

            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                BaseViewHolder myHolder = (BaseViewHolder) viewHolder;
                // Fades the dragged card by up to 20%: ratio 0.5 gives alpha 0.9, and ratio ±1
                // gives 0.8. The ratio is also passed to the touch listener, whose isClick result
                // gates long-press opens.
                viewHolder.itemView.setAlpha(1 - Math.abs(ratio) * 0.2f);
                onItemClickListener.setMove(ratio);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, QuestionInviteAnswerListModel.InviteListBean model, int direction) {
                BaseViewHolder myHolder = (BaseViewHolder) viewHolder;
                // Restores full opacity, since the holder's view can be reused for another card.
                viewHolder.itemView.setAlpha(1f);
                // Every swiped card, left or right, is sent to refuse with its question id.
                mPresenter.refuse(model.getQuestionId());
            }

            @Override
            public void onSwipedClear() {
                // When the last card is swiped away, the empty placeholder replaces the card area.
                emptyRecommendData();
            }

        });


        // Detaches the previous helper so the old callback stops handling drags on the same
        // RecyclerView.
        if (touchHelper != null) {
            touchHelper.attachToRecyclerView(null);
        }
        touchHelper = new ItemTouchHelper(cardCallback);
        // The layout manager receives the same helper that is attached just below.
        cardLayoutManager = new CardLayoutManager(rvCard, touchHelper);
        rvCard.setLayoutManager(cardLayoutManager);
        touchHelper.attachToRecyclerView(rvCard);
        // Removes the previous listener so taps don't stack one handler per reload.
        if (onItemClickListener != null) {
            rvCard.removeOnItemTouchListener(onItemClickListener);
        }
        onItemClickListener = new OnItemClickListener(rvCard) {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh, int position) {
                try {
                    // A long press opens the question only when the listener judges it a click and
                    // not a drag.
                    if (onItemClickListener.isClick()) {
                        enterQuestionDetail();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                try {
                    enterQuestionDetail();
                } catch (Exception e) {

                }
            }
        };
        rvCard.addOnItemTouchListener(onItemClickListener);

        mAdapter.notifyDataSetChanged();
    }

    RecyclerView.AdapterDataObserver mAdapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // Shows the remaining card count, but only full data-set changes reach onChanged;
            // item-level notifications leave it unchanged.
            tvCurrentQuestionIndex.setText("" + mAdapter.getData().size());
        }
    };

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Unregisters from the adapter so it no longer writes to this destroyed view's counter.
        if (mAdapter != null && mAdapterDataObserver != null) {
            mAdapter.unregisterAdapterDataObserver(mAdapterDataObserver);
        }
        if (mInitHandler != null) {
            // If the view is destroyed within the first second, the pending init runnable is
            // cancelled, so neither EventBus registration nor presenter creation happens.
            mInitHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Checks the presenter itself instead of isInit; both become usable together on the init
        // thread.
        if (mPresenter != null) {
            mPresenter.getGeneInfo();
        }
    }

    private void listenerView() {
        findViewById(R.id.iv_setup_gene).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until gene info has loaded, since the extras come from mGeneModel.
                if (mGeneModel == null) {
                    return;
                }
                ARouter.getInstance().build("/gene/GeneRecommendV2Activity")
                        .withObject("selected_gene", mGeneModel.getUser().getActiveGenes())
                        .withBoolean("invite", mGeneModel.getUser().isInvite())
                        .navigation();
            }
        });
    }

    /**
     * Called with fetched gene info; the first call also hides the loading overlay.
     */
    public void setGeneInfoView(GeneInfoModel mModel) {

        if (mLayDialog.isShown()) {
            mLayDialog.setVisibility(View.GONE);
        }

        mGeneModel = mModel;

        hivHead.setData(mModel.getUser().getHeadImage(), mModel.getUser().getUserId() + "");
        unvUserName.setText(mModel.getUser().getUsername());

        wlTextViews = new WLTextView[]{tvGene1, tvGene2, tvGene3};
        for (WLTextView mTextView : wlTextViews) {
            mTextView.setVisibility(View.GONE);
        }

        // Hides all three labels, then shows one per active gene. With four genes, index 3 throws,
        // and the catch ends the loop, so at most three show.
        try {
            for (int i = 0; i < mModel.getUser().getActiveGenes().size(); i++) {
                wlTextViews[i].setVisibility(View.VISIBLE);
                wlTextViews[i].setText(GeneType.toCnString(mModel.getUser().getActiveGenes().get(i)));
            }
        } catch (Exception e) {

        }

        // Example: level 3, exp 40 and next 100 give "3.Lv", a bar at 40 of 100 and the text
        // "40/100".
        tvLevel.setText(mModel.getUser().getLevel() + ".Lv");
        pbExp.setMax(mModel.getUser().getNext());
        pbExp.setProgress(mModel.getUser().getExp());
        exp.setText(mModel.getUser().getExp() + "/" + mModel.getUser().getNext());

    }

    /**
     * A null model or list leaves the current cards untouched; an empty list still rebuilds the
     * stack and then shows the placeholder.
     */
    public void loadRecommendListData(QuestionInviteAnswerListModel mModel) {
        if (mModel == null || mModel.getInviteList() == null) {
            return;
        }
        setupQuestionRecommendView(mModel.getInviteList());
        tvCurrentQuestionIndex.setText("" + mModel.getInviteList().size());
        if (mModel.getInviteList().size() == 0) {
            emptyRecommendData();
        } else {
            showRecommendData();
        }
    }

    /**
     * Shows the presenter's error message as a toast and leaves the current cards as they are.
     */
    public void loaddRecommendListError(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    private void showRecommendData() {
        viewRecommendCard.setVisibility(View.VISIBLE);
        tvNoRecommendData.setVisibility(View.GONE);
    }

    private void emptyRecommendData() {
        viewRecommendCard.setVisibility(View.GONE);
        tvNoRecommendData.setVisibility(View.VISIBLE);
    }


    /**
     * Runs on the main thread after a question's detail changes, and swipes the top card away if
     * it was answered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyQuestionDetailEvent(NotifyQuestionDetailEvent event) {
        if (mAdapter == null) {
            return;
        }
        // The adapter id is turned into a string so it can be compared with the event's string id;
        // only an event for the top card updates the flag.
        if (!mAdapter.getData().isEmpty() && TextUtils.equals("" + mAdapter.getData().get(0).getQuestionId(), event.getBean().getQuestionId())) {
            isAutoNextPage = event.getBean().isAnswer();
        }
        autoNextPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGeneQuestionEvent(RongReceiveMessage event) {
        try {
            // Reacts only to RemindMessage content while the page is shown. The push data is
            // parsed as JSON, and an "item" value of 1 reloads the list; parse errors or a null
            // presenter end in the catch.
            if (event.getMsg().getContent() instanceof RemindMessage && isShow) {
                RemindMessage jSONObject = (RemindMessage) event.getMsg().getContent();
                if (new JsonParser().parse(jSONObject.getPushData()).getAsJsonObject().get("item").getAsInt() == 1) {
                    mPresenter.getRecommendList();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Set from a matching question event and consumed by autoNextPage.
     */
    boolean isAutoNextPage = false;

    /**
     * Needs a callback, a set flag and a started fragment. If the fragment isn't started, the flag
     * stays set for the next call; otherwise it is cleared before swiping so the same answer
     * swipes only once.
     */
    private synchronized void autoNextPage() {
        if (cardCallback == null || !isAutoNextPage || !isStart) {
            return;
        }
        isAutoNextPage = false;
        // The direction comes from the parity of the current time: 1002 ms swipes right, 1001 ms
        // swipes left. Either way, onSwiped sends refuse for the card.
        if (System.currentTimeMillis() % 2 == 0) {
            cardCallback.handleCardSwipe(ItemTouchHelper.RIGHT, 300);
        } else {
            cardCallback.handleCardSwipe(ItemTouchHelper.LEFT, 300);
        }
    }
}
