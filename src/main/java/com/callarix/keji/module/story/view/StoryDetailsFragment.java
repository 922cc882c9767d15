/*
 * Shows one paged list for a story, either its comments, its reads or its zans, chosen by the
 * page_type argument, with StoryDetailsPresenter fetching pages and calling back into the public
 * methods here. The first request uses an empty id, each later page is requested with the last
 * loaded item's id, and a page shorter than 20 items turns paging off. The fragment also listens
 * on the default EventBus for follow changes and sub-comment updates. It edits the comment list in
 * place when a comment is posted locally or deleted, and passes removals on to the host
 * StoryDetailsActivity. Registration happens in onCreateViewLazy and is undone in
 * onDestroyViewLazy.
 */
package com.callarix.keji.module.story.view;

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
import com.callarix.keji.event.FollowEvent;
import com.callarix.keji.event.QuestionStorySubCommentUpdateEvent;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.model.SotryInfoModel;
import com.callarix.keji.model.StoryCommentModel;
import com.callarix.keji.model.StoryReadModel;
import com.callarix.keji.module.story.adapter.CommentAdapter;
import com.callarix.keji.module.story.adapter.ReadAndZanAdapter;
import com.callarix.keji.module.story.presenter.StoryDetailsPresenter;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.CustomLoadMoreView;
import com.callarix.keji.widget.dialog.CommentDialog;
import com.callarix.keji.widget.refresh.EmptyDataView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StoryDetailsFragment extends BaseFragment {
    /**
     * Both are read from the arguments in onCreateViewLazy; mType is compared against the three
     * constants below.
     */
    String mStoryId;
    int mType;
    /**
     * Page kinds passed to getInstance; any value other than COMMENT gets the read-and-zan
     * adapter, and within it any value other than READ loads zans.
     */
    public static int COMMENT = 1;
    public static int READ = 2;
    public static int ZAN = 3;

    private StoryDetailsPresenter mPresenter;
    private CommentAdapter mCommentAdapter;
    private ReadAndZanAdapter mReadAndZanAdapter;
    /**
     * Set in onAttach by casting the host, so attaching this fragment to any other activity throws
     * a ClassCastException.
     */
    private StoryDetailsActivity mActivity;

    @BindView(R.id.rv_data)
    RecyclerView rvData;


    /**
     * Stores the type and story id in the arguments, so they are still available when the fragment
     * is rebuilt from its saved state.
     */
    public static StoryDetailsFragment getInstance(int type, String storyId) {
        StoryDetailsFragment studyFragment = new StoryDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", type);
        bundle.putString("story_id", storyId);
        bundle.putBoolean("intent_boolean_lazyLoad", false);
        studyFragment.setArguments(bundle);
        return studyFragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_story_details);
        // Paired with unregister in onDestroyViewLazy; EventBus throws if the same subscriber
        // registers twice without unregistering in between.
        EventBus.getDefault().register(this);
        mStoryId = getArguments().getString("story_id");
        mType = getArguments().getInt("page_type");
        // The presenter needs the story id before initView sends the first request.
        mPresenter = new StoryDetailsPresenter(this, mStoryId);
        initView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (StoryDetailsActivity) activity;
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        mPresenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only one of the two adapters is created and the other field stays null, so methods that
        // use an adapter assume the matching page type.
        if (mType == COMMENT) {
            mCommentAdapter = new CommentAdapter(this);
            rvData.setAdapter(mCommentAdapter);
            mCommentAdapter.setLoadMoreView(new CustomLoadMoreView());
            mCommentAdapter.setEnableLoadMore(true);
            mCommentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Cursor paging: the id of the last loaded item marks where the next page
                    // starts.
                    mPresenter.loadmoreComment(mCommentAdapter.getLastDataId());
                }
            }, rvData);
            mCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The dialog gets the comment author's code and text. delete and reply look
                    // the item up again by the captured position, so they act on whatever item
                    // sits there when the button is pressed.
                    new CommentDialog().show(getContext(), mCommentAdapter.getData().get(position).getCode(), mCommentAdapter.getData().get(position).getContent(), new CommentDialog.CommentClickBack() {
                        @Override
                        public void delete() {
                            mPresenter.deleteComment(mCommentAdapter.getData().get(position).getReviewId() + "");
                        }

                        @Override
                        public void reply() {
                            StorySubCommentActivity.startThisActivity(getContext(), mCommentAdapter.getData().get(position), true);
                        }
                    });
                }
            });
            // An empty id asks for the first page.
            mPresenter.loadmoreComment("");
            mCommentAdapter.setEmptyView(EmptyDataView.emptyDataView("暂无评论"));
        } else {
            mReadAndZanAdapter = new ReadAndZanAdapter(this);
            rvData.setAdapter(mReadAndZanAdapter);
            mReadAndZanAdapter.setLoadMoreView(new CustomLoadMoreView());
            mReadAndZanAdapter.setEnableLoadMore(true);
            mReadAndZanAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (mType == READ) {
                        mPresenter.loadmoreRead(mReadAndZanAdapter.getLastDataId());
                    } else {
                        // Any type other than READ, such as ZAN, loads zans.
                        mPresenter.loadmoreZen(mReadAndZanAdapter.getLastDataId());
                    }
                }
            }, rvData);
            String emptyText;
            if (mType == READ) {
                mPresenter.loadmoreRead("");
                emptyText = "暂无阅读";
            } else {
                mPresenter.loadmoreZen("");
                emptyText = "暂无点赞";
            }
            mReadAndZanAdapter.setEmptyView(EmptyDataView.emptyDataView(emptyText));
        }
    }

    public void follow(String code, boolean type) {
        mPresenter.follow(code, type);
    }

    /**
     * Appends a page. A page with fewer than 20 items, for example 7, is treated as the last one
     * and turns load-more off; loadMoreComplete ends the footer's loading state in both cases.
     */
    public void loadmoreComment(List<StoryCommentModel.DataBean.ListBean> data) {
        mCommentAdapter.addData(data);
        if (data.size() < 20 || data == null) {
            mCommentAdapter.setEnableLoadMore(false);
        }
        mCommentAdapter.loadMoreComplete();
    }

    /**
     * Puts the footer into its failed state instead of leaving it loading.
     */
    public void loadmoreCommentFail() {
        mCommentAdapter.loadMoreFail();
    }

    /**
     * Uses the same paging rule as loadmoreComment, for both reads and zans, since the two share
     * one adapter.
     */
    public void loadmoreReadAndZan(List<StoryReadModel.DataBean.ListBean> data) {
        mReadAndZanAdapter.addData(data);
        if (data.size() < 20 || data == null) {
            mReadAndZanAdapter.setEnableLoadMore(false);
        }
        mReadAndZanAdapter.loadMoreComplete();
    }

    /**
     * Forwards the like to the presenter; the two methods below take a result back by review id.
     */
    public void likeComment(String reviewId, boolean mark) {
        mPresenter.likeComment(reviewId, mark);
    }

    public void likeCommentErrorReturn(String reviewId, boolean mark) {
        // The adapter is null on read and zan pages, so the call does nothing there.
        if (mCommentAdapter != null) {
            mCommentAdapter.setCommentLikeError(reviewId, mark);
        }
    }

    public void actionZanResult(SotryInfoModel.DataBean.StoryViewListBean storyViewListBean) {
    }

    public void likeCommentSuccessReturn(String reviewId) {
        if (mCommentAdapter != null) {
            mCommentAdapter.setCommentLikeSuccess(reviewId);
        }
    }

    @Subscribe
    public void followEvent(FollowEvent event) {
        // Only the read and zan adapter shows follow state, so comment pages ignore the event.
        if (mReadAndZanAdapter != null) {
            mReadAndZanAdapter.setIsFollow(event);
        }
    }

    @Subscribe
    public void onQuestionStorySubCommentUpdateEvent(QuestionStorySubCommentUpdateEvent event) {
        // Replaces each comment whose review id matches the event's bean at the same index, so
        // only that row is redrawn.
        if (mType == COMMENT) {
            for (int i = 0; i < mCommentAdapter.getData().size(); i++) {
                if (mCommentAdapter.getData().get(i).getReviewId() == event.getBean().getReviewId()) {
                    mCommentAdapter.getData().remove(i);
                    mCommentAdapter.getData().add(i, event.getBean());
                    mCommentAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Builds a local comment from the logged-in user and the given content so it shows at the top
     * without a reload. Like and reply counts start at zero and the time label is fixed text. The
     * picture is the local file path, or null when none was chosen.
     */
    public void submitComment(int reviewId, String content, String at, LocalMedia localMedia) {
        if (mCommentAdapter != null) {
            LoginModel.UserVoBean loginUserView = Config.getLoginInfo().getUserVo();
            StoryCommentModel.DataBean.ListBean bean = new StoryCommentModel.DataBean.ListBean();
            bean.setContent(content);
            bean.setReviewId(reviewId);
            bean.setCanLike(true);
            bean.setLikeNum(0);
            bean.setCreateTime("刚刚");
            bean.setHeadImage(loginUserView.getHeadImage());
            bean.setUsername(loginUserView.getUsername());
            bean.setChildReviewNum(0);
            bean.setAtCode(at);
            bean.setReviewChildViewList(null);
            bean.setCode(loginUserView.getCode());
            bean.setAuth(loginUserView.isAuth());
            bean.setPic(localMedia != null ? localMedia.getPath() : null);
            // Inserted at index 0 and then scrolled to, so the new comment is in view.
            mCommentAdapter.addData(0, bean);
            rvData.smoothScrollToPosition(0);
        }
    }

    public void deleteComment(String reviewId) {
        // A null or empty id cannot match any row, so a toast reports the failure instead.
        if (TextUtils.isEmpty(reviewId)) {
            Toast.makeText(getContext(), "删除失败", Toast.LENGTH_SHORT).show();
            return;
        }
        for (int i = 0; i < mCommentAdapter.getData().size(); i++) {
            // Ids are compared as strings, so the model's numeric review id is turned into text
            // first.
            if (TextUtils.equals(mCommentAdapter.getData().get(i).getReviewId() + "", reviewId)) {
                StoryCommentModel.DataBean.ListBean remove = mCommentAdapter.getData().remove(i);
                mCommentAdapter.notifyItemRemoved(i);
                // The removed bean is passed on so the host activity can react to the same
                // removal; break stops after the first match.
                mActivity.removeComment(remove);
                break;
            }
        }

    }
}
