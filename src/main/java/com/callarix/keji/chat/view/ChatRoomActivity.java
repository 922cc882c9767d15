/*
 * Runs one chat conversation, private or group, between the signed-in user and the id held in
 * mTargetId. Each static launcher packs intent extras and drops a launch that comes within 1000 ms
 * of the previous one. onCreate then reads those extras in init, builds the presenter and list
 * adapter, wires the views, loads history, and sends whatever card or forwarded message the extras
 * carry. Public methods such as setHistroyMsg, sendMsgAttached and sendMsgSuccess update the list
 * from outside. EventBus handlers add, recall or clear messages, and most of them ignore events
 * whose target id differs from mTargetId. The send button doubles as a press-and-hold voice
 * recorder, and a Boolean view tag records which of the two modes it is in.
 */
package com.callarix.keji.chat.view;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.PoiItem;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.GPreviewBuilder;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.adapter.MyViewPagerAdapter;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.chat.R;
import com.callarix.keji.chat.adapter.ChatRoomListAdapter;
import com.callarix.keji.chat.model.ChatRoomModel;
import com.callarix.keji.chat.presenter.ChatRoomPresenter;
import com.callarix.keji.chat.weight.SectorView;
import com.callarix.keji.event.ClearRoogCloundMessages;
import com.callarix.keji.event.ContactNotificationMessageEvent;
import com.callarix.keji.event.CreateGroupSuccessEvent;
import com.callarix.keji.event.FinishCommendFriendEvent;
import com.callarix.keji.event.ForwardingFinish;
import com.callarix.keji.event.ForwardingMessage;
import com.callarix.keji.event.ModifyGroupNameEvent;
import com.callarix.keji.event.QuitGroupEvent;
import com.callarix.keji.event.RongRecallMessage;
import com.callarix.keji.event.RongReceiveMessage;
import com.callarix.keji.model.FriendListModel;
import com.callarix.keji.model.GetUserInfoParamModel;
import com.callarix.keji.model.GifListModel;
import com.callarix.keji.model.GifPackageListModel;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.model.QuestionCardModel;
import com.callarix.keji.model.QuestionContentParamModel;
import com.callarix.keji.model.ShowTopPhotoEvent;
import com.callarix.keji.model.UserDetailModel;
import com.callarix.keji.model.message.SendQuestionMsg;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.GlideModule.ZoomViewModel;
import com.callarix.keji.utils.HideInputMethod;
import com.callarix.keji.utils.ToastUtil;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.file.FilePathUtils;
import com.callarix.keji.utils.media.AudioRecoderUtils;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.utils.rongcloud.RongCloud;
import com.callarix.keji.utils.rongcloud.RongIMUtil;
import com.callarix.keji.widget.CustomViewPager;
import com.callarix.keji.widget.Topbar;
import com.callarix.keji.widget.dialog.LoadingDialog;
import com.callarix.keji.widget.question.ChatEmojiFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opening this screen by route path instead of a static launcher means only the extras the caller
 * adds are present, so init falls back to the getBooleanExtra defaults: not a group, and a friend.
 */
@Route(path = "/chat/ChatRoomActivity")
public class ChatRoomActivity extends BaseActivity {

    /**
     * Static, so one timestamp is shared by every launcher overload and every instance; a second
     * launch through any overload is dropped if it comes within a second of the last accepted one.
     */
    private static long startTime = 0;

    /**
     * 普通会话页面
     *
     * @param activity
     * @param code
     * @param title
     * @param headImg
     * @param isFriend
     */
    public static void startThisActivity(Context activity,
                                         String code,
                                         String title,
                                         String headImg,
                                         boolean isFriend) {
        // Example: an accepted launch at 5000 ms stores 5000, a call at 5600 gives a gap of 600
        // and returns without starting anything, and a call at 6100 gives a gap of 1100 and goes
        // through.
        if (System.currentTimeMillis() - startTime < 1000) return;
        startTime = System.currentTimeMillis();
        Intent intent = new Intent(activity, ChatRoomActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("user_name", title);
        intent.putExtra("head_img", headImg);
        intent.putExtra("is_friend", isFriend);
        // The private variant forwards the caller's isFriend, and init later uses it to decide
        // whether the add-friend bar shows.
        intent.putExtra("is_group", false);
        activity.startActivity(intent);
    }

    /**
     * 群组会话页面
     *
     * @param activity
     * @param code
     * @param title
     * @param headImg
     */
    public static void startThisActivity(Context activity,
                                         String code,
                                         String title,
                                         String headImg) {
        if (System.currentTimeMillis() - startTime < 1000) return;
        startTime = System.currentTimeMillis();
        Intent intent = new Intent(activity, ChatRoomActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("user_name", title);
        intent.putExtra("head_img", headImg);
        // Group launches always store is_friend true, so initView keeps the add-friend bar hidden
        // for groups.
        intent.putExtra("is_friend", true);
        intent.putExtra("is_group", true);
        activity.startActivity(intent);
    }

    /**
     * 分享，推荐文艺
     *
     * @param activity
     * @param code
     * @param title
     * @param headImg
     */
    public static void startThisActivity(Context activity,
                                         String code,
                                         String title,
                                         String headImg,
                                         boolean isFriend,
                                         String commendUserName,
                                         String commendCode,
                                         String commendImgUrl) {
        if (System.currentTimeMillis() - startTime < 1000) return;
        startTime = System.currentTimeMillis();
        Intent intent = new Intent(activity, ChatRoomActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("user_name", title);
        intent.putExtra("head_img", headImg);
        intent.putExtra("is_friend", isFriend);
        intent.putExtra("is_group", false);
        intent.putExtra("commendName", commendUserName);//推荐人名字
        intent.putExtra("commendCode", commendCode);//推荐人Code
        intent.putExtra("commendImg", commendImgUrl);//推荐人Url
        // Posted only when the launch passed the 1000 ms guard, and before the new screen starts;
        // initSendMsg later sends the recommendation card because commendName is non-empty.
        EventBus.getDefault().post(new FinishCommendFriendEvent());
        activity.startActivity(intent);
    }

    /**
     * 分享，推荐群组
     *
     * @param activity
     * @param code
     * @param title
     * @param headImg
     */
    public static void startThisActivity(Context activity,
                                         String code,
                                         String title,
                                         String headImg,
                                         String commendUserName,
                                         String commendCode,
                                         String commendImgUrl) {
        if (System.currentTimeMillis() - startTime < 1000) return;
        startTime = System.currentTimeMillis();
        Intent intent = new Intent(activity, ChatRoomActivity.class);
        // Same recommendation extras as the friend variant, but is_friend and is_group are forced
        // to true, so initSendMsg sends the card into a group conversation.
        intent.putExtra("code", code);
        intent.putExtra("user_name", title);
        intent.putExtra("head_img", headImg);
        intent.putExtra("is_friend", true);
        intent.putExtra("is_group", true);
        intent.putExtra("commendName", commendUserName);//推荐人名字
        intent.putExtra("commendCode", commendCode);//推荐人Code
        intent.putExtra("commendImg", commendImgUrl);//推荐人Url
        EventBus.getDefault().post(new FinishCommendFriendEvent());
        activity.startActivity(intent);
    }

    /**
     * 转发消息
     *
     * @param activity
     * @param code
     * @param title
     * @param headImg
     * @param message
     */
    public static void startThisActivity(Context activity,
                                         String code,
                                         String title,
                                         String headImg,
                                         io.rong.imlib.model.Message message) {
        if (System.currentTimeMillis() - startTime < 1000) return;
        startTime = System.currentTimeMillis();
        Intent intent = new Intent(activity, ChatRoomActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("user_name", title);
        intent.putExtra("head_img", headImg);
        // This forwarding variant always marks the target as a group and a friend, whatever the
        // target actually is.
        intent.putExtra("is_friend", true);
        intent.putExtra("is_group", true);
        // The message travels as a Parcelable extra; initSendMsg reads it back, sends it at once
        // and then posts ForwardingFinish.
        intent.putExtra("message", message);
        activity.startActivity(intent);
    }

    /**
     * 转发消息
     *
     * @param activity
     * @param code
     * @param title
     * @param headImg
     * @param message
     */
    public static void startThisActivity(Context activity,
                                         String code,
                                         String title,
                                         String headImg,
                                         boolean isFriend,
                                         io.rong.imlib.model.Message message) {
        if (System.currentTimeMillis() - startTime < 1000) return;
        startTime = System.currentTimeMillis();
        Intent intent = new Intent(activity, ChatRoomActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("user_name", title);
        intent.putExtra("head_img", headImg);
        intent.putExtra("is_friend", isFriend);
        // Private forwarding variant: is_friend comes from the caller and is_group is false,
        // unlike the overload above.
        intent.putExtra("is_group", false);
        intent.putExtra("message", message);
        activity.startActivity(intent);
    }

    /**
     * 问答会话页面
     *
     * @param activity
     * @param code
     * @param title
     * @param headImg
     */
    public static void startThisActivity(Context activity,
                                         String code,
                                         String title,
                                         String headImg,
                                         String questionId,
                                         String answerId) {
        if (System.currentTimeMillis() - startTime < 1000) return;
        startTime = System.currentTimeMillis();
        Intent intent = new Intent(activity, ChatRoomActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("user_name", title);
        intent.putExtra("head_img", headImg);
        // No is_friend extra is put here, so init reads the default true until the user-info
        // request in initSendMsg replaces it.
        intent.putExtra("is_group", false);
        intent.putExtra("question_id", questionId + "");
        intent.putExtra("answer_id", answerId + "");
        activity.startActivity(intent);
    }

    /**
     * requestPremission checks and asks for all three as one group; the voice touch listener will
     * not start recording until that check has set hasPremissions.
     */
    private static final String[] PERMISSIONS = new String[]
            {
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
    /**
     * Login snapshot taken in onCreate before connectRongCloud; later used for the IM token, the
     * own username on question cards, and the self-chat check against mTargetId.
     */
    private LoginModel mEnterModel;
    /**
     * Replaced with a new instance, bound to a new file path, each time initRecounding runs.
     */
    private AudioRecoderUtils mAudioRecoderUtils;
    private LoadingDialog mLoadingDialog;
    /**
     * The hide-arrow and camera icon swap visibility whenever changeEtMsg expands or collapses the
     * input area.
     */
    View ivHideInputMsg, ivToCamera;
    FrameLayout viewInputMsg;
    /**
     * Room title from the user_name extra; shown in the top bar and handed to
     * ChatRoomPartActivity.
     */
    public String mRoomTitle;
    private Topbar topbar;
    /**
     * Conversation target id from the code extra; the EventBus handlers compare incoming messages
     * with it, and it is the id sent to the user-info and add-friend screens.
     */
    public String mTargetId;
    public boolean isGroup;
    /**
     * True until the first history batch arrives; that first batch jumps to the bottom, while
     * later batches only nudge the list.
     */
    public boolean isFristLoadHistroy = true;
    public String mOppositeHeadImg;
    private RecyclerView mChatListView;
    private ChatRoomPresenter mPresenter;
    private ChatRoomListAdapter mChatRoomAdapter;
    private TextView tvVoiceTip, tvVoiceTime;
    private SectorView svVoice;
    private View viewIsFriend;
    /**
     * Starts true, then is overwritten from the intent, the user-info response and contact
     * notification events; it drives the add-friend bar and the part type chosen by the top-right
     * icon.
     */
    public boolean isFirend = true;
    /**
     * Set only by requestPremission, either at once when all permissions are held or from the
     * grant callback.
     */
    public boolean hasPremissions = false;
    private RelativeLayout mRootView;
    private CustomViewPager chatExpressionViewpager;
    private TabLayout tabExpression;
    private View roomExpression, voiceBackground, viewTopBigImg;
    private ImageView icBottomShowExpression;
    private KPSwitchFSPanelLinearLayout mPanelExpression;
    /**
     * Mirrors the keyboard state reported by the KeyboardUtil listener in setListener.
     */
    private boolean isKeyboardShowing = false;
    /**
     * Rebuilt from scratch every time setGifTag delivers a result or an error.
     */
    MyViewPagerAdapter myViewPagerAdapter;

    private LinearLayoutManager mLinearLayoutManager;
    private ImageView ivSendMsg;
    private EditText etTextMsg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Exceptions from this first connect attempt, such as missing login info, are swallowed;
        // connectRongCloud below tries again with the token from mEnterModel.
        try {
            RongIMUtil.init(WLLibrary.mContext);
            RongIMUtil.connect(Config.getLoginInfo().getUserVo().getRcToken());
        } catch (Exception e) {

        }

        setContentView(R.layout.activity_chat_room);
        topbar = findViewById(R.id.topbar);
        topbar.setBottomLineView(0);
        topbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A banned user leaving the room is sent to the route /account/FristActivity with
                // CLEAR_TASK and NEW_TASK, which replaces the whole task; every user then finishes
                // this screen.
                if (Config.getLoginInfo().getUserVo().isBanStatus()) {
                    ARouter.getInstance().build("/account/FristActivity").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                }
                finish();
            }
        });
        // The icon is made visible here; checkIsOutLine at the end of onCreate hides it again for
        // banned users, so that call must stay after this one.
        ImageView ivRight = topbar.getIvRight();
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.question_more_icon_n);

        // dip2px turns 15dp into pixels for the current density before it is used as padding.
        int padding = UIUtils.dip2px(15f);
        ivRight.setPadding(padding, padding, padding, padding);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int partType = 0;
                // Group is checked first, so a group always gives GROUP whatever isFirend holds.
                if (isGroup) {
                    partType = ChatRoomPartActivity.GROUP;
                } else if (isFirend) {
                    partType = ChatRoomPartActivity.FRIEND;
                } else {
                    partType = ChatRoomPartActivity.STRANGER;
                }
                ChatRoomPartActivity.startThisActivity(ChatRoomActivity.this, partType, mTargetId, mRoomTitle);
            }
        });

        // Must be assigned before connectRongCloud, which skips the connect when this is null.
        mEnterModel = Config.getLoginInfo();

        connectRongCloud();

        viewInputMsg = findViewById(R.id.view_input_msg);
        ivHideInputMsg = findViewById(R.id.iv_hide_input_msg);
        ivToCamera = findViewById(R.id.iv_to_camera);
        // The arrow collapses the input area by going through the same changeEtMsg path as losing
        // focus.
        findViewById(R.id.iv_hide_input_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeEtMsg(false);
            }
        });
        mLoadingDialog = new LoadingDialog(this);
        // Order matters: init builds mPresenter and the adapter, which initView, setListener,
        // getHistroyMsg and initSendMsg all use; initRecounding must run before the first touch on
        // the voice button.
        requestPremission();
        init();
        initView();
        setListener();
        getHistroyMsg();
        initRecounding();
        initSendMsg();

        // Called once on entry and again after each message that the EventBus handlers accept.
        mPresenter.clearMessagesUnreadStatus();
        mPresenter.onLoadGifPage();
        // Only private chats load the other user's profile; groups skip the request.
        if (!isGroup) {
            mPresenter.loadUserInfo(mTargetId);
        }
        // Runs after the top bar was set up, so for a banned user it overrides the visible right
        // icon.
        checkIsOutLine();
    }

    //检查是否被封禁了
    private void checkIsOutLine() {
        // Hides only the top-right icon; the back handler separately redirects banned users.
        if (Config.getLoginInfo().getUserVo().isBanStatus()) {
            topbar.getIvRight().setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when no login snapshot was stored; the token is read from mEnterModel, not
     * fetched again.
     */
    private void connectRongCloud() {
        if (mEnterModel != null) {
            RongIMUtil.connect(mEnterModel.getUserVo().getRcToken());
        }
    }

    /**
     * Inflates the top-right menu resource; the top bar's own icon handles clicks separately.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.chat_room_top_right, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Closes the expression panel and the keyboard whenever the screen is paused, so neither is
     * left open on return.
     */
    @Override
    protected void onPause() {
        super.onPause();
        KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelExpression);
    }

    /**
     * Handles three independent extras-driven actions in turn: a recommendation card, a question
     * card fetch, and a forwarded message; any or none may apply.
     */
    private void initSendMsg() {
        String commendName = getIntent().getStringExtra("commendName");//推荐人名字
        // Only commendName is tested; commendCode and commendImg are read without their own
        // checks.
        if (!TextUtils.isEmpty(commendName)) {
            String commendCode = getIntent().getStringExtra("commendCode");//推荐人Code
            String commendImgUrl = getIntent().getStringExtra("commendImg");//推荐人Url

            mPresenter.sendCommendFriendCrad(isGroup, commendName, commendImgUrl, commendCode);
        }
        final String questionId = getIntent().getStringExtra("question_id");
        final String answerId = getIntent().getStringExtra("answer_id");
        // Runs when either id is non-empty. It makes two chained requests, question content first
        // and then the target's user info, followed by a separate friend-list request.
        if (TextUtils.isEmpty(questionId) == false || TextUtils.isEmpty(answerId) == false) {
            // Observable.just("") is only a trigger so that the first request is built inside
            // flatMap; the lifecycle binding at both ends ties the chain to this activity.
            Observable.just("").compose(RxLifecycleAndroid.bindActivity(lifecycle())).flatMap(new Function<String, ObservableSource<Resource<QuestionCardModel>>>() {
                @Override
                public ObservableSource<Resource<QuestionCardModel>> apply(String s) throws Exception {
                    QuestionContentParamModel qnaGetContentParamModel = new QuestionContentParamModel();
                    qnaGetContentParamModel.setQuestionId(questionId);
                    qnaGetContentParamModel.setAnswerId(answerId);
                    return ServiceApi.qnaGetContent(qnaGetContentParamModel);
                }
            }).flatMap(new Function<Resource<QuestionCardModel>, ObservableSource<Resource<UserDetailModel>>>() {
                @Override
                public ObservableSource<Resource<UserDetailModel>> apply(Resource<QuestionCardModel> questionCardModelResource) throws Exception {
                    // On success the card is shown locally as a SendQuestionMsg item and kept in
                    // mModel for the adapter's sendQuesitonCard callback; the user-info request
                    // below is made whether or not this succeeded.
                    if (questionCardModelResource.status == Resource.Status.SUCCESS) {
                        if (TextUtils.isEmpty(questionId) == false) {
                            questionCardModelResource.data.getCard().setUsername(mEnterModel.getUserVo().getUsername());
                        }
                        mModel = questionCardModelResource.data;
                        final QuestionCardModel.CardBean cardModel = questionCardModelResource.data.getCard();

                        // This message is only added to the adapter, not sent; sending happens
                        // later through sendQuesitonCard.
                        Message msg = new Message();
                        msg.setContent(new SendQuestionMsg(cardModel.getQuestionContent(), cardModel.getQuestionId() + "", cardModel.getContent(), cardModel.getUsername()));
                        msg.setSentTime(System.currentTimeMillis());
                        mChatRoomAdapter.addNewMsg(msg);
                        // Scrolls to the new last item after 500 ms; any exception raised during
                        // that scroll is ignored.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mChatListView.scrollToPosition(mChatRoomAdapter.getItemCount() - 1);
                                } catch (Exception ex) {

                                }
                            }
                        }, 500);

                        // Uses isFirend as it stands before the user-info reply; for a question
                        // launch that is still the default true.
                        if (isFirend) {
                            viewIsFriend.setVisibility(View.GONE);
                        } else {
                            viewIsFriend.setVisibility(View.VISIBLE);
                        }

                    }

                    // The second request always targets mTargetId, whatever the card result was.
                    GetUserInfoParamModel getUserInfoParamModel = new GetUserInfoParamModel();
                    getUserInfoParamModel.setCode(mTargetId);

                    return ServiceApi.getUserInfo(getUserInfoParamModel);
                }
            }).compose(RxLifecycleAndroid.bindActivity(lifecycle())).subscribe(new HttpObserver<Resource<UserDetailModel>>() {
                @Override
                public void onNext(Resource<UserDetailModel> userDetailModelResource) {
                    super.onNext(userDetailModelResource);

                    // On success the title switches to the server's username and isFirend is
                    // replaced, so the bar reflects the server and not the intent.
                    if (userDetailModelResource.status == Resource.Status.SUCCESS) {
                        topbar.setTitle(userDetailModelResource.data.getPersonal().getUsername());

                        isFirend = userDetailModelResource.getData().getPersonal().isFriend();

                        if (isFirend) {
                            viewIsFriend.setVisibility(View.GONE);
                        } else {
                            viewIsFriend.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            // Runs alongside the chain above, so its result may land before or after the user-info
            // reply, and both write the bar's visibility.
            ServiceApi.getFriendList(new BaseParamModel()).subscribe(new HttpObserver<Resource<FriendListModel>>() {
                @Override
                public void onNext(Resource<FriendListModel> friendListModelResource) {
                    super.onNext(friendListModelResource);
                    if (friendListModelResource.status != Resource.Status.SUCCESS || friendListModelResource.data == null) {
                        return;
                    }
                    // Walks one step past the end: a match hides the bar and breaks, and reaching
                    // i == size means no match, so the bar is shown. Example: 3 friends with no
                    // match gives i = 0, 1, 2 without a match and then i = 3 shows the bar; an
                    // empty list shows it at i = 0.
                    for (int i = 0; i <= friendListModelResource.data.getFriendList().size(); ++i) {
                        if (i == friendListModelResource.data.getFriendList().size()) {
                            viewIsFriend.setVisibility(View.VISIBLE);
                        } else if (TextUtils.equals("" + friendListModelResource.data.getFriendList().get(i).getUserId(), mTargetId)) {
                            viewIsFriend.setVisibility(View.GONE);
                            break;
                        }
                    }

                    // Chatting with your own id always hides the bar, overriding the loop result.
                    if (TextUtils.equals(mEnterModel.getUserVo().getUserId(), mTargetId)) {
                        viewIsFriend.setVisibility(View.GONE);
                    }
                }
            });
        }

        // A forwarded message is sent as soon as the room opens, and ForwardingFinish is posted
        // right after the send call.
        io.rong.imlib.model.Message message = getIntent().getParcelableExtra("message");
        if (message != null) {
            mPresenter.sendMsg(message);
            EventBus.getDefault().post(new ForwardingFinish());
        }
    }

    @Override
    protected void onDestroy() {
        // A recording still in progress is stopped before teardown so the recorder is not left
        // running.
        if (voiceBackground != null && voiceBackground.getVisibility() == View.VISIBLE) {
            stopRecord();
        }
        super.onDestroy();
        mPresenter.onDestroy();
        etTextMsg.removeTextChangedListener(mTextMsgWatcher);
        mChatRoomAdapter.onDestroy();
    }

    /**
     * Receives live messages for every conversation; only those whose target id equals mTargetId
     * are added here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRongReceiveMsg(RongReceiveMessage msg) {
        //屏蔽其他人的消息
        if (!TextUtils.equals(msg.getMsg().getTargetId(), mTargetId)) {
            return;
        }

        // After the add, the list follows the new message only if it has at least 2 items and the
        // user is near the bottom. Example: with 30 items the threshold is 25, so a last visible
        // position of 26 scrolls to 29, while 20 leaves the view where it is.
        mChatRoomAdapter.addNewMsg(msg.getMsg());

        //滚动到底部
        if (mChatRoomAdapter.getItemCount() - 1 > 0 &&
                mLinearLayoutManager.findLastVisibleItemPosition() > mChatRoomAdapter.getItemCount() - 5) {
            mChatListView.scrollToPosition(mChatRoomAdapter.getItemCount() - 1);
        }

        mPresenter.clearMessagesUnreadStatus();

    }

    /**
     * Same filtering and near-bottom scroll rule as onRongReceiveMsg, applied to forwarded
     * messages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRongReceiveMsg(ForwardingMessage msg) {
        //屏蔽其他人的消息
        if (!TextUtils.equals(msg.getMsg().getTargetId(), mTargetId)) {
            return;
        }

        mChatRoomAdapter.addNewMsg(msg.getMsg());

        //滚动到底部
        if (mChatRoomAdapter.getItemCount() - 1 > 0 &&
                mLinearLayoutManager.findLastVisibleItemPosition() > mChatRoomAdapter.getItemCount() - 5) {
            mChatListView.scrollToPosition(mChatRoomAdapter.getItemCount() - 1);
        }

        mPresenter.clearMessagesUnreadStatus();

    }

    /**
     * Recalls are filtered by target id the same way before the adapter changes the item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRongRecallMsg(RongRecallMessage msg) {
        //屏蔽其他人的消息
        if (!TextUtils.equals(msg.getMsg().getTargetId(), mTargetId)) {
            return;
        }
        mChatRoomAdapter.recallMsg(msg);
    }

    /**
     * Clears the whole list for any ClearRoogCloundMessages event, without checking the target id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearMessage(ClearRoogCloundMessages msg) {
        mChatRoomAdapter.clearMsg();
    }

    /**
     * Any QuitGroupEvent closes this screen; the event is not compared with mTargetId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuitGroup(QuitGroupEvent event) {
        finish();
    }

    /**
     * The new title is applied from any ModifyGroupNameEvent, again without a target check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyGroupName(ModifyGroupNameEvent event) {
        topbar.setTitle(event.mGroupName);
    }

    /**
     * Only events for this target count, and only the flags RemoveFriend and AcceptResponse change
     * state; any other flag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactNotificationMessageEvent(ContactNotificationMessageEvent event) {
        if (TextUtils.equals(mTargetId, event.id)) {
            //删除好友
            if (TextUtils.equals(event.flag, "RemoveFriend")) {
                isFirend = false;
                viewIsFriend.setVisibility(View.VISIBLE);
            }
            //同意添加好友
            else if (TextUtils.equals(event.flag, "AcceptResponse")) {
                isFirend = true;
                viewIsFriend.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A denial leaves hasPremissions false, so the next press on the voice button asks again
     * instead of recording.
     */
    private void requestPremission() {
        if (PermissionsUtil.hasPermission(this, PERMISSIONS)) {
            hasPremissions = true;
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    hasPremissions = true;
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {

                }
            }, PERMISSIONS);
        }
    }

    private void init() {
        // If reading the extras throws, the fields keep their initial values: isFirend true,
        // isGroup false, ids null.
        try {
            mTargetId = getIntent().getStringExtra("code");
            isGroup = getIntent().getBooleanExtra("is_group", false);
            mRoomTitle = getIntent().getStringExtra("user_name");
            isFirend = getIntent().getBooleanExtra("is_friend", true);
            mOppositeHeadImg = getIntent().getStringExtra("head_img");

        } catch (Exception ex) {

        }
        // The presenter is handed this activity, and the adapter gets the other party's image, id
        // and name before initView attaches it to the list.
        mPresenter = new ChatRoomPresenter(this);
        mChatRoomAdapter = new ChatRoomListAdapter(this);
        mChatRoomAdapter.setChatRoomCallBack(new ChatRoomAdapterCallBack());
        mChatRoomAdapter.setOppositeHeadImg(mOppositeHeadImg);
        mChatRoomAdapter.setOppositeCode(mTargetId);
        mChatRoomAdapter.setOppositeName(mRoomTitle);
    }

    /**
     * Must run after init, because it attaches mChatRoomAdapter to the list.
     */
    private void initView() {
        ivSendMsg = findViewById(R.id.iv_send_msg);
        etTextMsg = findViewById(R.id.chat_room_text);
        tvVoiceTip = findViewById(R.id.tv_voice_tip);
        svVoice = findViewById(R.id.sv_voice);
        tvVoiceTime = findViewById(R.id.tv_voice_time);
        voiceBackground = findViewById(R.id.voice_background);
        viewIsFriend = findViewById(R.id.view_is_friend);
        mRootView = findViewById(R.id.view_root);
        chatExpressionViewpager = findViewById(R.id.chat_expression_viewpager);
        tabExpression = findViewById(R.id.chat_expression_tablayout);
        roomExpression = findViewById(R.id.room_expression);
        icBottomShowExpression = findViewById(R.id.chat_room_expression);
        mPanelExpression = findViewById(R.id.panel_expression);

        // The tag is the send-or-voice mode flag read as a boolean by the click listener and by
        // changedSendBtn; unboxing a missing tag would throw, so it must be set before either of
        // them runs.
        ivSendMsg.setTag(false);

        mChatListView = findViewById(R.id.rv_chat_list);
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mChatListView.setLayoutManager(mLinearLayoutManager);
        mChatListView.setAdapter(mChatRoomAdapter);

        topbar.setTitle(mRoomTitle);

        // The bar shows only for a non-friend whose id is not "1"; every other case hides it.
        if (isFirend == false && TextUtils.equals(mTargetId, "1") == false) {
            viewIsFriend.setVisibility(View.VISIBLE);
        } else {
            viewIsFriend.setVisibility(View.GONE);
        }

        //关闭rv消息闪烁效果
        ((SimpleItemAnimator) mChatListView.getItemAnimator()).setSupportsChangeAnimations(false);

    }

    /**
     * Remembers the last requested input state, so repeated calls with the same value return at
     * once.
     */
    boolean mCurrentFocus = false;

    /**
     * Animates the input field between a wide form, with its left margin at 48dp, and a narrow
     * form at 144dp, over 80 ms. mCurrentFocus is updated even when the margin check then skips
     * the animation.
     */
    private void changeEtMsg(final boolean hasFoucs) {
        if (mCurrentFocus == hasFoucs) return;
        mCurrentFocus = hasFoucs;

        if (hasFoucs) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewInputMsg.getLayoutParams();

            // Expansion only starts from a margin wider than 48dp, which means the field is not
            // already expanded.
            if (layoutParams.leftMargin > UIUtils.dip2px(WLLibrary.mContext, 48f)) {

                // Example at density 2: 144dp is 288 px and 48dp is 96 px, so the animator runs
                // from 0 to 192 and the margin goes 288 - value, from 288 down to 96.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, UIUtils.dip2px(WLLibrary.mContext, 144f) - UIUtils.dip2px(WLLibrary.mContext, 48f));
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewInputMsg.getLayoutParams();
                        layoutParams.leftMargin = UIUtils.dip2px(WLLibrary.mContext, 144f) - (int) (animation.getAnimatedValue());
                        viewInputMsg.requestLayout();

                        // The field allows 4 lines only once the final animated value has been
                        // reached.
                        if (((int) animation.getAnimatedValue()) == UIUtils.dip2px(WLLibrary.mContext, 144f) - UIUtils.dip2px(WLLibrary.mContext, 48f)) {
                            etTextMsg.setMaxLines(4);
                        }
                    }
                });
                valueAnimator.setDuration(80);
                valueAnimator.start();

                ivHideInputMsg.setVisibility(View.VISIBLE);
                ivToCamera.setVisibility(View.GONE);

                ScaleAnimation anim = new ScaleAnimation(0, 1, 0, 1, Animation
                        .RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setInterpolator(new AnticipateOvershootInterpolator());
                anim.setDuration(300);
                ivHideInputMsg.startAnimation(anim);

                changedSendBtn(!TextUtils.isEmpty(etTextMsg.getText().toString()));
            }
        } else {
            // Collapsing drops to a single line immediately, before the margin animation starts.
            etTextMsg.setMaxLines(1);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewInputMsg.getLayoutParams();
            // Mirrors the expand case: the margin is 96 + value, going from 96 up to 288 at
            // density 2, and only runs when the field is narrower than the collapsed margin.
            if (layoutParams.leftMargin < UIUtils.dip2px(WLLibrary.mContext, 144f)) {
                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, UIUtils.dip2px(WLLibrary.mContext, 144f) - UIUtils.dip2px(WLLibrary.mContext, 48f));
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewInputMsg.getLayoutParams();
                        layoutParams.leftMargin = UIUtils.dip2px(WLLibrary.mContext, 48f) + (int) (animation.getAnimatedValue());
                        viewInputMsg.requestLayout();
                    }
                });
                valueAnimator.setDuration(80);
                valueAnimator.start();
                ivHideInputMsg.setVisibility(View.GONE);
                ivToCamera.setVisibility(View.VISIBLE);
                // A collapsed field always returns the button to voice mode, even when the field
                // still holds text.
                changedSendBtn(false);
            }
        }
    }

    /**
     * Keeps the input and the button in step with the text: any change expands the field, and the
     * length after the change picks send or voice mode.
     */
    TextWatcher mTextMsgWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            changeEtMsg(true);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: typing the first character switches to send mode, and deleting the last
            // character switches back to voice.
            changedSendBtn(s.length() > 0);
        }
    };

    /**
     * Must run after initView, since every view it wires is looked up there.
     */
    private void setListener() {
        etTextMsg.addTextChangedListener(mTextMsgWatcher);

        //消息列表滚动状态
        mChatListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reaching the top asks for older messages; getHistroyMsg's flag makes the many
                // onScrolled calls no-ops until setHistroyMsg allows loading again.
                if (mLinearLayoutManager.findFirstVisibleItemPosition() == 0) {
                    getHistroyMsg();
                }
            }
        });

        ivSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks only send in send mode; in voice mode the touch listener consumes the
                // events, so this never fires.
                if ((boolean) v.getTag()) {
                    String content = etTextMsg.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.showShort("请输入内容");
                    } else {
                        mPresenter.sendTextMsg(content);
                    }
                }
            }
        });

        // The camera shares the gallery's request code, so onActivityResult sends its result the
        // same way.
        findViewById(R.id.iv_to_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelector.create(ChatRoomActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        //图片
        findViewById(R.id.chat_room_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected images come back through onActivityResult under CHOOSE_REQUEST and go
                // to sendPhotoMsg.
                PictureSelector.create(ChatRoomActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
                        .maxSelectNum(9)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(PictureConfig.MULTIPLE)// 多选
                        .previewImage(true)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .synOrAsy(false)//同步true或异步false 压缩 默认同步
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(16, 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                        .isGif(false)// 是否显示gif图片
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .openClickSound(false)// 是否开启点击声音
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
            }
        });

        //位置
        findViewById(R.id.chat_room_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult finds the chosen place by result code 10001 and the "location"
                // extra, not by a request code.
                MapLocationActivity.startThisActivity(ChatRoomActivity.this);
            }
        });

        findViewById(R.id.close_add_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only hides the bar; isFirend is left as it was.
                viewIsFriend.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.tv_add_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddFriendActivity.startThisActivity(ChatRoomActivity.this, mTargetId);
            }
        });

        // Any touch on the list resets the emoji icon and closes the panel and keyboard; returning
        // false lets the list still scroll.
        mChatListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                icBottomShowExpression.setImageResource(R.drawable.chat_emoticon_icon_n);
                KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelExpression);
                return false;
            }
        });

        // The button starts in voice mode, matching the false tag set in initView.
        ivSendMsg.setOnTouchListener(onTouchVoiceListener);

        etTextMsg.setFocusable(true);
        etTextMsg.setClickable(true);
        // Focus gain expands the input field and focus loss collapses it.
        etTextMsg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeEtMsg(hasFocus);
            }
        });
        etTextMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field closes an open expression panel first so it does not stay
                // behind the keyboard.
                if (mPanelExpression.isShown()) {
                    mPanelExpression.setVisibility(View.GONE);
                    icBottomShowExpression.setImageResource(R.drawable.chat_emoticon_icon_n);
                }

                changeEtMsg(true);

                // Scrolls to the last message after 250 ms, and only when the list is not empty.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mChatRoomAdapter.getItemCount() > 0) {
                            mChatListView.smoothScrollToPosition(mChatRoomAdapter.getItemCount() - 1);
                        }
                    }
                }, 250);

            }
        });

        findViewById(R.id.iv_delete_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends one DEL key-down to the field, which deletes the character before the
                // cursor, as the keyboard's backspace does.
                KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_DEL);
                etTextMsg.dispatchKeyEvent(keyEvent);
            }
        });

        // Tracks the soft keyboard for the panel widget and keeps the emoji icon and the list
        // position in step with it.
        KeyboardUtil.attach(this, mPanelExpression,
                new KeyboardUtil.OnKeyboardShowingListener() {
                    @Override
                    public void onKeyboardShowing(boolean isShowing) {
                        isKeyboardShowing = isShowing;
                        // The highlighted icon shows only while the keyboard is hidden and the
                        // panel is on screen; every other state shows the normal icon.
                        if (!isShowing && mPanelExpression.isShown()) {
                            icBottomShowExpression.setImageResource(R.drawable.chat_emoticon_icon_h);
                        } else {
                            icBottomShowExpression.setImageResource(R.drawable.chat_emoticon_icon_n);
                        }

                        // The list jumps to its last message whenever the keyboard appears, if
                        // there are any messages.
                        if (isShowing && mChatRoomAdapter.getItemCount() > 0) {
                            mChatListView.smoothScrollToPosition(mChatRoomAdapter.getItemCount() - 1);
                        }
                    }
                });

        // Links the panel, its toggle icon and the field so that the panel and keyboard switch
        // instead of overlapping; after each switch the list scrolls down after 200 ms.
        KPSwitchConflictUtil.attach(mPanelExpression, icBottomShowExpression, etTextMsg, new KPSwitchConflictUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(View switchView, boolean isSwitchOn) {
                //延时滚动到列表底部
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mChatRoomAdapter.getItemCount() > 0) {
                            mChatListView.smoothScrollToPosition(mChatRoomAdapter.getItemCount() - 1);
                        }
                    }
                }, 200);
            }
        });


    }

    //设置LinearLayout的顺序
    private void setLinearLayoutStackFromEnd() {
        // Waits 200 ms, then runs on the main thread so the layout manager reads positions after
        // layout.
        Observable.just("").delay(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {

                int firstVisible = mLinearLayoutManager.findFirstVisibleItemPosition();
                int lastVisible = mLinearLayoutManager.findLastVisibleItemPosition();
                // NO_POSITION means nothing is laid out, for example an empty list, so the
                // stacking mode is left unchanged.
                if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION) {
                    return;
                }
                //没有铺满列表，那么顺序是从上到下
                if (mLinearLayoutManager.findFirstVisibleItemPosition() == 0 &&
                        mLinearLayoutManager.findLastVisibleItemPosition() <=
                                mChatRoomAdapter.getItemCount()) {
                    mLinearLayoutManager.setStackFromEnd(false);
                }
                //铺满列表，那么顺序是从下到上
                else {
                    mLinearLayoutManager.setStackFromEnd(true);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Image results are handled only with RESULT_OK. The location branch below checks resultCode
     * 10001 on its own, whatever the request code is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Camera and gallery share request code CHOOSE_REQUEST, so both results go to sendPhotoMsg.
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    mPresenter.sendPhotoMsg(selectList);
                    break;
            }
        }

        // data must be non-null here because the PoiItem is read from its "location" extra.
        if (resultCode == 10001 && data != null) {
            PoiItem poiItem = data.getParcelableExtra("location");
            mPresenter.sendLocationMsg(poiItem);
        }
    }

    /**
     * Loaded lazily on the first mode change and reused for every later switch.
     */
    Animation btnSendAnim = null;

    /**
     * Switches the button between send mode (tag true, no touch listener) and voice mode (tag
     * false, recording touch listener); a call matching the current tag returns without animating.
     */
    public void changedSendBtn(boolean changedSend) {
        if (changedSend == ((boolean) ivSendMsg.getTag())) {
            return;
        }

        if (changedSend) {
            ivSendMsg.setImageResource(R.drawable.chat_chating_send_icon_n);
            ivSendMsg.setTag(true);
            // Removing the touch listener is what lets the click listener receive taps in send
            // mode.
            ivSendMsg.setOnTouchListener(null);

        } else {
            ivSendMsg.setImageResource(R.drawable.chat_voice_icon_n);
            ivSendMsg.setTag(false);
            // Reinstalling the voice listener means ACTION_DOWN and ACTION_UP are consumed again,
            // so clicks stop reaching the send handler.
            ivSendMsg.setOnTouchListener(onTouchVoiceListener);
        }

        if (btnSendAnim == null) {
            btnSendAnim = AnimationUtils.loadAnimation(this, R.anim.chat_room_send_btn);
        }

        ivSendMsg.startAnimation(btnSendAnim);

    }

    /**
     * File the current recording is written to; initRecounding replaces it after each sent voice
     * message.
     */
    private String mVoicePath;
    /**
     * Cleared when the finger moves up past the cancel threshold; sendVoice sends only while it is
     * true.
     */
    private boolean isSendVoice = false;
    /**
     * Seconds reported by the recorder's time callback; 0 means no time update arrived before
     * release.
     */
    private int mRecordVoiceTime = 0;
    /**
     * Press starts recording, move toggles between send and cancel, release sends, and a system
     * cancel stops without sending.
     */
    View.OnTouchListener onTouchVoiceListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Without permission the press asks again and returns false, so no recording
                // starts and the gesture is not consumed.
                if (!hasPremissions) {
                    requestPremission();
                    return false;
                }
                // Each press resets the time, the over-time flag and the send intent before the
                // recorder starts.
                mRecordVoiceTime = 0;
                isOverTime = false;
                isSendVoice = true;
                startRecord();
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // If the 59-second limit already sent the clip, release does nothing more.
                if (!isOverTime) {
                    sendVoice();
                }
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // The finger's y, in the button's own coordinates, is compared with the button's
                // top minus 50 px; above that line the release cancels instead of sending.
                if (event.getY() > v.getTop() - 50) {
                    isSendVoice = true;
                    tvVoiceTip.setText("松手发送,上移取消发送");
                } else {
                    isSendVoice = false;
                    tvVoiceTip.setText("松手取消");
                }
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Only an active recording, shown by the visible overlay, is stopped; nothing is
                // sent.
                if (voiceBackground.getVisibility() == View.VISIBLE) {
                    tvVoiceTime.setText("00:00");
                    stopRecord();
                }
                return true;
            } else {
                return false;
            }
        }

    };

    /**
     * Set once the timer reaches 59 seconds, so the following release does not send a second time.
     */
    private boolean isOverTime = false;

    /**
     * Reached from both the touch release and the recorder's timer, hence synchronized. It always
     * stops recording first, then sends only if time elapsed and the gesture was not cancelled.
     */
    private synchronized void sendVoice() {
        tvVoiceTime.setText("00:00");
        stopRecord();

        // A zero-length press shows the hold-to-record hint and sends nothing.
        if (mRecordVoiceTime == 0) {
            Toast.makeText(ChatRoomActivity.this, "轻点并按住来录制和发送音频", Toast.LENGTH_SHORT).show();
        } else if (isSendVoice) {
            mPresenter.sendVoiceMsg(mVoicePath, mRecordVoiceTime);
            // After a send the recorder moves to a new file; a cancelled clip keeps the old path
            // and recorder for the next press.
            initRecounding();
        }
    }

    /**
     * The recorder is started before the overlay is shown; onDestroy and the cancel branch rely on
     * that overlay to know a recording is live.
     */
    private void startRecord() {
        mAudioRecoderUtils.startRecord(3, 1);
        voiceBackground.setVisibility(View.VISIBLE);
    }

    private void stopRecord() {
        mAudioRecoderUtils.stopRecord();
        voiceBackground.setVisibility(View.GONE);
    }

    private void initRecounding() {
        // The path is built again after each sent recording, so a sent message keeps its own
        // file.
        mVoicePath = FilePathUtils.getFilePath(this) + "/" + System.currentTimeMillis() + ".mp3";
        // A new recorder is built for the new path, and its listener both animates the overlay and
        // enforces the time limit.
        mAudioRecoderUtils = new AudioRecoderUtils(mVoicePath);
        mAudioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db) {
                // Level maps linearly to size and opacity: db 0 gives scale 1.2 and alpha 0.8, db
                // 100 gives scale 1.755 and alpha 1.229.
                float scale = (float) (1.2f + (db / 100) * 0.555);
                float alpha = (float) (0.8f + (db / 100) * 0.429);
                svVoice.setScale(scale, alpha);
            }

            @Override
            public void onUpdateTime(int time) {
                mRecordVoiceTime = time;
                // Formats the elapsed seconds as mm:ss with zero padding; example: 75 gives min 1
                // and sec 15, shown as 01:15.
                int sec = time % 60;
                int min = time / 60;
                tvVoiceTime.setText(String.format("%s:%s", min > 9 ? min + "" : "0" + min, sec > 9 ? sec + "" : "0" + sec));
                // At 59 seconds the clip is marked over time and sent at once, without waiting for
                // release.
                if (time >= 59) {
                    isOverTime = true;
                    sendVoice();
                }
            }
        });
    }


    /**
     * Pairs the tab icon built for one GIF package with that package's id as a string.
     */
    class GifBean {
        public Drawable drawable;
        public String packageId;
    }

    /**
     * Inserts text at the cursor. Example: "abc" with the cursor at 1 and text "X" gives "aXbc"; a
     * cursor at 3, the length, or at -1 appends instead.
     */
    public void setText(String text) {
        int index = etTextMsg.getSelectionStart(); //获取光标所在位置
        Editable edit = etTextMsg.getEditableText();//获取EditText的文字
        if (index < 0 || index >= edit.length()) {
            edit.append(text);
        } else {
            edit.insert(index, text);  //光标所在位置插入文字
        }

        // Inserting text can turn a voice-mode button into send mode.
        changedSendBtn(!TextUtils.isEmpty(etTextMsg.getText().toString()));
    }

    /**
     * Builds the expression pager. Emoji is tab 0, the custom set is tab 1, and each GIF package
     * adds one tab from index 2 on; example: 3 packages give 5 tabs, with package icons at 2, 3
     * and 4.
     */
    @SuppressLint("CheckResult")
    public void setGifTag(final List<GifPackageListModel.IconListBean> iconList) {

        try {
            // Icon loading and the drawable conversion run on the io scheduler; the pager and tabs
            // are built on the main thread after observeOn.
            Observable.just("").subscribeOn(Schedulers.io()).map(new Function<String, List<GifBean>>() {
                @Override
                public List<GifBean> apply(String s) throws Exception {
                    List<GifBean> mIcons = new ArrayList<>();
                    for (int i = 0; i < iconList.size(); i++) {
                        Bitmap bitmap = GlideLoadUtil.getBitmap(iconList.get(i).getUrl(), 50, 30);
                        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                        GifBean c = new GifBean();
                        c.drawable = drawable;
                        c.packageId = "" + iconList.get(i).getPackageId();
                        mIcons.add(c);
                    }

                    return mIcons;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<GifBean>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(final List<GifBean> mIcons) {
                    //表情
                    ChatEmojiFragment chatEmojiFragment = new ChatEmojiFragment();
                    chatEmojiFragment.setCallBack(new ChatEmojiFragment.CallBack() {
                        @Override
                        public void setClickEmoji(String emoji) {
                            setText(emoji);
                        }
                    });

                    // A new adapter replaces any earlier one, so calling this method again
                    // rebuilds every tab.
                    myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
                    myViewPagerAdapter.addFragment(chatEmojiFragment, null);
                    //自定表情
                    ChatCustomGifFragment chatCustomGifFragment = ChatCustomGifFragment.getInstance();
                    myViewPagerAdapter.addFragment(chatCustomGifFragment, null);

                    chatExpressionViewpager.setScanScroll(true);
                    // Package fragments are added in list order, so the tab index i + 2 below
                    // lines up with icon i.
                    for (int i = 0; i < mIcons.size(); i++) {
                        ChatGifFragment chatGifFragment = ChatGifFragment.getInstance(mIcons.get(i).packageId);
                        myViewPagerAdapter.addFragment(chatGifFragment, null);
                    }

                    chatExpressionViewpager.setAdapter(myViewPagerAdapter);
                    tabExpression.setupWithViewPager(chatExpressionViewpager);
                    tabExpression.getTabAt(0).setIcon(R.drawable.chat_emoticon_default_icon_n);
                    tabExpression.getTabAt(1).setIcon(R.drawable.chat_emoticon_collect_icon_n);

                    for (int i = 0; i < mIcons.size(); i++) {
                        tabExpression.getTabAt(i + 2).setIcon(mIcons.get(i).drawable);
                    }

                }

                // If loading icons fails, only the emoji and custom tabs are built, with their
                // fixed icons.
                @Override
                public void onError(Throwable e) {

                    //表情
                    ChatEmojiFragment chatEmojiFragment = new ChatEmojiFragment();
                    myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
                    myViewPagerAdapter.addFragment(chatEmojiFragment, null);
                    //自定表情
                    ChatCustomGifFragment chatCustomGifFragment = ChatCustomGifFragment.getInstance();
                    myViewPagerAdapter.addFragment(chatCustomGifFragment, null);

                    chatExpressionViewpager.setScanScroll(true);
                    chatExpressionViewpager.setAdapter(myViewPagerAdapter);
                    tabExpression.setupWithViewPager(chatExpressionViewpager);
                    tabExpression.getTabAt(0).setIcon(R.drawable.chat_emoticon_default_icon_n);
                    tabExpression.getTabAt(1).setIcon(R.drawable.chat_emoticon_collect_icon_n);
                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Exception ex) {
            // Catches only exceptions thrown while the chain is assembled and subscribed; later
            // failures go to onError above.
            Toast.makeText(ChatRoomActivity.this, ex.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Passes the chosen GIF straight to the presenter; no local list item is added here.
     */
    public void sendGif(GifListModel.EmojiListBean emojiListBean) {
        mPresenter.sendGif(emojiListBean);
    }

    /**
     * A null or empty batch turns further loading off, so reaching the top stops requesting
     * history.
     */
    public void setHistroyMsg(List<Message> msgs) {
        isCanLoadMsg = msgs != null && msgs.size() > 0;
        mChatRoomAdapter.addHistoryMsg(msgs);
        // The first batch jumps to the newest message; later batches scroll the view 100 px back
        // up and stay near the older items.
        if (isFristLoadHistroy) {
            mChatListView.scrollToPosition(mChatRoomAdapter.getItemCount() - 1);
            isFristLoadHistroy = false;
        } else {
            mChatListView.smoothScrollBy(0, -100);
        }
    }

    /**
     * Starts true so the history request made in onCreate goes out.
     */
    boolean isCanLoadMsg = true;

    /**
     * The flag is cleared before the request, so further calls do nothing until setHistroyMsg sets
     * it again.
     */
    public synchronized void getHistroyMsg() {
        if (isCanLoadMsg) {
            isCanLoadMsg = false;
            mPresenter.getHistoryMsg(mChatRoomAdapter.getTarId());
        }
    }

    /**
     * Only text messages, with object name RC:TxtMsg, clear the input field; every kind is added
     * to the list, which then scrolls to the end.
     */
    public void sendMsgAttached(Message msg) {
        if (TextUtils.equals("RC:TxtMsg", msg.getObjectName())) {
            etTextMsg.setText("");
        }
        mChatRoomAdapter.addNewMsg(msg);
        mChatListView.scrollToPosition(mChatRoomAdapter.getItemCount() - 1);
    }

    /**
     * Waits 1000 ms on the main thread, then refreshes the item with flag false and runs the
     * adapter's success callback.
     */
    public void sendMsgSuccess(final Message msg) {
        Observable.just("").delay(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {

            @Override
            public void accept(String s) throws Exception {
                mChatRoomAdapter.notifySingleItemFormMsg(msg, false);
                mChatRoomAdapter.notifySuccessCallBack(msg);
            }
        });

    }

    /**
     * The same refresh as on success, with flag true and without the 1000 ms delay.
     */
    public void sendMsgError(final Message msg) {
        mChatRoomAdapter.notifySingleItemFormMsg(msg, true);
    }

    /**
     * Receives item actions from the adapter: opening an image viewer, retrying a failed send, and
     * sending the stored question card.
     */
    class ChatRoomAdapterCallBack implements ChatRoomListAdapter.ChatRoomCallBack {

        @Override
        public void showTopImg(final ImageView view) {
            HideInputMethod.hide(ChatRoomActivity.this);

            // The tapped view must carry its ChatRoomModel under img_tag2; the message id in it
            // anchors the history query.
            final ChatRoomModel chatRoomModel = (ChatRoomModel) view.getTag(R.id.img_tag2);

            // Image history is requested with the tapped message id plus 20 as the query value;
            // errors are ignored and no viewer opens.
            RongCloud.imgHistoryMessages(mPresenter.getConversationType(), mTargetId, chatRoomModel.mRoomMsg.getMessageId() + 20, new RongIMClient.ResultCallback<List<Message>>() {
                @Override
                public void onSuccess(List<Message> messages) {
                    List<ZoomViewModel> imttt = new ArrayList<>();

                    ShowTopPhotoEvent showTopPhotoEvent = new ShowTopPhotoEvent();
                    showTopPhotoEvent.setmModel(imttt);
                    Rect rect = null;
                    if (view != null) {
                        rect = new Rect();
                        view.getGlobalVisibleRect(rect);
                    }

                    // Every entry shares the tapped view's bounds, and each returned message's
                    // content is cast to ImageMessage.
                    if (messages != null && messages.size() > 0) {
                        int index = -1;
                        for (Message message : messages) {
                            ++index;
                            ImageMessage imageMessage = (ImageMessage) message.getContent();
                            String url = null;
                            // A local URI wins over the media URL; with neither, the entry's url
                            // stays null.
                            if (imageMessage.getLocalUri() != null) {
                                url = imageMessage.getLocalUri().toString();
                            } else if (imageMessage.getMediaUrl() != null) {
                                url = imageMessage.getMediaUrl().toString();
                            }

                            ZoomViewModel iv = new ZoomViewModel(url);
                            iv.setBounds(rect);
                            // add(0, ...) reverses the list, so the tapped index is mirrored.
                            // Example: 5 messages with the tapped one at index 1 gives
                            // setmIndex(3), and the reversed list [m4, m3, m2, m1, m0] does hold
                            // m1 at index 3.
                            if (message.getMessageId() == chatRoomModel.mRoomMsg.getMessageId()) {
                                showTopPhotoEvent.setmIndex(messages.size() - index - 1);
                            }
                            imttt.add(0, iv);
                        }
                    }

                    // The viewer is opened only through this event; this class only posts it on
                    // the default bus.
                    showTopPhotoEvent.setType(GPreviewBuilder.IndicatorType.Number);
                    EventBus.getDefault().post(showTopPhotoEvent);

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });

        }

        @Override
        public void retrySend(Message msg) {
            // Retries are passed to the presenter as is; the adapter's existing item is not
            // removed here.
            mPresenter.retrySendMeg(msg);
        }

        @Override
        public void sendQuesitonCard() {

            // mModel is filled only by a successful question fetch in initSendMsg; without it the
            // callback does nothing.
            if (mModel != null) {
                mPresenter.sendQuestionCard(mModel.getCard().getQuestionContent(),
                        mModel.getCard().getUsername(),
                        mModel.getCard().getQuestionId() + "",
                        mModel.getCard().getContent());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    /**
     * No threadMode is given, so EventBus calls this on the posting thread; any group-creation
     * event closes the screen.
     */
    @Subscribe
    public void onCreateGroupSuccessEvent(CreateGroupSuccessEvent event) {
        finish();
    }

    /**
     * Title string this screen reports through getActivityTitle.
     */
    @Override
    public String getActivityTitle() {
        return "聊天页面";
    }

    //定制卡片数据
    QuestionCardModel mModel;

}
