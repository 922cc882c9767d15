/*
 * Shows a user's profile page: a collapsing header with the user's details sits above a tabbed
 * pager of profile, influence, question and story lists, plus an answer list when the page belongs
 * to the logged-in user. onCreate injects the user id, builds the header and top bar, and asks
 * UserInfoV2Presenter to fetch the detail. setUserDetail then builds the tabs from the returned
 * model. mUserDetailModel is the shared state that the scroll listener, the more-button dialog and
 * the @Subscribe handlers read and patch; it stays null until setUserDetail, setHeadUserInfo or
 * update stores a model. A user whose status is false is sent to BanUserInfoActivity instead.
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.previewlibrary.ImageChageEvent;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.event.EditUserInfoEvent;
import com.callarix.keji.event.FollowUserEvent;
import com.callarix.keji.model.UserDetailModel;
import com.callarix.keji.other.R;
import com.callarix.keji.other.event.ModifySignatureEvent;
import com.callarix.keji.other.event.ModifyUserNameEvent;
import com.callarix.keji.other.event.RemarkFriendEvent;
import com.callarix.keji.other.presenter.UserInfoV2Presenter;
import com.callarix.keji.other.weight.HeadUserInfoV2;
import com.callarix.keji.other.weight.UserInfoBottomV2Dialog;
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

@Route(path = "/other/UserInfoActivity")
public class UserInfoV2Activity extends BaseActivity {

    /**
     * Null until ARouter.inject runs in onCreate; the presenter, the header view and every
     * own-profile check read it.
     */
    @Autowired(name = "user_id")
    String mUserId;

    SlidingTabLayout stlLayout;
    ViewPager vpContent;
    Topbar topbar;
    CollapsingToolbarLayout toolbarLayout;
    /**
     * Held in its own field as well as in mFragments, at index 1.
     */
    InfluenceFragment mInfluenceFragment;

    /**
     * Matched to mFragments by index, so both arrays must have the same length: 4 for another
     * user's page, 5 for one's own.
     */
    private String[] mTitles;
    UserInfoV2Presenter mPresenter;
    List<BaseFragment> mFragments = new ArrayList<>();
    HeadUserInfoV2 mHeadUserInfo;
    /**
     * Built on the first tap of the more button and then reused; deleteFriendSuccess and
     * blockFriendSuccess reset it to null so the next tap builds it again from the current model.
     */
    private UserInfoBottomV2Dialog mDialog;
    LoadingDialog mLoadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // A notched screen gets a white status bar; any other screen hides the status bar by going
        // fullscreen.
        if(hasNotch()){
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }else{
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView2(R.layout.activity_user_info_v2);
        setViewStatusBarPlaceHeight(0);
        mLoadingDialog=new LoadingDialog(this,false);
        // Must run before anything reads mUserId; the id check, the presenter and the header all
        // use the injected value.
        ARouter.getInstance().inject(this);
        // For user ids "65" and "66" the activity closes at once, before any view setup or data
        // request.
        if (TextUtils.equals(mUserId,"65")||TextUtils.equals(mUserId,"66")){
            finish();
            return;
        }

        mPresenter = new UserInfoV2Presenter(this, mUserId);
        initView();

        topbar.getIvBack().setImageResource(R.drawable.ic_back_white_n);
        int padding = UIUtils.dip2px(10);
        topbar.getIvBack().setPadding(padding, padding, padding, padding);

        AppBarLayout appBarLayout = findViewById(R.id.app_bar_scrolling);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                //verticalOffset 为逐渐增大的负值，完全展开时为0；
                //偏移量达到屏幕宽度的3/4时 alpha =1
                float alpha = ((float)Math.abs(verticalOffset))/((float)UIUtils.getWindowWidth(UserInfoV2Activity.this)/4*3) ;

                // Example: with a window width of 1080 px the divisor is 810, so an offset of -405
                // gives alpha 0.5 and the bar is half opaque.
                topbar.setBgAlpha(alpha);

                // Before any model is stored, mUserDetailModel is null and getPersonal throws; the
                // catch swallows this, so the title is simply left unchanged.
                try {
                    int absVerticalOffset = Math.abs(verticalOffset);
                    mHeadUserInfo.setBannerMargintTop(absVerticalOffset);
                    // An alpha above 1.2 means the header has scrolled more than 0.9 of the window
                    // width. At 1080 px that is an offset beyond 972.
                    if (alpha > 1.2f) {
                        topbar.setTitle(mUserDetailModel.getPersonal().getUsername());
                    } else {
                        topbar.setTitle("");
                    }
                } catch (Exception e) {

                }

            }
        });

        // The request is sent after the scroll listener is attached, so the listener is already in
        // place when data arrives.
        mPresenter.getUserDetailData();

        // The teaching overlay appears only on another user's page, never on one's own.
        if (!TextUtils.equals(mUserId, Config.getLoginInfo().getUserVo().getUserId())) {
            TeachImgView teachImg = new TeachImgView();
            teachImg.show(this, TeachImgView.OTHER_INFO);
        }
    }

    private void initView() {

        toolbarLayout = findViewById(R.id.collapsing_toolbar_layout);

        stlLayout = findViewById(R.id.tl_layout);

        vpContent = findViewById(R.id.vp_content);

        topbar = findViewById(R.id.topbar);
        topbar.setBottomLineView(View.GONE);
        topbar.setBgAlpha(0);

        // The header view is built in code and added into the collapsing toolbar, so the layout
        // file does not declare it.
        mHeadUserInfo = new HeadUserInfoV2(UserInfoV2Activity.this, mUserId);
        toolbarLayout.addView(mHeadUserInfo);

        topbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    public void showDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    public void setHeadUserInfo(UserDetailModel model) {

        // A status of false is handled as a banned account: the ban page opens with the user's
        // code, the loading dialog is dismissed, and this page closes without storing the model.
        if (model.getPersonal().isStatus()) {
            this.mUserDetailModel = model;
            mHeadUserInfo.setUI(model);

        } else {
            Intent intent = new Intent(this, BanUserInfoActivity.class);
            intent.putExtra("user_code", model.getPersonal().getCode());
            startActivity(intent);
            mLoadingDialog.dismiss();
            finish();
        }


    }

    UserDetailModel mUserDetailModel;

    public void setUserDetail(UserDetailModel model) {
        mUserDetailModel = model;

        setHeadUserInfo(model);

        // setHeadUserInfo has already opened the ban page and finished this activity, so no tabs
        // are built for that user.
        if (!model.getPersonal().isStatus()) {
            // 封禁用户,不加载列表
            return;
        }


        // The influence fragment is built before the list so it can also be kept in
        // mInfluenceFragment.
        mInfluenceFragment = (InfluenceFragment) ARouter.getInstance().build("/other/InfluenceFragment")
                .withString("user_id", "" + model.getPersonal().getUserId())
                .withString("authId", model.getPersonal().getAuthId())
                .navigation();

        //个人资料
        mFragments.add((BaseFragment) ARouter.getInstance().build("/other/UserInfoFragment")
                .withSerializable("model", model)
                .navigation());

        //影响力
        mFragments.add(mInfluenceFragment);

        // 问题和故事使用懒加载
        //问题
        mFragments.add((BaseFragment) ARouter.getInstance().build("/question/QuestionListFragment")
                .withBoolean("intent_boolean_lazyLoad", true)
                .withString("user_id", "" + model.getPersonal().getUserId())
                .withBoolean("is_collect_list", false)
                .navigation());

        //故事
        mFragments.add((BaseFragment) ARouter.getInstance().build("/story/StoryListFragment")
                .withBoolean("intent_boolean_lazyLoad", true)
                .withString("user_id", "" + model.getPersonal().getUserId())
                .withInt("data_size", model.getPersonal().getStoryNum())
                .navigation());

        // Only the owner's page adds the answers fragment, which makes the fifth entry in both
        // mFragments and mTitles.
        if (!TextUtils.equals(mUserId, Config.getLoginInfo().getUserVo().getUserId())) {
            // 他人资料
            mTitles = new String[]{"资料", "影响力", "问题(" + model.getPersonal().getQuestionNum() + ")", "故事(" + model.getPersonal().getStoryNum() + ")"};
        } else {
            //自己资料
            mFragments.add((BaseFragment) ARouter.getInstance().build("/other/AnswerFragment")
                    .withBoolean("intent_boolean_lazyLoad", true)
                    .withString("user_id", mUserId)
                    .navigation());
            mTitles = new String[]{"资料", "影响力", "问题(" + model.getPersonal().getQuestionNum() + ")", "故事(" + model.getPersonal().getStoryNum() + ")", "回答(" + model.getPersonal().getAnswerNum() + ")"};

        }

        BaseFragmentAdapter mFragmentsAdapter = new BaseFragmentAdapter(getSupportFragmentManager());

        mFragmentsAdapter.setFragments(mFragments);
        mFragmentsAdapter.setTitles(mTitles);
        vpContent.setAdapter(mFragmentsAdapter);
        // A limit of 4 keeps up to four pages on each side alive, so with five tabs every page
        // stays in memory once created.
        vpContent.setOffscreenPageLimit(4);

        //linking viewpager and SlidingTabLayout
        stlLayout.setViewPager(vpContent);
        // Opens on index 1, the influence tab, rather than on the profile tab.
        stlLayout.setCurrentTab(1);
        // Both sides are compared as strings, because the model's user id is turned into a string
        // with "+ """. The result is fixed into the listener when the tabs are built.
        final boolean isLoginUser = TextUtils.equals(model.getPersonal().getUserId() + "", Config.getLoginInfo().getUserVo().getUserId());
        topbar.setRightMoreIcon(isLoginUser ? R.drawable.ic_edit_white_bg_n : R.drawable.ic_user_info_data_more_n);
        topbar.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoginUser) {
                    ARouter.getInstance().build("/other/EditUserInfoActivity")
                            .navigation();
                } else {
                    // For another user's page, nothing happens until a model is present.
                    if (mUserDetailModel == null) {
                        return;
                    }

                    if (mDialog == null) {
                        mDialog = new UserInfoBottomV2Dialog(UserInfoV2Activity.this, mUserDetailModel);
                    }
                    mDialog.show();

                }
            }
        });

        // The loading dialog is closed only after the tabs are ready; the ban path closes it in
        // setHeadUserInfo.
        mLoadingDialog.dismiss();
    }

    @Override
    public String getActivityTitle() {
        return "用户详情页";
    }


    /**
     * 设置备注及号码
     */
    @Subscribe
    public void onSetupRemarkEvent(RemarkFriendEvent event) {
        try {

            // The model and header are changed only when the event's friend id matches the user on
            // display. Any exception, for example from a null model or dialog, is swallowed; if
            // the dialog is null, the header has already been updated by the time hide fails.
            if (TextUtils.equals(event.getFriendId(),
                    mUserDetailModel.getPersonal().getUserId() + "")) {
                mUserDetailModel.getPersonal().setRemark(event.getRemark());
                mUserDetailModel.getPersonal().setTelephone(event.getTelephone());
                mHeadUserInfo.setRemarkTelephone();

                // 关闭之前 的dialog
                mDialog.hide();
            }
        } catch (Exception e) {

        }

    }

    /**
     * 来自编辑个人资料页
     */
    @Subscribe
    public void onEditUserInfoEvent(EditUserInfoEvent event) {
        try {

            // Edits from the profile editor are applied only when this page shows the logged-in
            // user.
            if (TextUtils.equals(mUserDetailModel.getPersonal().getUserId() + "", Config.getLoginInfo().getUserVo().getUserId())) {
                update(event.getModel());

            }

        } catch (Exception e) {

        }
    }


    @Subscribe
    public void onModifyUserNameEvent(ModifyUserNameEvent event) {

        // A new name updates only the header view; it is not written into mUserDetailModel.
        if (TextUtils.equals(mUserDetailModel.getPersonal().getUserId() + "", Config.getLoginInfo().getUserVo().getUserId())) {
            mHeadUserInfo.setUserName(event.getUserName());

        }
    }

    @Subscribe
    public void onModifySignatureEvent(ModifySignatureEvent event) {
        // As with the name, the new signature changes only the header text.
        if (TextUtils.equals(mUserDetailModel.getPersonal().getUserId() + "", Config.getLoginInfo().getUserVo().getUserId())) {
            mHeadUserInfo.setDesc(event.getSignature());
        }
    }

    /**
     * 收到关注或取消关注通知
     */
    @Subscribe
    public void onFollowUserEvent(FollowUserEvent event) {
        // Follow events that arrive before the model is loaded, or that are for a different user,
        // are ignored.
        if (mUserDetailModel == null) {
            return;
        }
        if (!TextUtils.equals(event.getUserId(), "" + mUserDetailModel.getPersonal().getUserId())) {
            return;
        }

        // The fan count moves by one in the direction of the new state. Example: 10 fans and a
        // follow event gives 11; an unfollow event gives 9.
        mUserDetailModel.getPersonal().setFollow(event.isFollow());
        if (mUserDetailModel.getPersonal().isFollow()) {
            mUserDetailModel.getPersonal().setFansNum(mUserDetailModel.getPersonal().getFansNum() + 1);
        } else {
            mUserDetailModel.getPersonal().setFansNum(mUserDetailModel.getPersonal().getFansNum() - 1);
        }
        mHeadUserInfo.setFollowBtn(event.isFollow());
        mHeadUserInfo.setFansCount(mUserDetailModel.getPersonal().getFansNum());

    }

    @Subscribe
    public void onImageChageEvent(ImageChageEvent event) {
        // Passes the preview's image index on so the header shows the matching avatar image.
        mHeadUserInfo.setHeadImage(event.getIndex());
    }

    public void deleteFriendSuccess() {
        // Only the friend flag is cleared here. Dropping the dialog makes the next tap build a new
        // one from the updated model.
        mUserDetailModel.getPersonal().setFriend(false);
        if (mDialog != null) {
            mDialog.hide();
        }
        mDialog = null;

    }

    public void blockFriendSuccess() {
        // Flips the current block flag instead of setting a value, so each success call toggles it
        // once.
        mUserDetailModel.getPersonal().setBlock(!mUserDetailModel.getPersonal().isBlock());
        if (mDialog != null) {
            mDialog.hide();
        }
        mDialog = null;
    }

    /**
     * Unlike setUserDetail, this replaces the model and refreshes the header only; the tabs and
     * titles keep the old counts.
     */
    public void update(UserDetailModel model) {
        this.mUserDetailModel = model;
        mHeadUserInfo.setUI(model);
    }
}
