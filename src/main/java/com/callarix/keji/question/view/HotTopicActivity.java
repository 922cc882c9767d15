/*
 * Shows the detail page of one topic, picked by the "topic_id" intent extra: a collapsing header
 * with the topic's images, text, counts, managers and up to three cities, above two tabbed
 * fragment lists. onCreate binds the views, then posts setup work to the toolbar. That work builds
 * the fragments, paints any cached JSON copy of the topic, and then asks HotTopicPresenter for
 * fresh data. The public setView fills the header and keeps the topic in mTopicInfoView, which the
 * click and event handlers read and change in place; most of them do nothing until it is set.
 * Pull-to-refresh is on only while both the app bar offset and the tab layout offset allow it, and
 * setSwipeRefreshLayoutEnabled combines the two.
 */
package com.callarix.keji.question.view;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.question.R;
import com.callarix.keji.question.event.FollowTopicEvent;
import com.callarix.keji.question.event.JoinTopicEvent;
import com.callarix.keji.question.event.ReleaseQuestionSucceEvent;
import com.callarix.keji.question.model.TopicDetailInfoModel;
import com.callarix.keji.question.presenter.HotTopicPresenter;
import com.callarix.keji.question.widget.AnimationUtil;
import com.callarix.keji.question.widget.FollowButon;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.StatusBarUtil;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.widget.RippleLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registered with ARouter under this path, so other modules open it by path; callers pass the
 * topic id as the "topic_id" string extra.
 */
@Route(path = "/question/HotTopicActivity")
public class HotTopicActivity extends BaseActivity {
    SwipeRefreshLayout swipeRefreshLayout;
    CollapsingToolbarLayout collapsingToolbarLayout;
    ImageView ivTop;
    ImageView ivHead;
    TextView tvTopicTitle;
    TextView tvTopicContent;
    TextView tvAddress;
    TextView tvFollowCount;
    TextView tvIngCount;
    FollowButon mFollowButton;
    ImageView ivMainManager;
    ImageView ivManager3;
    ImageView ivManager2;
    ImageView ivManager1;
    View viewCityDivide;
    View viewCity;
    TextView tvShowAllCity;
    RippleLinearLayout viewCity1;
    View tvCityTop1;
    TextView tvCity1;
    RippleLinearLayout viewCity2;
    View tvCityTop2;
    TextView tvCity2;
    RippleLinearLayout viewCity3;
    View tvCityTop3;
    TextView tvCity3;
    AppBarLayout appBarLayout;
    Toolbar toolbar;
    SlidingTabLayout stlLayout;
    ViewPager vpContent;
    TextView btnAddTopic;

    /**
     * Tab titles by page index: 0 is hot and 1 is recent. This order must match the fragment order
     * built in initView.
     */
    private String[] mTitles = {"热门", "最近"};
    /**
     * True while the header is collapsed past the top image and the toolbar uses its solid style;
     * it lets the offset listener restyle only when the state changes.
     */
    private boolean isShow = false;
    private String mTopicId;
    HotTopicPresenter mPresenter;
    /**
     * Set in initView, which runs from a posted Runnable, so the refresh listener and
     * onQuestionReleaseEvent need it filled with indexes 0 and 1.
     */
    List<HotTopicFragment> mFragments;
    /**
     * The topic last passed to setView; null until cached or fetched data arrives.
     */
    TopicDetailInfoModel.TopicBean.VoBean mTopicInfoView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_hot_topic);
        findView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        if (Build.VERSION.SDK_INT >= 19) {//透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Pads the toolbar down by the status bar height so its contents sit below the
            // translucent status bar.
            findViewById(R.id.toolbar).setPadding(0, UIUtils.getStatusBarHeight(), 0, 0);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read before init so the presenter and both fragments get the same id.
        mTopicId = getIntent().getStringExtra("topic_id");

        // init only posts its real work, so refresh is enabled again right away; after that,
        // setSwipeRefreshLayoutEnabled decides.
        swipeRefreshLayout.setEnabled(false);
        init();
        swipeRefreshLayout.setEnabled(true);

        // The spinner starts 20 px above the top and stops 100 dp down, scaling as it moves.
        swipeRefreshLayout.setProgressViewOffset(true, -20, UIUtils.dip2px(this, 100));//调整下拉箭头
        //进度条颜色
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_red));
        //刷新事件
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the header and both lists; the spinner is turned off again in setView.
                mPresenter.getDataInfo();
                mFragments.get(0).refreshList();
                mFragments.get(1).refreshList();
            }
        });
        // Any non-zero offset reported by the tab layout turns pull-to-refresh off.
        stlLayout.setOffserCallBackListener(new SlidingTabLayout.OffsetCallBack() {
            @Override
            public void currentOffsetCallBack(int tlLayoutOffset) {
                mTlLayoutOffset = tlLayoutOffset;
                setSwipeRefreshLayoutEnabled();
            }
        });
    }

    /**
     * Binds every field and routes clicks; the three city rows share onClickCity, which reads the
     * row's tag, and both images share onClickImg, which checks the view id.
     */
    private void findView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        appBarLayout = findViewById(R.id.app_bar_scrolling);
        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar_layout);
        ivTop = findViewById(R.id.iv_top);
        ivHead = findViewById(R.id.iv_head);
        tvTopicTitle = findViewById(R.id.tv_topic_title);
        tvTopicContent = findViewById(R.id.tv_topic_content);
        tvAddress = findViewById(R.id.tv_address);
        tvFollowCount = findViewById(R.id.tv_follow_count);
        tvIngCount = findViewById(R.id.tv_ing_count);
        mFollowButton = findViewById(R.id.view_follow_btn);
        ivMainManager = findViewById(R.id.iv_main_manager);
        ivManager3 = findViewById(R.id.iv_manager3);
        ivManager2 = findViewById(R.id.iv_manager2);
        ivManager1 = findViewById(R.id.iv_manager1);
        viewCityDivide = findViewById(R.id.view_city_divide);
        viewCity = findViewById(R.id.view_city);
        tvShowAllCity = findViewById(R.id.tv_show_all_city);
        viewCity1 = findViewById(R.id.view_city_1);
        tvCityTop1 = findViewById(R.id.tv_city_top_1);
        tvCity1 = findViewById(R.id.tv_city_1);
        viewCity2 = findViewById(R.id.view_city_2);
        tvCityTop2 = findViewById(R.id.tv_city_top_2);
        tvCity2 = findViewById(R.id.tv_city_2);
        viewCity3 = findViewById(R.id.view_city_3);
        tvCityTop3 = findViewById(R.id.tv_city_top_3);
        tvCity3 = findViewById(R.id.tv_city_3);
        toolbar = findViewById(R.id.toolbar);
        stlLayout = findViewById(R.id.tl_layout);
        vpContent = findViewById(R.id.vp_content);
        btnAddTopic = findViewById(R.id.tv_add_topic);
        findViewById(R.id.tv_topic_content).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onClickTopicContent(view);
            }
        });
        findViewById(R.id.view_follow_count).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onClickFollowCount(view);
            }
        });
        findViewById(R.id.view_address).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onClickAddress(view);
            }
        });
        findViewById(R.id.view_manager).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onClickManager(view);
            }
        });
        findViewById(R.id.view_follow_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onClickFollow(view);
            }
        });
        findViewById(R.id.view_city_1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onClickCity(view);
            }
        });
        findViewById(R.id.view_city_2).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onClickCity(view);
            }
        });
        findViewById(R.id.view_city_3).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onClickCity(view);
            }
        });
        findViewById(R.id.tv_add_topic).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onClickAddTopic(view);
            }
        });
        findViewById(R.id.tv_show_all_city).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onClickShowAllCity(view);
            }
        });
        findViewById(R.id.iv_top).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onClickImg(view);
            }
        });
        findViewById(R.id.iv_head).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onClickImg(view);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //添加Appbar监听
        appBarLayout.addOnOffsetChangedListener(appBarOffsetChangedListener);
    }

    private void init() {
        // The presenter gets this activity and the topic id.
        mPresenter = new HotTopicPresenter(this, mTopicId);
        // The Runnable runs later on the UI thread, so mFragments stays null until initView has
        // run.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                initView();
                getData();
            }
        });
    }

    private void getData() {
        // A missing or unparsable cached copy is ignored; fresh data is still requested below.
        try {
            // The cache key is the prefix plus the id; for id 42 it is "topic_detail_info_42".
            String asString = WLLibrary.mAcache.getAsString("topic_detail_info_" + mPresenter.getTopicId());
            if (!TextUtils.isEmpty(asString)) {
                TopicDetailInfoModel model = new Gson().fromJson(asString, TopicDetailInfoModel.class);
                setView(model.getTopic().getVo());
            }
        } catch (Exception e) {
        }
        // Runs every time, so fresh data replaces any cached view.
        mPresenter.getDataInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //删除Appbar监听
        appBarLayout.removeOnOffsetChangedListener(appBarOffsetChangedListener);
    }

    AppBarLayout.OnOffsetChangedListener appBarOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

            // verticalOffset is 0 when fully expanded and grows more negative on collapse. With a
            // 600 px image and a 150 px toolbar, an offset of -451 passes 450 and turns on the
            // solid style.
            if (-verticalOffset > ivTop.getHeight() - toolbar.getHeight()) {
                if (!isShow) {
                    isShow = true;
                    //state改变执行的操作
                    toolbar.setBackgroundColor(getResources().getColor(R.color.white));
                    StatusBarUtil.setStatusBarColor(HotTopicActivity.this, R.color.state);
                    if (mTopicInfoView != null) {
                        getSupportActionBar().setTitle(mTopicInfoView.getContent());
                    } else {
                        getSupportActionBar().setTitle("");
                    }
                }
            } else {
                if (isShow) {
                    isShow = false;
                    //state改变执行的操作
                    toolbar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    StatusBarUtil.setStatusBarColor(HotTopicActivity.this, R.color.transparent);
                    getSupportActionBar().setTitle("");
                }
            }
            // Stores the offset so refresh is enabled only while the bar is fully expanded.
            mVerticalOffset = verticalOffset;
            setSwipeRefreshLayoutEnabled();
        }
    };

    /**
     * Fills the header from one topic and keeps the same object, so later handlers change the
     * state the user sees. It may run twice per load (cache, then network) and ends any running
     * refresh.
     */
    public void setView(TopicDetailInfoModel.TopicBean.VoBean topicInfoView) {
        mTopicInfoView = topicInfoView;

        GlideLoadUtil.loadPath(ivTop, topicInfoView.getBackground());
        GlideLoadUtil.loadPathRoundedCorners(ivHead, topicInfoView.getHeadImage(), UIUtils.dip2px(this, 4.0F));
        tvTopicTitle.setText("#" + topicInfoView.getContent());
        tvTopicContent.setText(topicInfoView.getDesc());
        tvAddress.setText(topicInfoView.getAddress());
        // Appending "" turns the number into text, so setText does not read the int as a resource
        // id.
        tvFollowCount.setText(topicInfoView.getFollowNum() + "");
        tvIngCount.setText(topicInfoView.getQuestionNum() + "");
        String cityNum;
        // The count comes as a string: "5" gives the label with "(5)", while "0" gives the plain
        // label.
        if (!TextUtils.equals("0", topicInfoView.getTopicCity().getNum())) {
            cityNum = String.format("查看全部(%s)", topicInfoView.getTopicCity().getNum());
        } else {
            cityNum = "查看全部";
        }
        tvShowAllCity.setText(cityNum);
        mFollowButton.setFollow(topicInfoView.isFollow());
        // Three small-manager slots used in order; each small owner of type 2 takes the next slot,
        // other types are skipped, and owners past the third are dropped.
        List<ImageView> topicSmallManagerViews = new ArrayList<>();
        topicSmallManagerViews.add(ivManager1);
        topicSmallManagerViews.add(ivManager2);
        topicSmallManagerViews.add(ivManager3);
        if (topicInfoView.getBigOwner() != null) {
            GlideLoadUtil.loadPathCircleCrop(ivMainManager, topicInfoView.getBigOwner().getHeadImage());
        } else {
            // INVISIBLE keeps the space of the main manager image in the layout.
            ivMainManager.setVisibility(View.INVISIBLE);
        }

        if (topicInfoView.getSmallOwner() != null) {
            for (TopicDetailInfoModel.TopicBean.VoBean.BigOwnerBean bean : topicInfoView.getSmallOwner()) {
                if (bean.getType() == 2 && topicSmallManagerViews.size() > 0) {
                    topicSmallManagerViews.get(0).setVisibility(View.VISIBLE);
                    GlideLoadUtil.loadPathCircleCrop(topicSmallManagerViews.remove(0), bean.getHeadImage());
                }
            }
        }
        // The manager row is hidden only when both owner values are null; an empty small-owner
        // list still shows it.
        if (topicInfoView.getBigOwner() == null && topicInfoView.getSmallOwner() == null) {
            findViewById(R.id.view_manager).setVisibility(View.GONE);
        }
        try {
            if (topicInfoView.getSmallOwner() != null) {
                // Margins use the full list size, counting entries of any type. Size 1 gives
                // ivManager1 a 10 dp right margin; size 2 gives ivManager2 10 dp and ivManager1 10
                // + 33 = 43 dp.
                int size = topicInfoView.getSmallOwner().size();
                if (size == 1) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivManager1.getLayoutParams();
                    lp.setMargins(0, 0, UIUtils.dip2px(this, 10), 0);
                    ivManager1.setLayoutParams(lp);
                }
                if (size == 2) {
                    RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) ivManager2.getLayoutParams();
                    lp2.setMargins(0, 0, UIUtils.dip2px(this, 10), 0);
                    ivManager2.setLayoutParams(lp2);
                    RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) ivManager1.getLayoutParams();
                    lp1.setMargins(0, 0, UIUtils.dip2px(this, 10) + UIUtils.dip2px(this, 33), 0);
                    ivManager1.setLayoutParams(lp1);
                }
            }
        } catch (Exception e) {

        }


        List<RippleLinearLayout> ripCityViews = new ArrayList<>();
        ripCityViews.add(viewCity1);
        ripCityViews.add(viewCity2);
        ripCityViews.add(viewCity3);
        List<TextView> cityViews = new ArrayList<>();
        cityViews.add(tvCity1);
        cityViews.add(tvCity2);
        cityViews.add(tvCity3);
        // Relies on getTopicCity() being non-null; no city list, or an empty one, hides the whole
        // city block and its divider.
        if (topicInfoView.getTopicCity().getCity() == null || topicInfoView.getTopicCity().getCity().size() == 0) {
            viewCity.setVisibility(View.GONE);
            viewCityDivide.setVisibility(View.GONE);
        } else {
            viewCity.setVisibility(View.VISIBLE);
            viewCityDivide.setVisibility(View.VISIBLE);
            // Cities fill the first three rows in order; each row's tag gets the city id as a
            // string for onClickCity, and its first child shows only for cities where isStick is
            // true.
            for (TopicDetailInfoModel.TopicBean.VoBean.TopicCityBean.CityBean bean : topicInfoView.getTopicCity().getCity()) {
                if (ripCityViews.size() > 0) {
                    RippleLinearLayout rlViewCity1 = ripCityViews.remove(0);
                    rlViewCity1.setTag("" + bean.getCityId());
                    rlViewCity1.setVisibility(View.VISIBLE);
                    rlViewCity1.getChildAt(0).setVisibility(bean.isStick() ? View.VISIBLE : View.GONE);
                    cityViews.remove(0).setText(bean.getTitle());
                }
            }
            // Rows left unused are hidden; with two cities, only the third row is gone.
            for (View v : ripCityViews) {
                v.setVisibility(View.GONE);
            }
        }
        // Stops the spinner started by a pull refresh.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Creates the hot (true) and recent (false) fragments for the same topic and binds the tabs to
     * the pager.
     */
    public void initView() {
        mFragments = new ArrayList();
        mFragments.add(HotTopicFragment.getInstance(mTopicId, true));
        mFragments.add(HotTopicFragment.getInstance(mTopicId, false));
        vpContent.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        stlLayout.setViewPager(vpContent);//将tabLayout与ViewPager绑定在一起
    }

    /**
     * Serves pages from mFragments and titles from mTitles by the same index.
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
            // The base class may return a fragment the FragmentManager already holds instead of
            // calling getItem; storing it back keeps refreshList calls reaching the instances on
            // screen.
            HotTopicFragment fragment = (HotTopicFragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            return fragment;
        }
    }

    /**
     * Set by the tab layout callback and the app bar listener; both start at 0, so refresh starts
     * enabled.
     */
    int mTlLayoutOffset = 0;
    int mVerticalOffset = 0;

    public void setSwipeRefreshLayoutEnabled() {
        // Offsets 0 and 0 enable refresh; an app bar offset of -10 or any tab offset other than 0
        // disables it.
        if (mVerticalOffset >= 0 && mTlLayoutOffset == 0) {
            swipeRefreshLayout.setEnabled(true);
        } else {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    public void onClickTopicContent(View view) {
        if (mTopicInfoView != null) {
            // Sends the whole topic as JSON to the same screen that onClickManager opens.
            TopicManagerActivity.startThisActivity(this, new Gson().toJson(mTopicInfoView));
        }
    }

    public void onClickFollowCount(View view) {
        try {
            // Needs both the intent id and a loaded topic; it passes the model's topic id and
            // follow count as strings, and any exception is ignored.
            if (!TextUtils.isEmpty(mTopicId) && mTopicInfoView != null) {
                FollowerListActivity.startThisActivity(this, mTopicInfoView.getTopicId() + "", mTopicInfoView.getFollowNum() + "");
            }
        } catch (Exception e) {
        }
    }

    public void onClickAddress(View view) {
    }

    public void onClickManager(View view) {
        if (mTopicInfoView == null) return;
        TopicManagerActivity.startThisActivity(this, new Gson().toJson(mTopicInfoView));
    }

    /**
     * Unfollowing first asks for confirmation in a dialog; following goes ahead at once.
     */
    public void onClickFollow(View view) {
        if (mTopicInfoView == null) return;
        if (mTopicInfoView.isFollow()) {
            new MaterialDialog.Builder(this)
                    .title("取消关注")
                    .content("是否取消对此话题的关注")
                    .positiveText("确认")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            actionFollow();
                        }
                    })
                    .show();
        } else {
            actionFollow();
        }
    }

    private void actionFollow() {
        // Sends the current follow state to the presenter; the shown state and count are flipped
        // in onFollowTopicEvent, not here.
        mPresenter.followTopic(mTopicInfoView.getTopicId() + "", mTopicInfoView.isFollow());
    }

    public void onClickCity(View view) {
        // The tag is the city id string set in setView; only rows that got a city are visible.
        String tag = (String) view.getTag();
        ARouter.getInstance()
                .build("/city/CityHomeDetailActivity")
                .withString("city_id", tag)
                .navigation();
    }

    public void onClickAddTopic(View view) {
        if (mTopicInfoView == null) return;
        // Opens question release with this topic's id and content as extras.
        ARouter.getInstance()
                .build("/question/QuestionReleaseActivity")
                .withString("topic_id", mTopicInfoView.getTopicId() + "")
                .withString("topic_content", mTopicInfoView.getContent())
                .navigation();
    }

    public void onClickShowAllCity(View view) {
        try {
            // Needs a big owner: when it is null, getUserId throws, the catch swallows it, and
            // nothing opens.
            ARouter.getInstance()
                    .build("/city/CitiListActivity")
                    .withString("userId", mTopicInfoView.getBigOwner().getUserId() + "")
                    .withString("topic_id", mTopicInfoView.getTopicId() + "")
                    .navigation();
        } catch (Exception e) {

        }

    }

    @Override
    public String getActivityTitle() {
        return "特殊话题";
    }

    public void onClickImg(View view) {
        if (mTopicInfoView == null) return;
        // Opens the full-size viewer with the image that belongs to the tapped view.
        if (view.getId() == R.id.iv_top) {
            GlideLoadUtil.showTopImgSingle(view, mTopicInfoView.getBackground());
        } else if (view.getId() == R.id.iv_head) {
            GlideLoadUtil.showTopImgSingle(view, mTopicInfoView.getHeadImage());
        }
    }

    /*
* 关注话题的事件接收执行方法
* */
    @Subscribe
    public void onFollowTopicEvent(FollowTopicEvent event) {
        try {
            // Ids are compared as strings. The state is toggled, not set, so each matching event
            // flips it once and moves the count by one. A null topic throws and is ignored.
            if (TextUtils.equals("" + mTopicInfoView.getTopicId(), event.getTopicId())) {
                mTopicInfoView.setFollow(!mTopicInfoView.isFollow());
                mFollowButton.setFollow(mTopicInfoView.isFollow());
                if (mTopicInfoView.isFollow()) {
                    mTopicInfoView.setFollowNum(mTopicInfoView.getFollowNum() + 1);
                    tvFollowCount.setText("" + mTopicInfoView.getFollowNum());
                } else {
                    mTopicInfoView.setFollowNum(mTopicInfoView.getFollowNum() - 1);
                    tvFollowCount.setText("" + mTopicInfoView.getFollowNum());
                }
            }
        } catch (Exception e) {
        }

    }
    /*
     * 底部显示加入话题动画
     * */
    @Subscribe
    public void showJoinBtnEvent(JoinTopicEvent event) {
        // Shows only if hidden and hides only if shown, so repeated events do not replay the
        // animation; INVISIBLE keeps the button's space.
        if (event.showState && !btnAddTopic.isShown()) {
            btnAddTopic.setAnimation(AnimationUtil.moveToViewLocation());
            btnAddTopic.setVisibility(View.VISIBLE);
        }
        if (!event.showState && btnAddTopic.isShown()) {
            btnAddTopic.setAnimation(AnimationUtil.moveToViewBottom());
            btnAddTopic.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe
    public void onQuestionReleaseEvent(ReleaseQuestionSucceEvent event) {
        // After a question is released, the header collapses and the recent tab is shown and
        // refreshed. The question count rises only when the event's first topic content equals
        // this topic's content. Before the topic has loaded, mTopicInfoView is null and the count
        // is left alone.
        appBarLayout.setExpanded(false);
        stlLayout.setCurrentTab(1);
        // Needs mFragments already built by initView, since index 1 is the recent list.
        mFragments.get(1).refreshList();
        if (mTopicInfoView == null)
            return;
        if (event.mTopicContent != null && event.mTopicContent.size() > 0) {
            if (TextUtils.equals(mTopicInfoView.getContent(), event.mTopicContent.get(0))) {
                mTopicInfoView.setQuestionNum(mTopicInfoView.getQuestionNum() + 1);
                tvIngCount.setText("" + mTopicInfoView.getQuestionNum());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
