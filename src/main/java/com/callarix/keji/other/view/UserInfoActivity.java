/*
 * Shows one user's profile. The screen has a collapsing header with the user's details, a tab
 * pager of that user's content lists, and a bottom button that leads to add-friend or chat.
 * onCreate reads mUserId through ARouter injection, builds the views and calls
 * mPresenter.getUserDetailData(). setUserDetail takes a loaded UserDetailModel and fills the
 * header, builds the tabs and dismisses the loading dialog; when the account's status is false it
 * hands off to BanUserInfoActivity instead. mUserDetailModel is the shared state: the click
 * listeners read it, and the EventBus handlers and friend callbacks update it. Much of the
 * behaviour depends on whether mUserId equals the logged-in user's id.
 */
package com.callarix.keji.other.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.event.EditUserInfoEvent;
import com.callarix.keji.event.FollowUserEvent;
import com.callarix.keji.model.UserDetailModel;
import com.callarix.keji.other.R;
import com.callarix.keji.other.event.ModifySignatureEvent;
import com.callarix.keji.other.event.ModifyUserNameEvent;
import com.callarix.keji.other.event.RemarkFriendEvent;
import com.callarix.keji.other.presenter.UserInfoPresenter;
import com.callarix.keji.other.weight.HeadUserInfo;
import com.callarix.keji.other.weight.UserInfoBottomDialog;
import com.callarix.keji.utils.StatusBarUtil;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.BaseFragmentAdapter;
import com.callarix.keji.widget.TeachImgView;
import com.callarix.keji.widget.Topbar;
import com.callarix.keji.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class UserInfoActivity extends BaseActivity {


    /**
     * Filled from the "user_id" Intent extra by ARouter.inject in onCreate. It is compared as a
     * string against the logged-in user id.
     */
    @Autowired(name = "user_id")
    String mUserId;

    UserInfoPresenter mPresenter;

    LoadingDialog mLoadingDialog;


    Topbar topbar;
    HeadUserInfo mHeadUserInfo;
    CollapsingToolbarLayout toolbarLayout;
    SlidingTabLayout stlLayout;
    ViewPager vpContent;
    /**
     * Tab titles, index-aligned with mFragments. There are three or four entries depending on the
     * city count.
     */
    private String[] mTitles;
    TextView btnBottom;

    /**
     * Pager pages in tab order: questions, stories, followed topics, and city posts only when the
     * city count is non-zero.
     */
    List<BaseFragment> mFragments = new ArrayList<>();


    /**
     * Latest detail for the shown user. It stays null until setUserDetail or the non-banned branch
     * of setHeadUserInfo stores it, which is why the click and follow handlers check it.
     */
    UserDetailModel mUserDetailModel;

    /**
     * Created lazily on the first tap of the top-bar more icon, using the model current at that
     * time. It is reset to null after a delete or block so the next tap rebuilds it.
     */
    private UserInfoBottomDialog mDialog;

    @Override
    public String getActivityTitle() {
        return "用户详情页";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Notched screens get a coloured status bar; other screens hide it with the fullscreen
        // window flag.
        if (hasNotch()) {
            StatusBarUtil.setStatusBarColor(this, R.color.state);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView2(R.layout.activity_user_info);
        setViewStatusBarPlaceHeight(0);

        // Shown before the detail request and dismissed at the end of setUserDetail. For a
        // banned user it is dismissed just before the screen finishes.
        mLoadingDialog = new LoadingDialog(this, false);
        mLoadingDialog.show();

        // Must come before any read of mUserId, because this call fills the field from the Intent
        // extra.
        ARouter.getInstance().inject(this);

        // For user id "65" or "66" the screen closes at once, before the presenter exists or any
        // request is made, so nothing below runs.
        if (TextUtils.equals(mUserId, "65") || TextUtils.equals(mUserId, "66")) {
            mLoadingDialog.dismiss();
            finish();
            return;
        }
        mPresenter = new UserInfoPresenter(this, mUserId);
        initView();

        // Swaps in a white back icon with 10dp of padding on each side, converted to pixels.
        topbar.getIvBack().setImageResource(R.drawable.ic_back_white_n);
        int padding = UIUtils.dip2px(10);
        topbar.getIvBack().setPadding(padding, padding, padding, padding);

        AppBarLayout appBarLayout = findViewById(R.id.app_bar_scrolling);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The full fade distance is three quarters of the window width. For example, a
                // 1080 px wide window gives 810 px, so scrolling 405 px yields alpha 0.5.
                float maxOffset = UIUtils.getWindowWidth(UserInfoActivity.this) / 4f * 3f;
                // 顶部栏背景透明度随折叠距离变化
                float titleAlpha = Math.abs(verticalOffset) / maxOffset;
                topbar.setBgAlpha(titleAlpha);

                // The title appears only beyond 1.2 times maxOffset, which is 972 px in the 1080
                // px example. Exceptions are ignored, such as a null mUserDetailModel before the
                // detail loads.
                try {
                    if (titleAlpha > 1.2f) {
                        topbar.setTitle(mUserDetailModel.getPersonal().getUsername());
                    } else {
                        topbar.setTitle("");
                    }
                } catch (Exception e) {
                }
            }
        });

        mPresenter.getUserDetailData();

        // The teaching overlay is shown only when viewing someone else's profile.
        if (!TextUtils.equals(mUserId, Config.getLoginInfo().getUserVo().getUserId())) {
            new TeachImgView().show(this, TeachImgView.OTHER_INFO);
        }
    }

    /**
     * Binds the views and embeds HeadUserInfo in the collapsing layout. It starts the top bar
     * fully transparent so the offset listener can fade it in, and hides the bottom button on
     * one's own profile.
     */
    private void initView() {
        toolbarLayout = findViewById(R.id.collapsing_toolbar_layout);
        stlLayout = findViewById(R.id.tl_layout);
        vpContent = findViewById(R.id.vp_content);
        topbar = findViewById(R.id.topbar);
        btnBottom = findViewById(R.id.tv_send_msg);

        topbar.setBottomLineView(View.GONE);
        topbar.setBgAlpha(0);

        mHeadUserInfo = new HeadUserInfo(this);
        toolbarLayout.addView(mHeadUserInfo);

        topbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (TextUtils.equals(mUserId, Config.getLoginInfo().getUserVo().getUserId())) {
            btnBottom.setVisibility(View.GONE);
        }
    }

    /**
     * When the personal status is false, opens BanUserInfoActivity with the user's code, closes
     * the loading dialog and finishes. Otherwise it stores the model and renders the header.
     */
    public void setHeadUserInfo(UserDetailModel userDetailModel) {
        if (!userDetailModel.getPersonal().isStatus()) {
            Intent intent = new Intent(this, BanUserInfoActivity.class);
            intent.putExtra("user_code", userDetailModel.getPersonal().getCode());
            startActivity(intent);
            mLoadingDialog.dismiss();
            finish();
        } else {
            this.mUserDetailModel = userDetailModel;
            mHeadUserInfo.setUI(userDetailModel);
        }
    }

    /**
     * Stores the model first, then delegates the header. The early return stops tab building once
     * setHeadUserInfo has already finished a banned user's screen.
     */
    public void setUserDetail(UserDetailModel userDetailModel) {
        this.mUserDetailModel = userDetailModel;
        setHeadUserInfo(userDetailModel);
        if(!userDetailModel.getPersonal().isStatus()){
            return;
        }

        // Each tab fragment is resolved by route path and receives the user id as a string. The
        // story list also gets the story count as "data_size".
        mFragments.add((BaseFragment) ARouter.getInstance()
                .build("/question/QuestionListFragment")
                .withString("user_id", userDetailModel.getPersonal().getUserId() + "")
                .withBoolean("is_collect_list", false)
                .navigation());

        mFragments.add((BaseFragment) ARouter.getInstance()
                .build("/story/StoryListFragment")
                .withString("user_id", userDetailModel.getPersonal().getUserId() + "")
                .withInt("data_size", userDetailModel.getPersonal().getStoryNum())
                .navigation());

        mFragments.add((BaseFragment) ARouter.getInstance()
                .build("/question/TopicListFragment")
                .withString("user_id", userDetailModel.getPersonal().getUserId() + "")
                .navigation());

        // With cityNum 0 there are three titles and three fragments. With cityNum 5, "发布的推文 5" and
        // the city fragment are added as the fourth entries, so titles and pages stay aligned.
        if (userDetailModel.getPersonal().getCityNum() == 0) {
            mTitles = new String[]{"问题 " + userDetailModel.getPersonal().getQuestionNum(),
                    "故事 " + userDetailModel.getPersonal().getStoryNum(),
                    "关注的话题 " + userDetailModel.getPersonal().getFollowTopicNum()};
        } else {
            mTitles = new String[]{"问题 " + userDetailModel.getPersonal().getQuestionNum(),
                    "故事 " + userDetailModel.getPersonal().getStoryNum(),
                    "关注的话题 " + userDetailModel.getPersonal().getFollowTopicNum(),
                    "发布的推文 " + userDetailModel.getPersonal().getCityNum()};

            mFragments.add((BaseFragment) ARouter.getInstance()
                    .build("/city/CityListFragment")
                    .withString("user_id", userDetailModel.getPersonal().getUserId() + "")
                    .navigation());
        }

        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager());
        adapter.setFragments(mFragments);
        adapter.setTitles(mTitles);
        vpContent.setAdapter(adapter);
        // A limit of 4 pages on each side keeps all of the tab fragments (at most four) alive
        // while swiping.
        vpContent.setOffscreenPageLimit(4);
        // Must run after the adapter is set, because the tab strip builds its tabs from the
        // pager's adapter.
        stlLayout.setViewPager(vpContent);

        // The more menu exists only on other users' profiles. Its click builds the bottom dialog
        // once and then reuses it.
        if (!TextUtils.equals(userDetailModel.getPersonal().getUserId()+"", Config.getLoginInfo().getUserVo().getUserId())){
            topbar.setRightMoreIcon(R.drawable.ic_user_info_data_more_n);
            topbar.setMoreListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mUserDetailModel == null){
                        return;
                    }
                    if (mDialog == null) {
                        mDialog = new UserInfoBottomDialog(UserInfoActivity.this, mUserDetailModel);
                    }
                    mDialog.show();
                }
            });
        }
        setBottomBtn();
        // Last step of a successful load, pairing with the show() call in onCreate.
        mLoadingDialog.dismiss();
    }

    /**
     * Labels the button from the friend flag: "send message" for friends, "add friend" otherwise.
     * The labelling is skipped on one's own profile, where the button is hidden.
     * deleteFriendSuccess calls this again to relabel the button.
     */
    private void setBottomBtn() {
        if (!TextUtils.equals(mUserId, Config.getLoginInfo().getUserVo().getUserId())) {
            if (mUserDetailModel.getPersonal().isFriend()) {
                btnBottom.setText("发送信息");
            } else {
                btnBottom.setText("添加好友");
            }
        }

        // The click reads isFriend at tap time, so it follows later changes such as those made by
        // deleteFriendSuccess.
        btnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserDetailModel == null) {
                    return;
                }
                if (!mUserDetailModel.getPersonal().isFriend()) {
                    ARouter.getInstance()
                            .build("/chat/AddFriendActivity")
                            .withString("code", mUserDetailModel.getPersonal().getUserId() + "")
                            .navigation();
                } else {
                    // Opens chat with the user id as "code", plus the name, the avatar and flags
                    // that mark a one-to-one friend chat.
                    ARouter.getInstance()
                            .build("/chat/ChatRoomActivity")
                            .withString("code", mUserDetailModel.getPersonal().getUserId() + "")
                            .withString("user_name", mUserDetailModel.getPersonal().getUsername())
                            .withString("head_img", mUserDetailModel.getPersonal().getHeadImage())
                            .withBoolean("is_friend", true)
                            .withBoolean("is_group", false)
                            .navigation();
                }
            }
        });
    }

    /**
     * Applies a remark and phone change to the header when the event's friend id matches the shown
     * user. Failures, including an unloaded model, are ignored.
     */
    @Subscribe
    public void onSetupRemarkEvent(RemarkFriendEvent eb) {
        try {
            if (TextUtils.equals(eb.getFriendId(), mUserDetailModel.getPersonal().getUserId() + "")) {
                mUserDetailModel.getPersonal().setRemark(eb.getRemark());
                mUserDetailModel.getPersonal().setTelephone(eb.getTelephone());
                mHeadUserInfo.setRemarkTelephone();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Acts only on one's own profile, replacing the model with the edited one through update.
     */
    @Subscribe
    public void onEditUserInfoEvent(EditUserInfoEvent eb) {
        try {
            if (TextUtils.equals(mUserDetailModel.getPersonal().getUserId() + "", Config.getLoginInfo().getUserVo().getUserId())) {
                update(eb.getModel());
            }
        } catch (Exception e) {
        }
    }



    /**
     * Acts only when the shown profile is the logged-in user's. It updates just the header name;
     * the model keeps the old name.
     */
    @Subscribe
    public void onModifyUserNameEvent(ModifyUserNameEvent eb) {
        if (TextUtils.equals(mUserDetailModel.getPersonal().getUserId() + "", Config.getLoginInfo().getUserVo().getUserId())) {
            mHeadUserInfo.setUserName(eb.getUserName());
        }
    }

    /**
     * Uses the same own-profile check as above and updates only the header's signature text.
     */
    @Subscribe
    public void onModifySignatureEvent(ModifySignatureEvent eb) {
        if (TextUtils.equals(mUserDetailModel.getPersonal().getUserId() + "", Config.getLoginInfo().getUserVo().getUserId())) {
            mHeadUserInfo.setDesc(eb.getSignature());
        }
    }

    /**
     * Sets the follow flag and adjusts the fan count by one per event. For example, 10 fans with
     * follow true becomes 11, and with follow false becomes 9. Events for other users are ignored.
     */
    @Subscribe
    public void onFollowUserEvent(FollowUserEvent eb) {
        if (mUserDetailModel == null){
            return;
        }
        if (TextUtils.equals(eb.getUserId(), mUserDetailModel.getPersonal().getUserId() + "")) {
            mUserDetailModel.getPersonal().setFollow(eb.isFollow());
            if(mUserDetailModel.getPersonal().isFollow()){
                mUserDetailModel.getPersonal().setFansNum(mUserDetailModel.getPersonal().getFansNum() + 1);
            }else{
                mUserDetailModel.getPersonal().setFansNum(mUserDetailModel.getPersonal().getFansNum() - 1);
            }
            mHeadUserInfo.setFollowBtn(eb.isFollow());
            mHeadUserInfo.setFansCount(mUserDetailModel.getPersonal().getFansNum());
        }
    }


    /**
     * Clears the friend flag and discards the dialog so it is rebuilt with fresh state. It then
     * relabels the bottom button to "add friend".
     */
    public void deleteFriendSuccess() {
        mUserDetailModel.getPersonal().setFriend(false);
        if (null != mDialog) {
            mDialog.hide();
        }
        mDialog = null;
        setBottomBtn();
    }

    /**
     * Toggles the block flag rather than setting it, then discards the dialog. The bottom button
     * is left as it is.
     */
    public void blockFriendSuccess() {
        mUserDetailModel.getPersonal().setBlock(!mUserDetailModel.getPersonal().isBlock());
        if (null != mDialog) {
            mDialog.hide();
        }
        mDialog = null;
    }


    /**
     * Refreshes only the header; the tabs and their titles keep the counts from the first load.
     */
    public void update(UserDetailModel model) {
        mUserDetailModel = model;
        mHeadUserInfo.setUI(mUserDetailModel);
    }
}
