/*
 * Shows the signed-in user's own profile page: a collapsing header with avatar, counters, level
 * and region numbers, above a paged list of the user's stories. onCreate sets up the toolbar,
 * builds the list with a header view whose fields ButterKnife binds in initView, then asks
 * UserInfoPresenter for profile data and the first page of stories. The presenter hands results
 * back through setSelfUI and setSotryData, while onResume fills the header from the cached login
 * info. Each avatar is composed into a bitmap on a background thread and painted on the UI thread,
 * gated by the shared mAvatarSeq counter.
 */
package com.callarix.keji.module.user.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callarix.keji.GlideApp;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.WLApp;
import com.callarix.keji.event.LikeItemEvent;
import com.callarix.keji.model.EnterModel;
import com.callarix.keji.model.SotryInfoModel;
import com.callarix.keji.model.UserInfoModel;
import com.callarix.keji.model.UserSelfModel;
import com.callarix.keji.other.view.EditUserInfoActivity;
import com.callarix.keji.view.UserAgreementActivity;
import com.callarix.keji.module.other.view.InfluenceActivity;
import com.callarix.keji.module.other.view.OccupyActivity;
import com.callarix.keji.module.story.adapter.StoryListContentAdapter;
import com.callarix.keji.module.story.view.StoryDetailsActivity;
import com.callarix.keji.module.story.view.StoryReleaseActivity;
import com.callarix.keji.module.user.presenter.UserInfoPresenter;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.NumberUtils;
import com.callarix.keji.utils.StringUtils.AgeUtils;
import com.callarix.keji.utils.TypeFaceUtil;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.player.Kplayer;
import com.callarix.keji.widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.tv_username)
    @Nullable
    TextView tvUsername;
    @BindView(R.id.tv_intro)
    @Nullable
    TextView tvIntro;
    @BindView(R.id.tv_code)
    @Nullable
    TextView tvCode;
    @BindView(R.id.tv_address)
    @Nullable
    TextView tvAddress;
    @BindView(R.id.iv_auth)
    @Nullable
    ImageView ivAuth;
    @BindView(R.id.tv_auth)
    @Nullable
    TextView tvAuth;
    @BindView(R.id.tv_age)
    @Nullable
    TextView tvAge;
    @BindView(R.id.me_toRelease)
    @Nullable
    LinearLayout meToRelease;
    /**
     * The fields from here to rvList are found with findViewById in onCreate or initView, not
     * bound by ButterKnife.
     */
    UserInfoPresenter mPresenter;
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbarLayout;
    AppBarLayout appBarScrolling;
    ImageView fabHeadImg;
    TextView ques, fans1, fans2, follow, like, answer;
    StoryListContentAdapter mUserInfoAdapter;
    RecyclerView rvList;
    List<UserInfoModel> mModels;
    // Counts avatar loads started on the UI thread; only the most recently started cached load may paint.
    private int mAvatarSeq;
    @BindView(R.id.level)
    @Nullable
    TextView level;
    @BindView(R.id.exp)
    @Nullable
    TextView exp;
    @BindView(R.id.pb_exp)
    @Nullable
    ProgressBar pbExp;
    @BindView(R.id.townNum)
    @Nullable
    TextView townNum;
    @BindView(R.id.districtNum)
    @Nullable
    TextView districtNum;
    @BindView(R.id.cityNum)
    @Nullable
    TextView cityNum;
    @BindView(R.id.provinceNum)
    @Nullable
    TextView provinceNum;
    @BindView(R.id.to_answer)
    @Nullable
    RelativeLayout toAnswer;
    @BindView(R.id.to_follow)
    @Nullable
    RelativeLayout toFollow;
    @BindView(R.id.to_like)
    @Nullable
    RelativeLayout toLike;
    @BindView(R.id.to_fans)
    @Nullable
    RelativeLayout toFans;
    @BindView(R.id.to_ques)
    @Nullable
    RelativeLayout toQues;
    @BindView(R.id.to_popularity)
    @Nullable
    TextView toPopularity;
    @BindView(R.id.to_introduce)
    @Nullable
    View toIntroduce;
    @BindView(R.id.to_daily)
    @Nullable
    TextView toDaily;
    @BindView(R.id.to_weeklist)
    @Nullable
    RelativeLayout toWeeklist;

    /**
     * Starts the page with a plain intent that carries no extras, so the page always shows the
     * signed-in user.
     */
    public static void startThisActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, UserInfoActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar_layout);
        // The collapsing layout's title and the action bar title both start blank; only the scroll
        // listener in initView sets a title later.
        collapsingToolbarLayout.setTitleEnabled(false);
        getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_edit_info) {
                    EditUserInfoActivity.startThisActivity(UserInfoActivity.this);
                    return true;
                }
                return false;
            }
        });
        ques = findViewById(R.id.ques);
        fans1 = findViewById(R.id.fans1);
        fans2 = findViewById(R.id.fans2);
        follow = findViewById(R.id.follow);
        like = findViewById(R.id.like);
        answer = findViewById(R.id.answer);
        fabHeadImg = findViewById(R.id.fab_headimg);
        appBarScrolling = findViewById(R.id.app_bar_scrolling);
        // fans2 is not given the bold number typeface, unlike the other counters.
        ques.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
        fans1.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
        follow.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
        like.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
        answer.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
        collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));

        mPresenter = new UserInfoPresenter(this);
        // initView must run before the first requests, so the adapter, header view and bound
        // fields exist when setSelfUI and setSotryData apply results; the empty string asks for
        // the first page of stories.
        initView();
        mPresenter.getSelfInfoData();
        mPresenter.getStoryData("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.my_user_info, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the header from cached login data on every resume, for example after returning
        // from EditUserInfoActivity.
        setBaseUI();
    }

    /**
     * 调取登录缓存解析
     */
    private void setBaseUI() {
        // Reads the login info saved in Config rather than calling the network, so the header
        // shows something before setSelfUI runs.
        final EnterModel.DataBean.LoginUserViewBean bean = Config.getLoginInfo().getData().getLoginUserView();
        if (!TextUtils.isEmpty(bean.getUsername())) {
            tvUsername.setText(bean.getUsername());
        }
        if (!TextUtils.isEmpty(bean.getSignature())) {
            tvIntro.setText(bean.getSignature());
        }
        tvAge.setText("年龄：      " + AgeUtils.getAgeFromBirthTime(bean.getAge()));
        tvAddress.setText("家乡：      " + bean.getAddress());
        // Claims a new sequence number; the callbacks below check it so an older cached load
        // cannot overwrite a newer avatar.
        final int avatarSeq = ++mAvatarSeq;
        // The Glide get() call blocks until the image is loaded, so the composition runs off the
        // UI thread; isFinishing is checked only once, before the work starts.
        new Thread() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    try {
                        // Inflates the avatar layout with the application context and no parent;
                        // it is never attached to a window and only serves as a template to draw
                        // into a bitmap.
                        final View headImg = LayoutInflater.from(WLApp.mContext).inflate(R.layout.view_my_info_img, null);
                        ImageView iv_head = headImg.findViewById(R.id.iv_head);
                        ImageView iv_sex = headImg.findViewById(R.id.iv_sex);
                        // Loads the head image as a circle-cropped bitmap exactly 110dp square,
                        // with the same placeholder used for loading and error.
                        iv_head.setImageBitmap(GlideApp.with(UserInfoActivity.this)
                                .asBitmap() //必须
                                .apply(RequestOptions.circleCropTransform()
                                        .placeholder(GlideLoadUtil.mHeadimgNull)
                                        .error(GlideLoadUtil.mHeadimgNull))
                                .load(bean.getHeadImage())
                                .into(UIUtils.dip2px(WLApp.mContext, 110), UIUtils.dip2px(WLApp.mContext, 110))
                                .get());
                        // Only a sex value of "1" picks the boy badge; any other value, including
                        // null, picks the girl badge.
                        if (TextUtils.equals(bean.getSex(), "1")) {
                            iv_sex.setImageResource(R.mipmap.data_boy_icon_n);
                        } else {
                            iv_sex.setImageResource(R.mipmap.data_girl_icon_n);
                        }
                        // Views on screen may only be touched on the UI thread, so the drawn
                        // bitmap is handed back there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (avatarSeq != mAvatarSeq) return;
                                Bitmap bitmap = getViewBitmap(headImg);
                                fabHeadImg.setImageBitmap(bitmap);
                            }
                        });
                    } catch (final Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (avatarSeq != mAvatarSeq) return;
                                GlideLoadUtil.loadPathCircleCrop(fabHeadImg, bean.getHeadImage());
                            }
                        });
                    }
                }
            }
        }.start();
    }


    /**
     * Draws a detached view into a new bitmap: both measure specs are UNSPECIFIED, so the view
     * takes its own preferred size, is laid out at that size from the origin, and its drawing
     * cache is copied with Bitmap.createBitmap.
     */
    private Bitmap getViewBitmap(View addViewContent) {
        addViewContent.setDrawingCacheEnabled(true);
        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(), addViewContent.getMeasuredHeight());
        addViewContent.buildDrawingCache();
        Bitmap drawingCache = addViewContent.getDrawingCache();
        return Bitmap.createBitmap(drawingCache);
    }

    private void initView() {
        rvList = findViewById(R.id.recycler);
        mModels = new ArrayList<>();

        mUserInfoAdapter = new StoryListContentAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mUserInfoAdapter);
        //滑动时 滑动超过父View后暂停
        rvList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

                Kplayer videoPlayer = view.findViewById(R.id.story_pary_Video);
                if (videoPlayer != null && videoPlayer.isCurrentPlay()) {
                    videoPlayer.release();
                }
            }
        });
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Accumulates the negated dy of each scroll, so scrolling the list up makes this more
            // negative; only its absolute value is compared below.
            private int totalDy = 0;//向上为正，向下为负

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalDy = totalDy - dy;
                // The username becomes the toolbar title once the scrolled distance passes the
                // username's height plus 10dp; for example, a 60px name at density 3 gives 60 + 30
                // = 90px, so after 100px of scrolling the title appears.
                if (tvUsername.getHeight() + UIUtils.dip2px(UserInfoActivity.this, 10) > Math.abs(totalDy)) {
                    getSupportActionBar().setTitle("");
                } else {
                    getSupportActionBar().setTitle(tvUsername.getText());
                }
            }
        });

        // The header is inflated without a parent and becomes the adapter's header row; binding it
        // here is what fills the @Nullable fields above.
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_user_info_top, null, false);
        ButterKnife.bind(this, headerView);

        mUserInfoAdapter.addHeaderView(headerView);
        mUserInfoAdapter.setEnableLoadMore(true);
        mUserInfoAdapter.setLoadMoreView(new CustomLoadMoreView());
        mUserInfoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging uses the id of the last loaded story as the cursor; with no stories yet,
                // get(-1) throws, the exception is swallowed and "0" is sent.
                String lastStoryId = "0";
                try {
                    lastStoryId = "" + mUserInfoAdapter.getData().get(mUserInfoAdapter.getData().size() - 1).getStoryId();
                } catch (Exception e) {
                }
                mPresenter.getStoryData(lastStoryId);
            }
        }, rvList);
        mUserInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the details page with the story at the clicked position in the adapter's
                // data list.
                StoryDetailsActivity.startThisActivity(UserInfoActivity.this, mUserInfoAdapter.getData().get(position));
            }
        });

    }

    /**
     * Called with the profile returned by the presenter; it writes to header views bound in
     * initView, so it must not run before initView.
     */
    public void setSelfUI(final UserSelfModel.DataBean.SelfUserBean bean) {
        tvUsername.setText(bean.getUsername());
        // Bumps the sequence so any cached-data load still pending from setBaseUI drops its
        // result; the callbacks started here do not check the counter themselves.
        ++mAvatarSeq;
        new Thread() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    try {
                        final View headImg = LayoutInflater.from(WLApp.mContext).inflate(R.layout.view_my_info_img, null);
                        ImageView iv_head = headImg.findViewById(R.id.iv_head);
                        ImageView iv_sex = headImg.findViewById(R.id.iv_sex);
                        iv_head.setImageBitmap(GlideApp.with(UserInfoActivity.this)
                                .asBitmap() //必须
                                .apply(RequestOptions.circleCropTransform()
                                        .placeholder(GlideLoadUtil.mHeadimgNull)
                                        .error(GlideLoadUtil.mHeadimgNull))
                                .load(bean.getHeadImage())
                                .into(UIUtils.dip2px(WLApp.mContext, 110), UIUtils.dip2px(WLApp.mContext, 110))
                                .get());
                        if (TextUtils.equals(bean.getSex(), "1")) {
                            iv_sex.setImageResource(R.mipmap.data_boy_icon_n);
                        } else {
                            iv_sex.setImageResource(R.mipmap.data_girl_icon_n);
                        }
                        runOnUiThread(new Runnable() {
                                          @Override
                                          public void run() {
                                              Bitmap bitmap = getViewBitmap(headImg);
                                              fabHeadImg.setImageBitmap(bitmap);
                                          }
                                      }
                        );
                    } catch (Exception e) {
                        runOnUiThread(new Runnable() {
                                          @Override
                                          public void run() {
                                              GlideLoadUtil.loadPathCircleCrop(fabHeadImg, bean.getHeadImage());
                                          }
                                      }
                        );
                    }
                }
            }
        }.start();
        // Tapping the avatar opens the edit screen; the listener is set only after profile data
        // arrives, so the avatar is not clickable before that.
        fabHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑信息，仅主页自己的有
                EditUserInfoActivity.startThisActivity(UserInfoActivity.this);
            }
        });
        tvIntro.setText(bean.getSignature());
        tvCode.setText("问号：" + bean.getCode());
        tvAge.setText("年龄：" + AgeUtils.getAgeFromBirthTime(bean.getAge()));
        // An empty hometown hides the address row; a later non-empty value sets the text but never
        // sets the row visible again.
        if (TextUtils.isEmpty(bean.getHometown())){
            tvAddress.setVisibility(View.GONE);
        }else {
            tvAddress.setText("家乡：" + bean.getHometown());
        }
        ques.setText(NumberUtils.format(bean.getQuestionNum()));
        fans1.setText(NumberUtils.format(bean.getFansNum()));
        // The new-fans badge appears only for a positive count, for example 5 shows "+5"; zero or
        // less hides it, and a later positive value does not show it again.
        if (bean.getAddFansNum() > 0) {
            fans2.setText("+" + bean.getAddFansNum());
        }else {
            fans2.setVisibility(View.GONE);
        }
        follow.setText(NumberUtils.format(bean.getFollowNum()));
        like.setText(NumberUtils.format(bean.getLikeNum()));
        answer.setText(NumberUtils.format(bean.getAnswerNum()));

        // Stores the level as text under the "user_level" key in the app-wide cache, where other
        // parts of the app can read it.
        WLApp.mAcache.put("user_level", "" + bean.getLevel());

        level.setText("Lv." + bean.getLevel());
        level.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
        exp.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
        townNum.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
        districtNum.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
        cityNum.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
        provinceNum.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
        // Experience is drawn as the secondary progress against a maximum of the exp needed to
        // level up; for example, 30 of 100 fills 30% of the bar and shows "30/100".
        pbExp.setMax(bean.getLevelUpExp());
        pbExp.setSecondaryProgress(bean.getNowExp());
        exp.setText(bean.getNowExp() + "/" + bean.getLevelUpExp());
        townNum.setText(bean.getTownNum() + "");
        districtNum.setText(bean.getDistrictNum() + "");
        cityNum.setText(bean.getCityNum() + "");
        provinceNum.setText(bean.getProvinceNum() + "");

        meToRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoryReleaseActivity.startThisActivity(UserInfoActivity.this, StoryReleaseActivity.STORY);
            }
        });

        // The verified badge and its label are shown or hidden together.
        if (bean.isAuth()) {//已认证
            tvAuth.setVisibility(View.VISIBLE);
            ivAuth.setVisibility(View.VISIBLE);
        } else {
            tvAuth.setVisibility(View.GONE);
            ivAuth.setVisibility(View.GONE);
        }
        // Writes the auth flag back into the saved login info, so the cached data read in
        // setBaseUI keeps the latest verification state.
        EnterModel loginInfo = Config.getLoginInfo();
        loginInfo.getData().getLoginUserView().setAuth(bean.isAuth());
        Config.saveLoginInfo(loginInfo);
    }

    //设置动态数据
    public void setSotryData(List<SotryInfoModel.DataBean.StoryViewListBean> storyViewList) {
        // Ends the adapter's loading state first, whatever the batch holds, so the load-more row
        // does not keep spinning.
        mUserInfoAdapter.loadMoreComplete();
        // A null or empty batch ends paging: if no story was ever loaded the footer shows the
        // empty message, otherwise the "no more" footer; load more is then turned off so no
        // further requests are made.
        if (storyViewList == null || storyViewList.size() == 0) {
            if (mUserInfoAdapter.getData() == null || mUserInfoAdapter.getData().size() == 0) {
                emptyData();
            } else {
                noMore();
            }
            mUserInfoAdapter.setEnableLoadMore(false);
            return;
        }
        // A non-empty batch is appended to the stories already loaded, and load more stays enabled
        // for the next page.
        mUserInfoAdapter.addData(storyViewList);
    }

    private void emptyData() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_data, null, false);
        TextView emptyMsg = emptyView.findViewById(R.id.tv_empty_data_msg);
        emptyMsg.setText("暂时没有新的故事");
        // setFooterView replaces the adapter's footer, so only one of the empty or no-more footers
        // is shown.
        mUserInfoAdapter.setFooterView(emptyView);
    }

    private void noMore() {
        View footerView = LayoutInflater.from(this).inflate(R.layout.view_no_more, null, false);
        mUserInfoAdapter.setFooterView(footerView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every JZVideoPlayer when the page leaves the foreground, including
        // any player still playing in a visible row.
        JZVideoPlayer.releaseAllVideos();
    }

    @OnClick({R.id.to_fans, R.id.to_follow, R.id.to_like, R.id.to_answer, R.id.to_ques})
    @Optional
    public void onClickToDetailed(View view) {
        // The question tile keeps QUESTION. Fans, follow, like and answer map to FANS through
        // ANSWER.
        int type = DetailQuestionFragment.QUESTION;
        switch (view.getId()) {
            case R.id.to_fans:
                type = DetailQuestionFragment.FANS;
                break;
            case R.id.to_follow:
                type = DetailQuestionFragment.FOLLOW;
                break;
            case R.id.to_like:
                type = DetailQuestionFragment.ZAN;
                break;
            case R.id.to_answer:
                type = DetailQuestionFragment.ANSWER;
                break;
            case R.id.to_ques:
                break;
        }
        // The chosen type tells DetailedListActivity which list to open.
        DetailedListActivity.startThisActivity(UserInfoActivity.this, type);
    }

    @OnClick({R.id.to_introduce})
    @Optional
    public void onClickToIntroduce(View view) {
        // Opens the agreement screen with UserAgreementActivity's force value.
        UserAgreementActivity.startThisActivity(this, UserAgreementActivity.force);
    }

    @OnClick({2131297113})
    @Optional
    public void onClickOccupy(View view) {
        // Opens OccupyActivity with an empty string argument.
        OccupyActivity.startThisActivity(this, "");
    }

    @OnClick({R.id.to_popularity})
    @Optional
    public void onClickPopularity(View view) {
        // Opens the influence page, which takes no arguments.
        InfluenceActivity.startThisActivity(this);
    }

    public void notifyItemChanged(int position) {
        // Redraws the whole list rather than a single row, whatever position is passed.
        mUserInfoAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.to_daily})
    @Optional
    public void onDayDaily(View view) {
        // Opens the daily report page with no arguments.
        DayReportActivity.startThisActivity(this);
    }


    /**
     * Receives LikeItemEvent posts through EventBus and passes each one to the presenter's
     * setLike.
     */
    @Subscribe
    public void onLikeEvent(LikeItemEvent event) {
        mPresenter.setLike(event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told to tear down after the activity's own onDestroy has run.
        mPresenter.onDestroy();
    }
}
