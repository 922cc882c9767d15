/*
 * Presents invited questions as a swipeable card stack. getData asks the presenter for the list,
 * and the public loadData and loaddError switch between the content, empty and error views.
 * loadData also wires the swipe callback, the card layout and the tap listener. Swiping a card
 * away refuses that question through the presenter, and tapping opens the top card's detail. When
 * a NotifyQuestionDetailEvent reports the top question answered, autoNextPage swipes it away, but
 * only if isAutoNextPage and isShow are set and cardCallback exists.
 */
package com.callarix.keji.gene.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.event.NotifyQuestionDetailEvent;
import com.callarix.keji.gene.R;
import com.callarix.keji.gene.adapter.QuestionRecommendAdapter;
import com.callarix.keji.gene.model.QuestionInviteAnswerListModel;
import com.callarix.keji.gene.presenter.QuestionRecommendPresenter;
import com.callarix.keji.utils.gene.OnItemClickListener;
import com.callarix.keji.widget.TeachImgView;
import com.callarix.keji.widget.dialog.LoadingDialog;

import me.yuqirong.cardswipelayout.CardItemTouchHelperCallback;
import me.yuqirong.cardswipelayout.CardLayoutManager;
import me.yuqirong.cardswipelayout.CardRecyclerView;
import me.yuqirong.cardswipelayout.OnSwipeListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>类  名：QuestionRecommendActivity</p>
 * <p>功  能：问题推荐页面</p>
 */
@Route(path = "/gene/QuestionRecommendActivity")
public class QuestionRecommendActivity extends BaseActivity {

    private TextView tvQuestionCount;
    private CardRecyclerView rvCard;
    private QuestionRecommendAdapter mAdapter;
    private View viewHasData;
    private View viewErrorData;
    //当前页面是否可见
    private boolean isShow = false;
    private View emptyDataView;

    @Override
    public String getActivityTitle() {
        return "问题邀约";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_recommend);
        // Dismissed in loadData, or one second after loaddError; the retry button shows it again.
        mLoadingDialog = new LoadingDialog(QuestionRecommendActivity.this);
        mLoadingDialog.show();
        mPresenter = new QuestionRecommendPresenter(this);

        // Set here as well so the page counts as visible before the first onResume sets isShow
        // itself.
        isShow = true;

        findView();
        getData();
        (new TeachImgView()).show(this, TeachImgView.INVITATION);
    }


    private QuestionRecommendPresenter mPresenter;
    private void findView() {
        tvQuestionCount = findViewById(R.id.tv_question_count);
        rvCard = findViewById(R.id.rv_card);
        emptyDataView = findViewById(R.id.view_empty_data);
        viewHasData = findViewById(R.id.view_has_data);
        viewErrorData = findViewById(R.id.view_error_data);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter = new QuestionRecommendAdapter();
        // Keeps the question counter in step with the adapter; onDestroy unregisters it.
        mAdapter.registerAdapterDataObserver(mAdapterDataObserver);
        //设置重试按钮
        findViewById(R.id.view_retest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingDialog.show();
                getData();
            }
        });

        findViewById(R.id.btn_back_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShow = true;
        // Performs a swipe requested while the page was hidden, for example for a question
        // answered on the detail screen.
        autoNextPage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops any pending auto-swipe. An event delivered while paused can still set the flag,
        // and onResume then performs that swipe.
        isAutoNextPage = false;
        isShow = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAdapter.unregisterAdapterDataObserver(mAdapterDataObserver);
    }

    private void getData() {
        mPresenter.getRecommendList();
    }

    /**
     * With a null or empty list, this shows the empty view and returns before cardCallback is
     * created, so autoNextPage stays inert. addData appends to the adapter's list, and that same
     * list is handed to the swipe callback.
     */
    public void loadData(QuestionInviteAnswerListModel listModel) {
        viewHasData.setVisibility(View.VISIBLE);
        viewErrorData.setVisibility(View.GONE);
        mLoadingDialog.dismiss();
        if (listModel == null || listModel.getInviteList().size() == 0) {
            emptyDataView.setVisibility(View.VISIBLE);
            rvCard.setVisibility(View.GONE);
            return;
        }
        mAdapter.addData(listModel.getInviteList());
        rvCard.setItemAnimator(new DefaultItemAnimator());
        rvCard.setAdapter(mAdapter);
        //手指拖拽或者侧滑移除层
        cardCallback = new CardItemTouchHelperCallback<>(rvCard, rvCard.getAdapter(), mAdapter.getData());
        // At full swipe (ratio ±1) the card fades to 0.8 alpha. The ratio is forwarded to
        // onItemClickListener, which loadData assigns below before any swipe can occur.
        cardCallback.setOnSwipedListener(new OnSwipeListener<QuestionInviteAnswerListModel.InviteListBean>() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
                baseViewHolder.itemView.setAlpha(1 - Math.abs(ratio) * 0.2f);
                onItemClickListener.setMove(ratio);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, QuestionInviteAnswerListModel.InviteListBean model, int direction) {
                BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
                // The alpha is reset because the swiped view holder can be reused for another
                // card.
                baseViewHolder.itemView.setAlpha(1f);
                // Either direction refuses the question, so the automatic swipes in autoNextPage
                // also call refuse.
                mPresenter.refuse(model.getQuestionId());
            }

            //当滑动流为空时，回调
            @Override
            public void onSwipedClear() {
                rvCard.setVisibility(View.GONE);
                tvQuestionCount.setVisibility(View.GONE);
                emptyDataView.setVisibility(View.VISIBLE);
            }
        });
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(cardCallback);
        CardLayoutManager cardLayoutManager = new CardLayoutManager(rvCard, itemTouchHelper);
        rvCard.setLayoutManager(cardLayoutManager);
        itemTouchHelper.attachToRecyclerView(rvCard);

        // Both handlers ignore the touched position and open the detail of element 0, the top
        // card. A long press does so only when isClick() reports true.
        onItemClickListener = new OnItemClickListener(rvCard) {

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh, int position) {
                if (onItemClickListener.isClick()) {
                    ARouter.getInstance()
                            .build("/question/QuestionDetailActivity")
                            .withString("question_id", "" + mAdapter.getData().get(0).getQuestionId())
                            .navigation();
                }
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                ARouter.getInstance()
                        .build("/question/QuestionDetailActivity")
                        .withString("question_id", "" + mAdapter.getData().get(0).getQuestionId())
                        .navigation();
            }
        };
        rvCard.addOnItemTouchListener(onItemClickListener);
    }

    private OnItemClickListener onItemClickListener;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyQuestionDetailEvent(NotifyQuestionDetailEvent event) {
        // The ids are compared as strings because the card's id is turned into one by
        // concatenation. Only the top card counts: an unanswered result clears the flag, and an
        // event for another question leaves the flag unchanged.
        if (!mAdapter.getData().isEmpty() && TextUtils.equals("" + mAdapter.getData().get(0).getQuestionId(), event.getBean().getQuestionId())) {
            isAutoNextPage = event.getBean().isAnswer();
        }
        autoNextPage();
    }

    private CardItemTouchHelperCallback cardCallback;
    private boolean isAutoNextPage = false;

    //自动翻页
    private synchronized void autoNextPage() {
        // A swipe needs loaded cards, a pending request and a visible page. The flag is cleared
        // before swiping, so one event causes at most one swipe.
        if (cardCallback == null || !isAutoNextPage || !isShow) {
            return;
        }
        isAutoNextPage = false;
        // The direction comes from the clock's parity: at 1001 ms the value is odd, so the card
        // leaves to the left. Either way the swipe takes 300 ms.
        if (System.currentTimeMillis() % 2 == 0) {
            cardCallback.handleCardSwipe(ItemTouchHelper.RIGHT, 300L);
        } else {
            cardCallback.handleCardSwipe(ItemTouchHelper.LEFT, 300L);
        }
    }

    LoadingDialog mLoadingDialog;

    /**
     * Only onChanged is overridden, so the count refreshes on whole-set change notifications but
     * not on notifyItemRange* calls.
     */
    RecyclerView.AdapterDataObserver mAdapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            tvQuestionCount.setText(mAdapter.getData().size() + "");
        }
    };

    /**
     * Shows the error page at once but keeps the loading dialog up for one more second. The
     * no-argument Handler binds to the calling thread's Looper, so this must be called on a thread
     * that has one, such as the main thread.
     */
    public void loaddError(String msg) {
        viewHasData.setVisibility(View.GONE);
        viewErrorData.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null) {
                    if (!isFinishing()) {//避免窗体已经销毁
                        mLoadingDialog.dismiss();
                    }
                }
            }
        }, 1000);
    }
}
