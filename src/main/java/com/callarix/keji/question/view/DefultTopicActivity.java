/*
 * Shows one topic: a collapsing header with title, follower and question counts, a follow button,
 * and a two-tab pager of HotTopicFragment lists (the first created with true, the second with
 * false). onCreate and onNewIntent read the topic id and call init, which builds a
 * DefultTopicPresenter and fresh fragments and asks the presenter for data. setView fills the
 * header and sets the static topic content that startThisActivity checks. EventBus handlers update
 * follow state, the add button and the question count. Pull-to-refresh follows two scroll
 * listeners through setSwipeRefreshLayoutEnabled.
 */
package com.callarix.keji.question.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.question.R;
import com.callarix.keji.question.event.FollowTopicEvent;
import com.callarix.keji.question.event.JoinTopicEvent;
import com.callarix.keji.question.event.ReleaseQuestionSucceEvent;
import com.callarix.keji.question.model.TopicDetailInfoModel;
import com.callarix.keji.question.presenter.DefultTopicPresenter;
import com.callarix.keji.question.widget.FollowButon;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/question/DefultTopicActivity")
public class DefultTopicActivity extends BaseActivity {


    /**
     * Stays null until setView runs; click handlers return early while it is null.
     */
    private TopicDetailInfoModel.TopicBean.VoBean mBean;
    /**
     * Indexed by pager position, so it needs an entry for each of the two fragments.
     */
    private String[] mTitles = {"热门", "最近"};
    private String mTopicId;
    /**
     * Static, so it is shared by every instance; it is non-empty from setView until onDestroy.
     */
    public static String mCurentTopicContent;
    /**
     * Used for the toolbar title once the header title has scrolled out.
     */
    private String mTopicContent;

    Toolbar toolbar;
    TextView tvTopicTitle;
    TextView tvFollowCount;
    TextView tvIngCount;
    SlidingTabLayout tlLayout;
    ViewPager vpContent;
    AppBarLayout appBarLayout;
    TextView btnAddTopic;
    FollowButon viewFolloBtn;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Whether the toolbar currently shows the topic title.
     */
    boolean isShow = false;
    // ScrollTab滑动的偏移量
    int mTlLayoutOffset = 0;
    // AppBarLayout的垂直偏移量
    int mVerticalOffset = 0;

    /**
     * Launches only when no topic screen has loaded its data. Opening a topic from inside a loaded
     * topic screen does nothing, and onDestroy of any instance clears the guard.
     */
    public static void startThisActivity(Context context, String topicContent, String topicId) {

        if (TextUtils.isEmpty(mCurentTopicContent)) {
            Intent intent = new Intent(context, DefultTopicActivity.class);
            intent.putExtra("topic_content", topicContent);
            intent.putExtra("topic_id", topicId);
            context.startActivity(intent);
        }

    }

    /**
     * Index 0 is the hot list and index 1 the recent list; MyPagerAdapter may replace the entries
     * with fragments restored by the FragmentManager.
     */
    private List<HotTopicFragment> mFragments;
    private DefultTopicPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_defult_topic);
        findView();
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getSupportActionBar().setTitle("");
        // Must be read before init, because initView passes it to the presenter and the fragments.
        mTopicId = getIntent().getStringExtra("topic_id");
        appBarLayout.addOnOffsetChangedListener(appBarOffsetChangedListener);
        // Refresh is off while init runs and turned on afterwards; later, scroll state toggles it.
        swipeRefreshLayout.setEnabled(false);
        init(getIntent());
        swipeRefreshLayout.setEnabled(true);
        // 设置下拉刷新的颜色
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_red));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the header and both lists. Any exception stops the spinner here;
                // otherwise setView stops it.
                try {
                    mPresenter.getDataInfo();
                    mFragments.get(0).refreshList();
                    mFragments.get(1).refreshList();
                } catch (Exception e) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        // A non-zero tab layout offset disables pull-to-refresh.
        tlLayout.setOffserCallBackListener(new SlidingTabLayout.OffsetCallBack() {
            @Override
            public void currentOffsetCallBack(int offset) {
                mTlLayoutOffset = offset;
                setSwipeRefreshLayoutEnabled();
            }
        });
    }

    private void findView() {
        toolbar = findViewById(R.id.toolbar);
        tvTopicTitle = findViewById(R.id.tv_topic_title);
        tvFollowCount = findViewById(R.id.tv_follow_count);
        tvIngCount = findViewById(R.id.tv_ing_count);
        tlLayout = findViewById(R.id.tl_layout);
        vpContent = findViewById(R.id.view_page);
        appBarLayout = findViewById(R.id.app_bar_scrolling2);
        btnAddTopic = findViewById(R.id.tv_add_topic);
        viewFolloBtn = findViewById(R.id.view_follow_btn);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        viewFolloBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked();
            }
        });
        findViewById(R.id.view_follower).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewFollower();
            }
        });
        btnAddTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps before the topic has loaded, since the id and content come from
                // mBean.
                if (mBean == null) {
                    return;
                }
                // 跳转发问题界面
                ARouter.getInstance().build("/question/QuestionReleaseActivity")
                        .withString("topic_id", mBean.getTopicId() + "")
                        .withString("topic_content", mBean.getContent()).navigation();

            }
        });
    }

    public void setSwipeRefreshLayoutEnabled() {
        // AppBarLayout reports 0 when fully expanded and negative values while collapsing. An
        // offset of -5, or any tab offset other than 0, disables refresh so the gesture reaches
        // scrolling.
        if (mVerticalOffset >= 0 && mTlLayoutOffset == 0) {
            swipeRefreshLayout.setEnabled(true);
        } else
            swipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The reused instance takes the new id; init then rebuilds the presenter, fragments and
        // adapter for it.
        mTopicId = intent.getStringExtra("topic_id");
        init(intent);
    }

    private void init(Intent intent) {
        initView(intent);
        getData();
    }

    private void initView(Intent intent) {
        mPresenter = new DefultTopicPresenter(this, mTopicId);
        mFragments = new ArrayList<>();
        mFragments.add(HotTopicFragment.getInstance(mTopicId, true));
        mFragments.add(HotTopicFragment.getInstance(mTopicId, false));
        vpContent.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tlLayout.setViewPager(vpContent);
    }

    private void getData() {
        mPresenter.getDataInfo();
    }

    AppBarLayout.OnOffsetChangedListener appBarOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // -verticalOffset is the collapsed distance. The toolbar title shows once the header
            // title scrolls out; e.g. a title at y=120 and 40 px tall shows the title past 160 px.
            // isShow keeps setTitle from running on every offset change.
            if (-verticalOffset > tvTopicTitle.getY() + tvTopicTitle.getHeight()) {
                if (!isShow) {
                    isShow = true;
                    getSupportActionBar().setTitle("#" + mTopicContent);
                }
            } else {
                if (isShow) {
                    isShow = false;
                    getSupportActionBar().setTitle("");
                }
            }
            // Stored so the tab layout callback can combine it with its own offset.
            mVerticalOffset = verticalOffset;
            setSwipeRefreshLayoutEnabled();
        }
    };

    @Override
    public String getActivityTitle() {
        return "普通话题";
    }

    public void onViewClicked() {
        if (mBean == null)
            return;
        // Unfollowing asks for confirmation first; following runs at once.
        if (mBean.isFollow()) {
            new MaterialDialog.Builder(DefultTopicActivity.this)
                    .title("取消关注").content("是否取消对此话题的关注")
                    .positiveText("确认").negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            actionFollow();
                        }
                    }).show();
        } else
            actionFollow();
    }

    public void actionFollow() {
        // Passes the current follow state, so the presenter can tell follow from unfollow. mBean
        // must be non-null, which onViewClicked checks.
        mPresenter.followTopic(mBean.getTopicId() + "", mBean.isFollow());
    }

    /**
     * 关注或取消关注接口回掉
     */
    @Subscribe
    public void onFollowTopicEvent(FollowTopicEvent followTopicEvent) {
        // Toggles local state instead of reloading: a topic with 10 followers that was not
        // followed becomes followed with 11. Events for other topics are ignored, and exceptions,
        // such as a null mBean before setView, are swallowed.
        try {
            if (!TextUtils.equals(followTopicEvent.getTopicId(), mBean.getTopicId() + ""))
                return;
            mBean.setFollow(!mBean.isFollow());
            viewFolloBtn.setFollow(mBean.isFollow());
            if (mBean.isFollow()) {
                mBean.setFollowNum(mBean.getFollowNum() + 1);
                tvFollowCount.setText(mBean.getFollowNum() + "");
            } else {
                mBean.setFollowNum(mBean.getFollowNum() - 1);
                tvFollowCount.setText(mBean.getFollowNum() + "");
            }
        } catch (Exception e) {
        }
    }

    /**
     * 最新话题详情
     */
    public void setView(TopicDetailInfoModel.TopicBean.VoBean mBean) {
        // Also stops the refresh spinner started by pull-to-refresh.
        this.mBean = mBean;
        tvTopicTitle.setText("#" + mBean.getContent());
        tvFollowCount.setText(mBean.getFollowNum() + "");
        tvIngCount.setText(mBean.getQuestionNum() + "");
        viewFolloBtn.setFollow(mBean.isFollow());
        swipeRefreshLayout.setRefreshing(false);
        mTopicContent = mBean.getContent();
        // Publishing the content here arms the startThisActivity guard.
        mCurentTopicContent = mTopicContent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static lets startThisActivity open a topic screen again.
        appBarLayout.removeOnOffsetChangedListener(appBarOffsetChangedListener);
        mCurentTopicContent = null;
    }

    public void onViewFollower() {
        try {
            // Needs both a topic id and loaded data, because the follower screen gets the id and
            // count from mBean.
            if (!TextUtils.isEmpty(mTopicId) && mBean != null)
                FollowerListActivity.startThisActivity(this, mBean.getTopicId() + "", mBean.getFollowNum() + "");
        } catch (Exception e) {
        }
    }


    /**
     * Page count comes from mFragments and titles from mTitles, by position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem can return a fragment the FragmentManager restored instead of
            // the one getItem gives. Storing it keeps mFragments pointing at the fragment on
            // screen, so refreshList reaches it.
            HotTopicFragment fragment = (HotTopicFragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            return fragment;
        }
    }

    @Subscribe
    public void showJoinBtnEvent(JoinTopicEvent joinTopicEvent) {
        // Shows the button with a slide-up only when asked and not already visible, and hides it
        // with a slide-down only when visible, so repeated events don't restart the animation.
        if (joinTopicEvent.showState && !btnAddTopic.isShown()) {
            btnAddTopic.setAnimation(AnimationUtil.moveToViewLocation());
            btnAddTopic.setVisibility(View.VISIBLE);
        }
        if (!joinTopicEvent.showState && btnAddTopic.isShown()) {
            btnAddTopic.setAnimation(AnimationUtil.moveToViewBottom());
            btnAddTopic.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 提问题成功回调
     */
    @Subscribe
    public void onQuestionReleaseEvent(ReleaseQuestionSucceEvent join) {
        // Collapses the header, switches to the recent tab and refreshes it. The count rises only
        // if the new question's first topic equals this topic: content "abc" with ["abc", "x"]
        // adds one.
        appBarLayout.setExpanded(false);
        tlLayout.setCurrentTab(1);
        mFragments.get(1).refreshList();
        if (mBean == null)
            return;
        String content = mBean.getContent();
        if (join.mTopicContent != null && join.mTopicContent.size() > 0 && TextUtils.equals(content, join.mTopicContent.get(0))) {
            mBean.setQuestionNum(mBean.getQuestionNum() + 1);
            tvIngCount.setText(mBean.getQuestionNum() + "");
        }
    }


    public static class AnimationUtil {
        private final static String TAG = "DefultTopicActivity$AnimationUtil";

        //从控件所在位置移动到控件底部的动画
        public static TranslateAnimation moveToViewBottom() {
            // Moves from the view's own position down by twice its height over 500 ms.
            TranslateAnimation mHiddenAction = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    2.0f);
            mHiddenAction.setDuration(500);
            return mHiddenAction;
        }

        //从控件底部移动到控件原本所在位置的动画
        public static TranslateAnimation moveToViewLocation() {
            // Starts twice the view's height below and slides back to its place over 500 ms.
            TranslateAnimation mHiddenAction = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 2.0f, Animation.RELATIVE_TO_SELF,
                    0.0f);
            mHiddenAction.setDuration(500);
            return mHiddenAction;
        }
    }
}
