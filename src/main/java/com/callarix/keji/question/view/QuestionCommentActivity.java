/*
 * Shows one answer as a header above a paged list of its replies, with a bottom bar and an input
 * panel for posting new replies. Route extras are injected by ARouter, the view model is seeded
 * with the answer bean or id, and LiveData observers registered in setupUI and initData turn each
 * load, post, like and delete result into header, adapter and counter updates. mAnswerBean is
 * shared by the header, the reply counter, the more dialog and the event handlers, and is replaced
 * whenever answer details arrive. When the screen is destroyed, it posts the loaded reply count
 * and the header's answer bean on EventBus.
 */
package com.callarix.keji.question.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.Resource;
import com.callarix.keji.event.DeleteAnswerEvent;
import com.callarix.keji.model.QuestionAnswerListModel;
import com.callarix.keji.model.QuestionCardModel;
import com.callarix.keji.model.QuestionContentParamModel;
import com.callarix.keji.model.ZanModel;
import com.callarix.keji.question.R;
import com.callarix.keji.question.adapter.QuestionCommentAdapter;
import com.callarix.keji.question.databinding.ActivityQuestionCommentBinding;
import com.callarix.keji.question.event.AcceptAnswerEvent;
import com.callarix.keji.question.event.DeleteReplyModel;
import com.callarix.keji.question.event.NotifyAnswerEvent;
import com.callarix.keji.question.event.NotifyReplyDataEvent;
import com.callarix.keji.question.model.AcceptAnswerModel;
import com.callarix.keji.question.model.AnswerDetailModel;
import com.callarix.keji.question.model.ReplayCommentModel;
import com.callarix.keji.question.repository.QuestionRepository;
import com.callarix.keji.question.viewmodel.QuestionCommentViewModel;
import com.callarix.keji.question.widget.AnswerBottomDialog;
import com.callarix.keji.question.widget.ItemCommentView;
import com.callarix.keji.question.widget.ItemReplayView;
import com.callarix.keji.question.widget.ReplyBottomDialog;
import com.callarix.keji.utils.GlideModule.SelectPicUtil;
import com.callarix.keji.utils.HideInputMethod;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.LinearLayoutManagerWithSmoothScroller;
import com.callarix.keji.widget.LoadPrePageNumView;
import com.callarix.keji.widget.dialog.LoadingDialog;
import com.callarix.keji.widget.question.QuestionBottom;
import com.callarix.keji.widget.question.QuestionCommentView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/question/QuestionCommentActivity")
public class QuestionCommentActivity extends BaseActivity {

    @Autowired(name = "replay_id")
    String replayId;
    @Autowired(name = "replay_username")
    String replayUsername;

    @Autowired(name = "comment_pageNum")
    int mCommentPageNum = -1;

    //需要定位并高亮的回复下标
    @Autowired(name = "comment_index")
    int mCommentIndex = -1;

    @Autowired(name = "answer_model")
    QuestionAnswerListModel.AnswerListBean mAnswerBean;
    /**
     * When this JSON is present, onCreate parses it into mAnswerBean and takes mAnswerId from it,
     * replacing any injected answer_model and answer_id values.
     */
    @Autowired(name = "answer_model_json")
    String AnswerBeanJson;
    @Autowired(name = "answer_id")
    String mAnswerId;

    ActivityQuestionCommentBinding mDataBind;
    QuestionCommentViewModel mQuestionCommentViewModel;

    /**
     * Created lazily by setupMoreDialog the first time the top bar's more button is tapped, and
     * checked in onBackPressed.
     */
    AnswerBottomDialog answerBottomDialog;

    LoadPrePageNumView mLoadPrePageNumView;
    QuestionCommentAdapter mQuestionCommentAdapter;

    /**
     * Header row that shows the full answer; it is placed first in the adapter's header layout,
     * and later answer details are drawn into it with setUI.
     */
    ItemCommentView mHeadView;
    TextView tvReplayCount;

    @Autowired(name = "is_reply")
    boolean isReply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_comment);
        mDataBind = DataBindingUtil.bind(mContentView);
        mQuestionCommentViewModel = ViewModelProviders.of(this).get(QuestionCommentViewModel.class);
        // Injects the @Autowired extras into this activity's fields; it has to run before the JSON
        // check and before setupUI and initData read them.
        ARouter.getInstance().inject(this);
        mDataBind.topbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mDataBind.questionBottomInfo.setupCommentView();
        mDataBind.viewQuestionComment.setFragmentManager(getSupportFragmentManager());
        mDataBind.viewQuestionComment.init();
        mDataBind.viewQuestionComment.setupPan(this);
        mDataBind.viewQuestionComment.hideLocation();
        // Only the answer id, media, address and mention list reach the view model; the loading
        // dialog shown here is dismissed by the posted-reply observer in initData.
        mDataBind.viewQuestionComment.setCallBack(new QuestionCommentView.CallBack() {
            @Override
            public void submit(String content, String answerId, LocalMedia media, List<String> atList, String address, PoiItem item) {
                mLoadinDialog.show();
                //发布回复
                mQuestionCommentViewModel.postAnswer(answerId, media, address, atList);
            }

            @Override
            public void selectPic() {
                SelectPicUtil.single(QuestionCommentActivity.this);
            }

            @Override
            public void selectAddress() {

            }

            @Override
            public void setCommentChangeListener(CharSequence s) {
                mDataBind.questionBottomInfo.setCommentAnswerText(s.toString());
            }
        });
        mDataBind.rvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // mOffsetY keeps a running total of every vertical scroll delta, so it
                // approximates how far the list is scrolled from the top.
                mOffsetY += dy;

                // Once scrolling passes the answer header's height, the bottom bar swaps its
                // message button for a back-to-top button, and swaps back when the list returns
                // above that point.
                if (mOffsetY > mHeadView.getHeight()) {
                    mDataBind.questionBottomInfo.showToTopView();
                } else {
                    mDataBind.questionBottomInfo.showMsgView();
                }

                // The author's info in the top bar appears only after scrolling more than 40dp.
                if (mOffsetY > UIUtils.dip2px(40)) {
                    mDataBind.topbar.showUserInfo();
                } else {
                    mDataBind.topbar.hideUserInfo();
                }
            }
        });
        mDataBind.questionBottomInfo.setCallBack(new QuestionBottom.CallBack() {
            @Override
            public void onToTopClickListener() {
                mDataBind.rvData.smoothScrollToPosition(0);
            }

            @Override
            public void onCommentClickListener() {
                mDataBind.viewQuestionComment.show();
            }

            @Override
            public void onShareClickListener() {

            }

            @Override
            public void onMsgClickListener() {
                // The adapter puts all its header views in one layout at position 0, so position 1
                // is the first reply; with no replies loaded, the input panel opens instead.
                if (mQuestionCommentAdapter.getData().size() > 0) {
                    mDataBind.rvData.smoothScrollToPosition(1);
                } else {
                    mDataBind.viewQuestionComment.show();
                }
            }

            @Override
            public void onToChatClickListener() {

            }

            @Override
            public void onLikeClickListener() {

            }

            @Override
            public void onFinishVoteQuestion() {

            }
        });

        mLoadinDialog = new LoadingDialog(this);
        // Runs only when the answer arrived as JSON; it fetches the answer's content card just to
        // learn its question id for the top bar's right button.
        if (!TextUtils.isEmpty(AnswerBeanJson)) {
            //回答
            mAnswerBean = JsonUtil.fromJson(AnswerBeanJson, QuestionAnswerListModel.AnswerListBean.class);
            mAnswerId = mAnswerBean.getVo().getAnswerId();
            QuestionContentParamModel mQuestionContentParamModel = new QuestionContentParamModel();
            mQuestionContentParamModel.setAnswerId(mAnswerId);
            ServiceApi.qnaGetContent(mQuestionContentParamModel)
                    .subscribe(new HttpObserver<Resource<QuestionCardModel>>() {
                        @Override
                        public void onNext(Resource<QuestionCardModel> value) {
                            super.onNext(value);
                            if (value.status == Resource.Status.SUCCESS) {
                                // mQuestionId stays null until this request succeeds; until then
                                // the right button does nothing, and onAcceptAnswerEvent compares
                                // against it.
                                mQuestionId = "" + value.data.getCard().getQuestionId();
                            }
                        }
                    });

            TextView mRightTextView = mDataBind.topbar.getRightTextView();
            mDataBind.topbar.hideMore();
            mRightTextView.setText("查看问题");
            mRightTextView.setVisibility(View.VISIBLE);
            mRightTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(mQuestionId)) {
                        ARouter.getInstance()
                                .build("/question/QuestionDetailActivity")
                                .withString("question_id", mQuestionId)
                                .navigation();
                    }
                }
            });
        }


        setupUI();
        initData();
    }

    /**
     * Builds the adapter and its header views, wires the header's like, dislike and chat
     * callbacks, and picks who a new reply is addressed to at first.
     */
    private void setupUI() {
        mQuestionCommentAdapter = new QuestionCommentAdapter();
        ItemReplayView.ClickCallBack mClickCallBack = new ItemReplayView.ClickCallBack() {
            @Override
            public void onMoreClickListener(ReplayCommentModel.ReplyListBean replayBean) {
                ReplyBottomDialog mReplyBottomDialog = new ReplyBottomDialog(QuestionCommentActivity.this, replayBean);
                mReplyBottomDialog.show();
            }
        };
        mQuestionCommentAdapter.setClickCallBack(mClickCallBack);
        mQuestionCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a reply addresses the next reply to that reply's author.
                setToUser(mQuestionCommentAdapter.getData().get(position).getVo().getUserId(), mQuestionCommentAdapter.getData().get(position).getVo().getUserVo().getUsername());
            }
        });
        mQuestionCommentAdapter.setDefultEmptyView("快来发表您的回答吧");
        mQuestionCommentAdapter.setShowLoadEndFootView(true);
        mDataBind.rvData.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(this));
        mDataBind.rvData.setAdapter(mQuestionCommentAdapter);
        mHeadView = new ItemCommentView(this);
        mHeadView.showAllContent(true);
        mHeadView.hideReplyCount();
        mHeadView.setClickCallBack(new ItemCommentView.ClickCallBack() {
            @Override
            public void onLikeClickListener(QuestionAnswerListModel.AnswerListBean answerBean) {
                QuestionAnswerListModel.AnswerListBean.VoBean vo = answerBean.getVo();
                // The like is applied optimistically before the request. For example, a liked
                // answer with 5 likes becomes unliked with 4; an unliked one with 5 becomes liked
                // with 6. Any dislike is cleared either way.
                if (vo.isLike()) {
                    vo.setLikeNum(vo.getLikeNum() - 1);
                    vo.setLike(false);
                } else {
                    vo.setLikeNum(vo.getLikeNum() + 1);
                    vo.setLike(true);
                }
                vo.setDislike(false);
                mHeadView.setUI();
                mHeadView.hideAccept();
                mQuestionCommentViewModel.postLikeAnswer(answerBean.getVo());
            }

            @Override
            public void onDislikeClickListener(QuestionAnswerListModel.AnswerListBean answerBean) {
                QuestionAnswerListModel.AnswerListBean.VoBean vo = answerBean.getVo();
                // Disliking removes an existing like and its count, then toggles the dislike flag.
                // For example, a liked answer with 5 likes becomes not liked, disliked, with 4
                // likes.
                if (vo.isLike()) {
                    vo.setLikeNum(vo.getLikeNum() - 1);
                }
                vo.setLike(false);
                vo.setDislike(!vo.isDislike());
                mHeadView.setUI();
                mHeadView.hideAccept();
                mQuestionCommentViewModel.postDislikeAnswer(answerBean.getVo());
            }

            @Override
            public void onInteraction(QuestionAnswerListModel.AnswerListBean answerBean) {
                //点击聊天
                ARouter.getInstance().build("/chat/ChatRoomActivity")
                        .withString("code", answerBean.getVo().getUserVo().getUserId())
                        .withString("head_img", answerBean.getVo().getUserVo().getHeadImage())
                        .withBoolean("is_group", false)
                        .withBoolean("is_friend", false)
                        .withString("answer_id", answerBean.getVo().getAnswerId())
                        .navigation();
            }

            @Override
            public void onAcceptClickListener(QuestionAnswerListModel.AnswerListBean.VoBean voBean) {

            }

            @Override
            public void onMoreClickListener(QuestionAnswerListModel.AnswerListBean.VoBean voBean) {

            }
        });

        mHeadView.hideMorebtn();
        mHeadView.hideAccept();
        mHeadView.hideViewReply();
        mHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the answer header addresses the next reply to the answer's author.
                setToUser(mHeadView.getBean().getVo().getUserVo().getUserId(), mHeadView.getBean().getVo().getUserVo().getUsername());
            }
        });
        mQuestionCommentAdapter.setHeaderView(mHeadView);
        // A second header, after the answer row, shows the total reply count; setReplayCount
        // writes into its tv_count text view.
        View mView = LayoutInflater.from(this).inflate(R.layout.item_replay_count, null);
        tvReplayCount = mView.findViewById(R.id.tv_count);
        mQuestionCommentAdapter.addHeaderView(mView);
        // This header is not added here; the page-count observer in initData inserts it when there
        // are earlier pages to load.
        mLoadPrePageNumView = new LoadPrePageNumView(this);
        mLoadPrePageNumView.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoadPrePageNumView.showLoadAmin();
                //加载上一页评论
                mQuestionCommentViewModel.loadPreCommentData();
            }
        });

        mDataBind.topbar.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (answerBottomDialog == null) {
                    // The dialog needs mAnswerBean, so it is built on the first tap rather than in
                    // onCreate.
                    setupMoreDialog();
                }
                answerBottomDialog.show();
            }
        });

        //监听加载更多就要加载回复
        mQuestionCommentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Scrolling to the list end requests the next page of replies, and the result
                // arrives through getMNextReplayBean.
                mQuestionCommentViewModel.loadCommentData();
            }
        }, mDataBind.rvData);

        mQuestionCommentViewModel.getMPostLikeBean().observe(this, new Observer<Resource<ZanModel>>() {
            @Override
            public void onChanged(@Nullable Resource<ZanModel> zanModelResource) {
                // A successful like request needs nothing more. Any other status flips the like
                // state and count of the bean carried in the result, reversing the optimistic
                // toggle, and then redraws the header.
                if (zanModelResource.status == Resource.Status.SUCCESS) {
                    return;
                }

                QuestionAnswerListModel.AnswerListBean.VoBean bean = zanModelResource.data.getBean();
                if (bean.isLike()) {
                    bean.setLikeNum(bean.getLikeNum() - 1);
                    bean.setLike(false);
                } else {
                    bean.setLikeNum(bean.getLikeNum() + 1);
                    bean.setLike(true);
                }
                mHeadView.setUI();
            }
        });

        // Picks the initial reply target: the passed reply author when both id and name came in
        // the route, otherwise the answer's author when the answer bean is already known. If only
        // replayId came in, neither branch runs here.
        if (replayId != null && replayUsername != null) {
            setInitUser(replayId, replayUsername);
        } else if (mAnswerBean != null && replayId == null) {
            setInitUser(mAnswerBean.getVo().getUserVo().getUserId(), mAnswerBean.getVo().getUserVo().getUsername());
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the image picker result: only the first selected image is attached, and the
        // input panel reopens after a 100ms delay.
        try {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() == 0) {
                    return;
                }
                mDataBind.viewQuestionComment.selectPic(selectList.get(0));
                mDataBind.viewQuestionComment.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDataBind.viewQuestionComment.show();
                    }
                }, 100);
            }
        } catch (Exception e) {
        }
    }

    private String mQuestionId;
    /**
     * Set once the load-previous header has been added to the adapter, so it is never added twice.
     */
    boolean isAddLoadMoreHeaderStatus = false;
    /**
     * Set when the page-count LiveData fires again after the header was added; the previous-page
     * observer then removes the header instead of re-showing its button.
     */
    boolean isNeedHideMoreHeader = false;
    /**
     * True only between a jump to a given page and that page's first result, which is when the
     * reply at mCommentIndex is highlighted and scrolled to.
     */
    private boolean isFristLoad = false;

    /**
     * Registers all result observers, then hands the answer to the view model and starts the first
     * reply load, either for the passed page or from the start.
     */
    private void initData() {
        mQuestionCommentViewModel.getMAnswerBean().observe(this, new Observer<Resource<AnswerDetailModel>>() {
            @Override
            public void onChanged(@Nullable Resource<AnswerDetailModel> resource) {
                if (resource.status == Resource.Status.SUCCESS) {
                    // Fresh answer details replace mAnswerBean, so the counter and later event
                    // handlers use the server's data from here on.
                    mAnswerBean = resource.data.getAnswerVo();
                    mDataBind.topbar.setData(mAnswerBean.getVo().getUserVo().getHeadImage(), mAnswerBean.getVo().getUserVo().getAuthFrame(), mAnswerBean.getVo().getUserVo().getUsername());
                    mHeadView.setUI(resource.data.getAnswerVo());
                    mHeadView.hideAccept();
                    setReplayCount();
                    // Unless a full reply target came in the route, replies default to being
                    // addressed to the answer's author.
                    if (replayId == null || replayUsername == null) {
                        setInitUser(mAnswerBean.getVo().getUserVo().getUserId(), mAnswerBean.getVo().getUserVo().getUsername());
                    }
                }
            }
        });

        mQuestionCommentViewModel.getMNextReplayBean().observe(this, new Observer<Resource<ReplayCommentModel>>() {
            @Override
            public void onChanged(@Nullable Resource<ReplayCommentModel> resource) {
                if (resource.status == Resource.Status.SUCCESS) {
                    // On the first targeted load, the reply at mCommentIndex within the returned
                    // page is marked to be shown in a highlight colour. For example, index 3 in a
                    // page of 10 marks the fourth reply.
                    if (isFristLoad && resource.data.getReplyList().size() > mCommentIndex) {
                        resource.data.getReplyList().get(mCommentIndex).getVo().setChangeColor(true);
                    }
                    mQuestionCommentAdapter.addData(resource.data.getReplyList());
                    HideInputMethod.hide(QuestionCommentActivity.this);
                    if (isFristLoad) {
                        isFristLoad = false;
                        mDataBind.rvData.post(new Runnable() {
                            @Override
                            public void run() {
                                // The offset is 1 whenever any header exists, because all headers
                                // share the adapter's single header position. So index 3 scrolls
                                // to position 4.
                                int heardOffSet = mQuestionCommentAdapter.getHeaderLayoutCount() > 0 ? 1 : 0;
                                // Posted to the RecyclerView so the scroll runs after the added
                                // items are laid out.
                                mDataBind.rvData.smoothScrollToPosition(mCommentIndex + heardOffSet);
                            }
                        });

                    }
                }
            }
        });
        mQuestionCommentViewModel.getMPostReplayBean().observe(this, new Observer<Resource<ReplayCommentModel.ReplyListBean>>() {
            @Override
            public void onChanged(@Nullable Resource<ReplayCommentModel.ReplyListBean> resource) {
                mLoadinDialog.dismiss();
                if (resource.status == Resource.Status.SUCCESS) {
                    // A newly posted reply goes to the front of the data, and position 1 is the
                    // first spot after the header layout, so the user sees it right away.
                    mQuestionCommentAdapter.addData(0, resource.data);
                    mDataBind.rvData.scrollToPosition(1);
                    HideInputMethod.hide(QuestionCommentActivity.this);
                    mDataBind.viewQuestionComment.submitSuccess();
                    if (mAnswerBean != null) {
                        // The reply count is increased locally instead of reloading the answer.
                        mAnswerBean.getVo().setReplyNum(mAnswerBean.getVo().getReplyNum() + 1);
                        setReplayCount();
                    }
                }
            }
        });

        mQuestionCommentViewModel.getMChangeAnswerBtn().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // The value is compared with 1. The first value above 1 adds the load-previous
                // header. Once the header is in place, any later value flags it for removal. For
                // example, 3 then 2 first adds the header, and the second value marks it to be
                // hidden.
                if (integer > 1 && !isAddLoadMoreHeaderStatus) {
                    isAddLoadMoreHeaderStatus = true;
                    mQuestionCommentAdapter.addHeaderView(mLoadPrePageNumView);
                } else if (isAddLoadMoreHeaderStatus) {
                    isNeedHideMoreHeader = true;
                }

            }
        });

        mQuestionCommentViewModel.getMPreReplayBean().observe(this, new Observer<Resource<ReplayCommentModel>>() {
            @Override
            public void onChanged(@Nullable Resource<ReplayCommentModel> resource) {
                if (resource.status == Resource.Status.SUCCESS) {
                    // Earlier replies are put before the loaded ones, at the front of the data.
                    mQuestionCommentAdapter.addData(0, resource.data.getReplyList());
                    // After one second, the load-previous header is either removed, when the flag
                    // from the page-count observer is set, or its button is shown again for the
                    // next tap.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isNeedHideMoreHeader) {
                                mQuestionCommentAdapter.removeHeaderView(mLoadPrePageNumView);
                            } else {
                                mLoadPrePageNumView.showBtn();
                            }
                        }
                    }, 1000);
                }
            }
        });

        // Delete results come from a repository-level LiveData rather than from this screen's view
        // model.
        QuestionRepository.getDeleteReply().observe(this, new Observer<Resource<DeleteReplyModel>>() {
            @Override
            public void onChanged(@Nullable Resource<DeleteReplyModel> resource) {
                if (resource.status == Resource.Status.SUCCESS) {
                    for (int i = 0; i < mQuestionCommentAdapter.getData().size(); i++) {
                        ReplayCommentModel.ReplyListBean replyListBean = mQuestionCommentAdapter.getData().get(i);
                        // Matches only replies owned by the current user, comparing the reply id
                        // as a string with the deleted id. Only the first match is removed, and
                        // the count drops by one.
                        if (replyListBean.getVo().isOwner() && TextUtils.equals(replyListBean.getVo().getReplyId() + "", resource.data.getReplyId())) {
                            mAnswerBean.getVo().setReplyNum(mAnswerBean.getVo().getReplyNum() - 1);
                            setReplayCount();
                            mQuestionCommentAdapter.getData().remove(i);
                            // The full notify is needed because the item was removed from the
                            // adapter's list directly rather than through the adapter.
                            mQuestionCommentAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        });

        // The view model gets both the bean and the id; either may be null depending on which
        // route extras were passed.
        mQuestionCommentViewModel.initData(mAnswerBean, mAnswerId);
        if (mCommentPageNum != -1) {
            isFristLoad = true;
            mQuestionCommentViewModel.loadCommentDataForPageNum(mCommentPageNum);
        } else {
            mQuestionCommentViewModel.loadCommentData();
        }
    }

    /**
     * Sets the panel's default reply target, while setToUser below is used when the user taps a
     * specific reply or the answer.
     */
    private void setInitUser(String toUserId, String username) {
        mDataBind.viewQuestionComment.setToUserInfo(toUserId, username);
    }

    private void setToUser(String toUserId, String username) {
        mDataBind.viewQuestionComment.setToUser(toUserId, username);
    }

    private void setReplayCount() {
        // Both the header counter and the bottom bar read the reply count from mAnswerBean, so it
        // must be set before this is called.
        tvReplayCount.setText("全部回复  " + mAnswerBean.getVo().getReplyNum());
        mDataBind.questionBottomInfo.setData(0, mAnswerBean.getVo().getReplyNum());
    }

    @Subscribe
    public void onAcceptAnswerEvent(AcceptAnswerEvent event) {
        Resource<AcceptAnswerModel> res = event.getRes();
        // Accept events for other questions are ignored; this handler only acts once mQuestionId
        // matches the event's question.
        if (!TextUtils.equals(mQuestionId, event.getQuestionId())) {
            return;
        }
        // Only this screen's answer is marked accepted and no longer adoptable, and the header is
        // redrawn with its accept button hidden.
        if (res.status == Resource.Status.SUCCESS && TextUtils.equals(mAnswerBean.getVo().getAnswerId(), res.data.getAnswerId())) {
            mAnswerBean.getVo().setAccept(true);
            mAnswerBean.getVo().setAdopt(false);
            mHeadView.setUI(mAnswerBean);
            mHeadView.hideAccept();
        }
    }

    @Subscribe
    public void deleteAnswerSuccess(DeleteAnswerEvent event) {
        // Leaves the screen when the displayed answer is the one that was deleted.
        if (TextUtils.equals(event.getAnswerId(), mAnswerBean.getVo().getAnswerId())) {
            finish();
        }
    }

    public void setupMoreDialog() {
        // The dialog is built around the answer's vo, so it reflects whatever mAnswerBean held on
        // the first tap.
        answerBottomDialog = new AnswerBottomDialog(this, mAnswerBean.getVo(), true);
        answerBottomDialog.setCallBack(new AnswerBottomDialog.CallBack() {
            @Override
            public void delete(String answerId) {
                BasePresenter.deleteAnswer(answerId);
            }
        });
        answerBottomDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the more dialog if it is open, and only then leaves the screen.
        if (answerBottomDialog != null && answerBottomDialog.isShow()) {
            answerBottomDialog.hide();
            return;
        }
        super.onBackPressed();
    }

    int mOffsetY = 0;

    @Override
    public String getActivityTitle() {
        return "问题子评论";
    }

    private LoadingDialog mLoadinDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        NotifyReplyDataEvent mNotifyReplyDataEvent = new NotifyReplyDataEvent();
        mNotifyReplyDataEvent.setAnswerId(mAnswerId);
        // The count sent is the number of replies currently loaded in the adapter, not the
        // answer's total reply count.
        mNotifyReplyDataEvent.setReplyCount(mQuestionCommentAdapter.getData().size());
        EventBus.getDefault().post(mNotifyReplyDataEvent);

        NotifyAnswerEvent answerEvent = new NotifyAnswerEvent();
        // Posts the header's current answer bean, including any like, dislike or accept changes
        // made here, so that others can update their copy.
        answerEvent.setAnswerBean(mHeadView.getBean());
        EventBus.getDefault().post(answerEvent);
    }
}
