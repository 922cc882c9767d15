/*
 * Runs one chat conversation, private or group, on top of RongIMClient, keeping every visible
 * message as a Chat row in the shared list that ChatMsgViewAdapter displays. onCreate binds the
 * views and reads the intent extras, which fix the conversation id and type. It also asks the gif
 * presenter for collected gifs; newData later builds the face pager from them. Each onResume
 * clears the unread count, reloads the conversation through ChatGetConverPresenter and registers
 * the receive and recall listeners. ConverSuccess, the reply to that reload, replaces the rows,
 * creates the adapter on the first call, then appends at most one kind of pending outgoing row.
 * Pull-to-refresh prepends history, received messages are appended through chathandler, and
 * onDestroy unregisters and broadcasts a summary of the last row.
 */
package com.callarix.keji.chat.view.activity;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IMultiImageCheckedListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.GlideApp;
import com.callarix.keji.R;
import com.callarix.keji.chat.adapter.ChatMsgViewAdapter;
import com.callarix.keji.chat.adapter.FaceVPAdapter;
import com.callarix.keji.chat.adapter.LikeFaceAdapter;
import com.callarix.keji.chat.message.CustomizeMessage;
import com.callarix.keji.chat.message.DeleteFriendMessage;
import com.callarix.keji.chat.message.RecommendMessage;
import com.callarix.keji.chat.message.WLGifImageMessage;
import com.callarix.keji.chat.model.entity.Chat;
import com.callarix.keji.chat.model.entity.ChatConversation;
import com.callarix.keji.chat.model.entity.ChatList;
import com.callarix.keji.chat.model.entity.CheckGif;
import com.callarix.keji.chat.model.entity.GifUtil;
import com.callarix.keji.chat.model.entity.PeopleInfo;
import com.callarix.keji.chat.model.entity.SaveGif;
import com.callarix.keji.chat.presenter.ChatGetConverPresenter;
import com.callarix.keji.chat.presenter.GetMyGifPresenter;
import com.callarix.keji.chat.view.impl.ChatView;
import com.callarix.keji.netData.HttpData.HttpData;
import com.callarix.keji.tools.AudioRecorder;
import com.callarix.keji.tools.AutoSwipeRefreshLayout;
import com.callarix.keji.tools.ExpressionUtil;
import com.callarix.keji.tools.GifView;
import com.callarix.keji.tools.ImojiDbManager;
import com.callarix.keji.tools.baseActivity;
import com.callarix.keji.uits.ThreadPoolFactory;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RecallCommandMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observer;

/**
 * Chat screen that is its own click listener, its own list touch listener and its ChatView
 * callback target. The adapter exists only after the first ConverSuccess, so the send methods,
 * GetLateMessage and the recall listener depend on that reply having arrived.
 */
public class ChatActivity extends baseActivity implements  View.OnClickListener, ChatView, View.OnTouchListener {
    @BindView(R.id.chat_back)
    LinearLayout chatBack;
    /**
     * Press-down position inside a gif grid, used to tell a drag of more than 50 px, which
     * dismisses the preview popup, from a still press.
     */
    private int Xz,Yz;
    /**
     * 0/1 flags filled by GetConversationType. IsNotice is 0 when alerts are on and 1 otherwise;
     * IsTop is 1 for a pinned conversation. Both are copied into the summary onDestroy broadcasts,
     * and both stay 0 if the conversation lookup returns nothing.
     */
    private int IsNotice, IsTop;
    @BindView(R.id.chat_listview)
    ListView chatListview;
    @BindView(R.id.chat_imoji)
    ImageButton chatImoji;
    @BindView(R.id.chat_pic)
    ImageButton chatPic;
    @BindView(R.id.chat_location)
    ImageButton chatLocation;

    @BindView(R.id.chat_message)
    EditText   editText;
    @BindView(R.id.chat_voice_time)
    TextView   chatVoiceTime;
    @BindView(R.id.chat_openvoice)
    ImageButton  chatOpenvoice;
    @BindView(R.id.chat_sendmessage)
    Button       chatSendmessage;
    @BindView(R.id.chat_line)
    View          chatLine;
    @BindView(R.id.bottem_lin)
    LinearLayout  bottemLin;
    @BindView(R.id.chat_bottem_layout)
    RelativeLayout        chatBottemLayout;

    @BindView(R.id.chat_swiperefresh)
    AutoSwipeRefreshLayout  chatSwiperefresh;
    @BindView(R.id.chat_toolbar_name)
    TextView colleagueName;
    @BindView(R.id.chat_addtomyfriendlist)
    LinearLayout   chatAddtomyfriendlist;
    @BindView(R.id.chat_more)
    ImageButton  chatMore;
    @BindView(R.id.check_iswilltobemyfriend)
    RelativeLayout    checkIswilltobemyfriend;

    /**
     * Display name and photo of the peer or group, taken from the intent. They are used as the
     * sender details for incoming private rows and in the summary sent on destroy.
     */
    private String Username;
    private String PhotoUrl;
    @BindView(R.id.panda_title)
    LinearLayout panda_title;
    /**
     * Place picked in LocationActivity (request 3). It is held until the next ConverSuccess, which
     * sends it once; SendLocationMessage then sets poi back to null so a later resume does not
     * send it again.
     */
    private String poi;
    /**
     * Loads this user's collected gifs; the result comes back asynchronously through newData.
     */
    private GetMyGifPresenter presenter;
    private double lat;
    private double lon;
    @BindView(R.id.face_dots_container)
    LinearLayout faceDotsContainer;
    //会话对象id
    private String code;
    //推荐好友id
    private String hiscode;
    /**
     * Name and photo of the contact being recommended. They are read together with hiscode by
     * SendRecommMessage.
     */
    private String hisname;
    private String hisphoto;
    /**
     * Question details passed in by the caller. ConverSuccess turns them into one QUESTIONMESSAGE
     * row while questionId is non-empty; questionId is cleared only by SendQuestion, on the next
     * text send.
     */
    private String questionId;
    private String questionTitle;
    private String question_answer;
    private int question_status;
    //会话类型(0私聊,1群组)
    private int Type;
    private int chatType;
    /**
     * RongIMClient conversation type derived from Type in GetIntentData: PRIVATE for 0 and GROUP
     * for anything else.
     */
    private Conversation.ConversationType conversationType;

    /**
     * True right after a question row has been appended. The next SendTextMessage consumes it
     * through SendQuestion.
     */
    private boolean isChat = false;
    /**
     * Initial state given to new text rows. It starts at 1 and is switched to 2 for the rest of
     * the screen's life once SendQuestion runs.
     */
    private int MessageState=1;
    /**
     * Received time of the last message that produced an alert, shared by all conversations.
     * Alerts closer than 2000 ms to it are skipped; 0 means no alert yet.
     */
    private long nowTime = 0;
    /**
     * Chooses sound (1) or vibration (anything else) for incoming-message alerts. Nothing in this
     * class assigns it, so it stays 0 and the vibration branches run.
     */
    private int status = 0;

    //自定义的一个adapter对象
    private    ChatMsgViewAdapter adapter;
    //ListView中展示的数据的容器
    private    List<Chat> list = new ArrayList<>();

    /**
     * Values of Type, as read from the "Type" intent extra.
     */
    private final int PRIVATE = 0;
    private final int GROUP = 1;

    /**
     * Values stored through Chat.setIsMe: ME for rows sent by this user, HIS for everyone else.
     */
    private final int ME = 0;
    private final int HIS = 1;

    /**
     * Message-type codes written into each Chat row. onDestroy maps them back to the preview text
     * it broadcasts.
     */
    private final int TEXTMESSAGE = 0;
    private final int IMAGEMESSAGE = 1;
    private final int GIFMESSAGE = 2;
    private final int LOCATIONMESSAGE = 3;
    private final int VOICEMESSAGE = 4;
    private final int COMMEDMESSAGE = 5;
    private final int QUESTIONMESSAGE = 6;
    private final int GROUP_NOTIFICATION = 7;
    private final int RECALLMESSAGE = 8;
    /**
     * Row count delivered by the last ConverSuccess. onDestroy sends a conversation summary only
     * if the list size differs from it, meaning rows were added or loaded since.
     */
    private int lastSize=0;
    /**
     * The screen whose receive and recall listeners RongIMClient holds; only it clears them.
     */
    private static ChatActivity listening;
    @BindView(R.id.imoji_face)
    LinearLayout chatfacecontainer;
    private String date = "";//录制音频的时间，做当前语音文件的命名
    /**
     * Defaults to true and is updated by CheckIsMyFriend for private chats. onDestroy uses it to
     * tag the summary broadcast "Friend" or "Stranger".
     */
    private boolean isMyFriend=true;

    /**
     * Index of the row that SendQuestion and messageHandler mark. SendQuestionMessage points it at
     * the question row; SendTextMessage moves it to the newest text row.
     */
    private int nowPoisition;
    /**
     * Original paths picked in the gallery. The next ConverSuccess sends one image row per path
     * and then clears the list.
     */
    private List<String> imageList=new ArrayList<>();
    /**
     * 0.是否红色背景
     1.是否是白色背景
     */
    private boolean isRed = true, isWhite;
    private ChatGetConverPresenter converPresenter;
    private boolean  flag;
    /**
     * Static emoji entries from ExpressionUtil, laid out on face page 0 as 7 columns by 4 rows.
     */
    private List<String> staticFacesList;
    //表情单列数
    private int columns=7;
    //表情单行数
    private int rows=4;
    /**
     * Face pager pages in order: 0 static emoji, 1 collected gifs, 2 the built-in gif set.
     */
    private List<View> views=new ArrayList<>();
    @BindView(R.id.bottem_express)
    ImageButton face;
    @BindView(R.id.bottem_like)
    ImageButton like;
    @BindView(R.id.bottem_panda)
    ImageButton panda;
    @BindView(R.id.face_viewpager)
    ViewPager  viewPager;
    /**
     * Collected gifs. newData puts a placeholder at index 0 so that grid position 0 opens
     * AddExpressionActivity and position n sends entry n.
     */
    private List<GifUtil.SysUsergifViewListBean> gif_list;
    private double gif_time=0;
    /**
     * Cleared whenever a preview popup is dismissed by a drag, a release or a page scroll, so the
     * tap that ends a long press sends nothing. It is set again on the next press-down.
     */
    private boolean canclick=true;
    /**
     * Adapter of the collected-gif grid (page 1), kept so the grid can be reached from outside
     * twolike.
     */
    public LikeFaceAdapter Adapter;
    //录音
    private AudioRecorder mr;
    /**
     * Opened and closed inside every ChangeToIos call; it is never held open between calls.
     */
    private SQLiteDatabase database;
    /**
     * Start (x1, y1) and end (x2, y2) of a press on the voice button. Releasing more than 120 px
     * above or to the left of the start discards the recording.
     */
    float x1=0;
    float x2=0;
    float y1=0;
    float y2=0;
    /**
     * Preview popup from the latest gif long press. The grid touch listener and PageChange dismiss
     * it.
     */
    private PopupWindow popup;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard stays hidden when the screen opens; the user taps the input to raise it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        chatSwiperefresh.setColorSchemeResources(R.color.middlered);
        // Pulling down loads 15 older messages, which are inserted above the current rows.
        chatSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //获取加载更多数据的数据
                GetLateMessage();
            }
        });
        //获取Intent传过来的数据
        GetIntentData();
        // Registers the over-limit toast before the gallery can be opened from chat_pic.
        getMultiListener();
        presenter=new GetMyGifPresenter(ChatActivity.this);
        // Asynchronous request; the face pager is built in newData only after it answers, so the
        // pager is empty until then.
        presenter.GetMyGif(MyApplication.getInstance().getCode());
        staticFacesList= ExpressionUtil.initStaticFaces(ChatActivity.this);

        chatMore.setOnClickListener(this);
        chatLocation.setOnClickListener(this);
        chatImoji.setOnClickListener(this);
        chatPic.setOnClickListener(this);
        editText.setOnClickListener(this);
        face.setOnClickListener(this);
        like.setOnClickListener(this);
        panda.setOnClickListener(this);
        chatBack.setOnClickListener(this);
        chatSendmessage.setOnClickListener(this);
        chatListview.setOnTouchListener(this);

        viewPager.setOnPageChangeListener(new PageChange());
        //有文字时隐藏语音按钮，显示发送按钮
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText.getText().length() > 0) {
                    chatOpenvoice.setVisibility(View.GONE);
                    chatSendmessage.setVisibility(View.VISIBLE);
                } else {
                    chatOpenvoice.setVisibility(View.VISIBLE);
                    chatSendmessage.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Opens and closes the emoji database once through ImojiDbManager. ChangeToIos later opens
        // imoji.db under ImojiDbManager.DB_PATH directly.
        initDBManager();
        //按住说话按钮，上移或左移超过120像素取消发送
        chatOpenvoice.setOnTouchListener(new View.OnTouchListener() {

            // Returns true for every event so this button keeps receiving MOVE and UP after DOWN.
            // That is what makes press, slide and release work as one gesture.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // If the face panel is open, the first press only closes it. No timer starts,
                    // shtime stays 0, and the matching UP takes the short-press branch.
                    case MotionEvent.ACTION_DOWN:
                        chatVoiceTime.setText("00:00s");
                        if (chatfacecontainer.getVisibility() == View.VISIBLE) {

                            chatfacecontainer.setVisibility(View.GONE);
                        } else {
                            x1 = event.getX();// 点击的时候的X坐标
                            y1 = event.getY();// 点击的时候的Y坐标
                            editText.setHint("松手发送,侧移取消录制");
                            // Starts the hold timer. shorttime first fires after 100 ms and
                            // setting shtime to 0.1, then again 100 ms later at 0.2, which starts
                            // recording about 200 ms after the press.
                            handler2t.removeMessages(1);
                            Message message2 = shorttime.obtainMessage(1);
                            shorttime.sendMessageDelayed(message2, 100);
                        }
                        break;
                    // Release: the toolbar buttons hidden when recording started are shown again
                    // whatever happens next.
                    case MotionEvent.ACTION_UP:
                        x2 = event.getX();
                        y2 = event.getY();

                        chatBack.setVisibility(View.VISIBLE);
                        chatImoji.setVisibility(View.VISIBLE);
                        chatLocation.setVisibility(View.VISIBLE);
                        chatPic.setVisibility(View.VISIBLE);

                        chatVoiceTime.setVisibility(View.GONE);
                        chatBottemLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
                        //按下的时间太短
                        if (shtime < 0.2) {
                            // shtime below 0.2 means recording never started. Both timers are
                            // cancelled so a pending tick cannot start the recorder after the
                            // finger is up.
                            shtime = 0;
                            shorttime.removeMessages(1);
                            handler2t.removeMessages(1);
                            recLen = 0;
                            editText.setHint("轻点并按住来录制和发送录音");
                        } else {
                            editText.setHint("输入消息...");
                            shtime = 0;
                            recLen = 0;
                            handler2t.removeMessages(1);
                            try {
                                if (mr != null) {
                                    mr.stop();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // Example: press at y1 = 800 and release at y2 = 650 gives 150 > 120,
                            // so nothing is sent. A release at 700 gives 100, and the clip is
                            // sent.
                            if ((y1 - y2) > 120 || (x1 - x2) > 120) {
                            } else {
                                SendVoiceMessage();
                            }
                        }
                        break;
                    // While dragging, the hint and background flip between the cancel state and
                    // the recording state. isRed and isWhite make each flip animate once instead
                    // of on every move event.
                    case MotionEvent.ACTION_MOVE:
                        if ((y1 - event.getY()) > 120) {
                            if (!isWhite) {
                                editText.setHint("松手取消发送");
                                chatBottemLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
                                startAlphaAnimation(chatBottemLayout);
                                isRed = false;
                                isWhite = true;
                            }
                        } else if ((x1 - event.getX()) > 120) {
                            if (!isWhite) {
                                editText.setHint("松手取消发送");
                                chatBottemLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
                                startAlphaAnimation(chatBottemLayout);
                                isRed = false;
                                isWhite = true;
                            }
                        } else {
                            if (!isRed) {
                                editText.setHint("松手发送,侧移取消录制");
                                chatBottemLayout.setBackgroundColor(Color.parseColor("#F95361"));
                                startAlphaAnimation(chatBottemLayout);
                                isRed = true;
                                isWhite = false;
                            }
                        }
                        break;

                }
                return true;
            }
        });

        //加好友按钮点击事件，跳转到验证界面
        chatAddtomyfriendlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatActivity.this, VerificationActivity.class);
                intent.putExtra("code", code);
                startActivity(intent);
            }
        });
    }
    /**
     * 透明度动画
     * @param view
     */
    public void startAlphaAnimation(View view) {
        // Fades the view in from fully transparent to opaque over 1000 ms. setFillAfter keeps it
        // opaque afterwards; the listener methods are empty.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        alphaAnimation.setDuration(1000);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
    }


    //获取Intent传过来的数据
    public void GetIntentData(){
        // Each string extra overwrites its field only when present, so a missing extra leaves the
        // field null. The "status" extra is read only together with "questionid".
        if (getIntent().getStringExtra("code") != null) {
            code = getIntent().getStringExtra("code");
        }
        if (getIntent().getStringExtra("PhotoUrl") != null) {
            PhotoUrl = getIntent().getStringExtra("PhotoUrl");
        }
        if (getIntent().getStringExtra("Username") != null) {
            Username = getIntent().getStringExtra("Username");
        }
        if (getIntent().getStringExtra("hiscode") != null) {
            hiscode = getIntent().getStringExtra("hiscode");
        }
        if (getIntent().getStringExtra("hisname") != null) {
            hisname = getIntent().getStringExtra("hisname");
        }
        if (getIntent().getStringExtra("hisphoto") != null) {
            hisphoto = getIntent().getStringExtra("hisphoto");
        }
        if (getIntent().getStringExtra("questionid") != null) {
            questionId = getIntent().getStringExtra("questionid");
            question_status = getIntent().getIntExtra("status", 0);
        }
        if (getIntent().getStringExtra("questiontitle") != null) {
            questionTitle = getIntent().getStringExtra("questiontitle");
        }
        if (getIntent().getStringExtra("answer") != null) {
            question_answer = getIntent().getStringExtra("answer");
        }
        // A missing "Type" extra means a private chat. Private chats then ask the server whether
        // the peer is a friend; group chats hide the add-friend banner at once.
        Type = getIntent().getIntExtra("Type", PRIVATE);
        if (Type == PRIVATE) {
            conversationType = Conversation.ConversationType.PRIVATE;
            CheckIsMyFriend();
        } else {
            checkIswilltobemyfriend.setVisibility(View.GONE);
            conversationType = Conversation.ConversationType.GROUP;
        }
        colleagueName.setText(Username);
        converPresenter = new ChatGetConverPresenter(this);
        // converPresenter is created here because onResume uses it, and onCreate always runs
        // before onResume.
        GetConversationType();
    }


    @Override
    protected void onResume() {
        // Order on each resume: clear unread, reload all rows (ConverSuccess also sends anything
        // pending from the gallery or location screens), then make this instance the owner of the
        // receive and recall listeners.
        UnClearMessageCount();
        converPresenter.GetRongConversion(code, PhotoUrl, Username, Type);
        SetOnReceiverListener();
        super.onResume();
    }

    //清掉未读消息数，并且发送广播
    public void UnClearMessageCount() {
        // On a true result, tells the chat list through a local broadcast to zero this
        // conversation's count. A false result or an error sends nothing. Also called from
        // onDestroy.
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, code, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean bool) {
                // 这里代表，此会话，未读状态变为已读
                if (bool) {
                    Intent intent = new Intent();
                    intent.setAction("com.callarix.keji.chatlist");
                    intent.putExtra("conversation", "ClearNum");
                    intent.putExtra("id", code);
                    LocalBroadcastManager.getInstance(ChatActivity.this).sendBroadcast(intent);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    //向以前的消息获取15条
    public void GetLateMessage() {
        // History is anchored on the messageid of the first row. With no rows nothing is
        // requested.
        if (list != null && list.size() > 0) {

            RongIMClient.getInstance().getHistoryMessages(conversationType, code, list.get(0).getMessageid(), 15, new RongIMClient.ResultCallback<List<io.rong.imlib.model.Message>>() {
                @Override
                public void onSuccess(List<io.rong.imlib.model.Message> messages) {

                    if (messages != null) {

                        // Walks the returned batch from last to first and inserts at index
                        // size-1-i. For a batch [m0, m1, m2], m2 goes to index 0, m1 to 1 and m0
                        // to 2, so the top reads m2, m1, m0, followed by the old rows. A null
                        // entry stops the walk and keeps the rows already inserted.
                        for (int i = messages.size() - 1; i >= 0; i--) {
                            if (messages.get(i) == null) {
                                break;
                            }
                            Chat chat = new Chat();

                          // In private chats hiscode is always the conversation id; in groups it
                          // is each message's sender.
                          if (Type==PRIVATE){
                            chat.setHiscode(code);
                          }else {
                            chat.setHiscode(messages.get(i).getSenderUserId());
                          }
                            chat.setMessage(messages.get(i));
                            chat.setMessageid(messages.get(i).getMessageId());
                            if (messages.get(i).getSenderUserId().equals(MyApplication.getInstance().getCode())) {
                                chat.setIsMe(ME);
                                //头像
                                chat.setUserheard_photourl(MyApplication.getInstance().getPhotoUrl());

                                // SENT, SENDING and FAILED map to states 2, 1 and 3. Any other
                                // status name leaves the row's state unset.
                                if (messages.get(i).getSentStatus().name().equals("SENT")) {
                                    //发送成功
                                    chat.setMessageState(2);
                                } else if (messages.get(i).getSentStatus().name().equals("SENDING")) {
                                    //发送中
                                    chat.setMessageState(1);
                                } else if (messages.get(i).getSentStatus().name().equals("FAILED")) {
                                    //发送失败
                                    chat.setMessageState(3);
                                }
                            } else {
                                chat.setIsMe(HIS);
                                chat.setUsercode(messages.get(i).getSenderUserId());
                                if (Type==PRIVATE){
                                    chat.setUserheard_photourl(PhotoUrl);
                                    chat.setUsername(Username);
                                }
                            }
                            // One branch per content class fills the type-specific fields. In
                            // groups, avatar and name come from the user info inside the content
                            // rather than from the intent extras.
                            if (messages.get(i).getContent() instanceof TextMessage) {
                                chat.setMessageType(TEXTMESSAGE);
                                TextMessage mes = (TextMessage) messages.get(i).getContent();
                                chat.setContent(mes.getContent());
                                if (Type == GROUP) {
                                    chat.setUserheard_photourl(mes.getUserInfo().getPortraitUri().toString());
                                    chat.setName(mes.getUserInfo().getName());
                                }


                            } else if (messages.get(i).getContent() instanceof ImageMessage) {
                                chat.setMessageType(IMAGEMESSAGE);
                                ImageMessage mes = (ImageMessage) messages.get(i).getContent();
                                chat.setUrl("");

                                if (mes.getLocalUri() != null) {
                                    chat.setLocalUri(mes.getLocalUri().toString());
                                }
                                if (mes.getRemoteUri() != null) {
                                    chat.setRemoteUri(mes.getRemoteUri().toString());

                                }
                                if (mes.getThumUri() != null) {
                                    chat.setThumeUri(mes.getThumUri().toString());
                                }
                                if (Type == GROUP) {
                                    chat.setUserheard_photourl(mes.getUserInfo().getPortraitUri().toString());
                                    chat.setName(mes.getUserInfo().getName());
                                }
                            } else if (messages.get(i).getContent() instanceof WLGifImageMessage) {
                                chat.setMessageType(GIFMESSAGE);
                                WLGifImageMessage mes = (WLGifImageMessage) messages.get(i).getContent();
                                chat.setmD5String(mes.getMd5String());
                                chat.setGifurl(mes.getServerurl());
                                if (Type == GROUP) {
                                    chat.setUserheard_photourl(mes.getUserInfo().getPortraitUri().toString());
                                    chat.setName(mes.getUserInfo().getName());
                                }
                            } else if (messages.get(i).getContent() instanceof VoiceMessage) {
                                chat.setMessageType(VOICEMESSAGE);
                                VoiceMessage mes = (VoiceMessage) messages.get(i).getContent();

                                chat.setVoiceuri(mes.getUri().getPath());
                                chat.setVoicedurtion("" + mes.getDuration());
                                // Only incoming voice rows get a listened state: 5 once listened,
                                // otherwise 4.
                                if (!messages.get(i).getSenderUserId().equals(MyApplication.getInstance().getCode())) {
                                    if (messages.get(i).getReceivedStatus().isListened()) {
                                        chat.setMessageState(5);
                                    } else {
                                        chat.setMessageState(4);
                                    }
                                }

                                if (Type == GROUP) {
                                    chat.setUserheard_photourl(mes.getUserInfo().getPortraitUri().toString());
                                    chat.setName(mes.getUserInfo().getName());
                                }
                            } else if (messages.get(i).getContent() instanceof LocationMessage) {
                                chat.setMessageType(LOCATIONMESSAGE);
                                LocationMessage mes = (LocationMessage) messages.get(i).getContent();
                                if (Type == GROUP) {
                                    chat.setUserheard_photourl(mes.getUserInfo().getPortraitUri().toString());
                                    chat.setName(mes.getUserInfo().getName());
                                }
                                chat.setPoi(mes.getPoi());
                                chat.setLau(mes.getLat());
                                chat.setLon(mes.getLng());

                            } else if (messages.get(i).getContent() instanceof RecallCommandMessage) {

                                // A recall command gets no message type here, so the row keeps
                                // whatever type a new Chat starts with.
                                RecallCommandMessage mes = (RecallCommandMessage) messages.get(i).getContent();
                                if (Type == GROUP) {
                                    chat.setUserheard_photourl(mes.getUserInfo().getPortraitUri().toString());
                                    chat.setName(mes.getUserInfo().getName());
                                }

                            } else if (messages.get(i).getContent() instanceof RecommendMessage) {
                                chat.setMessageType(COMMEDMESSAGE);
                                RecommendMessage mes = (RecommendMessage) messages.get(i).getContent();
                                chat.setCommed_id(mes.getTargetId());
                                chat.setCommed_name(mes.getUserName());
                                chat.setCommed_photourl(mes.getUserIcon());

                            } else if (messages.get(i).getContent() instanceof InformationNotificationMessage) {

                            } else if (messages.get(i).getContent() instanceof CustomizeMessage) {
                                // Question rows choose the avatar from sender and status. Sent by
                                // me: status 0 shows my photo, anything else shows the peer's
                                // photo and code. Sent by the peer: status 0 shows the peer's,
                                // anything else shows mine.
                                chat.setMessageType(QUESTIONMESSAGE);
                                CustomizeMessage customizeMessage = (CustomizeMessage) messages.get(i).getContent();
                                chat.setQuestiontitle(customizeMessage.getContent());
                                chat.setAnswer(customizeMessage.getAnswer());
                                chat.setStatus(customizeMessage.getStatus());

                                chat.setQuestionid(customizeMessage.getMessageId());
                                if (messages.get(i).getSenderUserId().equals(MyApplication.getInstance().getCode())) {
                                    if (customizeMessage.getStatus() == 0) {
                                        chat.setUserheard_photourl(MyApplication.getInstance().getPhotoUrl());
                                    } else {
                                        chat.setUserheard_photourl(PhotoUrl);
                                        chat.setUsercode(code);
                                    }
                                } else {
                                    if (customizeMessage.getStatus() == 0) {
                                        chat.setUserheard_photourl(PhotoUrl);
                                        chat.setUsercode(code);
                                    } else {
                                        chat.setUserheard_photourl(MyApplication.getInstance().getPhotoUrl());
                                    }
                                }
                            } else if (messages.get(i).getContent() instanceof GroupNotificationMessage) {
                                GroupNotificationMessage groupNotificationMessage = (GroupNotificationMessage) messages.get(i).getContent();
                                chat.setNotifaction(groupNotificationMessage.getMessage());
                                chat.setMessageType(GROUP_NOTIFICATION);
                            }
                            //获取消息的时间；以xxxx-xx-xx xx:xx 的形式存在
                            Calendar cal = Calendar.getInstance();
                            // History rows are dated by sent time, while live rows below use
                            // received time.
                            cal.setTime(new Date(messages.get(i).getSentTime()));
                            int year = cal.get(Calendar.YEAR);
                            int month = cal.get(Calendar.MONTH) + 1;
                            int day = cal.get(Calendar.DAY_OF_MONTH);
                            int hour = cal.get(Calendar.HOUR_OF_DAY);
                            int minute = cal.get(Calendar.MINUTE);
                            String res;
                            // Only the minute is zero-padded: hour 9 and minute 5 give "9:05",
                            // while month, day and hour keep one digit when below 10.
                            if (minute < 10) {
                                res = year + "-" + month + "-" + day + " " + hour + ":" + ("0" + minute);
                            } else {
                                res = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                            }
                            chat.setDate(res);

                            // Raw epoch milliseconds, kept beside the formatted date.
                            chat.setTimecuo(messages.get(i).getSentTime());
                            list.add(messages.size() - 1 - i, chat);
                        }
                        // Selecting index size-1 of the batch keeps the view at the join between
                        // the loaded rows and the rows already shown, instead of jumping to the
                        // top.
                        adapter.Refresh();
                        chatListview.setSelection(messages.size() - 1);
                        chatSwiperefresh.setRefreshing(false);
                    } else {
                        chatSwiperefresh.setRefreshing(false);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    chatSwiperefresh.setRefreshing(false);
                }
            });
        }
    }
    /**
     * Server lookup of the peer's relation. An isFriend value of "1" hides the add-friend banner
     * and anything else shows it. Errors change nothing, so isMyFriend stays at its default of
     * true.
     */
    public void CheckIsMyFriend() {
        HttpData.getInstance().LookPeopleInfo(MyApplication.getInstance().getCode(), code, new Observer<PeopleInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(PeopleInfo peopleInfo) {
                if (peopleInfo.getOtherUser().getIsFriend().equals("1")) {
                    isMyFriend = true;
                    checkIswilltobemyfriend.setVisibility(View.GONE);
                } else {
                    isMyFriend = false;
                    checkIswilltobemyfriend.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void initViewPager(){

        // Page 0: static emoji in a 7 by 4 grid. Picking one goes into editText through
        // ExpressionUtil.
        views.add(ExpressionUtil.viewPagerItem(ChatActivity.this,0,staticFacesList,columns,rows,editText));
        // Page 1: collected gifs in 4 columns, including the placeholder that newData put at index
        // 0.
        views.add(twolike(this,gif_list,4,0));
        // Page 2 gets 24 empty beans. Its cells are drawn by LikeFaceAdapter type 1 by position,
        // and a click sends "panda_gif_N.gif" with N = position + 1.
        List<GifUtil.SysUsergifViewListBean> list=new ArrayList<>();
        for (int i=0;i<24;i++){
            GifUtil.SysUsergifViewListBean gif=new GifUtil.SysUsergifViewListBean();
            list.add(gif);
        }
        views.add(twolike(this,list,4,1));
        // Highlights the first tab to match page 0, which the pager shows first.
        final FaceVPAdapter mVpAdapter = new FaceVPAdapter(views);
        viewPager.setAdapter(mVpAdapter);
        face.setBackgroundColor(Color.parseColor("#FFFFFF"));
        face.setImageResource(R.mipmap.expression_btn_h);
        like.setBackgroundResource(R.color.backwhite);
        like.setImageResource(R.mipmap.collect_btn_n);
        panda.setBackgroundResource(R.color.backwhite);
        panda_title.setVisibility(View.GONE);
    }

    /**
     * Builds one gif grid. Type 0 is the collected page and keeps its adapter in the Adapter
     * field; any other type is the built-in page. The parameter staticFacesList hides the field of
     * the same name.
     */
    public View twolike(final Context context, final List<GifUtil.SysUsergifViewListBean> staticFacesList, int columns, final int type){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View face  ;
        if (type==0){
            face = inflater.inflate(R.layout.face_gridview, null);
        }else {
            face = inflater.inflate(R.layout.face_gridview, null);
        }
        GridView gridview = face.findViewById(R.id.chart_face_gv);
                if (type==0){
                    Adapter = new LikeFaceAdapter(context, staticFacesList,type);
                    gridview.setAdapter(Adapter);
                }else {
                LikeFaceAdapter mGvAdapter = new LikeFaceAdapter(context, staticFacesList,type);
                gridview.setAdapter(mGvAdapter);
                }
                gridview.setNumColumns(columns);
                gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                        try {
                            // Collected page: position 0 is the placeholder and opens
                            // AddExpressionActivity with the whole list (request 2). Other
                            // positions send the gif's URL and md5 when canclick is set.
                            if (type==0){
                                if(position==0){
                                    //更多
                                    Intent intent=new Intent(ChatActivity.this,AddExpressionActivity.class);
                                    intent.putExtra("list", (Serializable) gif_list);
                                    startActivityForResult(intent,2);
                                }else {
                                    if (canclick){
                                    SendGifMessage(gif_list.get(position).getUrl(), gif_list.get(position).getMd5Str());}
                                }
                            }
                            else {
                        // Built-in page: no URL, and the name is derived from the position;
                        // position 0 sends "panda_gif_1.gif".
                        if (canclick){
                            SendGifMessage(null,"panda_gif_"+(position+1)+".gif");}
                            }

                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }
                });

        // Returns false so the grid still gets the events and can fire item clicks and long
        // clicks.
        gridview.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    canclick=true;
                    Xz = (int) event.getX();
                    Yz = (int) event.getY();
                    break;
                // Example: down at (100, 100) and a move to (160, 110) is 60 px across, beyond 50,
                // so the open preview closes and the pending click is disabled.
                case MotionEvent.ACTION_MOVE:
                    // 滑动超过50像素时关闭预览弹窗
                    if (Math.abs(((int) event.getX()-Xz))>50||Math.abs(((int) event.getY()-Yz))>50){
                        if (popup!=null &&popup.isShowing()){
                            popup.dismiss();
                            canclick=false;
                        }
                    }
                    break;
                // Releasing with the preview open only closes it; canclick = false stops the click
                // that follows from sending a gif.
                case MotionEvent.ACTION_UP:
                    if (popup!=null &&popup.isShowing()){
                        popup.dismiss();
                        canclick=false;
                    }
                    break;

            }
            return false;
        }
    });
        // Long press shows a preview of the gif above the pressed cell. The popup is focusable and
        // gets a background drawable.
        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id) {
            View viewtx = View.inflate(context, R.layout.gif_popupwindow, null);
            popup = new PopupWindow(viewtx, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setFocusable(true);
            popup.setBackgroundDrawable(new ColorDrawable());
            popup.update();
            // The content is measured with UNSPECIFIED specs to get its natural size before it is
            // shown, because that size is needed for placement.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            viewtx.measure(w, h);
            int mHeight = viewtx.getMeasuredHeight();
            int mWidth = viewtx.getMeasuredWidth();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Centres the popup over the cell and puts its bottom at the cell's top. Example: cell
            // left 100 and width 80 with popup width 200 gives x = 100 + 40 - 100 = 40.
            popup.showAtLocation(view, Gravity.NO_GRAVITY, location[0]+view.getWidth()/2-mWidth/2,location[1]-mHeight);
            GifView imageView= viewtx.findViewById(R.id.gif_popup_image);
            ImageView imageView2= viewtx.findViewById(R.id.gif_popup_image_2);
            if (type==0){
                imageView.setVisibility(View.GONE);
                imageView2.setVisibility(View.VISIBLE);
                GlideApp.with(context).load(gif_list.get(position).getUrl()).diskCacheStrategy(DiskCacheStrategy.DATA).into(imageView2);
            }else {
                imageView.setVisibility(View.VISIBLE);
                imageView2.setVisibility(View.GONE);
                // Built-in gifs are loaded by the position passed as a string; collected gifs are
                // loaded by URL through Glide.
                imageView.setMovieResource(position+"",ChatActivity.this);
            }

            return false;
        }
    });

                return gridview;
            }
    //设置会话类型判断消息是否提醒
    public void GetConversationType(){
        // Reads whether the conversation alerts and whether it is pinned. A null conversation or
        // status leaves IsNotice and IsTop unchanged, and errors are ignored.
        RongIMClient.getInstance().getConversation(conversationType, code, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {

                if (conversation != null && conversation.getNotificationStatus() != null) {

                    if ("NOTIFY".equals(conversation.getNotificationStatus().name().toString())) {

                        IsNotice = 0;
                    } else {
                        //不提醒
                        IsNotice = 1;
                    }
                    if (conversation.isTop()) {
                        IsTop = 1;
                    } else {
                        IsTop = 0;
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    //设置接收消息的监听
    public void SetOnReceiverListener(){
        // RongIMClient.getInstance() is called first and its result discarded.
        RongIMClient.getInstance();
        // RongIMClient holds one static listener of each kind, so registering replaces the
        // previous owner's. listening records this instance so only it clears them in onDestroy.
        listening = this;
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(final io.rong.imlib.model.Message message, int i) {
                if (message != null) {
                    //联系人通知类型的消息
                    if (message.getObjectName().equals("RC:ContactNtf")) {
                        ContactNotificationMessage contactNotificationMessage = (ContactNotificationMessage) message.getContent();
                        contactNotificationMessage.getSourceUserId();
                        String op = contactNotificationMessage.getOperation();
                        if ("2".equals(op)) {
                        }
                    } else if (message.getObjectName().equals("app:DeleteFriendMessage")) {
                        // A friend deletion clears the local private history with the sender. The
                        // result is ignored.
                        DeleteFriendMessage content = (DeleteFriendMessage) message.getContent();
                        RongIMClient.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, message.getSenderUserId(), new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode e) {

                            }
                        });
                    }
                    // A message for this conversation may alert and always gets a row. Messages
                    // for other conversations reach the else branch and only alert.
                    if (message.getTargetId().equals(code)) {
                         RongIMClient.getInstance().getConversationNotificationStatus(conversationType, code, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                                @Override
                                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                                    if (conversationNotificationStatus != null && conversationNotificationStatus.name() != null) {
                                        if (conversationNotificationStatus.name().toString().equals("NOTIFY")) {
                                            // Throttle trace: with nowTime 0 the first message
                                            // alerts and is recorded. A message 1500 ms later
                                            // stays silent; one 2500 ms after the recorded time
                                            // alerts again.
                                            if (nowTime == 0) {
                                                nowTime = message.getReceivedTime();
                                                if (message.getContent() instanceof VoiceMessage) {
                                                    if (status==1) {
                                                        MediaPlayer mediaPlayer  = MediaPlayer.create(getApplicationContext(), R.raw.recevoice_sound);
                                                        try {
                                                            mediaPlayer.prepare();
                                                            mediaPlayer.start();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }else
                                                    {
                                                        // Standard vibrate pattern: wait 100 ms, vibrate
                                                        // 400, wait 100, vibrate 400. The -1 means the
                                                        // pattern does not repeat.
                                                        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                                                        long[] pattern = {100, 400, 100, 400};
                                                        vibrator.vibrate(pattern,-1);
                                                         }
                                                } else {
                                                    if (status==1) {
                                                        MediaPlayer mediaPlayer  = MediaPlayer.create(getApplicationContext(), R.raw.pushnotification);
                                                        try {
                                                            mediaPlayer.prepare();
                                                            mediaPlayer.start();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }}else{
                                                        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                                                        long[] pattern = {100, 400, 100, 400};
                                                        vibrator.vibrate(pattern,-1);
                                                    }
                                                }

                                            }
                                            else {
                                                //两次提醒间隔超过2秒
                                                if (message.getReceivedTime() - nowTime > 2000) {
                                                    nowTime = message.getReceivedTime();
                                                    if (message.getContent() instanceof VoiceMessage) {
                                                        if (status==1) {
                                                            MediaPlayer mediaPlayer  = MediaPlayer.create(getApplicationContext(), R.raw.recevoice_sound);
                                                            try {
                                                                mediaPlayer.prepare();
                                                                mediaPlayer.start();
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }else
                                                        {
                                                            Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                                                            long[] pattern = {100, 400, 100, 400};
                                                            vibrator.vibrate(pattern,-1);
                                                        }
                                                    } else {
                                                        if (status==1) {
                                                            MediaPlayer mediaPlayer  = MediaPlayer.create(getApplicationContext(), R.raw.pushnotification);
                                                            try {
                                                                mediaPlayer.prepare();
                                                                mediaPlayer.start();
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }}else{
                                                            Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                                                            long[] pattern = {100, 400, 100, 400};
                                                            vibrator.vibrate(pattern,-1);
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (conversationNotificationStatus.name().toString().equals("DO_NOT_DISTURB")) {
                                            // Muted conversations only move nowTime. Because
                                            // nowTime is shared, a message from an alerting
                                            // conversation within 2 s after a muted one also stays
                                            // silent.
                                            nowTime = message.getReceivedTime();
                                        }
                                    }
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {

                                }
                            });
                        // The row is built on a pool thread. It is added to the list and the list
                        // view is refreshed through chathandler, which runs on the main thread that
                        // owns the views.
                        ThreadPoolFactory.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Every live row is marked HIS, whoever sent it. Any exception
                                    // while building it drops the row without notice.
                                    Chat chat = new Chat();
                                    chat.setMessageid(message.getMessageId());
                                    chat.setIsMe(HIS);
                                    //头像
                                    if (Type == PRIVATE) {
                                        // Private rows take the sender details from the intent
                                        // extras. Group rows read them from the content's user
                                        // info, which group notifications skip.
                                        chat.setUserheard_photourl(PhotoUrl);
                                        chat.setUsername(Username);
                                        chat.setUsercode(code);

                                    } else if (Type == GROUP) {
                                        if (!(message.getContent() instanceof GroupNotificationMessage)) {
                                            chat.setUsercode(message.getContent().getUserInfo().getUserId());
                                            chat.setUsername(message.getContent().getUserInfo().getName());
                                            chat.setUserheard_photourl(message.getContent().getUserInfo().getPortraitUri().toString());
                                        }

                                    }

                                    if (message.getContent() instanceof TextMessage) {
                                        chat.setMessageType(TEXTMESSAGE);
                                        TextMessage textMessage = (TextMessage) message.getContent();
                                        chat.setContent(textMessage.getContent());
                                    } else if (message.getContent() instanceof ImageMessage) {
                                        chat.setMessageType(IMAGEMESSAGE);
                                        ImageMessage mes = (ImageMessage) message.getContent();
                                        if (mes.getLocalUri() != null) {
                                            chat.setLocalUri(mes.getLocalUri().toString());
                                        }
                                        if (mes.getRemoteUri() != null) {
                                            chat.setRemoteUri(mes.getRemoteUri().toString());

                                        }
                                        if (mes.getThumUri() != null) {
                                            chat.setThumeUri(mes.getThumUri().toString());
                                        }
                                    } else if (message.getContent() instanceof WLGifImageMessage) {
                                        chat.setMessageType(GIFMESSAGE);
                                        WLGifImageMessage mes = (WLGifImageMessage) message.getContent();
                                        chat.setmD5String(mes.getMd5String());
                                        chat.setGifurl(mes.getServerurl());
                                    } else if (message.getContent() instanceof LocationMessage) {
                                        chat.setMessageType(LOCATIONMESSAGE);
                                        LocationMessage mes = (LocationMessage) message.getContent();
                                        chat.setPoi(mes.getPoi());
                                        chat.setLau(mes.getLat());
                                        chat.setLon(mes.getLng());
                                    } else if (message.getContent() instanceof VoiceMessage) {
                                        chat.setMessageType(VOICEMESSAGE);
                                        VoiceMessage mes = (VoiceMessage) message.getContent();

                                        chat.setVoiceuri(mes.getUri().getPath());
                                        chat.setVoicedurtion("" + mes.getDuration());
                                        if (message.getReceivedStatus().isListened()) {
                                            chat.setMessageState(5);
                                        } else {
                                            chat.setMessageState(4);
                                        }

                                    } else if (message.getContent() instanceof RecommendMessage) {
                                        chat.setMessageType(COMMEDMESSAGE);
                                        RecommendMessage recommendMessage = (RecommendMessage) message.getContent();
                                        chat.setCommed_name(recommendMessage.getUserName());
                                        chat.setCommed_id(recommendMessage.getTargetId());
                                        chat.setCommed_photourl(recommendMessage.getUserIcon());
                                    } else if (message.getContent() instanceof GroupNotificationMessage) {
                                        GroupNotificationMessage groupNotificationMessage = (GroupNotificationMessage) message.getContent();
                                        chat.setMessageType(GROUP_NOTIFICATION);
                                        chat.setNotifaction(groupNotificationMessage.getMessage());
                                    } else if (message.getContent() instanceof RecallCommandMessage) {
                                        // A recall command appears as a notification row whose
                                        // text starts with the recall's target id.
                                        chat.setMessageType(GROUP_NOTIFICATION);
                                        RecallCommandMessage recallCommandMessage = (RecallCommandMessage) message.getContent();
                                        chat.setNotifaction(recallCommandMessage.getTargetId() + "撤回了一条消息");
                                    } else if (message.getContent() instanceof CustomizeMessage) {
                                        chat.setMessageType(QUESTIONMESSAGE);
                                        CustomizeMessage customizeMessage = (CustomizeMessage) message.getContent();
                                        chat.setQuestiontitle(customizeMessage.getContent());
                                        chat.setAnswer(customizeMessage.getAnswer());
                                        chat.setStatus(customizeMessage.getStatus());

                                        chat.setQuestionid(customizeMessage.getMessageId());
                                        if (message.getSenderUserId().equals(MyApplication.getInstance().getCode())) {
                                            if (customizeMessage.getStatus() == 0) {
                                                chat.setUserheard_photourl(MyApplication.getInstance().getPhotoUrl());
                                            } else {
                                                chat.setUserheard_photourl(PhotoUrl);
                                                chat.setUsercode(code);
                                            }
                                        } else {
                                            if (customizeMessage.getStatus() == 0) {
                                                chat.setUserheard_photourl(PhotoUrl);
                                                chat.setUsercode(code);
                                            } else {
                                                chat.setUserheard_photourl(MyApplication.getInstance().getPhotoUrl());
                                            }
                                        }
                                    }
                                    Calendar cal = Calendar.getInstance();
                                    // Live rows are dated by received time, in the same format as
                                    // the history rows.
                                    cal.setTime(new Date(message.getReceivedTime()));
                                    int year = cal.get(Calendar.YEAR);
                                    int month = cal.get(Calendar.MONTH) + 1;
                                    int day = cal.get(Calendar.DAY_OF_MONTH);
                                    int hour = cal.get(Calendar.HOUR_OF_DAY);
                                    int minute = cal.get(Calendar.MINUTE);
                                    String res;
                                    if (minute < 10) {
                                        res = year + "-" + month + "-" + day + " " + hour + ":" + ("0" + minute);
                                    } else {
                                        res = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                                    }

                                    chat.setDate(res);
                                    chat.setTimecuo(message.getReceivedTime());
                                    // Hands the finished row to the main thread; chathandler
                                    // ignores the what value 5.
                                    chathandler.obtainMessage(5, chat).sendToTarget();
                                } catch (Exception e) {

                                }
                            }
                        });
                    } else {
                        // Converts the type by name. Types other than PRIVATE or GROUP pass null
                        // to the notification-status query.
                        Conversation.ConversationType type = null;
                        if (message.getConversationType().toString().equals("PRIVATE")) {
                            type = Conversation.ConversationType.PRIVATE;
                        } else if (message.getConversationType().toString().equals("GROUP")) {
                            type = Conversation.ConversationType.GROUP;
                        }
                        RongIMClient.getInstance().getConversationNotificationStatus(type, message.getTargetId(), new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                            @Override
                            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                                if (conversationNotificationStatus != null && conversationNotificationStatus.name() != null) {
                                    if (conversationNotificationStatus.name().toString().equals("NOTIFY")) {
                                        if (nowTime == 0) {
                                            nowTime = message.getReceivedTime();
                                            // For other conversations, status 1 plays the voice
                                            // sound and also vibrates; every other status only
                                            // vibrates. No row is built for them.
                                            if (status==1){
                                                MediaPlayer mediaPlayer  = MediaPlayer.create(getApplicationContext(), R.raw.recevoice_sound);
                                                Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                                                long[] pattern = {100, 400, 100, 400};   // 停止 开启 停止 开启
                                                try {
                                                    vibrator.vibrate(pattern,-1);
                                                    mediaPlayer.prepare();
                                                    mediaPlayer.start();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }}else{
                                                Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                                                long[] pattern = {100, 400, 100, 400};
                                                vibrator.vibrate(pattern,-1);
                                            }

                                        } else {
                                            if (message.getReceivedTime() - nowTime > 2000) {
                                                nowTime = message.getReceivedTime();
                                                if (status==1){
                                                    MediaPlayer mediaPlayer  = MediaPlayer.create(getApplicationContext(), R.raw.recevoice_sound);
                                                    Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                                                    long[] pattern = {100, 400, 100, 400};   // 停止 开启 停止 开启
                                                    try {
                                                        vibrator.vibrate(pattern,-1);
                                                        mediaPlayer.prepare();
                                                        mediaPlayer.start();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }}else{
                                                    Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                                                    long[] pattern = {100, 400, 100, 400};
                                                    vibrator.vibrate(pattern,-1);
                                                }
                                            }
                                        }
                                    } else if (conversationNotificationStatus.name().toString().equals("DO_NOT_DISTURB")) {
                                        nowTime = message.getReceivedTime();

                                    }
                                }
                            }


                            @Override
                            public void onError(RongIMClient.ErrorCode e) {
                            }
                        });

                        if (type != Conversation.ConversationType.PRIVATE) {
                            if (type == Conversation.ConversationType.GROUP) {

                            }
                        }
                    }

                }
                // Returning false leaves the message unconsumed by this listener.
                return false;
            }
        });


        // Turns every row whose message id matches into a notification row. The text differs when
        // the operator is this user. The adapter is notified even if no row matched.
        RongIMClient.setRecallMessageListener(new RongIMClient.RecallMessageListener() {
            @Override
            public void onMessageRecalled(int messageId, RecallNotificationMessage recallNotificationMessage) {
                for (int i=0;i<list.size();i++){
                    if (messageId==list.get(i).getMessageid()){
                        if (recallNotificationMessage.getOperatorId().equals(MyApplication.getInstance().getCode())){
                            list.get(i).setMessageType(GROUP_NOTIFICATION);
                            list.get(i).setNotifaction("你撤回了一条消息");
                        }else {
                            list.get(i).setMessageType(GROUP_NOTIFICATION);
                            list.get(i).setNotifaction("对方撤回了一条消息");
                        }
                    }
                }

                adapter.notifyDataSetChanged();
            }
        });
    }
   // 发送文字消息
    public void SendTextMessage(String message){
        // SendQuestion must run first: it marks the pending question row while nowPoisition still
        // points at it, before this method moves nowPoisition to the new text row.
        SendQuestion();
        Chat chat = new Chat();
        chat.setContent(message);
        chat.setHiscode(code);
        chat.setIsMe(ME);
        chat.setUserheard_photourl(MyApplication.getInstance().getPhotoUrl());
        chat.setMessageType(TEXTMESSAGE);
        chat.setDate(getDate());
        chat.setTimecuo(System.currentTimeMillis());
        // Text rows start in MessageState, which is 1 until a question has been answered and 2
        // after that.
        chat.setMessageState(MessageState);
        chat.setMessageSent(1);
        list.add(chat);
        nowPoisition=list.size()-1;
        adapter.Refresh();
        // Selecting list.size(), one past the last index, scrolls to the newest row.
        chatListview.setSelection(list.size());
           }
    //发送图片
    public void SendImageMessage(String url){
        Chat chat = new Chat();
        chat.setHiscode(code);
        chat.setIsMe(ME);
        chat.setUserheard_photourl(MyApplication.getInstance().getPhotoUrl());
        chat.setMessageType(IMAGEMESSAGE);
        chat.setDate(getDate());
        chat.setTimecuo(System.currentTimeMillis());
        chat.setMessageState(1);
        chat.setMessageSent(1);
        chat.setUrl(url);
        chat.setLocalUri(Uri.parse("file://" + url).toString());
        chat.setThumeUri(Uri.parse("file://" + url).toString());
        list.add(chat);
        adapter.Refresh();
        chatListview.setSelection(list.size());
    }

    //发送语音
    public void SendVoiceMessage() {
        // Resets the hold and length counters and stops the timer before reading the length shown
        // on screen. The send sound's player releases itself when playback completes.
        shtime=0;
        recLen=0;
        handler2t.removeMessages(1);
        MediaPlayer mediaPlayer=   MediaPlayer.create(getApplicationContext(),R.raw.sendvoice_sound);
        try {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (chatVoiceTime.getText() == null || chatVoiceTime.getText().toString() == null) {
            chatVoiceTime.setText("00:01s");
        }
        int voicetime;
        // Reads the seconds out of the "00:SSs" label set by handler2t. Example: "00:12s" takes
        // the text after ':' minus the trailing 's', giving "12"; its first digit is 1, so 12 is
        // parsed. For "00:07s" the first digit is 0, so parsing starts one character later and
        // gives 7.
        String chro = chatVoiceTime.getText().toString();
        String chrotwo=chro. substring(chatVoiceTime.getText().toString().indexOf(":") + 1,
                chro.length() - 1);
      if (Integer.parseInt(chrotwo.substring(0,1))>0){
          voicetime= Integer.parseInt(chrotwo);
      }
      else {
          voicetime= Integer.parseInt(chro. substring(chatVoiceTime.getText().toString().indexOf(":") + 2,
                  chro.length() - 1));
      }


        // A label of "00:00s", as set on press-down, gives 0 and is sent as 1 second.
        if (voicetime == 0) {
            voicetime = 1;
        }
        Chat chat = new Chat();
        chat.setHiscode(code);
        chat.setIsMe(ME);
        chat.setUserheard_photourl(MyApplication.getInstance().getPhotoUrl());
        chat.setMessageType(VOICEMESSAGE);
        chat.setDate(getDate());
        chat.setTimecuo(System.currentTimeMillis());
        chat.setMessageState(1);
        chat.setMessageSent(1);
        chat.setVoicedurtion(""+voicetime);
        // The file path comes from the same date string that was passed to AudioRecorder when
        // recording started.
        chat.setVoiceuri(Uri.parse("file://" + getAmrPath()).getPath());
        list.add(chat);
        adapter.Refresh();
        chatListview.setSelection(list.size());
    }
    /**
     * 取得录音文件存储路径
     * @return 录音文件绝对路径
     */
    private String getAmrPath() {
        // External storage, then "my/", then the recording's date stamp (yy-MM-dd-HH-mm-ss) and
        // ".amr".
        File file = new File(Environment.getExternalStorageDirectory(), "my/"+date + ".amr");
        return file.getAbsolutePath();
    }
    /**
     * Appends a location row in state 1, then clears poi so the next ConverSuccess does not send
     * the same place again.
     */
    public void SendLocationMessage(String po, double lat, double lon) {
        Chat chat = new Chat();
        chat.setHiscode(code);
        chat.setIsMe(ME);
        chat.setUserheard_photourl(MyApplication.getInstance().getPhotoUrl());
        chat.setMessageType(LOCATIONMESSAGE);
        chat.setDate(getDate());
        chat.setTimecuo(System.currentTimeMillis());
        chat.setMessageState(1);
        chat.setMessageSent(1);
        chat.setPoi(po);
        chat.setLau(lat);
        chat.setLon(lon);
        list.add(chat);
        adapter.Refresh();
        chatListview.setSelection(list.size());
        poi=null;
    }

    //发送gif表情
    public void SendGifMessage(String Url, String md5) {
        Chat chat = new Chat();
        chat.setHiscode(code);
        chat.setIsMe(ME);
        chat.setUserheard_photourl(MyApplication.getInstance().getPhotoUrl());
        chat.setMessageType(GIFMESSAGE);
        chat.setDate(getDate());
        chat.setTimecuo(System.currentTimeMillis());
        chat.setMessageState(1);
        chat.setMessageSent(1);
        // For built-in gifs the URL is null and md5 carries the file name, such as
        // "panda_gif_3.gif".
        chat.setGifurl(Url);
        chat.setmD5String(md5);
        list.add(chat);
        adapter.Refresh();
        chatListview.setSelection(list.size());
    }

    //发送推荐好友消息
    public void SendRecommMessage() {
        // Appends a recommend row for hisname, hiscode and hisphoto, then clears hiscode so the
        // next ConverSuccess does not repeat it.
        Chat chat = new Chat();
        chat.setHiscode(code);
        chat.setIsMe(ME);
        chat.setUserheard_photourl(MyApplication.getInstance().getPhotoUrl());
        chat.setMessageType(COMMEDMESSAGE);
        chat.setDate(getDate());
        chat.setTimecuo(System.currentTimeMillis());
        chat.setMessageState(1);
        chat.setMessageSent(1);
        chat.setCommed_name(hisname);
        chat.setCommed_id(hiscode);
        chat.setCommed_photourl(hisphoto);
        list.add(chat);
        adapter.Refresh();
        chatListview.setSelection(list.size());
        hiscode = null;
    }

    //发送回答消息
    public void SendQuestionMessage() {
        // Appends the question row already in state 2 and points nowPoisition at it. The avatar is
        // the peer's PhotoUrl, not this user's.
        Chat chat = new Chat();
        chat.setHiscode(code);
        chat.setIsMe(ME);
        chat.setUserheard_photourl(PhotoUrl);
        chat.setMessageType(QUESTIONMESSAGE);
        chat.setDate(getDate());
        chat.setTimecuo(System.currentTimeMillis());
        chat.setMessageState(2);
        chat.setMessageSent(1);
        chat.setQuestionid(questionId);
        chat.setQuestiontitle(questionTitle);
        chat.setAnswer(question_answer);
        chat.setStatus(question_status);
        list.add(chat);
        nowPoisition=list.size()-1;
        // Arms SendQuestion for the next text message.
        isChat = true;
        adapter.Refresh();
        chatListview.setSelection(list.size());
    }
    /**
     * Trace when a question row is pending: questionId is cleared and later text rows start at
     * state 2. The question row, still at nowPoisition, is set to 1. After 300 ms on a pool
     * thread, messageHandler sets state 1 on the row at nowPoisition, which by then is the new
     * text row.
     */
    public void SendQuestion() {
        if (isChat) {
            questionId=null;
            MessageState=2;
            list.get(nowPoisition).setMessageState(1);
            adapter.notifyDataSetChanged();
            isChat = false;
            ThreadPoolFactory.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(300);
                        messageHandler.sendEmptyMessage(6);
                    } catch (Exception e) {

                    }
                }
            });
        }
    }




    /**
     * chat_addtomyfriendlist has its own listener from onCreate; every other clickable view set in
     * onCreate lands here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_more:
                if (Type == PRIVATE) {
                    Intent intent = new Intent(this, PriChatInfoActivity.class);
                    intent.putExtra("code", code);
                    intent.putExtra("PhotoUrl", PhotoUrl);
                    intent.putExtra("userName", Username);
                    startActivity(intent);
                } else {
                    if (Type == GROUP) {
                        Intent intent = new Intent(this, GroupInfoActivity.class);
                        intent.putExtra("code", code);
                        intent.putExtra("userName", Username);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.chat_message:
                // Tapping the input closes the face panel and resets the emoji toggle so the next
                // emoji tap opens the panel again.
                if (chatfacecontainer.getVisibility()==View.VISIBLE){
                    chatfacecontainer.setVisibility(View.GONE);}
                chatImoji.setImageResource(R.mipmap.chat_expression_btn_n);
                isImoji=false;
                break;
            case R.id.chat_sendmessage:
               // Empty input sends nothing. Android emoji codes are swapped for their iOS forms
               // before the row is built, and the input is then cleared.
               if (!(editText.getText().toString()==null||"".equals(editText.getText().toString()))){
                String text=ChangeToIos(editText.getText().toString());
                SendTextMessage(text);
                editText.setText("");
               }
                break;
            case R.id.chat_back:
                finish();
                break;
            case R.id.chat_imoji:
                // isImoji true means the panel is open: close it and bring the keyboard back.
                // Otherwise hide the keyboard first; the 200 ms wait on a pool thread separates
                // that from handler showing the panel.
                if (isImoji){
                    if (chatfacecontainer.getVisibility()==View.VISIBLE){
                        chatfacecontainer.setVisibility(View.GONE);}
                    lookSoftInputView();
                    isImoji = false;
                    chatImoji.setImageResource(R.mipmap.chat_expression_btn_n);
                }
                else {
                    hideSoftInputView();
                    ThreadPoolFactory.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            handler.sendEmptyMessage(1);
                        }
                    });

                }
                break;
            case R.id.chat_pic:
                // Allows up to 5 pictures; picking more shows the toast from getMultiListener. The
                // chosen paths go into imageList and are sent by the next ConverSuccess, after
                // onResume.
                RxGalleryFinalApi.setsize(5);
                RxGalleryFinalApi
                        .getInstance(this)
                        .setImageMultipleResultEvent(new RxBusResultSubscriber<ImageMultipleResultEvent>() {
                                                         @Override
                                                         protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws
                                                                 Exception {
                                                           for (int i=0;i<imageMultipleResultEvent.getResult().size();i++){
                                                               imageList.add(imageMultipleResultEvent.getResult().get(i).getOriginalPath());
                                                           }
                                                         }
                                                     }
                        ).open();


                break;

            case R.id.chat_location: {
                // The place comes back in onActivityResult (request 3). Android calls that before
                // onResume, so the following ConverSuccess sends it.
                Intent intent = new Intent(this, LocationActivity.class);
                startActivityForResult(intent, 3);
            }
            break;
            case R.id.bottem_express:
                // The three tab buttons apply the same highlight as PageChange.onPageSelected and
                // then move the pager.
                face.setBackgroundColor(Color.parseColor("#FFFFFF"));
                face.setImageResource(R.mipmap.expression_btn_h);
                like.setBackgroundResource(R.color.backwhite);
                like.setImageResource(R.mipmap.collect_btn_n);
                panda.setBackgroundResource(R.color.backwhite);
                panda_title.setVisibility(View.GONE);
                viewPager.setCurrentItem(0);
                break;
            case R.id.bottem_like:
                like.setBackgroundColor(Color.parseColor("#FFFFFF"));
                like.setImageResource(R.mipmap.collect_btn_h);
                face.setBackgroundResource(R.color.backwhite);
                face.setImageResource(R.mipmap.chat_expression_btn_n);
                panda.setBackgroundResource(R.color.backwhite);
                panda_title.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
                break;
            case R.id.bottem_panda:
                like.setBackgroundResource(R.color.backwhite);
                like.setImageResource(R.mipmap.collect_btn_n);
                face.setBackgroundResource(R.color.backwhite);
                face.setImageResource(R.mipmap.chat_expression_btn_n);
                panda.setBackgroundResource(R.color.white);
                panda_title.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * A press on the message list closes the face panel and the keyboard. Returning false lets the
     * list still scroll and handle its rows.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction()  == MotionEvent.ACTION_DOWN) {
            if (chatfacecontainer.getVisibility() == View.VISIBLE) {
                chatfacecontainer.setVisibility(View.GONE);
            }
            hideSoftInputView();
        }
        return false;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Inserts a bean with URL "zero" at index 0 so grid position 0 is the "more" entry, then
     * builds the pager. Each call appends three more pages to views.
     */
    @Override
    public  void newData(GifUtil data) {
        gif_list=data.getSysUsergifViewList();
        GifUtil.SysUsergifViewListBean bean=new GifUtil.SysUsergifViewListBean();
        bean.setUrl("zero");
        gif_list.add(0,bean);
        initViewPager();
    }

    @Override
    public void showLoadFailMsg() {

    }

    @Override
    public void IsSuccess(CheckGif checkGif) {

    }

    @Override
    public void saveSuccess(SaveGif saveGif) {

    }

    /**
     * Replaces the rows in place, so the adapter keeps the same list object. The adapter is
     * created on the first reply and only notified afterwards.
     */
    @Override
    public void ConverSuccess(ChatList chat) {
        lastSize = chat.getChatTList().size();
        //清除已有数据，重新添加
        list.clear();
        for (int i = 0; i < chat.getChatTList().size(); i++) {
            list.add(chat.getChatTList().get(i));
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new ChatMsgViewAdapter(this,  list,Type);
            chatListview.setAdapter(adapter);
        }
        chatListview.setSelection(list.size());
        // At most one pending kind is sent per reply, in the order recommend, question, location,
        // images. Example: with hiscode and poi both set, only the recommend row is sent now, and
        // the place waits for the next reply.
        if (hiscode != null&&!hiscode.equals("")) {
            SendRecommMessage();
        } else if (questionId != null&&!questionId.equals("")) {
            SendQuestionMessage();
        } else if ((poi!=null&&!"".equals(poi))){
            SendLocationMessage(poi,lat,lon);
        }else if (imageList!=null&&imageList.size()>0){
            for (int i=0;i<imageList.size();i++){
                SendImageMessage(imageList.get(i));
            }
            imageList.clear();
        }
    }
    /**
     * Ticks every 100 ms while the voice button is held. It stops ticking once recording begins,
     * leaving shtime at 0.2 until release.
     */
    final Handler shorttime = new Handler() {
        /*
         * 按住超过0.2秒后开始录音
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    shtime = shtime + 0.1;
                    if (shtime < 0.2) {
                        Message message = shorttime.obtainMessage(1);
                        shorttime.sendMessageDelayed(message, 100);
                    } else {
                        // Recording start: the one-second length timer, a new date stamp that
                        // names the file, a new recorder, a hidden toolbar, a shown length label
                        // and the recording background with a fade-in.
                        Message message2 = handler2t.obtainMessage(1);
                        handler2t.sendMessageDelayed(message2, 1000);
                        date = new SimpleDateFormat("yy-MM-dd-HH-mm-ss", Locale.getDefault())
                                .format(new Date());
                        mr = new AudioRecorder(date);
                        try {
                            mr.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        shorttime.removeMessages(1);
                        chatBack.setVisibility(View.GONE);
                        chatImoji.setVisibility(View.GONE);
                        chatLocation.setVisibility(View.GONE);
                        chatPic.setVisibility(View.GONE);
                        chatVoiceTime.setVisibility(View.VISIBLE);

                        chatBottemLayout.setBackgroundColor(getResources().getColor(R.color.myred));
                        startAlphaAnimation(chatBottemLayout);
                    }
                    break;
                default:
                    break;

            }
        }
    };
    //录音计时，最长60秒
    final Handler handler2t = new Handler() {
        // Example: the 9th tick shows "00:09s" and the 10th "00:10s". The 60th tick shows
        // "00:60s", stops the recorder and resets recLen, so the clip is capped at 60 seconds and
        // sent as 60 on release.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    recLen++;
                    if (recLen < 10) {
                        chatVoiceTime.setText("00:0" + recLen + "s");

                    } else {
                        chatVoiceTime.setText("00:" + recLen + "s");
                    }
                    if (recLen < 60) {
                        Message message = handler2t.obtainMessage(1);
                        handler2t.sendMessageDelayed(message, 1000);
                    } else {
                        handler2t.removeMessages(1);
                        recLen = 0;
                        try {
                            mr.stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Receives message 6 from SendQuestion's 300 ms delay and sets state 1 on the row at
     * nowPoisition.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 6) {
                list.get(nowPoisition).setMessageState(1);
                adapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Runs on the main thread, so rows built on pool threads are added to the list and shown here.
     */
    Handler chathandler = new Handler() {
        public void handleMessage(Message message) {
            list.add((Chat) message.obj);
            adapter.Refresh();
            chatListview.setSelection(list.size());
        }
    };
    /**
     * STATE_ALWAYS_HIDDEN, set in onCreate, differs from STATE_HIDDEN, so this check passes. The
     * keyboard is hidden only when some view holds focus.
     */
    public void hideSoftInputView() {
        InputMethodManager manager = ((InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE));
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * Asks for the keyboard on the input field; used when the emoji toggle closes the panel.
     */
    public void lookSoftInputView() {

                InputMethodManager inputManager = (InputMethodManager) editText .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
    }
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The first check leaves the panel GONE, so the second always makes it VISIBLE. The
            // panel therefore ends open, with the toggle icon switched to the keyboard image.
            if (chatfacecontainer.getVisibility() == View.VISIBLE) {
                chatfacecontainer.setVisibility(View.GONE);
            }
            if (chatfacecontainer.getVisibility() == View.GONE) {
                chatfacecontainer.setVisibility(View.VISIBLE);
            } else {
                chatfacecontainer.setVisibility(View.GONE);
            }
            isImoji = true;
            chatImoji.setImageResource(R.mipmap.chat_keyboard_btn);
        }
    };
    //是否打开表情
    private  boolean  isImoji = false;
    //语音
    private int recLen = 0;
    /**
     * Seconds the voice button has been held, in 0.1 steps. 0.2 is the point where recording
     * starts.
     */
    private double shtime = 0;
    //数据库处理
    public void initDBManager() {
        // The manager is opened and closed at once; ChangeToIos reopens the database file when it
        // needs it.
        ImojiDbManager dbManager = new ImojiDbManager(this);
        dbManager.openDateBase();
        dbManager.closeDatabase();
    }

    //把文本中的Android表情编码替换为iOS表情
    public String ChangeToIos(String content) {
        // Opens imoji.db under ImojiDbManager.DB_PATH. It is closed again before the method
        // returns.
        database = SQLiteDatabase.openOrCreateDatabase(ImojiDbManager.DB_PATH
                + "/imoji.db", null);
        Cursor cursor = null;
        String android1 = null, ios = null;
        String png;
        List<String> resultStr = new ArrayList<>();
        int nowPlace = 0;
        // Collects every 6-character piece that starts with "[_". Example: "hi[_abc]x" finds
        // "[_abc]" at index 2, and the next search starts at index 3. A "[_" too close to the end
        // for 6 characters stops the scan.
        while (content.indexOf("[_", nowPlace) > -1) {
            nowPlace = content.indexOf("[_", nowPlace);
            if (nowPlace + 6 > content.length()) {
                break;
            }
            resultStr.add(content.substring(nowPlace, nowPlace + 6));
            nowPlace = content.indexOf("[_", nowPlace) + 1;
        }
        for (int i = 0; i < resultStr.size(); i++) {
            android1 = resultStr.get(i);
            // Keeps the first five characters and closes with "]". "[_abc]" stays "[_abc]", while
            // "[_abcd" becomes "[_abc]".
            png = "[" + android1.substring("[".length(),
                    (android1.length()- "]".length())) + "]";
            // Looks up the code in the Android column of table aaa. Each matching IOS value
            // replaces every occurrence of the code in the text.
            cursor = database.rawQuery("select * from aaa where Android = ?",
                    new String[]{png});
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    ios = cursor.getString(cursor.getColumnIndex("IOS"));
                    content = content.replace(png, ios);
                }
            }
            cursor.close();
        }
        database.close();
        return content;
    }
    /**
     * 时间
     *
     * @return
     */
    private String getDate() {
        // Current time in the same year-month-day hour:minute form as the history rows, with only
        // the minute zero-padded.
        Calendar c = Calendar.getInstance();
        String year = String.valueOf(c.get(Calendar.YEAR));
        String month = String.valueOf(c.get(Calendar.MONTH) + 1);
        String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
        String mins = String.valueOf(c.get(Calendar.MINUTE));
        StringBuffer sbBuffer = new StringBuffer();
        if (Integer.parseInt(mins) < 10) {
            sbBuffer.append(year + "-" + month + "-" + day + " " + hour + ":"
                    + ("0" + mins));
        } else {
            sbBuffer.append(year + "-" + month + "-" + day + " " + hour + ":"
                    + mins);
        }
        return sbBuffer.toString();

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request 3, the location picker, is handled; other results, including request 2, are
        // passed on unchanged. A place is stored only when a "poi" extra is present.
        switch (requestCode) {
            case 3:
                if (data != null && data.getStringExtra("poi") != null) {
                       poi = data.getStringExtra("poi");
                       lat = data.getDoubleExtra("latitude", 0);
                       lon = data.getDoubleExtra("longitude", 0);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onDestroy() {
        // Clears the static listeners only if this instance registered them last, so an older
        // screen being destroyed cannot remove a newer one's listeners.
        if (listening == this) {
            listening = null;
            RongIMClient.setOnReceiveMessageListener(null);
            RongIMClient.setRecallMessageListener(null);
        }
        UnClearMessageCount();
        Intent intent = new Intent();
        // A global broadcast, unlike the local ones sent to the chat list.
        intent.setAction("com.callarix.keji.application");
        sendBroadcast(intent);
        // Example: 20 rows loaded and 21 now present sends a summary of row 21. An empty list or
        // an unchanged count sends nothing.
        if (list.size()!=0&&lastSize != list.size()) {
            Intent sayintent = new Intent();
            sayintent.setAction("com.callarix.keji.chatlist");
            ChatConversation chat = new ChatConversation();
            chat.setSayName(Username);
            chat.setTime(list.get(list.size() - 1).getDate());
            chat.setPhotoUrl(PhotoUrl);
            chat.setIsNotify(IsNotice);
            chat.setIsTop(IsTop);
            chat.setID(code);
            if (Type==PRIVATE) {
                chat.setChatType(0);
                if (isMyFriend){
                sayintent.putExtra("conversation", "Friend");
                }
                else {
                    sayintent.putExtra("conversation", "Stranger");
                }
            }else {
                chat.setChatType(1);
                sayintent.putExtra("conversation", "GROUP");
            }
            // The preview text follows the last row's type. QUESTIONMESSAGE and any other type not
            // listed fall through to the unknown-message label.
            if (list.get(list.size() - 1).getMessageType()==TEXTMESSAGE){
            chat.setContent(list.get(list.size() - 1).getContent());}
             else  if (list.get(list.size() - 1).getMessageType()==IMAGEMESSAGE){
                chat.setContent("[图片]");}
             else  if (list.get(list.size() - 1).getMessageType()==GIFMESSAGE){
                chat.setContent("[Gif图]");
              }
             else  if (list.get(list.size() - 1).getMessageType()==LOCATIONMESSAGE){
                chat.setContent("[地理位置]");
                 }
            else  if (list.get(list.size() - 1).getMessageType()==COMMEDMESSAGE){
                chat.setContent("推荐好友");
            }
            else  if (list.get(list.size() - 1).getMessageType()==VOICEMESSAGE){
                chat.setContent("[语音]");
            }
            else  if (list.get(list.size() - 1).getMessageType()==GROUP_NOTIFICATION){
                chat.setContent("[通知]");
            }
            else {
                chat.setContent("[未知消息]");
            }
            sayintent.putExtra("chat", chat);
            LocalBroadcastManager.getInstance(this).sendBroadcast(sayintent);
        }
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
         // Back first closes an open face panel; otherwise it finishes the screen. Both paths
         // return false.
         if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (chatfacecontainer.getVisibility() == View.VISIBLE) {
                chatfacecontainer.setVisibility(View.GONE);
            } else {
                finish();
            }
            return false;
       }
        return super.onKeyDown(keyCode, event);
    }
    //选择图片超过上限时提示
    public void getMultiListener() {
        // Shows a toast with the limit when the user picks more pictures than the gallery allows.
        RxGalleryListener.getInstance().setMultiImageCheckedListener(new IMultiImageCheckedListener() {
            @Override
            public void selectedImg(Object t, boolean isChecked) {

            }

            @Override
            public void selectedImgMax(Object t, boolean isChecked, int maxSize) {
                Toast.makeText(getBaseContext(), "你最多只能选择" + maxSize + "张图片", Toast.LENGTH_SHORT).show();
            }

        });
    }
    /**
     * Keeps the tab buttons in step with the face pager and closes any gif preview while pages
     * scroll.
     */
    class PageChange implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Any scroll closes an open preview and disables the pending click, just like a drag
            // inside the grid.
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
                canclick=false;
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Position 0 highlights the emoji tab, 1 the collected tab, and anything else the
            // built-in tab with its title.
            if (position==0){
                face.setBackgroundColor(Color.parseColor("#FFFFFF"));
                face.setImageResource(R.mipmap.expression_btn_h);
                like.setBackgroundResource(R.color.backwhite);
                like.setImageResource(R.mipmap.collect_btn_n);
                panda.setBackgroundResource(R.color.backwhite);
                panda_title.setVisibility(View.GONE);
            }
            else if (position==1){
                like.setBackgroundColor(Color.parseColor("#FFFFFF"));
                like.setImageResource(R.mipmap.collect_btn_h);
                face.setBackgroundResource(R.color.backwhite);
                face.setImageResource(R.mipmap.chat_expression_btn_n);
                panda.setBackgroundResource(R.color.backwhite);
                panda_title.setVisibility(View.GONE);
            }
            else {
                like.setBackgroundResource(R.color.backwhite);
                like.setImageResource(R.mipmap.collect_btn_n);
                face.setBackgroundResource(R.color.backwhite);
                face.setImageResource(R.mipmap.chat_expression_btn_n);
                panda.setBackgroundResource(R.color.white);
                panda_title.setVisibility(View.VISIBLE);
            }
        }
    }

}
