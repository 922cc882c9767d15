/*
 * Shows one tab of a question's detail list: its comments, its reads or its likes, chosen by the
 * page_type argument. getInstance packs the type, the question id and the question bean into
 * arguments, and onCreateViewLazy reads them, registers with EventBus, builds a
 * QuestionDetailPresenter and calls initView. initView picks the adapter and starts the first
 * load. The presenter reports back through the public methods (page results, like, accept and
 * delete results), and the EventBus subscribers apply changes made on other screens. The host must
 * be a QuestionDetailActivity, and onDestroyViewLazy destroys the presenter and unregisters from
 * EventBus.
 */
package com.callarix.keji.module.question.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.event.AcceptAnswerEvent;
import com.callarix.keji.event.FollowEvent;
import com.callarix.keji.event.QuestionSubCommentUpdateEvent;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.model.QuesiontInfoModel;
import com.callarix.keji.model.QuestionAnswerInfoModel;
import com.callarix.keji.model.StoryReadModel;
import com.callarix.keji.module.question.adapter.CommentAdapter;
import com.callarix.keji.module.question.adapter.ReadAndZanAdapter;
import com.callarix.keji.module.question.presenter.QuestionDetailPresenter;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.CustomLoadMoreView;
import com.callarix.keji.widget.dialog.CommentDialog;
import com.callarix.keji.widget.refresh.EmptyDataView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QeustionDetailsFragment extends BaseFragment {
    /**
     * These are page_type values: COMMENT uses CommentAdapter, READ loads reads, and any other
     * value loads likes through the same read/like adapter.
     */
    public static int COMMENT = 1;
    public static int READ = 2;
    public static int ZAN = 3;
    public QuesiontInfoModel.DataBean.QuestionListBean mBean;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    private QuestionDetailPresenter mPresenter;
    String mQuestionId;
    int mType;
    private ReadAndZanAdapter mReadAndZanAdapter;
    private CommentAdapter mCommentAdapter;
    QuestionDetailActivity mQuestionDetailActivity;
    /**
     * True when the question's code equals the logged-in user's code.
     */
    boolean isMeQuestion;
    /**
     * Set in onCreateViewLazy from the question's effective value, then cleared in initView on
     * comment pages whose question has options.
     */
    boolean canAcceptAnswer = false;

    public static QeustionDetailsFragment getInstance(int type, String questionid, QuesiontInfoModel.DataBean.QuestionListBean bean) {
        QeustionDetailsFragment fragment = new QeustionDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("intent_boolean_lazyLoad", false);
        arguments.putInt("page_type", type);
        arguments.putString("question_id", questionid);
        // The bean must not be null, because onCreateViewLazy reads its code and effective value
        // without a check.
        arguments.putSerializable("bean", bean);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle saveInstanceState) {
        super.onCreateViewLazy(saveInstanceState);
        setContentView(R.layout.fragment_story_details);
        // Registered here and unregistered in onDestroyViewLazy, so the subscribers below run only
        // while the view exists.
        EventBus.getDefault().register(this);
        mQuestionId = getArguments().getString("question_id");
        mType = getArguments().getInt("page_type");
        mBean = (QuesiontInfoModel.DataBean.QuestionListBean) getArguments().getSerializable("bean");
        // Needs a logged-in user, because the user info from Config is dereferenced directly.
        isMeQuestion = TextUtils.equals(mBean.getCode(), Config.getLoginInfo().getUserVo().getCode());
        // For example, effective 0 gives true and -1 gives false.
        canAcceptAnswer = mBean.getEffective() >= 0 ? true : false;
        mPresenter = new QuestionDetailPresenter(this, mQuestionId);
        initView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This cast fails if the fragment is hosted by any other activity; the accept and delete
        // paths rely on this reference.
        mQuestionDetailActivity = (QuestionDetailActivity) activity;
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        mPresenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        if (mType == COMMENT) {
            // A question with options cannot have an answer accepted from this list, even when
            // effective is 0 or more.
            if (mBean.getOptionViews() != null && mBean.getOptionViews().size() > 0) {
                canAcceptAnswer = false;
            }
            mCommentAdapter = new CommentAdapter(QeustionDetailsFragment.this, isMeQuestion, canAcceptAnswer, mBean.getContent());
            rvData.setAdapter(mCommentAdapter);
            mCommentAdapter.setLoadMoreView(new CustomLoadMoreView());
            mCommentAdapter.setEnableLoadMore(true);
            mCommentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    mPresenter.loadmoreComment();
                }
            }, rvData);
            mCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                    // The position is captured at click time, so delete and reply read whatever
                    // item sits at that index when the dialog calls back.
                    new CommentDialog().show(getContext(), mCommentAdapter.getData().get(position).getCode(), mCommentAdapter.getData().get(position).getContent(), new CommentDialog.CommentClickBack() {
                        @Override
                        public void delete() {
                            // The numeric answer id is passed as text; the outcome returns through
                            // deleteComment.
                            mPresenter.deleteComment(mCommentAdapter.getData().get(position).getAnswerId() + "");
                        }

                        @Override
                        public void reply() {
                            // The sub-comment screen gets the right to accept only when the viewer
                            // asked the question and accepting is still allowed.
                            QuestionSubCommentActivity.startThisActivity(getContext(), mCommentAdapter.getData().get(position), mBean, true, isMeQuestion && canAcceptAnswer);
                        }
                    });
                }
            });
            mCommentAdapter.setEmptyView(EmptyDataView.emptyDataView("暂无评论"));
            // The first page arrives asynchronously through loadmoreComment.
            mPresenter.refreshComment();
        } else {
            mReadAndZanAdapter = new ReadAndZanAdapter(QeustionDetailsFragment.this);
            rvData.setAdapter(mReadAndZanAdapter);
            mReadAndZanAdapter.setLoadMoreView(new CustomLoadMoreView());
            mReadAndZanAdapter.setEnableLoadMore(true);
            mReadAndZanAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (mType == READ) {
                        // Paging is keyed by the id of the last loaded item; the first request
                        // below passes an empty string instead.
                        mPresenter.loadmoreRead(mReadAndZanAdapter.getLastDataId());
                    } else {
                        mPresenter.loadmoreZen(mReadAndZanAdapter.getLastDataId());
                    }
                }
            }, rvData);
            if (mType == READ)
            {
                mReadAndZanAdapter.setEmptyView(EmptyDataView.emptyDataView("暂无阅读"));
                mPresenter.loadmoreRead("");
            }
            else
            {
                mReadAndZanAdapter.setEmptyView(EmptyDataView.emptyDataView("暂无点赞"));
                mPresenter.loadmoreZen("");
            }
        }
    }

    public void follow(String code, boolean isFollow) {
        mPresenter.follow(code, isFollow);
    }

    public void loadmoreComment(List<QuestionAnswerInfoModel.DataBean.AnswerListBean> list) {
        mCommentAdapter.addData(list);
        // A page of fewer than 20 items is treated as the last one: 20 items keeps load-more on,
        // 13 turns it off. The list must be non-null, because addData and size() use it first.
        if (list.size() < 20 || list == null) {
            mCommentAdapter.setEnableLoadMore(false);
        }
        // Ends the loading footer so that a later scroll can request the next page.
        mCommentAdapter.loadMoreComplete();
    }

    public void loadmoreReadAndZan(List<StoryReadModel.DataBean.ListBean> list) {
        mReadAndZanAdapter.addData(list);
        // Uses the same 20-item page rule as the comment list.
        if (list.size() < 20 || list == null) {
            mReadAndZanAdapter.setEnableLoadMore(false);
        }
        mReadAndZanAdapter.loadMoreComplete();
    }

    public void likeComment(String answerId, boolean isLike) {
        mPresenter.likeComment(answerId, isLike);
    }

    /**
     * Restores the answer's like state after a failed request; the adapter is null on read and
     * like pages.
     */
    public void likeCommentErrorReturn(String answerId, boolean isLike) {
        if (mCommentAdapter != null) {
            mCommentAdapter.setCommentLikeError(answerId, isLike);
        }
    }

    public void likeCommentSuccessReturn(String answerId) {
        if (mCommentAdapter != null) {
            mCommentAdapter.setCommentLikeSuccess(answerId);
        }
    }

    public void acceptAnswer(String answerId) {
        mPresenter.acceptAnswer(answerId);
    }

    /**
     * An empty id means the request failed; otherwise both the activity and the list mark the
     * answer as accepted.
     */
    public void acceptAnswerResult(String answerId) {
        if (TextUtils.isEmpty(answerId)) {
            Toast.makeText(mQuestionDetailActivity, "采纳答案失败", Toast.LENGTH_SHORT).show();
        } else {
            mQuestionDetailActivity.acceptAnswer(answerId);
            if (mCommentAdapter != null) {
                mCommentAdapter.acceptAnswerResult(answerId);
            }

        }

    }

    @Subscribe
    public void followEvent(FollowEvent event) {
        // Updates the follow state shown in read and like rows; on comment pages this adapter is
        // null, so the event is ignored.
        if (mReadAndZanAdapter != null) {
            mReadAndZanAdapter.setIsFollow(event);
        }
    }

    @Subscribe
    public void onQuestionSubCommentUpdateEvent(QuestionSubCommentUpdateEvent event) {
        if (mType == COMMENT) {
            for (int i = 0; i < mCommentAdapter.getData().size(); i++) {
                // Replaces the first comment with the same answer id by the event's bean and
                // refreshes only that row; if no row matches, nothing changes.
                if (event.getBean().getAnswerId() == mCommentAdapter.getData().get(i).getAnswerId()) {
                    mCommentAdapter.getData().remove(i);
                    mCommentAdapter.getData().add(i, event.getBean());
                    mCommentAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }

    }

    @Subscribe
    public void onAcceptAnswerEvent(AcceptAnswerEvent event) {
        if (mType == COMMENT) {
            // Applies an acceptance made on another screen in the same way as the success path of
            // acceptAnswerResult.
            mQuestionDetailActivity.acceptAnswer(event.mBean.getAnswerId() + "");
            if (mCommentAdapter != null) {
                mCommentAdapter.acceptAnswerResult(event.mBean.getAnswerId() + "");
            }

        }
    }

    /**
     * Inserts a locally built comment at the top instead of reloading. The user fields come from
     * the stored login info, and the counts start at zero.
     */
    public void submitComment(int answerId, String content, String atcode, LocalMedia media) {
        if (mCommentAdapter != null) {
            QuestionAnswerInfoModel.DataBean.AnswerListBean bean = new QuestionAnswerInfoModel.DataBean.AnswerListBean();
            LoginModel.UserVoBean loginInfo = Config.getLoginInfo().getUserVo();
            bean.setContent(content);
            bean.setAnswerId(answerId);
            bean.setCanLike(true);
            bean.setLikeNum(0);
            bean.setCreateTime("刚刚");
            bean.setHeadImage(loginInfo.getHeadImage());
            bean.setUsername(loginInfo.getUsername());
            bean.setChildAnswerNum(0);
            bean.setChildAnswerViewList(null);
            bean.setAtCode(atcode);
            bean.setQuestionId(mQuestionId);
            bean.setCode(loginInfo.getCode());
            bean.setAcceptType(2);
            bean.setAuth(loginInfo.isAuth());
            // A picture path is set only when a media item was attached.
            bean.setPic(media != null ? media.getPath() : null);
            mCommentAdapter.addData(0, bean);
            // Scrolls to the top so the new comment is visible.
            rvData.smoothScrollToPosition(0);
        }
    }

    public void deleteComment(String id) {
        // An empty id is how the presenter reports a failed delete.
        if (TextUtils.isEmpty(id)) {
            Toast.makeText(getContext(), "删除失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Matches the answer id as text: answer id 57 matches "57". Only the first match is
        // removed, the question's answer count is lowered by one and the activity is told to
        // update; with no match, nothing changes.
        for (int i = 0; i < mCommentAdapter.getData().size(); i++) {
            if (TextUtils.equals(mCommentAdapter.getData().get(i).getAnswerId() + "", id)) {
                mCommentAdapter.getData().remove(i);
                mCommentAdapter.notifyItemRemoved(i);
                mBean.setAnswerNum(mBean.getAnswerNum() - 1);
                mQuestionDetailActivity.setCanAnswer();
                return;
            }
        }
    }
}
