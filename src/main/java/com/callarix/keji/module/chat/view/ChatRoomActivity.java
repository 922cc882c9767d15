/*
 * Runs one chat conversation, either one-to-one or group, on top of RongCloud messages. The static
 * launchers put the target code, title, avatar and friend/group flags into the Intent, plus
 * optional extras for a contact card, a forwarded message or a question-and-answer card. onCreate
 * connects with the stored token and caches the login. initialize then reads the extras, creates a
 * ChatRoomPresenter and a ChatRoomListAdapter, wires the views and starts the history refresh.
 * Public methods such as setHistroyMsg, sendMsgAttached, sendMsgSuccess, sendMsgError and
 * setGifTag take results and update the adapter and list. Main-thread EventBus handlers add or
 * recall messages for mTargetId, change the friend banner, or close the screen.
 */
package com.callarix.keji.module.chat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootRelativeLayout;

import com.amap.api.services.core.PoiItem;
import com.bm.library.Info;
import com.bm.library.PhotoView;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.GlideApp;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.WLApp;
import com.callarix.keji.event.ClearRoogCloundMessages;
import com.callarix.keji.event.ContactNotificationMessageEvent;
import com.callarix.keji.event.CreateGroupSuccessEvent;
import com.callarix.keji.event.FinishCommendFriendEvent;
import com.callarix.keji.event.ModifyGroupNameEvent;
import com.callarix.keji.event.QuitGroupEvent;
import com.callarix.keji.event.RongReceiveMessage;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.model.EnterModel;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.model.FriendListModel;
import com.callarix.keji.model.GifListModel;
import com.callarix.keji.model.GifPackageListModel;
import com.callarix.keji.model.QuestionContentModel;
import com.callarix.keji.model.QuestionContentParamModel;
import com.callarix.keji.model.RongRecallMessage;
import com.callarix.keji.module.chat.adapter.ChatRoomListAdapter;
import com.callarix.keji.adapter.MyViewPagerAdapter;
import com.callarix.keji.module.chat.presenter.ChatRoomPresenter;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.HideInputMethod;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.file.FilePathUtils;
import com.callarix.keji.utils.media.AudioRecoderUtils;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.utils.rongcloud.RongIMUtil;
import com.callarix.keji.widget.CustomViewPager;
import com.callarix.keji.widget.SectorView;
import com.callarix.keji.widget.dialog.LoadingDialog;
import com.callarix.keji.widget.refresh.RefreshWidget;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatRoomActivity extends BaseActivity {

    private LinearLayoutManager mLinearLayoutManager;
    private ChatRoomListAdapter mChatRoomAdapter;
    private ImageView ivSendMsg;
    /**
     * Holds only the subscriptions that add themselves in onSubscribe, which are the
     * question-content lookup and the setLinearLayoutStackFromEnd timer; onDestroy disposes each
     * one.
     */
    private List<Disposable> mDisposables;
    private RecyclerView mChatListView;
    /**
     * Conversation code from the "code" extra. Incoming, recalled and contact events are matched
     * against it, it is compared with the friend list, and it is handed to the adapter as the
     * opposite code.
     */
    public String mTargetId;
    private EditText etTextMsg;
    private ChatRoomPresenter mPresenter;
    private TextView tvVoiceTip;
    private SectorView svVoice;
    private TextView tvVoiceTime;
    private View voiceBackground;
    /**
     * All three are checked and requested together in requestPremission; voice recording cannot
     * start until hasPremissions is true.
     */
    private static final String[] PERMISSIONS =
            {"android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * True until the first refresh finishes. The first finished load jumps to the newest message;
     * every later load only scrolls the list up by 100 px.
     */
    public boolean isFristLoadHistroy = true;
    private TwinklingRefreshLayout mRefreshLayout;
    private TextView tvAnswerUser;
    private TextView tvAnswerMsg;
    private TextView tvQuestion;
    private View viewQuestionCard;
    /**
     * Defaults to true, is overwritten from "is_friend" in init, and is flipped later by contact
     * notification events; it drives the add-friend banner and the menu's room type.
     */
    public boolean isFirend = true;
    /**
     * Read from "is_group" (default false) in both init and onCreateOptionsMenu; it decides group
     * icons, the room type and whether user info is loaded.
     */
    public boolean isGroup;
    public String mRoomTitle;
    public String mOppositeHeadImg;
    /**
     * Login info cached once in onCreate; initSendMsg reads the current user's name and code from
     * it.
     */
    private LoginModel mEnterModel;
    /**
     * Question-card state, filled from the launch extras or from the qnaGetContent lookup, and
     * passed unchanged to sendQuestionCard when the send-question button is pressed.
     */
    private String mQuestionContent;
    private String mQuestionId;
    /**
     * Becomes the current user's name when the contents had to be fetched, otherwise the room
     * title.
     */
    private String mAnswerMan;
    private String mSendContent;

    /**
     * Add-friend banner: visible when the target is not a known friend, hidden for friends and for
     * the user's own code.
     */
    private View viewIsFriend;
    MyViewPagerAdapter myViewPagerAdapter;

    /**
     * One-to-one launcher. Every launcher writes keys that init and initSendMsg read back, so a
     * new launcher must use the same key strings.
     */
    public static void startThisActivity(Context context, String opposeCode, String opposeName, String opposeImg, boolean isFriend){
        Intent intent = new Intent(context,ChatRoomActivity.class);
        intent.putExtra("code",opposeCode);
        intent.putExtra("user_name",opposeName);
        intent.putExtra("head_img",opposeImg);
        intent.putExtra("is_friend",isFriend);
        intent.putExtra("is_group",false);
        context.startActivity(intent);
    }

    /**
     * Group launcher; is_friend is forced true so the add-friend banner starts hidden in groups.
     */
    public static void startThisActivity(Context context, String groupCode, String groupName, String groupImg ){
        Intent intent = new Intent(context,ChatRoomActivity.class);
        intent.putExtra("code",groupCode);
        intent.putExtra("user_name",groupName);
        intent.putExtra("head_img",groupImg);
        intent.putExtra("is_friend", true);
        intent.putExtra("is_group",true);
        context.startActivity(intent);
    }
    /**
     * One-to-one launcher that also sends a contact card: a non-empty commendName makes
     * initSendMsg call sendCommendFriendCrad. The commendTargetId value is stored under
     * "commendCode", and FinishCommendFriendEvent is posted before the activity starts.
     */
    public static void startThisActivity(Context context, String commendCode, String userName,
                                         String headImg, boolean isFriend,String commendName,String commendTargetId,String commendHeadImg){
        Intent intent = new Intent(context,ChatRoomActivity.class);
        intent.putExtra("code",commendCode);
        intent.putExtra("user_name",userName);
        intent.putExtra("head_img",headImg);
        intent.putExtra("is_friend",isFriend);
        intent.putExtra("is_group",false);
        intent.putExtra("commendName",commendName);
        intent.putExtra("commendCode",commendTargetId);
        intent.putExtra("commendImg",commendHeadImg);
        EventBus.getDefault().post(new FinishCommendFriendEvent());
        context.startActivity(intent);
    }

    /**
     * Group form of the contact-card launcher, with is_friend and is_group both true; it posts the
     * same FinishCommendFriendEvent first.
     */
    public static void startThisActivity(Context context, String groupCode,
                                         String userName, String headImg,String commendName,
                                         String commendTargetId, String commendHeadImg){
        Intent intent = new Intent(context,ChatRoomActivity.class);
        intent.putExtra("code",groupCode);
        intent.putExtra("user_name",userName);
        intent.putExtra("head_img",headImg);
        intent.putExtra("is_friend", true);
        intent.putExtra("is_group",true);
        intent.putExtra("commendName",commendName);
        intent.putExtra("commendCode",commendTargetId);
        intent.putExtra("commendImg",commendHeadImg);
        EventBus.getDefault().post(new FinishCommendFriendEvent());
        context.startActivity(intent);
    }

    /**
     * Opens a room with is_group set to true and puts msg under "message"; initSendMsg passes it
     * to the presenter's sendMsg as its last step.
     */
    public static void startThisActivity(Context context, String commendCode, String userName, String headImg, Message msg){
        Intent intent = new Intent(context,ChatRoomActivity.class);
        intent.putExtra("code",commendCode);
        intent.putExtra("user_name",userName);
        intent.putExtra("head_img",headImg);
        intent.putExtra("is_friend",true);
        intent.putExtra("is_group",true);
        intent.putExtra("message",msg);
        context.startActivity(intent);
    }

    /**
     * One-to-one form of the message-forwarding launcher; it keeps the caller's isFriend and sets
     * is_group false.
     */
    public static void startThisActivity(Context context, String commendCode, String userName, String headImg, boolean isFriend, Message msg){
        Intent intent = new Intent(context,ChatRoomActivity.class);
        intent.putExtra("code",commendCode);
        intent.putExtra("user_name",userName);
        intent.putExtra("head_img",headImg);
        intent.putExtra("is_friend",isFriend);
        intent.putExtra("is_group",false);
        intent.putExtra("message",msg);
        context.startActivity(intent);
    }

    /**
     * Question-match launcher. The id is stored as a decimal string, so id 0 becomes "0", which is
     * non-empty and still opens the question card. is_friend is not written, so init falls back to
     * true.
     */
    public static void startThisActivity(Context context, String commendCode, String userName,
                                         String headImg,String questionContent,String answer,int id ){
        Intent intent = new Intent(context,ChatRoomActivity.class);
        intent.putExtra("code",commendCode);
        intent.putExtra("user_name",userName);
        intent.putExtra("head_img",headImg);
        intent.putExtra("is_group",false);
        intent.putExtra("question_content",questionContent);
        intent.putExtra("question_id",""+id);
        intent.putExtra("answer_content",answer);
        context.startActivity(intent);
    }

    /**
     * Info target that the enlarged PhotoView animates back to when it is clicked closed.
     */
    private Info onClickImgInfo;
    private PhotoView topPhotoView;
    private ImageView icBottomShowExpression;
    private View viewTopBigImg;
    private KPSwitchRootRelativeLayout mRootView;
    private View bkTop;
    /**
     * Set in init to one third of the display height; for example, a 1920 px display gives 640
     * (integer division).
     */
    private int keyHeight = 0;
    private View roomExpression;
    private TabLayout tabExpression;
    private CustomViewPager chatExpressionViewpager;
    private KPSwitchPanelLinearLayout mPanelExpression;
    private Toolbar toolbar;

    /**
     * connectRongCloud reads the login on its own, so it does not depend on mEnterModel;
     * initialize must run after mEnterModel is set, because initSendMsg uses it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room_older);
        connectRongCloud();
        mEnterModel = Config.getLoginInfo();
        initialize();
    }

    /**
     * Connects with the stored RongCloud token only when a login exists; with no stored login
     * nothing is connected and the screen still builds.
     */
    private void connectRongCloud() {
        LoginModel loginInfo = Config.getLoginInfo();
        if (loginInfo!=null){
            LoginModel.UserVoBean data = loginInfo.getUserVo();
            String rToken = data.getRcToken();
            RongIMUtil.connect(rToken);
        }
    }

    private void initialize() {
        // The list must exist before initSendMsg and setLinearLayoutStackFromEnd add subscriptions
        // to it, and before onDestroy walks it.
        mDisposables = new ArrayList<>();
        mLoadingDialog = new LoadingDialog(this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        // Opens the room detail screen for the menu_part item with a type picked from isGroup and
        // isFirend.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override public boolean onMenuItemClick(MenuItem item) {
                // isGroup is checked first, so a group room is always GROUP regardless of isFirend;
                // group launchers also always pass is_friend true.
                if (item.getItemId() == R.id.menu_part){
                    // 1002 群聊，1001 好友，1000 陌生人
                    int type;
                    if (isGroup){
                        type = ChatRoomPartActivity.GROUP;
                    }else if(isFirend){
                        type = ChatRoomPartActivity.FRIEND;
                    }else {
                        type = ChatRoomPartActivity.STRANGER;
                    }
                    // The detail screen gets the room type, the target code and the current title.
                    ChatRoomPartActivity.startThisActivity(ChatRoomActivity.this,type,mTargetId,mRoomTitle);
                    return true;
                }
                // Items other than menu_part are left to default handling.
                return false;
            }
        });

        // The permission result can arrive after this call, so hasPremissions may still be false
        // at the first press; the voice touch listener asks again in that case.
        requestPremission();
        // init must run before initView: it fills mRoomTitle and isFirend and creates the adapter
        // that initView attaches to the RecyclerView.
        init();
        initView();
        setListener();
        // Only starts the refresh animation; the actual history request comes from the onRefresh
        // listener installed in setListener, so that call has to come first.
        getHistroyMsg();
        // The recorder and its first file path are created before any press can reach startRecord.
        initRecounding();
        // Uses the views found in initView and the presenter created in init, so it must come
        // after both.
        initSendMsg();
        mPresenter.clearMessagesUnreadStatus();
        mPresenter.onLoadGifPage();
        // Group rooms skip the user-info load; only one-to-one targets are looked up.
        if (!isGroup){
            mPresenter.loadUserInfo(mTargetId);
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.chat_room_top_right, menu);
        MenuItem item = menu.findItem(R.id.menu_part);
        // Reads the extra directly so the icon choice does not depend on whether init has already
        // run.
        isGroup = getIntent().getBooleanExtra("is_group",false);
        if (isGroup){
            item.setIcon(R.drawable.ic_chat_group_detail);
        }else {
            item.setIcon(R.drawable.ic_chat_single_detail);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Handles three independent launch cases, each keyed by its own extra: a contact card to send,
     * a question card to show, and a message to forward. Each is checked separately.
     */
    private void initSendMsg() {
        String commendName = getIntent().getStringExtra("commendName");
        if (!TextUtils.isEmpty(commendName)){
            String commendCode = getIntent().getStringExtra("commendCode");
            String commendImg = getIntent().getStringExtra("commendImg");
            // Sends the card into the current room, group or single, according to isGroup.
            mPresenter.sendCommendFriendCrad(isGroup,commendName,commendImg,commendCode);
        }
        mQuestionId = getIntent().getStringExtra("question_id");
        // A non-empty question id means the room came from a question match, so the question card
        // is filled and shown.
        if (!TextUtils.isEmpty(mQuestionId)){
            //问答匹配的聊天
            mQuestionContent = getIntent().getStringExtra("question_content");
            mSendContent = getIntent().getStringExtra("answer_content");
            // If either text is missing, the current user is treated as the answerer and both
            // texts are fetched; otherwise the other party, shown by the room title, is the
            // answerer.
            if (TextUtils.isEmpty(mSendContent) || TextUtils.isEmpty(mQuestionContent)){
                //问题或回答内容不全时，以当前用户为回答人并请求接口补全
                mAnswerMan = mEnterModel.getUserVo().getUsername();
                tvAnswerUser.setText(mEnterModel.getUserVo().getUsername() + " 回答:");

                // Inside this branch at least one text is empty, so the flatMap check below fails
                // and the qnaGetContent lookup is always chosen.
                Observable.just("")
                        .flatMap(str -> {
                            //返回默认数据
                            if (!TextUtils.isEmpty(mSendContent) && !TextUtils.isEmpty(mQuestionContent)){
                                    return Observable.just(mSendContent);
                                }else {
                                    //请求接口取得回答内容以及问题内容
                                    QuestionContentParamModel questionContentParamModel =
                                            new QuestionContentParamModel();
                                    questionContentParamModel.setQuestionId(mQuestionId);
                                    return ServiceApi.qnaGetContent(questionContentParamModel, QuestionContentModel.class);
                                }
                        })
                        .map(result -> {
                            // Only a QuestionContentModel result overwrites both texts and the
                            // question label; a plain String passes through unchanged.
                            if (!(result instanceof String) &&
                                    result instanceof QuestionContentModel) {
                                QuestionContentModel contentModel = (QuestionContentModel) result;
                                mSendContent = contentModel.getData()
                                        .getContentView().getSendContent();
                                mQuestionContent = contentModel.getData()
                                        .getContentView().getContent();
                                tvQuestion.setText(mQuestionContent);
                            }
                            // The emitted value is ignored by onNext, which reads mSendContent
                            // directly.
                            return mSendContent;
                        })
                        .subscribe(new Observer<Object>() {
                            @Override public void onSubscribe(Disposable d) {
                                mDisposables.add(d);
                            }

                            @Override public void onNext(Object o) {
                                // If the fetched answer is empty, the answer lines are hidden and
                                // only the question stays on the card.
                                if (TextUtils.isEmpty(mSendContent)){
                                    tvAnswerMsg.setVisibility(View.GONE);
                                    tvAnswerUser.setVisibility(View.GONE);
                                }else {
                                    tvAnswerMsg.setText(mSendContent);
                                }
                            }

                            // Any failure in the lookup hides the whole card, because it cannot be
                            // shown without content.
                            @Override public void onError(Throwable e) {
                                viewQuestionCard.setVisibility(View.GONE);
                            }

                            @Override public void onComplete() {

                            }
                        });
            }else {
                // Both texts came with the launch, so the other party, whose name is the room
                // title, is the answerer and nothing is fetched.
                mAnswerMan = mRoomTitle;
                tvAnswerUser.setText(mRoomTitle + " 回答:");
                tvAnswerMsg.setText(mSendContent);
                tvQuestion.setText(mQuestionContent);
            }
            // Loads the friend list to decide whether the add-friend banner shows for this target.
            ServiceApi.friendList(new BaseParamModel(), FriendListModel.class)
                    .subscribe(new HttpObserver<FriendListModel>() {

                        @Override public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);

                        }

                        @Override public void onNext(FriendListModel model) {
                            super.onNext(model);
                            // The loop runs to size inclusive, so reaching i == size means no
                            // match and the banner shows. For two friends with no match, i = 0 and
                            // 1 miss and i = 2 shows the banner; an empty list shows it at i = 0;
                            // a match at i = 1 hides it.
                            for(int i = 0; i<=model.getData().getFriendList().size(); i++){
                                if (i==model.getData().getFriendList().size()){
                                    viewIsFriend.setVisibility(View.VISIBLE);
                                    break;
                                } else if (TextUtils.equals(model.getData().getFriendList()
                                        .get(i).getCode(), mTargetId)){
                                    viewIsFriend.setVisibility(View.GONE);
                                    break;
                                }
                            }
                            // The user's own code never shows the banner, even if the loop made it
                            // visible.
                            if (TextUtils.equals(mEnterModel.getUserVo().getCode(),mTargetId)){
                                viewIsFriend.setVisibility(View.GONE);
                            }
                        }

                        @Override public void onError(Throwable t) {
                            super.onError(t);
                        }
                    });
            // The card is shown right away; a later lookup error can still hide it.
            viewQuestionCard.setVisibility(View.VISIBLE);
        }
        // A forwarded message, if any, is sent last, after the card and question handling.
        Message message = getIntent().getParcelableExtra("message");
        if (message!=null){
            mPresenter.sendMsg(message);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // A recording still in progress when the screen closes is stopped and its overlay hidden;
        // it is not sent.
        if (voiceBackground.getVisibility() == View.VISIBLE){
            stopRecord();
        }
        // Tears down the presenter, the text watcher, the adapter and the tracked subscriptions.
        mPresenter.onDestroy();
        etTextMsg.removeTextChangedListener(mTextMsgWatcher);
        mChatRoomAdapter.onDestroy();
        for(Disposable disposable:mDisposables){
            disposable.dispose();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRongReceiveMsg(RongReceiveMessage event) {
        if (!TextUtils.equals(event.getMsg().getTargetId(),mTargetId)) return;
        mChatRoomAdapter.addNewMsg(event.getMsg());
        if (mChatRoomAdapter.getItemCount() - 1 > 0) {
            mChatListView
                    .scrollToPosition(mChatRoomAdapter.getItemCount() - 1);
        }
        mPresenter.clearMessagesUnreadStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRongRecallMsg(RongRecallMessage event) {
        if (!TextUtils.equals(event.getMsg().getTargetId(),mTargetId)) return;
        mChatRoomAdapter.recallMsg(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearMessage(ClearRoogCloundMessages event){
        mChatRoomAdapter.clearMsg();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuitGroup(QuitGroupEvent event){
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyGroupName(ModifyGroupNameEvent event){
        getSupportActionBar().setTitle(event.mGroupName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactNotificationMessageEvent(ContactNotificationMessageEvent event){
        if (TextUtils.equals(mTargetId,event.id)){
            if (TextUtils.equals(event.flag,"RemoveFriend")){//被删除
                isFirend = false;
                viewIsFriend.setVisibility(View.VISIBLE);
            }else if(TextUtils.equals(event.flag,"AcceptResponse")){//接收到的同意好友请求的消息
                isFirend = true;
                viewIsFriend.setVisibility(View.GONE);
            }
        }
    }

    /**
     * If the permissions are already held, the flag is set at once; otherwise it is set only in
     * the grant callback. A denial leaves it false, so the next voice press asks again.
     */
    private void requestPremission() {
        if(PermissionsUtil.hasPermission(this, PERMISSIONS)){
            hasPremissions = true;
        }else{
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permission) {
                            hasPremissions = true;
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permission) {
                        }
                    },
                    PERMISSIONS);
        }
    }

    /**
     * Read by the voice touch listener before each recording starts.
     */
    public boolean hasPremissions = false;

    private void init() {
        // Any exception while reading extras or the display is swallowed; fields after the failing
        // step keep their defaults.
        try {
            mTargetId = getIntent().getStringExtra("code");
            isGroup = getIntent().getBooleanExtra("is_group",false);
            mRoomTitle = getIntent().getStringExtra("user_name");
            isFirend = getIntent().getBooleanExtra("is_friend",true);
            mOppositeHeadImg = getIntent().getStringExtra("head_img");
            // Uses the display height in pixels with integer division, so keyHeight is rounded
            // down.
            keyHeight = this.getWindowManager().getDefaultDisplay().getHeight()/3;
        }catch (Exception e){

        }
        // Created outside the try, so the presenter and adapter exist even if reading the extras
        // failed.
        mPresenter = new ChatRoomPresenter(this);
        mChatRoomAdapter = new ChatRoomListAdapter(this);
        // The callback routes image taps to the enlarged view and failed messages to retrySendMeg.
        mChatRoomAdapter.setChatRoomCallBack(new ChatRoomAdapterCallBack());
        mChatRoomAdapter.setOppositeHeadImg(mOppositeHeadImg);
        mChatRoomAdapter.setOppositeCode(mTargetId);
    }

    private void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        ivSendMsg = findViewById(R.id.iv_send_msg);
        etTextMsg = findViewById(R.id.chat_room_text);
        tvVoiceTip = findViewById(R.id.tv_voice_tip);
        svVoice = findViewById(R.id.sv_voice);
        tvVoiceTime = findViewById(R.id.tv_voice_time);
        voiceBackground = findViewById(R.id.voice_background);
        viewIsFriend = findViewById(R.id.view_is_friend);
        viewQuestionCard = findViewById(R.id.view_question_card);
        tvQuestion = findViewById(R.id.tv_question);
        tvAnswerUser = findViewById(R.id.tv_answer_user);
        tvAnswerMsg = findViewById(R.id.tv_answer_msg);
        mRootView = findViewById(R.id.view_root);
        bkTop = findViewById(R.id.bk_top);
        chatExpressionViewpager = findViewById(R.id.chat_expression_viewpager);
        tabExpression = findViewById(R.id.chat_expression_tablayout);
        roomExpression = findViewById(R.id.room_expression);
        icBottomShowExpression = findViewById(R.id.chat_room_expression);
        mPanelExpression = findViewById(R.id.panel_expression);
        // The send button starts in text mode. Its click listener casts the tag to boolean, so the
        // tag must always hold a Boolean.
        ivSendMsg.setTag(true);
        // Load-more is off; older history comes only from pull-down refresh.
        mRefreshLayout.setEnableLoadmore(false);
        RefreshWidget.setRefreshView(mRefreshLayout);
        mChatListView = findViewById(R.id.rv_chat_list);
        mLinearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mChatListView.setLayoutManager(mLinearLayoutManager);
        mChatListView.setAdapter(mChatRoomAdapter);
        getSupportActionBar().setTitle(mRoomTitle);
        // The banner's first state follows the is_friend extra, and the friend-list check or
        // contact events can change it later.
        if (isFirend){
            viewIsFriend.setVisibility(View.GONE);
        }else {
            viewIsFriend.setVisibility(View.VISIBLE);
        }
        ((SimpleItemAnimator) mChatListView.getItemAnimator())
                .setSupportsChangeAnimations(false);
    }

    private void setListener() {
        etTextMsg.addTextChangedListener(mTextMsgWatcher);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Each pull-down asks the presenter for history, passing the adapter's getTarId()
                // value.
                mPresenter.getHistoryMsg(mChatRoomAdapter.getTarId());
            }

            @Override
            public void onRefreshCanceled() {
                super.onRefreshCanceled();
            }

            @Override
            public void onFinishRefresh() {
                super.onFinishRefresh();
                // The first finished load jumps to the last item; later loads scroll up 100 px so
                // that the older messages just added come into view.
                if (isFristLoadHistroy){
                    mChatListView.scrollToPosition(mChatRoomAdapter.getItemCount() - 1);
                    isFristLoadHistroy = false;
                }else {
                    mChatListView.smoothScrollBy(0,-100);
                }
            }
        });
        ivSendMsg.setOnClickListener(view -> {
            // Only acts in text mode, and empty text is ignored. The input is not cleared here;
            // sendMsgAttached clears it.
            if ((boolean)view.getTag()){
                String msg = etTextMsg.getText().toString();
                if (TextUtils.isEmpty(msg)) return;
                mPresenter.sendTextMsg(msg);
            }
        });
        // Chosen images, one to nine of them, come back in onActivityResult under CHOOSE_REQUEST
        // and are passed to sendPhotoMsg.
        findViewById(R.id.chat_room_picture).setOnClickListener(view -> {
            // 进入相册
            PictureSelector.create(ChatRoomActivity.this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
                    .maxSelectNum(9)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(false)//同步true或异步false 压缩
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(16, 9)// 裁剪比例
                    .hideBottomControls(false)// 是否显示uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框
                    .showCropGrid(false)// 是否显示裁剪矩形网格
                    .openClickSound(false)// 是否开启点击声音
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        });
        findViewById(R.id.chat_room_location).setOnClickListener(view -> {
            // onActivityResult accepts a location result under result code 10001.
            MapLocationActivity.startThisActivity(ChatRoomActivity.this);
        });
        findViewById(R.id.close_add_friends).setOnClickListener(view -> {
            // Hides the banner for this screen only; the friend state is unchanged.
            viewIsFriend.setVisibility(View.GONE);
        });
        findViewById(R.id.tv_add_friend).setOnClickListener(view -> {
            AddFriendActivity.startThisActivity(ChatRoomActivity.this,mTargetId);
        });
        findViewById(R.id.iv_close_question).setOnClickListener(view -> {
            viewQuestionCard.setVisibility(View.GONE);
        });
        findViewById(R.id.tv_send_question).setOnClickListener(view -> {
            // Hides the card and sends the current question, answerer, id and answer as a card
            // message.
            viewQuestionCard.setVisibility(View.GONE);
            //发送回答
            mPresenter.sendQuestionCard(mQuestionContent,mAnswerMan,mQuestionId,mSendContent);
        });
        mChatListView.setOnTouchListener(new View.OnTouchListener() {
                  @Override
                  public boolean onTouch(View v, MotionEvent event) {
                      // Touching the list hides the keyboard and the expression panel. Returning
                      // false lets the RecyclerView still scroll on the same touch.
                      HideInputMethod.hide(ChatRoomActivity.this);
                      mPanelExpression.setVisibility(View.GONE);
                      icBottomShowExpression.setImageResource(R.mipmap.chat_expression);
                      return false;
                  }
              });
        // The voice listener is attached from the start; the TextWatcher removes it while text is
        // present and puts it back when the text is empty.
        ivSendMsg.setOnTouchListener(onTouchVoiceListener);//语音监听事件
        etTextMsg.setFocusable(true);
        etTextMsg.setClickable(true);
        etTextMsg.setOnClickListener(v -> {
            // Tapping the input closes the expression panel. After a 250 ms delay the list scrolls
            // to the newest message, giving the keyboard time to open.
            if (mPanelExpression.isShown()){
                mPanelExpression.setVisibility(View.GONE);
                icBottomShowExpression.setImageResource(R.mipmap.chat_expression);
            }
            Observable.just("")
                    .delay(250,TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override public void accept(String aLong) throws Exception {
                            if (mChatRoomAdapter.getItemCount()>0)
                                mChatListView.smoothScrollToPosition(mChatRoomAdapter.getItemCount()-1);
                        }
                    });
        });
        findViewById(R.id.iv_delete_msg).setOnClickListener(v -> {
            // Sends a single DEL key-down to the input, which removes the character before the
            // cursor just like the keyboard's delete key.
            KeyEvent backEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            etTextMsg.dispatchKeyEvent(backEvent);
        });
        // The launch intent can ask the panel to ignore its recommended height.
        if (getIntent().getBooleanExtra("key.ignore.recommend.panel.height", false)) {
            mPanelExpression.setIgnoreRecommendHeight(true);
        }
        // Attaches the expression panel to keyboard height tracking; the visibility callback does
        // nothing.
        KeyboardUtil.attach(this, mPanelExpression, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override public void onKeyboardShowing(boolean isShowing) {
            }
                });

        // Switches between the keyboard and the expression panel, swaps the toggle icon to match,
        // and scrolls to the newest message after 200 ms.
        KPSwitchConflictUtil.attach(mPanelExpression, icBottomShowExpression, etTextMsg,
                new KPSwitchConflictUtil.SwitchClickListener() {
                    @Override public void onClickSwitch(View switchView, boolean switchToPanel) {
                        if (switchToPanel){
                            icBottomShowExpression.setImageResource(R.mipmap.keyboard);
                        }else {
                            icBottomShowExpression.setImageResource(R.mipmap.chat_expression);
                        }
                        Observable.just("")
                                .delay(200,TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() {
                                    @Override public void accept(String aLong) throws Exception {
                                        if (mChatRoomAdapter.getItemCount()>0)
                                            mChatListView.smoothScrollToPosition(mChatRoomAdapter.getItemCount()-1);
                                    }
                                });
                    }
                });
    }

    /**
     * After 200 ms it looks at the visible range and returns early if nothing is laid out. When
     * the top item is visible, the last visible position is always at most itemCount - 1, so the
     * check passes and stackFromEnd becomes false. Otherwise stackFromEnd becomes true.
     */
    private void setLinearLayoutStackFromEnd() {
        Observable.just("")
                .delay(200,TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override public void onNext(String aLong) {
                        int first = mLinearLayoutManager.findFirstVisibleItemPosition();
                        int last = mLinearLayoutManager.findLastVisibleItemPosition();
                        if (first == -1 || last ==-1) return;
                        if (mLinearLayoutManager.findFirstVisibleItemPosition() == 0){
                            if(mLinearLayoutManager.findLastVisibleItemPosition() <=
                                    mChatRoomAdapter.getItemCount()){
                                mLinearLayoutManager.setStackFromEnd(false);
                            }else {
                                mLinearLayoutManager.setStackFromEnd(true);
                            }
                        }else {
                            mLinearLayoutManager.setStackFromEnd(true);
                        }
                    }

                    @Override public void onError(Throwable e) {

                    }

                    @Override public void onComplete() {

                    }
                });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo picks are matched on both result and request code; the selected media list goes
        // straight to the presenter.
        if(RESULT_OK == resultCode && PictureConfig.CHOOSE_REQUEST == requestCode) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            mPresenter.sendPhotoMsg(selectList);
        }
        // A location result is matched on result code 10001 and non-null data only; the request
        // code is not checked.
        if (10001 == resultCode && data!=null){
            PoiItem poiItem = data.getParcelableExtra("location");
           mPresenter.sendLocationMsg(poiItem);
        }
    }

    /**
     * Output path for the current recording, replaced by initRecounding after each sent message.
     */
    private String mVoicePath;
    View.OnTouchListener onTouchVoiceListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // A press without permission asks for it and returns false, so nothing records. With
            // permission, the time, the over-time flag and the send flag are reset before
            // recording starts.
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                if (!hasPremissions){
                    requestPremission();
                    return false;
                }
                mRecordVoiceTime = 0;
                isOverTime = false;
                isSendVoice = true;
                startRecord();
                return true;
            }else if(event.getAction()== MotionEvent.ACTION_UP){
                // If the 59 s limit already sent the recording, releasing the finger sends nothing
                // more.
                if (!isOverTime){
                    sendVoice();
                }
                return true;
            }else if(event.getAction()== MotionEvent.ACTION_MOVE){
                // event.getY() is relative to the button, while v.getTop() is relative to its
                // parent. A finger above that line sets isSendVoice false (cancel); below it sets
                // true. DOWN resets it to true, so a press released without moving sends.
                if(event.getY()>v.getTop()-50){
                    isSendVoice = true;
                    tvVoiceTip.setText("\u677e\u624b\u53d1\u9001,\u4e0a\u79fb\u53d6\u6d88\u53d1\u9001");
                }else{
                    isSendVoice = false;
                    tvVoiceTip.setText("\u677e\u624b\u53d6\u6d88");
                }
                return  true;
            }
            return false;
        }
    };
    /**
     * Cleared by an upward drag, which makes sendVoice discard the recording.
     */
    private boolean isSendVoice = false;
    /**
     * Seconds reported by the recorder; it stays 0 when released before the first time update.
     */
    private int mRecordVoiceTime = 0;
    /**
     * Set at 59 s so the later finger-up does not send a second time.
     */
    private boolean isOverTime = false;
    /**
     * Reached from finger-up and from the 59 s limit. It always stops the recording first. A time
     * of 0 shows a tip and sends nothing, and a cancelled recording is dropped. Only a sent
     * recording gets a fresh path and recorder, so a dropped one reuses the old path.
     */
    private synchronized void sendVoice() {
        tvVoiceTime.setText("00:00");
        stopRecord();
        if (mRecordVoiceTime == 0){
            Toast.makeText(this, "\u8f7b\u70b9\u5e76\u6309\u4f4f\u6765\u5f55\u5236\u548c\u53d1\u9001\u97f3\u9891", Toast.LENGTH_SHORT).show();
        }else if(isSendVoice){
            mPresenter.sendVoiceMsg(mVoicePath,mRecordVoiceTime);
            initRecounding();
        }
    }
    /**
     * Shows the recording overlay; onDestroy checks it to know whether a recording is running.
     */
    private void startRecord() {
            mAudioRecoderUtils.startRecord();
        voiceBackground.setVisibility(View.VISIBLE);
    }
    private void stopRecord() {
            mAudioRecoderUtils.stopRecord();
          voiceBackground.setVisibility(View.GONE);
    }
    private AudioRecoderUtils mAudioRecoderUtils;
    private LoadingDialog mLoadingDialog;
    private void initRecounding() {
        // The path is built again after each sent recording, as the files dir plus "/" plus the
        // current millis plus ".mp3" (for example ".../123456.mp3"), so a sent message keeps its
        // own file.
        mVoicePath = FilePathUtils.getFilePath(this)+
                "/"+System.currentTimeMillis()+".mp3";
        mAudioRecoderUtils = new AudioRecoderUtils(mVoicePath);
        // Updates from the recorder drive the sector animation and the time label, and stop
        // recording at the limit.
        mAudioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {

            /**
             * 录音中
             * @param db 当前声音分贝
             */
            @Override
            public void onUpdate(double db) {
                // The level is scaled to 0–1 by dividing by 100. For db = 50: degree 0.5, size 0.8
                // + 0.2145 = 1.0145, ra 1.2 + 0.2775 = 1.4775, passed as setScale(ra, size).
                double degree = db/100;
                double size = 0.8f + degree* 0.429d;
                double ra =  1.2f + degree* 0.555d;
                svVoice.setScale((float) ra,(float)size);
            }

            /**
             * 录音时长更新
             */
            @Override
            public void onUpdateTime(int time) {
                // Formats time as two-digit minutes and seconds; for example 75 becomes "01:15"
                // and 9 becomes "00:09".
                mRecordVoiceTime = time;
                int second = time % 60;
                int minute = time/60;
                String timeStr =  String.format("%s:%s",minute>9?minute+"":"0"+minute,
                        second>9?second+"":"0"+second);

                tvVoiceTime.setText(timeStr);
                // At 59 the recording is marked over time and sent immediately, so no recording
                // goes past 59.
                if (time>=59){
                    isOverTime = true;
                    sendVoice();
                }
            }
        });
    }

    private void showTopBigPhoto(ImageView view) {
        // The image address comes from the view's R.id.img_tag tag, which must hold a String.
        GlideLoadUtil.showTopImgSingle(view,(String)view.getTag(R.id.img_tag));
    }

    /**
     * Builds a full-screen zoomable view. A tap hides the dark backdrop, animates back to
     * onClickImgInfo and then removes the view from the root layout.
     */
    private PhotoView createPhotoView() {
        topPhotoView = new PhotoView(this);
        topPhotoView.setAnimaDuring(200);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        topPhotoView.setLayoutParams(params);
        topPhotoView.enable();
        topPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                bkTop.setVisibility(View.GONE);
                ((PhotoView)v).animaTo(onClickImgInfo, new Runnable() {
                    @Override public void run() {
                        mRootView.removeView(v);
                    }
                });
            }
        });
        return topPhotoView;
    }

    /**
     * Inserts text at the cursor. A negative cursor, or a cursor at or past the end, appends. With
     * length 5, a cursor at 5 appends and a cursor at 2 inserts at index 2.
     */
    public void setText(String input){
        int index = etTextMsg.getSelectionStart();
        Editable editable = etTextMsg.getEditableText();
        if (index < 0 || index >= editable.length()){
            editable.append(input);
        }else {
            editable.insert(index,input);
        }
    }

    /**
     * Off the main thread, it loads each package cover as a 50 x 30 bitmap with a blocking Glide
     * get and reads that package's GIF list from WLApp.mAcache under the key series + "-" +
     * createTime. On the main thread it builds the pager: tab 0 is emoji, tab 1 is the collected
     * GIFs, and each package is a tab from index 2 on.
     */
    @SuppressLint("CheckResult") public void setGifTag(List<GifPackageListModel.DataBean.GifPackageListBean> list) {
        try {
            Observable.just("")
                    .subscribeOn(Schedulers.io())
                    .map(s->{
                        //设置gif

                        List<GifBean> gifList = new ArrayList<>();
                        for(int i=0;i<list.size();i++){
                            GifPackageListModel.DataBean.GifPackageListBean item = list.get(i);
                            Bitmap bitmap = GlideApp.with(ChatRoomActivity.this)
                                    .asBitmap()
                                    .load(item.getCover())
                                    .into(50,30)
                                    .get();
                            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                            GifListModel model = (GifListModel) WLApp.mAcache.
                                    getAsObject(item.getSeries()+"-"+item.getCreateTime());
                            GifBean gifBean = new GifBean();
                            gifBean.drawable=drawable;
                            gifBean.gifList=model;
                            gifList.add(gifBean);
                        }
                        return gifList;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<GifBean>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(List<GifBean> gifBeans) {
                    ChatEmojiFragment chatEmojiFragment = new ChatEmojiFragment();
                    myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
                    myViewPagerAdapter.addFragment(chatEmojiFragment,null);
                    ChatCustomGifFragment chatCustomGifFragment = ChatCustomGifFragment.getInstance();
                    myViewPagerAdapter.addFragment(chatCustomGifFragment,null);
                    chatExpressionViewpager.setScanScroll(true);
                    for(int i=0;i<gifBeans.size();i++){
                        // Each package page is built from its cached GifListModel, in list order.
                        ChatGifFragment gifFragment = ChatGifFragment.getInstance(gifBeans.get(i).gifList);
                        myViewPagerAdapter.addFragment(gifFragment,null);
                    }
                    chatExpressionViewpager.setAdapter(myViewPagerAdapter);
                    tabExpression.setupWithViewPager(chatExpressionViewpager);
                    tabExpression.getTabAt(0).setIcon(R.mipmap.emoji);
                    tabExpression.getTabAt(1).setIcon(R.mipmap.ic_chat_collect_gif);
                    // Package icons start at tab 2; for example, three packages fill tabs 2, 3 and
                    // 4 out of five.
                    for(int i=0;i<gifBeans.size();i++){
                        tabExpression.getTabAt(i+2).setIcon(gifBeans.get(i).drawable);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // If any cover or cache read fails, only the emoji and collected-GIF tabs are
                    // built.
                    ChatEmojiFragment chatEmojiFragment = new ChatEmojiFragment();
                    myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
                    myViewPagerAdapter.addFragment(chatEmojiFragment,null);
                    ChatCustomGifFragment chatCustomGifFragment = ChatCustomGifFragment.getInstance();
                    myViewPagerAdapter.addFragment(chatCustomGifFragment,null);
                    chatExpressionViewpager.setScanScroll(true);
                    chatExpressionViewpager.setAdapter(myViewPagerAdapter);
                    tabExpression.setupWithViewPager(chatExpressionViewpager);
                    tabExpression.getTabAt(0).setIcon(R.mipmap.emoji);
                    tabExpression.getTabAt(1).setIcon(R.mipmap.ic_chat_collect_gif);
                }

                @Override
                public void onComplete() {
                }
            });
        }catch (Exception e){
            // Only exceptions raised while assembling or subscribing land here; failures inside
            // the stream go to onError.
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Pairs one package's cover icon with its cached GIF list for building one tab.
     */
    class GifBean {
        public GifListModel gifList ;
        public Drawable drawable ;
    }


    /**
     * Passes a picked GIF to the presenter for sending in this room.
     */
    public void sendGif(GifListModel.DataBean.GifViewListBean gif) {
        mPresenter.sendGif(gif);
    }

    public void setHistroyMsg(List<Message> msgList) {
        // finishRefreshing triggers onFinishRefresh, which decides whether to jump to the end or
        // nudge the list up.
        mChatRoomAdapter.addHistoryMsg(msgList);
        mRefreshLayout.finishRefreshing();
    }

    public void getHistroyMsg() {
        // Starting the refresh fires the onRefresh listener, which makes the history request.
        mRefreshLayout.startRefresh();
    }

    public void sendMsgAttached(Message message){
        // Clearing the input fires the TextWatcher, which switches the button back to voice mode.
        etTextMsg.setText("");
        mChatRoomAdapter.addNewMsg(message);
        mChatListView.scrollToPosition(mChatRoomAdapter.getItemCount() - 1);
    }

    /**
     * 1s后取消发送中标记
     * @param message
     */
    public void sendMsgSuccess(Message message) {
        Observable.just("")
                .delay(1000,TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override public void accept(String s) throws Exception {
                        // After the 1000 ms delay, both adapter calls run on the main thread;
                        // false here matches the true that sendMsgError passes.
                        mChatRoomAdapter.notifySingleItemFormMsg(message,false);
                        mChatRoomAdapter.notifySuccessCallBack(message);
                    }
                });
    }

    public void sendMsgError(Message message) {
        // Redraws the message's item with the flag true.
        mChatRoomAdapter.notifySingleItemFormMsg(message,true);
    }

    TextWatcher mTextMsgWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text present: the tag turns true and the touch listener is removed, so taps send
            // text. Empty text: the tag turns false, so clicks are ignored and the voice listener
            // is back.
            if(s.length() > 0){
                //只有当文字不为空的时候发送才可用
                ivSendMsg.setImageResource(R.mipmap.chat_set);
                ivSendMsg.setTag(true);
                ivSendMsg.setOnTouchListener(null);
            }else{
                //文字为空发送语音
                ivSendMsg.setImageResource(R.mipmap.chat_voice);
                ivSendMsg.setTag(false);
                ivSendMsg.setOnTouchListener(onTouchVoiceListener);
            }
        }
    };

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // Back first closes an open enlarged photo through its click handler, which also hides
            // the backdrop, and does not leave the screen.
            if (bkTop.isShown()){
                topPhotoView.performClick();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unlike the other handlers, this one does not ask for the main thread; any
     * CreateGroupSuccessEvent closes the room.
     */
    @Subscribe public void onCreateGroupSuccessEvent(CreateGroupSuccessEvent event){
        finish();
    }

    /**
     * Adapter hooks: an image tap hides the keyboard before enlarging it, and a retry hands the
     * message back to the presenter.
     */
    class ChatRoomAdapterCallBack implements ChatRoomListAdapter.ChatRoomCallBack {

        @Override
        public void showTopImg(ImageView iv) {
            HideInputMethod.hide(ChatRoomActivity.this);
            showTopBigPhoto(iv);
        }

        @Override public void retrySend(Message msg) {
            mPresenter.retrySendMeg(msg);
        }
    }
}
