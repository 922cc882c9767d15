/*
 * Main screen that hosts a tabbed pager driven by a bottom navigation bar and, on creation, chains
 * several startup checks. onCreate connects chat, restores the last tab, builds the UI and, when
 * needed, overlays a privacy-agreement web page that the user must accept or leave through. initUI
 * registers the network receiver, asks for location and storage permissions, shows a first-run
 * guide, wires the bottom bar to the pager and starts the update and daily alert checks; the alert
 * check falls through to the sign-in check whenever no alert is shown. The EventBus subscriber
 * methods switch tabs, play reminder sounds and refresh the unread badge, and onResume reconnects
 * chat and periodically queries for a hotfix patch.
 */
package com.callarix.keji.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.coloros.mcssdk.PushManager;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.taobao.sophix.SophixManager;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.R;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.WifiReceiver;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.event.MsgRemindEvent;
import com.callarix.keji.event.PostStoryEvent;
import com.callarix.keji.event.ToChatHomeFragmentPagerEvent;
import com.callarix.keji.main.adapter.HomePagerAdapter;
import com.callarix.keji.model.AgreementWebParamModel;
import com.callarix.keji.model.AlertModel;
import com.callarix.keji.model.PostStoryModel;
import com.callarix.keji.model.SignInfoModel;
import com.callarix.keji.model.UpdateChatUnReadNumberEvent;
import com.callarix.keji.question.event.ReleaseQuestionSucceEvent;
import com.callarix.keji.utils.apkUpdate.ApkUpdateUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.location.AmapUtil;
import com.callarix.keji.utils.location.GpsUtils;
import com.callarix.keji.utils.media.VoiceService;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.utils.notifyBadge.SetBadgeUtils;
import com.callarix.keji.utils.rongcloud.RongCloud;
import com.callarix.keji.utils.rongcloud.RongIMUtil;
import com.callarix.keji.view.HomeBottomView;
import com.callarix.keji.weight.HomeReleaseView;
import com.callarix.keji.widget.NoScrollViewPager;
import com.callarix.keji.widget.dialog.SignInDialog;

import java.sql.Date;
import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * DESC
 * 主界面
 */
@Route(path = "/main/HomeActivity")
public class HomeActivity extends BaseActivity {

    @Override
    public String getActivityTitle() {
        return "首页";
    }


    private static long replyTime;
    HomeBottomView mHomeBottomView;
    private RelativeLayout rootView;
    private HomePagerAdapter mHomePagerAdapter;
    WebView webView;
    View viewPrivacyContent;
    View vsPrivate;
    private NoScrollViewPager vpHome;
    WifiReceiver netChangReceiver;
    VoiceService mVoiceService;
    HomeReleaseView mHomeReleaseView;
    private int defultBottomIndex = 0;
    boolean isInit = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Chat setup is wrapped so that missing login info or a connection failure cannot stop the
        // screen from being built; any exception here is dropped.
        try {
            RongIMUtil.init(WLLibrary.mContext);
            RongIMUtil.connect(Config.getLoginInfo().getUserVo().getRcToken());
        } catch (Exception e) {

        }

        rootView = findViewById(R.id.home_root_view);
        vpHome = findViewById(R.id.vp_home);

        setImmersiveStatusBar(true, Color.WHITE);
        setSwipeBackEnable(false);
        // These globals let other code know the main screen exists and reach this instance;
        // onDestroy clears the flag but leaves Config.mHomeActivity set.
        WLLibrary.mHomeActivityIsCreate = true;
        Config.mHomeActivity = this;
        // Restores the tab saved by onSaveInstanceState; an index outside 0 to 3 falls back to 0,
        // e.g. a saved 5 opens tab 0.
        if (savedInstanceState != null) {
            //数据恢复
            defultBottomIndex = savedInstanceState.getInt("bottom_index");
            if (defultBottomIndex < 0 || defultBottomIndex > 3) {
                defultBottomIndex = 0;
            }
        }
        initUI();
        checkShowPrivacy();

    }

    /**
     * Returns at once when Config.isShowPrivacy() is true; otherwise inflates the privacy stub,
     * prepares its web view, wires the decline and accept buttons and requests the agreement,
     * whose URL is loaded when it arrives.
     */
    private void checkShowPrivacy() {
        if (Config.isShowPrivacy()){
            return;
        }
        vsPrivate = ((ViewStub) findViewById(R.id.vs_private)).inflate();
        webView = vsPrivate.findViewById(R.id.webview);
        viewPrivacyContent = vsPrivate.findViewById(R.id.view_privacy_content);
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding with the page.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the loading spinner once the page finishes; any exception from the lookup
                // is ignored.
                try {

                    vsPrivate.findViewById(R.id.pb_loading_privacy).setVisibility(View.GONE);
                } catch (Exception e) {

                }
            }
        });
        vsPrivate.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining opens the first account screen in a fresh task, clearing the current
                // one, and finishes this screen.
                ARouter.getInstance().build("/account/FristActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
                finish();
            }
        });
        vsPrivate.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting fades the content out over 200 ms; the flag is written and the overlay
                // removed only in onAnimationEnd, so the view stays in place until the animation
                // completes.
                Animation animation =  AnimationUtils.loadAnimation(WLLibrary.mContext,R.anim.dialog_exit_anim);
                animation.setInterpolator(new DecelerateInterpolator());
                animation.setDuration(200);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Config.getEditor().putBoolean("is_need_show_privacy",false).apply();
                        ((ViewGroup)vsPrivate.getParent()).removeView(vsPrivate);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                viewPrivacyContent.startAnimation(animation);
                // The read mark and the server update are sent at once rather than after the
                // animation, and the update's observer adds no handling of its own.
                Config.setReadPrivacy();
                ServiceApi.<BaseModel>basePostRequest("user/protocol/update", null,BaseModel.class).subscribe(new HttpObserver<Resource<BaseModel>>(){

                });
            }
        });
        // Requests the agreement content by the fixed id 9; the request is bound to the activity
        // lifecycle, and only a SUCCESS response loads its URL into the web view.
        ServiceApi.<AgreementWebParamModel>baseGetRequest("system/protocol/content/9", AgreementWebParamModel.class)
                .compose(RxLifecycleAndroid.bindActivity(lifecycle()))
                .subscribe(new HttpObserver<Resource<AgreementWebParamModel>>() {
                    @Override
                    public void onNext(Resource<AgreementWebParamModel> agreementWebParamModelResource) {
                        super.onNext(agreementWebParamModelResource);
                        if (agreementWebParamModelResource.status == Resource.Status.SUCCESS) {
                            String html = agreementWebParamModelResource.data.getProtocol().getUrl();
                            webView.loadUrl(html);
                        }
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pager's current tab so onCreate can restore it after the activity is
        // recreated.
        outState.putInt("bottom_index", vpHome.getCurrentItem());
    }

    /**
     * Shows a two-step guide once: the first close swaps the release hint for the location hint,
     * and the second fades the whole guide out over 200 ms and stores false under
     * show_teach_v510_release so later launches skip it. The flag defaults to true, so a fresh
     * install sees the guide.
     */
    public void setupTeach() {
        if (Config.getConstantSp().getBoolean("show_teach_v510_release", true)) {
            ViewStub viewStub_teach_home_guid = findViewById(R.id.teach_home_release);
            View teachViewGroup = viewStub_teach_home_guid.inflate();

            final View viewTeachRelease = teachViewGroup.findViewById(R.id.view_teach_release);
            final View viewTeachLocation = teachViewGroup.findViewById(R.id.view_teach_location);
            findViewById(R.id.view_close_release_teach).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewTeachRelease.setVisibility(View.GONE);
                    viewTeachLocation.setVisibility(View.VISIBLE);
                }
            });
            findViewById(R.id.view_close_location_teach).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlphaAnimation animation = new AlphaAnimation(1f, 0f);
                    animation.setDuration(200);
                    teachViewGroup.setAnimation(animation);
                    teachViewGroup.setVisibility(View.GONE);
                    Config.getConstantEditor().putBoolean("show_teach_v510_release", false).apply();

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            RongIMUtil.connect(Config.getLoginInfo().getUserVo().getRcToken());
            // The handler does not read its event argument, so passing null simply forces a badge
            // refresh from the current unread count; it sits inside the try, so a chat failure
            // also skips the refresh.
            onUpdateChatUnReadNumberEvent(null);
        } catch (Exception e) {

        }
        ServiceApi.userActive();
        // Patch queries are throttled to one per two hours (1000*60*60*2 = 7,200,000 ms). The time
        // is stored before querying, so resumes inside the window skip it; with nothing stored,
        // the default 0 makes the first resume always query.
        long sophixTime = Config.getConstantSp().getLong("sophix_patch_time", 0);
        if (System.currentTimeMillis() - sophixTime > 1000 * 60 * 60 * 2) {
            //当离上次更新超过2个小时，则再尝试修复一次
            Config.getConstantEditor().putLong("sophix_patch_time", System.currentTimeMillis()).apply();
            SophixManager.getInstance().queryAndLoadNewPatch();//抓取补丁
        }
    }

    /**
     * Runs once from onCreate, before onResume, so initView has set mHomeBottomView by the time
     * onResume's badge refresh uses it. Push registration is guarded so a device without push
     * support or a failing call does not abort the remaining setup.
     */
    private void initUI() {
        netChangReceiver = new WifiReceiver();
        netChangReceiver.registerWifiReceiver(this);

        mVoiceService = new VoiceService();

        checkPremissinos();
        try {
            if (PushManager.isSupportPush(this)) {
                PushManager.getInstance().getRegister();
            }
        } catch (Exception e) {

        }

        setupTeach();
        GpsUtils.setupGps(this);
        initView();
        checkUpdate();
        checkAlert();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in initUI and clears the created flag set in onCreate.
        netChangReceiver.unRegisterWifiReceiver();
        WLLibrary.mHomeActivityIsCreate = false;
    }

    private void initView() {
        mHomeBottomView = findViewById(R.id.homeBottomView);
        // The bottom bar drives the pager through switchIndex and opens the release panel; the
        // panel is built on the first click only, added to the root view and then sized to fill
        // it, since its layout params exist only after addView.
        mHomeBottomView.setCallBack(new HomeBottomView.CallBack() {
            @Override
            public void onReleaseClickListener() {
                if (mHomeReleaseView == null) {
                    mHomeReleaseView = new HomeReleaseView(HomeActivity.this);
                    rootView.addView(mHomeReleaseView);
                    mHomeReleaseView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    mHomeReleaseView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mHomeReleaseView.setBlurringFromView(rootView);
                }

                mHomeReleaseView.show();
            }

            @Override
            public void setStatusBarPlaceColor(int color) {
                HomeActivity.this.setStatusBarPlaceColor(color);
            }

            @Override
            public void switchIndex(int index) {
                vpHome.setCurrentItem(index);
            }
        });
        mHomePagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        vpHome.setAdapter(mHomePagerAdapter);
        // A limit of 3 keeps up to three pages on each side of the current one attached, which
        // covers every tab index from 0 to 3.
        vpHome.setOffscreenPageLimit(3);
        vpHome.setCurrentItem(defultBottomIndex);
        // The bottom bar is told only when the restored tab is not the first one.
        if (defultBottomIndex != 0) {
            mHomeBottomView.setDefultIndex(defultBottomIndex);
        }
    }

    /**
     * Time of the last back press that showed the exit toast; 0 means none yet, so the first press
     * always shows it.
     */
    private long onClickKeyBack = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on key-down: an open release panel is hidden first; otherwise a press
        // more than 2000 ms after the last toast shows a toast and records the time, and a press
        // within 2000 ms moves the task to the background instead of finishing. Example: presses
        // at 0 s and 1.5 s send the app back; at 0 s and 2.5 s the second only shows the toast
        // again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (mHomeReleaseView != null && mHomeReleaseView.isShown()) {
                    mHomeReleaseView.hide();
                    return true;
                } else {
                    if (System.currentTimeMillis() - onClickKeyBack > 2000) {
                        Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                        onClickKeyBack = System.currentTimeMillis();
                    } else {
                        moveTaskToBack(true);
                    }
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void checkUpdate() {
        ApkUpdateUtils.checkUpdate(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.out.println("onLowMemory onLowMemory");
    }

    public void checkPremissinos() {
        String[] all = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int fineLocationState = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationState = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        // When either location permission is missing, all four permissions are requested together.
        // Location is fetched whether the user grants or denies.
        if (fineLocationState == PackageManager.PERMISSION_DENIED || coarseLocationState == PackageManager.PERMISSION_DENIED) {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    AmapUtil.getLocation();
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    AmapUtil.getLocation();
                }
            }, all);
        }
    }

    /**
     * Runs on a background thread, so the reminder sound is started off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMsgRemindEvent(MsgRemindEvent msgRemindEvent) {
        mVoiceService.onPlayMsgRemind(msgRemindEvent);
    }

    /**
     * Reads the unread count itself and ignores the event, so it can also be called directly with
     * null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateChatUnReadNumberEvent(UpdateChatUnReadNumberEvent event) {
        setUnReadCount(RongCloud.getMessageItemUnReadCount());
    }

    /**
     * Shows the city alert at most once per calendar day, keyed by today's date, formatted in the
     * default time zone, under show_alert. The date is stored only when alert data arrives, so
     * failures retry on a later launch. Every path that shows no alert, whether a failure, an
     * error, an exception or a date already shown today, continues to checkSign; showing the alert
     * does not.
     */
    private void checkAlert() {
        String time = Config.getSp().getString("show_alert", null);
        String currenttime = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(System.currentTimeMillis()));
        if (!TextUtils.equals(time, currenttime)) {
            ServiceApi.<AlertModel>baseGetRequest("city/alert/", AlertModel.class)
                    .subscribe(new HttpObserver<Resource<AlertModel>>() {
                        @Override
                        public void onNext(Resource<AlertModel> json) {
                            super.onNext(json);
                            try {
                                if (json.status != Resource.Status.SUCCESS || json.data == null || json.data == null) {
                                    checkSign();
                                } else {

                                    String currenttime = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(System.currentTimeMillis()));
                                    Config.getEditor().putString("show_alert", currenttime).apply();
                                    // Without a link the dialog gets only the image; with one, the
                                    // user's token is appended as a query parameter, e.g. a link u
                                    // becomes u?token=T.
                                    if (TextUtils.isEmpty(json.data.getAlert().getUrl())) {
                                        ARouter.getInstance().build("/other/AdDialog")
                                                .withTransition(R.anim.dialog_enter_anim, R.anim.dialog_exit_anim)
                                                .withString("image", json.data.getAlert().getImage())
                                                .navigation();
                                    } else {
                                        ARouter.getInstance().build("/other/AdDialog")
                                                .withTransition(R.anim.dialog_enter_anim, R.anim.dialog_exit_anim)
                                                .withString("image", json.data.getAlert().getImage())
                                                .withString("url", json.data.getAlert().getUrl() + "?token=" + Config.getLoginInfo().getUserVo().getToken())
                                                .navigation();
                                    }
                                }
                            } catch (Exception e) {
                                checkSign();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            checkSign();
                        }
                    });
        } else {
            checkSign();
        }
    }

    /**
     * Takes a View so it can serve as a click handler; it reruns the daily alert check.
     */
    public void onTest(View view) {

        checkAlert();
    }

    /**
     * Posts the sign record request and shows the sign-in dialog only when the response succeeds,
     * reports no sign yet and the activity is still alive to host the dialog.
     */
    private void checkSign() {
        ServiceApi.<SignInfoModel>basePostRequest("user/sign/record", new BaseParamModel(), SignInfoModel.class)
                .subscribe(new HttpObserver<Resource<SignInfoModel>>() {
                    @Override
                    public void onNext(Resource<SignInfoModel> model) {
                        super.onNext(model);

                        if (model.status == Resource.Status.SUCCESS) {
                            if (!model.getData().getRecord().isSign() && !isDestroyed()) {
                                SignInDialog signInDialog = new SignInDialog(HomeActivity.this, R.style.sign_dialog, true);
                                signInDialog.show();
                            }
                        }
                    }
                });
    }

    /**
     * Pushes the same count to the bottom bar's unread marker and to the launcher icon badge.
     */
    private void setUnReadCount(int number) {
        mHomeBottomView.setUnReadMsg(number);
        SetBadgeUtils.newInstance().setBadgeNum(getApplication(), number);
    }


    /**
     * These subscribers switch tabs by simulating a bottom-bar click, so the bar and the pager
     * stay in step: a posted story opens the story tab, a released question the question tab and
     * the chat event the chat tab.
     */
    @Subscribe
    public void onPostStoryEvent(PostStoryEvent event) {
        mHomeBottomView.storyPerformClick();
    }

    @Subscribe
    public void onReleaseQuestionSucceEvent(ReleaseQuestionSucceEvent event) {
        mHomeBottomView.questionPerformClick();
    }

    @Subscribe
    public void onToChatHomeFragmentPagerEvent(ToChatHomeFragmentPagerEvent event) {
        mHomeBottomView.chatPerformClick();
    }

    /**
     * Also subscribes to PostStoryModel posts and, like onPostStoryEvent, opens the story tab.
     */
    @Subscribe
    private void onReleaseQuestionSucceEvent(PostStoryModel event) {
        mHomeBottomView.storyPerformClick();
    }

}
