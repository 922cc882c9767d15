/*
 * Drives the app's home screen: a two-page vertical pager beside a side drawer menu. The first
 * page shows the city, the weather, the latest chat, badge counts and shortcuts. The second page
 * holds a paged question list with floating buttons. onCreate binds views, builds both pages
 * through init and viewpage_, and restores the chosen city from the "sp_city" preferences and a
 * local city table; getjson then asks the weather presenter and the home-question presenter for
 * data, which comes back through the homepage_view callbacks newData, WeatherFailed and Homeinfor.
 * Child screens report back through onActivityResult, where a city pick reloads the list and a new
 * question is shown locally, then sent after its images are encoded or its video is uploaded to
 * Qiniu.
 */
package com.callarix.keji.homepage.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.mxn.soul.flowingdrawer_core.FlowingDrawer;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.Constant.Constant;
import com.callarix.keji.module.story.view.StoryHomeActivity;
import com.callarix.keji.GlideApp;
import com.callarix.keji.R;
import com.callarix.keji.chat.message.CustomizeMessage;
import com.callarix.keji.chat.message.RecommendMessage;
import com.callarix.keji.chat.message.WLGifImageMessage;
import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.chat.view.activity.ChatListActivity;
import com.callarix.keji.homepage.adapter.recyclerViewAdapter;
import com.callarix.keji.homepage.model.entiy.Homeinformation;
import com.callarix.keji.homepage.model.entiy.Homeproblem;
import com.callarix.keji.homepage.model.entiy.Problemstem;
import com.callarix.keji.homepage.model.entiy.QestionPar;
import com.callarix.keji.homepage.model.entiy.Singleanswer;
import com.callarix.keji.homepage.model.entiy.Tip;
import com.callarix.keji.homepage.model.entiy.Urban;
import com.callarix.keji.homepage.model.entiy.childanswer;
import com.callarix.keji.homepage.model.entiy.homelife_img;
import com.callarix.keji.homepage.model.entiy.weather;
import com.callarix.keji.homepage.presenter.Homeinformation_presenter;
import com.callarix.keji.homepage.presenter.SendQuesPresenter;
import com.callarix.keji.homepage.presenter.myhomepage_presenter;
import com.callarix.keji.homepage.presenter.weather_presenter;
import com.callarix.keji.homepage.view.impl.homepage_view;
import com.callarix.keji.myinfo.view.activity.MyinfoActivity;
import com.callarix.keji.netData.HttpData.HttpData;
import com.callarix.keji.account.view.LoginActivity;
import com.callarix.keji.module.user.view.DailyReportActivity;
import com.callarix.keji.my.view.AboutWLActivity;
import com.callarix.keji.tools.AutoSwipeRefreshLayout;
import com.callarix.keji.tools.Bimp;
import com.callarix.keji.tools.DateFormat;
import com.callarix.keji.tools.JudgeCitycode;
import com.callarix.keji.tools.NoLoginDialog;
import com.callarix.keji.tools.RoundImageView;
import com.callarix.keji.tools.SerialExecutor;
import com.callarix.keji.tools.SystemUtil;
import com.callarix.keji.tools.UserDbManger;
import com.callarix.keji.tools.CallaRixListview;
import com.callarix.keji.tools.baseActivity;
import com.callarix.keji.uits.QiNiuConfig;
import com.callarix.keji.uits.ThreadPoolFactory;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

import toan.android.floatingactionmenu.FabAnimationUtils;
import toan.android.floatingactionmenu.FloatingActionButton;

/**
 * Implements homepage_view so the presenters created here can hand back question, weather and
 * home-info results, and OnClickListener so the drawer entries and the search button share the
 * single switch in onClick.
 */
public class Homeproblem_activity extends baseActivity implements homepage_view, View.OnClickListener {

    /**
     * Views from activity_homeproblem, filled in by ButterKnife.bind in onCreate. Many of them
     * mirror a widget found on pager page one in viewpage_ (for example homeChatUsername and
     * item_chat_name), so each update in this class writes both copies.
     */
    @BindView(R.id.drawerlayout)
    FlowingDrawer drawerlayout;
    @BindView(R.id.Tip_number)
    LinearLayout TipNumber;
    @BindView(R.id.Daily_problem)
    LinearLayout DailyProblem;
    @BindView(R.id.About_Callarix)
    LinearLayout AboutCallarix;
    @BindView(R.id.Setting)
    LinearLayout Setting;
    @BindView(R.id.Exit_login)
    LinearLayout ExitLogin;
    @BindView(R.id.home_verticalViewPage)
    VerticalViewPager verticalViewPager;
    @BindView(R.id.menu_login_icon)
    ImageView menuLoginIcon;
    @BindView(R.id.menu_login_title)
    TextView menuLoginTitle;
    @BindView(R.id.menu_login_twotitle)
    TextView menuLoginTwotitle;
    @BindView(R.id.City_)
    TextView City_;
    @BindView(R.id.Pinyin_)
    TextView Pinyin_;
    @BindView(R.id.ic_img)
    ImageView ic_img;
    @BindView(R.id.homepage_lin)
    LinearLayout homepage_lin;
    @BindView(R.id.content)
    CoordinatorLayout content;
    @BindView(R.id.homelife_bg)
    RoundImageView homelife_bg;
    @BindView(R.id.mycollection)
    LinearLayout mycollection;
    @BindView(R.id.home_smallcity)
    TextView homeSmallcity;
    @BindView(R.id.homeproblem_smallcity)
    LinearLayout homeproblemSmallcity;
    @BindView(R.id.home_chat_username)
    TextView homeChatUsername;
    @BindView(R.id.home_chat_saycontent)
    TextView homeChatSaycontent;
    @BindView(R.id.home_chat_time)
    TextView homeChatTime;
    @BindView(R.id.home_chat_content)
    LinearLayout homeChatContent;
    @BindView(R.id.home_chatnum)
    TextView homeChatnum;
    @BindView(R.id.home_myinfo_photo)
    RoundImageView homeMyinfoPhoto;
    @BindView(R.id.home_myinfo_name)
    TextView homeMyinfoName;
    @BindView(R.id.home_messagenum)
    TextView homeMessagenum;
    @BindView(R.id.home_lifenum)
    TextView homeLifenum;
    @BindView(R.id.home_weather_icon)
    ImageView homeWeatherIcon;
    @BindView(R.id.home_weather_name)
    TextView homeWeatherName;
    @BindView(R.id.home_perature)
    TextView homePerature;
    @BindView(R.id.home_temperature_below)
    TextView homeTemperatureBelow;
    @BindView(R.id.homepage_life)
    LinearLayout homepageLife;

    /**
     * Registered for the "home_receiver" action in onCreate and unregistered in onDestroy, so its
     * lifetime matches the activity's.
     */
    HomeBroadCast receiver;
    /**
     * Created in onCreate with this activity as its view; getjson calls loadHomeproblem on it and
     * the result arrives in newData(Homeproblem).
     */
    myhomepage_presenter presenter;
    weather_presenter weatherpresenter;
    /**
     * Replaced by a new instance on every gethomeinfor call; its result arrives in Homeinfor.
     */
    Homeinformation_presenter homeinfor_presenter;
    private SendQuesPresenter sendQuesPresenter;
    weather weather_;
    /**
     * Holds the question returned with request code 110 while its fields are copied into the
     * matching list entry.
     */
    Homeproblem.QuestionBean bean = null;
    boolean flag = true;
    /**
     * An empty string stands for the nationwide "中国" choice. The value is sent as cityCode by
     * getjson, passed to SendQuestionActivity, and compared with a new question's city in
     * onActivityResult.
     */
    String citycode = ""; //申请问题传的citycode
    String citypd = "1";
    /**
     * The one model object wrapped by recyclerViewAdapter. newData replaces or extends its
     * question list and onActivityResult inserts into it at index 0, so the adapter only shows
     * changes after notifyDataSetChanged.
     */
    Homeproblem homeproblem = new Homeproblem();
    /**
     * Request body from the latest getjson call, built from the JSON of its parameter map.
     */
    RequestBody body;
    //融云会话
    private String Content;
    /**
     * Sent time of the latest conversation message, built by GetLateMessage as year-month-day
     * hour:minute with only the minute zero-padded, for example "…-… 9:07".
     */
    private String Time;
    private String userName;
    /**
     * Unread counts for private and discussion conversations, stored by the nested callbacks in
     * getUnreadNum and added together for the badges.
     */
    private int privateUnread;
    private int discussionUnread;

    /**
     * Set only by SetViews; the Exit_login entry uses it to decide between logging out and opening
     * the login screen.
     */
    private boolean isLogin = false;

    /** 首页下拉刷新控件 */
    private AutoSwipeRefreshLayout swipeRefreshLayout;
    /** 数据库 */
    private SQLiteDatabase database;
    /** ViewPager中两个布局中的控件 */
    private TextView home_City, last_refresh, home_CityPinyin, temperature,
            messagenum,lifenum,chat_num,myinfo_name;//首页显示的城市名字、拼音城市名、温度等
    ImageButton home_refresh, problem_search,home_search;
    FloatingActionButton home_chat_back, list_homeback;
    ImageView weather_icon,homeitem_img;
    private RoundImageView myinfo_photo, life_bg;
    /**
     * Dot on page two that getUnreadNum shows while the combined unread count is above zero.
     */
    private ImageView red_radom;
    LinearLayout home_heart, message_envelop, home_city, jump_chat, homepage_life, homeheart_bg;
    LinearLayout new_land, personal,chat_content,item_pageLine;
    RelativeLayout bottem_chat, city_life,frame_home;
    FloatingActionButton multiple_actions;
    //最近会话显示的三个控件
    private TextView item_chat_content, item_chat_name, item_chat_time;

    private TextView weather_name, item_temperature_below,item_smallcityname;
    /**
     * Exactly two pages in order, view1 (city, weather, chat, shortcuts) then view2 (the question
     * list); the pager adapter returns these same view objects instead of inflating new ones.
     */
    private ArrayList<View> pageview;
    /**
     * Header row added to home_list in init; it holds the question search button, the last-refresh
     * text and the refresh button.
     */
    private View heart;

    CallaRixListview home_list;
    LinearLayout item_smallcityLinear;
    recyclerViewAdapter contentAdapter;
    /**
     * Paging cursor sent as questionId. "0" asks for a first page and makes newData replace the
     * list; any other value is the max question id from the previous response and makes newData
     * append.
     */
    String questionid = "0";
    /**
     * Updated on each onScroll; getScrollY sums recorded item heights up to this position.
     */
    private int mCurrentfirstVisibleItem = 0;
    /**
     * Scroll distance from the previous onScroll callback, so the difference to the new value
     * gives the direction and size of the latest move.
     */
    private int starttop = 0;


    /**
     * 缓存高度item高度和位置相对应父窗体top的位置
     */
    private SparseArray recordSp = new SparseArray(0);
    /**
     * 表示悬浮按钮的隐藏与显示
     */
    private boolean isHide = false;

    /**
     * Page number sent as pageNum, starting at 1. It is increased by onLoadMore and set back to 1
     * each time questionid returns to "0".
     */
    private int PagerNum = 1;
    //问题发布
    private List<String> imageList = new ArrayList<>();
    private List<String> imageType = new ArrayList<>();
    /**
     * Created while the activity is built, so it delivers messages on the main thread. The
     * background image-encoding chain posts the question parameters here once the last picture is
     * done, and SendQuestion then runs on the UI thread.
     */
    Handler parmHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            SendQuestion((QestionPar) msg.getData().getSerializable("par"));
        }
    };
    /**
     * Order matters. ButterKnife.bind must come before init because init and viewpage_ use the
     * bound views. init must come before the city restore because the restore writes into
     * home_City and other fields that viewpage_ looks up. getjson comes last so it reads the
     * restored citycode and City_ text.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homeproblem);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.myred));
        // Broadcasts with action "home_receiver" reach HomeBroadCast, which refreshes the chat
        // preview and unread counts for conversation events.
        receiver = new HomeBroadCast();
        //注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("home_receiver");
        registerReceiver(receiver, filter);
        weatherpresenter = new weather_presenter(this);
        presenter = new myhomepage_presenter(this);
        init();
        SetViews();
        initDBManager();
        // The chat server is contacted only when the application holds a non-empty token.
        if (MyApplication.getInstance().getRToken() != null && !"".equals(MyApplication.getInstance().getRToken())) {
            ConnToRongCloud();
        }

        /**
         * 首页上的城市显示
         */
        SharedPreferences sp = getSharedPreferences("sp_city", MODE_PRIVATE);
        // Opened only for the city-name to English-name lookups below. The check after the
        // branches closes it if neither lookup closed it.
        database = SQLiteDatabase.openOrCreateDatabase(UserDbManger.DB_PATH + "/usersqlite.db", null);
        citycode = sp.getString("citycode", null);
        String name = sp.getString("name", null);
        // A saved city name means the user chose a city before and it is restored as is. Otherwise
        // the located city from MyApplication is used, or the screen falls back to "中国".
        if (sp.getString("name", null) != null) {
            //有值，赋值
            home_City.setText(name);
            City_.setText(name);
            // Reads the city's English name from the local city table; for example, a saved name
            // with a row in that table fills both pinyin labels, while a name with no row leaves
            // them as laid out.
            Cursor cursor = database.rawQuery("select english from city where name = ?", new String[]{name});
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    home_CityPinyin.setText(cursor.getString(cursor.getColumnIndex("english")));
                    Pinyin_.setText(cursor.getString(cursor.getColumnIndex("english")));
                    cursor.close();
                    database.close();
                }
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            // For the nationwide choice, the small-city row shows the "nochangename" preference
            // only when that name is non-empty and MyApplication has a non-empty longitude;
            // otherwise both copies of the row are hidden.
            if (name.equals("中国")) {
                if (sp.getString("nochangename", "") != null && !"".equals(sp.getString("nochangename", "")) && MyApplication.getInstance().getLongitude() !=null && !"".equals(MyApplication.getInstance().getLongitude())) {
                    homeproblemSmallcity.setVisibility(View.VISIBLE);
                    homeSmallcity.setText(sp.getString("nochangename", ""));
                    item_smallcityLinear.setVisibility(View.VISIBLE);
                    item_smallcityname.setText(sp.getString("nochangename", ""));

                } else {
                    homeproblemSmallcity.setVisibility(View.GONE);
                    item_smallcityLinear.setVisibility(View.GONE);
                }

            } else {
                homeproblemSmallcity.setVisibility(View.GONE);
                item_smallcityLinear.setVisibility(View.GONE);
            }

            //无值，判断是否有code
        } else {
            // When JudgeCitycode accepts the located code, that city becomes the selection: its
            // code and name go into citycode, both labels and the "sp_city" preferences, and the
            // same English-name lookup fills the pinyin labels.
            if (JudgeCitycode.judge(MyApplication.getInstance().getCityCode())) {
                //是二级城市
                homeproblemSmallcity.setVisibility(View.GONE);
                item_smallcityLinear.setVisibility(View.GONE);
                citycode = MyApplication.getInstance().getCityCode();
                home_City.setText(MyApplication.getInstance().getCityName());
                City_.setText(MyApplication.getInstance().getCityName());
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("name", MyApplication.getInstance().getCityName());
                editor.putString("citycode", MyApplication.getInstance().getCityCode());
                editor.commit();
                Cursor cursor = database.rawQuery("select english from city where name = ?", new String[]{String.valueOf(MyApplication.getInstance().getCityName())});
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        home_CityPinyin.setText(cursor.getString(cursor.getColumnIndex("english")));
                        Pinyin_.setText(cursor.getString(cursor.getColumnIndex("english")));
                        cursor.close();
                        database.close();
                    }
                }
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            } else {
                // Otherwise the selection is reset to nationwide: an empty code and "中国" are
                // written to the labels, the preferences and MyApplication. The small-city row is
                // shown only if the application still has a city code.
                if (MyApplication.getInstance().getCityCode() != null && !MyApplication.getInstance().getCityCode().equals("")) {
                    //有城市代码时显示所在城市
                    homeproblemSmallcity.setVisibility(View.VISIBLE);
                    homeSmallcity.setText(MyApplication.getInstance().getCityName());
                    item_smallcityLinear.setVisibility(View.VISIBLE);
                    item_smallcityname.setText(sp.getString("nochangename", ""));
                }else {
                    homeproblemSmallcity.setVisibility(View.GONE);
                    item_smallcityLinear.setVisibility(View.GONE);
                }
                //默认中国
                home_CityPinyin.setText("China");
                Pinyin_.setText("China");
                citycode = "";
                home_City.setText("中国");
                City_.setText("中国");
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("name", "中国");
                editor.putString("citycode", "");
                editor.commit();
                MyApplication.getInstance().setCityCode("");
                MyApplication.getInstance().setCityName("中国");
            }
        }
        // The lookups may already have closed the database inside their loops, so it is closed
        // here only if it is still open.
        if (database.isOpen()) {
            database.close();
        }
        // Loads weather and the first page of questions with the citycode just restored.
        getjson();
    }


    /**
     * Activity 设置视图
     */
    public void SetViews(){
        // A user counts as logged in when MyApplication's code is non-null, non-empty and not the
        // text "null". Each badge, name and avatar is switched in both the drawer copy and the
        // page-one copy, and the drawer's last entry becomes sign out or sign in.
        if (MyApplication.getInstance().getCode() != null && !"".equals(MyApplication.getInstance().getCode()) && !"null".equals(MyApplication.getInstance().getCode())) {
            isLogin = true;
            chat_num.setVisibility(View.VISIBLE);
            chat_content.setVisibility(View.VISIBLE);
            homeChatContent.setVisibility(View.VISIBLE);
            homeChatnum.setVisibility(View.VISIBLE);
            myinfo_name.setText(MyApplication.getInstance().getUserName());
            // A missing or failing avatar URL falls back to the unknown_avatar image through
            // Glide's error drawable.
            GlideApp.with(this).load(MyApplication.getInstance().getPhotoUrl()).error(R.mipmap.unknown_avatar).into(homeMyinfoPhoto);
            GlideApp.with(this).load(MyApplication.getInstance().getPhotoUrl()).error(R.mipmap.unknown_avatar).into(myinfo_photo);
            homeMyinfoName.setText(MyApplication.getInstance().getUserName());
            homeMessagenum.setVisibility(View.VISIBLE);
            messagenum.setVisibility(View.VISIBLE);
            lifenum.setVisibility(View.VISIBLE);
            homeLifenum.setVisibility(View.VISIBLE);
            menuLoginTitle.setText("退出登录");
            menuLoginTwotitle.setText("Sign out");
            menuLoginIcon.setImageResource(R.mipmap.sign_out);
        } else {
            isLogin = false;
            chat_num.setVisibility(View.GONE);
            chat_content.setVisibility(View.GONE);
            homeChatContent.setVisibility(View.GONE);
            homeChatnum.setVisibility(View.GONE);
            myinfo_name.setText("游客模式");
            myinfo_photo.setImageResource(R.mipmap.unknown_avatar);
            homeMyinfoName.setText("游客模式");
            homeMyinfoPhoto.setImageResource(R.mipmap.unknown_avatar);
            homeMessagenum.setVisibility(View.GONE);
            messagenum.setVisibility(View.GONE);
            lifenum.setVisibility(View.GONE);
            homeLifenum.setVisibility(View.GONE);
            menuLoginTitle.setText("登录");
            menuLoginTwotitle.setText("Sign in");
            menuLoginIcon.setImageResource(R.mipmap.sign_in);
        }
    }

    //初始化数据库
    public void initDBManager() {
        // Opens and closes the user database through UserDbManger before onCreate opens the same
        // file at UserDbManger.DB_PATH directly.
        UserDbManger dbManager = new UserDbManger(this);
        dbManager.openDateBase();
        dbManager.closeDatabase();
    }


    /**
     * 融云服务器连接以及连接监听设置
     */
    public void ConnToRongCloud() {
        // Only a connection error gives the user feedback, a short toast; success and an incorrect
        // token are ignored here.
        RongIMClient.connect(MyApplication.getInstance().getRToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Toast.makeText(Homeproblem_activity.this, "通讯异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTokenIncorrect() {

            }
        });
    }

    /**
     * Builds the pager pages first through viewpage_, because most listeners set below are
     * attached to widgets that viewpage_ finds in the inflated page layouts.
     */
    private void init() {
        viewpage_();
        // When a touch on the drawer ends, page one's header state is restored (homepage_lin and
        // homeitem_img hidden, frame_home shown), the same state onPageScrolled sets at offset 0.
        // Returning false leaves the event to the drawer itself.
        drawerlayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        homepage_lin.setVisibility(View.GONE);
                        homeitem_img.setVisibility(View.GONE);
                        frame_home.setVisibility(View.VISIBLE);
                        break;
                }
                return false;
            }
        });
        TipNumber.setOnClickListener(this);
        DailyProblem.setOnClickListener(this);
        AboutCallarix.setOnClickListener(this);
        Setting.setOnClickListener(this);
        ExitLogin.setOnClickListener(this);
        mycollection.setOnClickListener(this);
        home_search.setOnClickListener(this);
        // Like most shortcut handlers here, it repeats the login test from SetViews: logged-in
        // users go to the target screen and guests get the login dialog.
        personal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(MyApplication.getInstance().getCode()!=null && !"".equals(MyApplication.getInstance().getCode()) && !"null".equals(MyApplication.getInstance().getCode())){
                    Intent intent = new Intent(Homeproblem_activity.this, MyinfoActivity.class);
                    startActivity(intent);
                }else {
                    ShowLoginDialog();
                }
            }
        });
        // Shows a NoLoginDialog of type 1 whose two buttons only dismiss it.
        new_land.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoLoginDialog.Builder builder = new NoLoginDialog.Builder(Homeproblem_activity.this,1);
                builder.setNegativeButton(
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.setPositiveButton(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();


            }
        });
        homepage_life.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyApplication.getInstance().getCode()!=null && !"".equals(MyApplication.getInstance().getCode()) && !"null".equals(MyApplication.getInstance().getCode())){
                    Intent intent = new Intent(Homeproblem_activity.this, StoryHomeActivity.class);
                    startActivity(intent);
                }else {
                    ShowLoginDialog();
                }
            }
        });
        // Opens the city picker with request code 2; onActivityResult reads the chosen code and
        // names back from the result.
        home_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Homeproblem_activity.this, CityLocation_activity.class);
                startActivityForResult(intent, 2);
            }
        });
        jump_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(MyApplication.getInstance().getCode()!=null && !"".equals(MyApplication.getInstance().getCode()) && !"null".equals(MyApplication.getInstance().getCode())){
                    Intent intent = new Intent(Homeproblem_activity.this, ChatListActivity.class);
                    intent.putExtra("type",1);
                    startActivity(intent);
                }else {
                    ShowLoginDialog();
                }
            }
        });
        city_life.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(MyApplication.getInstance().getCode()!=null && !"".equals(MyApplication.getInstance().getCode()) && !"null".equals(MyApplication.getInstance().getCode())){
                    Intent intent = new Intent(Homeproblem_activity.this, Urban_activities.class);
                    startActivity(intent);
                }else {
                    ShowLoginDialog();
                }

            }
        });
       home_chat_back.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if(MyApplication.getInstance().getCode()!=null && !"".equals(MyApplication.getInstance().getCode()) && !"null".equals(MyApplication.getInstance().getCode())){
                   Intent intent = new Intent(Homeproblem_activity.this, ChatListActivity.class);
                   intent.putExtra("type",1);
                   startActivity(intent);
               }else {
                   ShowLoginDialog();
               }
           }
       });


        // Jumps to list position 0, which is the header row added below.
        list_homeback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                home_list.setSelection(0);

            }
        });
        message_envelop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(MyApplication.getInstance().getCode()!=null && !"".equals(MyApplication.getInstance().getCode()) && !"null".equals(MyApplication.getInstance().getCode())){
                    Intent intent = new Intent(Homeproblem_activity.this, Question_reminder.class);
                    startActivity(intent);
                }else {
                    ShowLoginDialog();
                }
            }
        });

        // Any press or move on the coordinator layout makes the pager visible again; returning
        // false lets the touch go on to child views.
        content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: //按下事件
                        verticalViewPager.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_MOVE: //移动事件
                        verticalViewPager.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_UP: //抬起事件
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        verticalViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // Opens the question editor with request code 5 and the current citycode. The new question
        // comes back through onActivityResult case 5.
        multiple_actions.setOnClickListener(new View.OnClickListener() {
                    @Override
                   public void onClick(View v) {
                        if(MyApplication.getInstance().getCode()!=null && !"".equals(MyApplication.getInstance().getCode())){
                        Intent intent = new Intent(Homeproblem_activity.this, SendQuestionActivity.class);
                        intent.putExtra("citycode",citycode);//citycode
                        startActivityForResult(intent, 5);
                        }else {
                            ShowLoginDialog();
                        }

            }
                });


        // Inflated without a parent so it can be added as a list header. It is added before
        // newData first calls setAdapter, which older ListView versions require for header views.
        heart = LayoutInflater.from(this).inflate(R.layout.homepage_heart, null,false);
        problem_search = heart.findViewById(R.id.problem_search);
        last_refresh = heart.findViewById(R.id.listview_heard_last);
        home_heart = heart.findViewById(R.id.home_heart);
        // Reads the first character of the system version as the major release; for example
        // "4.4.2" gives 4, which is below 5, so the header gets an extra top margin of dimension
        // x23.
        if (SystemUtil.getSystemVersion() != null) {
            if (Integer.parseInt(SystemUtil.getSystemVersion().substring(0, 1)) < 5) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) home_heart.getLayoutParams();
                params.setMargins(0, (int) this.getResources().getDimension(R.dimen.x23), 0, 0);
                home_heart.setLayoutParams(params);
            }
        }

        // Shows the selected city followed by the local time from GetDataTime, for example "<city>
        // 14:30".
        last_refresh.setText(City_.getText().toString() + " " + GetDataTime());
        home_refresh = heart.findViewById(R.id.home_refresh);
        // Manual refresh: shows the spinner and resets the cursor to the first page (questionid
        // "0", PagerNum 1), so newData replaces the list and stops the spinner.
        home_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.autoRefresh();
               questionid = "0";
                PagerNum = 1;
                getjson();
            }
        });
        homeheart_bg = heart.findViewById(R.id.homeheart_bg);
        home_list.addHeaderView(heart);
        problem_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Homeproblem_activity.this, Homesearch_activity.class);
                startActivity(intent);
            }
        });
    }



    /**
     *获取最后更新时间
     */
    public String GetDataTime(){
        // Builds hour:minute from the local clock with only the minute zero-padded, for example
        // 9:05 gives "9:05" and 14:30 gives "14:30".
        Calendar c = Calendar.getInstance();
        String hour=String.valueOf(c.get(Calendar.HOUR_OF_DAY));
        String mins = String.valueOf(c.get(Calendar.MINUTE));
        StringBuffer sbBuffer = new StringBuffer();
        if (Integer.parseInt(mins)<10) {
            sbBuffer.append(hour + ":0" + mins);
        }else {
            sbBuffer.append(hour + ":" + mins);
        }
        return sbBuffer.toString();
    }

    /**
     * Type-0 NoLoginDialog used by every guarded shortcut. The positive button opens LoginActivity
     * and the negative one only dismisses.
     */
    public void ShowLoginDialog(){
        NoLoginDialog.Builder builder = new NoLoginDialog.Builder(this,0);
        builder.setNegativeButton(
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Homeproblem_activity.this, LoginActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * questionid "0" marks a first-page response: the list and max id are replaced and the adapter
     * is created on the first load. Any other cursor is a load-more response, appended to the
     * existing list; that path relies on the adapter made by an earlier first-page load.
     */
    @Override
    public void newData(Homeproblem data) {
        if(questionid.equals("0")){
            swipeRefreshLayout.setRefreshing(false);
            last_refresh.setText(City_.getText().toString() + " " + GetDataTime());
            homeproblem.setQuestionList(data.getQuestionList());
            homeproblem.setMaxQuestionId(data.getMaxQuestionId());
            if (contentAdapter != null) {
                contentAdapter.notifyDataSetChanged();
            } else {
                contentAdapter = new recyclerViewAdapter(this, homeproblem,"首页");
                contentAdapter.notifyDataSetChanged();
                home_list.setAdapter(contentAdapter);
            }
        }else {
            // Adds the new page item by item to the same list object the adapter already wraps, so
            // notifyDataSetChanged is enough to show it.
            for(int i=0;i<data.getQuestionList().size();i++){
                homeproblem.getQuestionList().add(data.getQuestionList().get(i));
            }
            // Kept so the next onLoadMore can send it as the questionId cursor.
            homeproblem.setMaxQuestionId(data.getMaxQuestionId());
            home_list.stopLoadMore();
            contentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void singleanswer(Singleanswer singleanswer) {

    }

    /**
     * Fills both weather copies, then picks one icon for both from the weather name. A name
     * matching none of the listed groups keeps whatever icon was shown before, and a null name
     * changes no icon.
     */
    @Override
    public void newData(weather weatherData) {
        weather_ = weatherData;
        item_temperature_below.setVisibility(View.VISIBLE);
        homeTemperatureBelow.setVisibility(View.VISIBLE);
        weather_name.setText(weatherData.getWeatherName());
        homeWeatherName.setText(weatherData.getWeatherName());
        // Prefixing an empty string turns the temperature value into text for setText.
        temperature.setText("" + weatherData.getTemperature());
        homePerature.setText("" + weatherData.getTemperature());
        String weatherName = weatherData.getWeatherName();
        if (weatherName != null) {
            if (weatherName.equals("晴")) {
                homeWeatherIcon.setImageResource(R.mipmap.sunny);
                weather_icon.setImageResource(R.mipmap.sunny);
            } else if (weatherName.equals("多云")) {
                homeWeatherIcon.setImageResource(R.mipmap.morecloud);
                weather_icon.setImageResource(R.mipmap.morecloud);
            } else if (weatherName.equals("阴")) {
                homeWeatherIcon.setImageResource(R.mipmap.overcast);
                weather_icon.setImageResource(R.mipmap.overcast);
            } else if (weatherName.equals("阵雨") || weatherName.equals("小雨") || weatherName.equals("中雨") || weatherName.equals("小雨-中雨") || weatherName.equals("冻雨")) {
                homeWeatherIcon.setImageResource(R.mipmap.smallrain);
                weather_icon.setImageResource(R.mipmap.smallrain);
            } else if (weatherName.equals("雷阵雨") || weatherName.equals("雷阵雨并伴有冰雹")) {
                homeWeatherIcon.setImageResource(R.mipmap.thundershower);
                weather_icon.setImageResource(R.mipmap.thundershower);
            } else if (weatherName.equals("雨夹雪")) {
                homeWeatherIcon.setImageResource(R.mipmap.rainandsnow);
                weather_icon.setImageResource(R.mipmap.rainandsnow);
            } else if (weatherName.equals("大雨") || weatherName.equals("暴雨") || weatherName.equals("大暴雨") || weatherName.equals("特大暴雨") || weatherName.equals("中雨-大雨") || weatherName.equals("大雨-暴雨") || weatherName.equals("暴雨-大暴雨") || weatherName.equals("大暴雨-特大暴雨")) {
                homeWeatherIcon.setImageResource(R.mipmap.bigrain);
                weather_icon.setImageResource(R.mipmap.bigrain);
            } else if (weatherName.equals("阵雪") || weatherName.equals("小雪") || weatherName.equals("中雪") || weatherName.equals("小雪-中雪")) {
                homeWeatherIcon.setImageResource(R.mipmap.smallsnow);
                weather_icon.setImageResource(R.mipmap.smallsnow);
            } else if (weatherName.equals("大雪") || weatherName.equals("暴雪") || weatherName.equals("中雪-大雪") || weatherName.equals("大雪-暴雪")) {
                homeWeatherIcon.setImageResource(R.mipmap.bigsnow);
                weather_icon.setImageResource(R.mipmap.bigsnow);
            } else if (weatherName.equals("轻雾")) {
                homeWeatherIcon.setImageResource(R.mipmap.mist);
                weather_icon.setImageResource(R.mipmap.mist);
            } else if (weatherName.equals("雾") || weatherName.equals("霾")) {
                homeWeatherIcon.setImageResource(R.mipmap.smog);
                weather_icon.setImageResource(R.mipmap.smog);
            } else if (weatherName.equals("沙尘暴") || weatherName.equals("浮尘") || weatherName.equals("扬沙") || weatherName.equals("强沙尘暴")) {
                homeWeatherIcon.setImageResource(R.mipmap.sandstorm);
               weather_icon.setImageResource(R.mipmap.sandstorm);
            } else if (weatherName.equals("飑") || weatherName.equals("龙卷风")) {
                homeWeatherIcon.setImageResource(R.mipmap.strongwind);
                weather_icon.setImageResource(R.mipmap.strongwind);
            } else if (weatherName.equals("弱高吹雪")) {
                homeWeatherIcon.setImageResource(R.mipmap.hightsnow);
                weather_icon.setImageResource(R.mipmap.hightsnow);
            }
        }
    }

    @Override
    public void showProgress() {

    }

    /**
     * On a failed weather request the unit labels are hidden, the name and temperature cleared,
     * and both icons set to weather_failed.
     */
    @Override
    public void WeatherFailed() {
        item_temperature_below.setVisibility(View.GONE);
        homeTemperatureBelow.setVisibility(View.GONE);
        homeWeatherIcon.setImageResource(R.mipmap.weather_failed);
        weather_icon.setImageResource(R.mipmap.weather_failed);
        weather_name.setText("");
        homeWeatherName.setText("");
        temperature.setText("");
        homePerature.setText("");
    }

    @Override
    public void Childanswer(childanswer childanswer) {

    }

    @Override
    public void newData(Tip tip) {

    }

    @Override
    public void newData(Urban urban) {

    }

    /**
     * A count of 0 hides both copies of that badge; any other count is shown as text, for example
     * 3 shows "3". The urban-activities picture goes into both background images.
     */
    @Override
    public void Homeinfor(Homeinformation homeinformation) {
        if(homeinformation.getLifeRemindCount()==0){
            homeLifenum.setVisibility(View.GONE);
            lifenum.setVisibility(View.GONE);
        }else {
            lifenum.setVisibility(View.VISIBLE);
            homeLifenum.setVisibility(View.VISIBLE);
            homeLifenum.setText(homeinformation.getLifeRemindCount()+"");
            lifenum.setText(homeinformation.getLifeRemindCount()+"");
        }

        if(homeinformation.getQuestionRemindCount()==0){
            //问题提醒0 为隐藏
            homeMessagenum.setVisibility(View.GONE);
            messagenum.setVisibility(View.GONE);
        }else {
            homeMessagenum.setVisibility(View.VISIBLE);
            messagenum.setVisibility(View.VISIBLE);
            homeMessagenum.setText(homeinformation.getQuestionRemindCount()+"");
            messagenum.setText(homeinformation.getQuestionRemindCount()+"");
        }
        Glide.with(this)
                .load(homeinformation.getUrbanActivitiesPic())
                .into(life_bg);
        Glide.with(this)
                .load(homeinformation.getUrbanActivitiesPic())
                .into(homelife_bg);

    }

    @Override
    public void problemstem(Problemstem problemstem) {

    }

    /**
     * After a successful post the weather and questions are fetched again with whatever questionid
     * and PagerNum currently hold.
     */
    @Override
    public void SendSucc(DeleteGif deleteGif) {
       getjson();
    }

    @Override
    public void SendFailed() {
        Toast.makeText(this, "发布问题失败", Toast.LENGTH_LONG).show();
    }
    @Override
    public void Deletereminde(DeleteGif deleteGif) {

    }

    //ViewPager设置适配
    private void shipeiqi() {
        // The two page views are fixed objects: instantiateItem adds the stored view and returns
        // it as its key, so isViewFromObject can compare by identity, and destroyItem removes the
        // same view without discarding it.
        PagerAdapter mPagerAdapter = new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            //页面数量
            @Override
            public int getCount() {

                return pageview.size();
            }

            //销毁position位置的界面
            @Override
            public void destroyItem(View container, int position, Object object) {
                ((VerticalViewPager) container).removeView(pageview.get(position));
            }

            @Override
            public Object instantiateItem(View container, int position) {
                ((VerticalViewPager) container).addView(pageview.get(position));
                return pageview.get(position);
            }

        };
        // Page 0 (view1) is the starting page, which matches the header state set by the touch and
        // page-scroll listeners.
        verticalViewPager.setAdapter(mPagerAdapter);
        verticalViewPager.setCurrentItem(0);
    }

    /**
     * Inflates both pager pages and stores their widgets in fields. Everything else that touches
     * those fields, including SetViews and the city restore in onCreate, must run after this.
     */
    private void viewpage_() {
        LayoutInflater inflater = getLayoutInflater();
        View view1 = inflater.inflate(R.layout.life_item_1, null);
        home_search = view1.findViewById(R.id.home_search);
        life_bg = view1.findViewById(R.id.life_bg);
        home_CityPinyin = view1.findViewById(R.id.home_CityPinyin);
        home_City = view1.findViewById(R.id.home_City);
        message_envelop = view1.findViewById(R.id.message_envelop);
        homepage_life = view1.findViewById(R.id.homepage_life);
        city_life = view1.findViewById(R.id.city_life);
        home_city = view1.findViewById(R.id.home_city);
        jump_chat = view1.findViewById(R.id.jump_chat);
        frame_home = view1.findViewById(R.id.frame_home);
        homeitem_img = view1.findViewById(R.id.homeitem_img);
        item_smallcityLinear = view1.findViewById(R.id.homeitem_smallcitylin);
        item_smallcityname = view1.findViewById(R.id.homeitem_smallcity);
        chat_content = view1.findViewById(R.id.item_chat_content);
        item_chat_name = view1.findViewById(R.id.item_chat_username);
        item_chat_content = view1.findViewById(R.id.item_chat_saycontent);
        item_chat_time = view1. findViewById(R.id.item_chat_time);
        chat_num = view1. findViewById(R.id.item_chat_num);
        myinfo_photo = view1.findViewById(R.id.item_myinfo_photo);
        myinfo_name = view1.findViewById(R.id.item_myinfo_name);
        lifenum = view1.findViewById(R.id.item_lifenum);
        messagenum = view1.findViewById(R.id.item_messagenum);
        personal = view1.findViewById(R.id.personal_data);
        new_land = view1.findViewById(R.id.newland_isdevelop);
        weather_icon = view1.findViewById(R.id.item_weather_icon);
        weather_name = view1.findViewById(R.id.item_weather_name);
        temperature = view1.findViewById(R.id.item_temperature);//温度
        item_temperature_below = view1.findViewById(R.id.item_temperature_below); //℃
        item_pageLine = view1.findViewById(R.id.item_homepage_lin);
        // Same leading-digit version check as the list header: below 5, both the bound
        // homepage_lin and page one's item_homepage_lin get a top margin of dimension x23.
        if(SystemUtil.getSystemVersion() != null) {
            if (Integer.parseInt(SystemUtil.getSystemVersion().substring(0, 1)) < 5) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) homepage_lin.getLayoutParams();
                params.setMargins(0, (int) this.getResources().getDimension(R.dimen.x23), 0, 0);
                homepage_lin.setLayoutParams(params);
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) item_pageLine.getLayoutParams();
                params2.setMargins(0, (int) this.getResources().getDimension(R.dimen.x23), 0, 0);
                item_pageLine.setLayoutParams(params2);
            }

        }

        View view2 = inflater.inflate(R.layout.life_item_2, null);
        red_radom = view2.findViewById(R.id.home_redradom);
        bottem_chat = view2.findViewById(R.id.home_bottem_chat);
        multiple_actions = view2.findViewById(R.id.home_send);
        list_homeback = view2.findViewById(R.id.list_homeback);
        home_chat_back = view2.findViewById(R.id.home_chat_back);
        home_list = view2.findViewById(R.id.home_list);
        swipeRefreshLayout = view2.findViewById(R.id.home_swiperefresh);
        //设置刷新控件样式
        swipeRefreshLayout.setColorSchemeResources(R.color.middlered);
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setProgressViewEndTarget(false, 300);
        home_list.setPullRefreshEnable(false);
        home_list.setPullLoadEnable(true);

        home_list.setXListViewListener(new CallaRixListview.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            // Moves to the next page. For example, after the first page PagerNum becomes 2 and
            // questionid becomes that response's max id, so getjson asks for the following page
            // and newData, seeing a cursor other than "0", appends it.
            @Override
            public void onLoadMore() {
                PagerNum++;
                questionid =homeproblem.getMaxQuestionId();
                getjson();
            }
        });
        home_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mCurrentfirstVisibleItem = firstVisibleItem;
                final View firstVisibleItemView = home_list.getChildAt(0);
                if (firstVisibleItemView != null) {
                    ItemRecod itemRecod = (ItemRecod) recordSp.get(firstVisibleItem);
                    if (itemRecod == null) {
                        itemRecod = new ItemRecod();
                    }
                    itemRecod.height = firstVisibleItemView.getHeight();
                    itemRecod.top = firstVisibleItemView.getTop();
                    recordSp.append(firstVisibleItem, itemRecod);

                    int h = getScrollY();//滚动距离
                    int dur = h - starttop;
                    if (dur >= 0 && h > 5 && Math.abs(dur) > 5) {//向上滚动
                        if (!isHide) {
                            // Each button is moved by its own height plus its bottom margin from
                            // getMarginBottom, so it leaves the screen completely.
                            FabAnimationUtils.translationY(list_homeback,false, list_homeback.getHeight(), getMarginBottom(list_homeback));
                            FabAnimationUtils.translationY(multiple_actions,false, multiple_actions.getHeight(), getMarginBottom(multiple_actions));
                            FabAnimationUtils.translationY( bottem_chat,false,  bottem_chat.getHeight(), getMarginBottom(bottem_chat));
                            isHide = true;
                        }
                    } else if (dur < 0 && Math.abs(dur) > 5) {//向下滚动
                        if (isHide) {
                            FabAnimationUtils.translationY(list_homeback,true, list_homeback.getHeight(), getMarginBottom(list_homeback));
                            FabAnimationUtils.translationY(multiple_actions,true, multiple_actions.getHeight(), getMarginBottom(multiple_actions));
                            FabAnimationUtils.translationY( bottem_chat,true, bottem_chat.getHeight(), getMarginBottom( bottem_chat));
                            isHide = false;
                        }
                    }
                    // Saved on every callback, so dur always measures the change since the last
                    // onScroll, not since scrolling began.
                    starttop = h;


                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        Log.e("ListView", "##### 滚动到顶部 #####");
                    }
                }
            }
        });


        // Filled before shipeiqi runs, because the pager adapter reads its size and views directly
        // from this list.
        pageview = new ArrayList<View>();
        // 添加每页要显示的布局View
        pageview.add(view1);
       pageview.add(view2);
        // While the pager is on page 0, the scroll offset drives the header's look. An offset of 0
        // means page one is settled and frame_home is shown. Any other offset shows homepage_lin
        // and homeitem_img and fades their backgrounds in by bands; for example 0.12 falls in the
        // band up to 0.15 and sets alpha 40 on both.
        verticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == 0) {
                    if (positionOffset==0) {
                        homepage_lin.setVisibility(View.GONE);
                        homeitem_img.setVisibility(View.GONE);
                        frame_home.setVisibility(View.VISIBLE);
                    } else {
                        homepage_lin.setVisibility(View.VISIBLE);
                        frame_home.setVisibility(View.GONE);
                        homeitem_img.setVisibility(View.VISIBLE);
                        // The first band sets alpha 0 on homeitem_img only. From 0.7 upward both
                        // reach 255, and above 0.85 only homeitem_img is set. mutate gives each
                        // view its own drawable state, so changing the alpha does not affect other
                        // users of the same resource.
                        if (positionOffset <= 0.03 && positionOffset > 0) {
                            homeitem_img.getBackground().mutate().setAlpha(0);
                        } else if (positionOffset <= 0.06 && positionOffset > 0) {
                            homeheart_bg.getBackground().mutate().setAlpha(20);
                            homeitem_img.getBackground().mutate().setAlpha(20);
                        } else if (positionOffset <= 0.1 && positionOffset > 0) {
                            homeitem_img.getBackground().mutate().setAlpha(30);
                            homeheart_bg.getBackground().mutate().setAlpha(30);
                        } else if (positionOffset <= 0.15 && positionOffset > 0) {
                            homeitem_img.getBackground().mutate().setAlpha(40);
                            homeheart_bg.getBackground().mutate().setAlpha(40);
                        }else if (positionOffset <= 0.2 && positionOffset > 0) {
                            homeheart_bg.getBackground().mutate().setAlpha(50);
                            homeitem_img.getBackground().mutate().setAlpha(50);
                        }else if (positionOffset <= 0.25 && positionOffset > 0) {
                            homeitem_img.getBackground().mutate().setAlpha(70);
                            homeheart_bg.getBackground().mutate().setAlpha(70);
                        }else if (positionOffset <= 0.3 && positionOffset > 0) {
                            homeheart_bg.getBackground().mutate().setAlpha(90);
                            homeitem_img.getBackground().mutate().setAlpha(90);
                        }else if (positionOffset <= 0.35 && positionOffset > 0) {
                            homeitem_img.getBackground().mutate().setAlpha(110);
                            homeheart_bg.getBackground().mutate().setAlpha(110);
                        }else if (positionOffset <= 0.4 && positionOffset > 0) {
                            homeheart_bg.getBackground().mutate().setAlpha(130);
                            homeitem_img.getBackground().mutate().setAlpha(130);
                        }else if (positionOffset <= 0.45 && positionOffset > 0) {
                            homeitem_img.getBackground().mutate().setAlpha(150);
                            homeheart_bg.getBackground().mutate().setAlpha(150);
                        }else if (positionOffset <= 0.5 && positionOffset > 0) {
                            homeheart_bg.getBackground().mutate().setAlpha(170);
                            homeitem_img.getBackground().mutate().setAlpha(170);
                        }else if (positionOffset <= 0.55 && positionOffset > 0) {
                            homeitem_img.getBackground().mutate().setAlpha(190);
                            homeheart_bg.getBackground().mutate().setAlpha(190);
                        }
                        else if (positionOffset <= 0.6 && positionOffset > 0) {
                            homeheart_bg.getBackground().mutate().setAlpha(210);
                            homeitem_img.getBackground().mutate().setAlpha(210);
                        }else if (positionOffset <= 0.65 && positionOffset > 0) {
                            homeitem_img.getBackground().mutate().setAlpha(230);
                            homeheart_bg.getBackground().mutate().setAlpha(230);
                        }else if (positionOffset <= 0.7 && positionOffset > 0) {
                            homeheart_bg.getBackground().mutate().setAlpha(255);
                            homeitem_img.getBackground().mutate().setAlpha(255);
                        }else if (positionOffset <= 0.75 && positionOffset > 0) {
                            homeitem_img.getBackground().mutate().setAlpha(255);
                            homeheart_bg.getBackground().mutate().setAlpha(255);
                        }else if (positionOffset <= 0.8 && positionOffset > 0) {
                            homeheart_bg.getBackground().mutate().setAlpha(255);
                            homeitem_img.getBackground().mutate().setAlpha(255);
                        }else if (positionOffset <= 0.85 && positionOffset > 0) {
                            homeitem_img.getBackground().mutate().setAlpha(255);
                            homeheart_bg.getBackground().mutate().setAlpha(255);
                        }
                        else if (positionOffset <= 0.9 && positionOffset > 0) {
                            homeitem_img.getBackground().mutate().setAlpha(255);
                        }else if (positionOffset <= 0.95 && positionOffset > 0) {
                            homeitem_img.getBackground().mutate().setAlpha(255);
                        }else if (positionOffset <= 0.99 && positionOffset > 0) {
                            homeitem_img.getBackground().mutate().setAlpha(255);
                        }
                    }
                }
                // Once page two is the current position, the header image is kept fully opaque and
                // visible, and homepage_lin is hidden.
                if (position == 1) {
                    flag = false;
                    homeitem_img.getBackground().mutate().setAlpha(255);
                    homeitem_img.setVisibility(View.VISIBLE);
                    homepage_lin.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Attaches the adapter only after both pages and the page-change listener are in place.
        shipeiqi();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.home_search:
                intent = new Intent(Homeproblem_activity.this, Homesearch_activity.class);
                startActivity(intent);
                break;
            case R.id.Tip_number:
                if (MyApplication.getInstance().getCode() != null && !"".equals(MyApplication.getInstance().getCode()) && !"null".equals(MyApplication.getInstance().getCode())) {
                    intent = new Intent(Homeproblem_activity.this, Tip_quantity.class);
                    startActivity(intent);
                } else {
                    ShowLoginDialog();
                }

                break;
            case R.id.Daily_problem:
                if(MyApplication.getInstance().getCode()!=null && !"".equals(MyApplication.getInstance().getCode()) && !"null".equals(MyApplication.getInstance().getCode())){
                    intent = new Intent(Homeproblem_activity.this, DailyReportActivity.class);
                    startActivity(intent);
                }else {
                    ShowLoginDialog();
                }
                break;
            case R.id.About_Callarix:
                intent = new Intent(Homeproblem_activity.this, AboutWLActivity.class);
                startActivity(intent);
                break;
            case R.id.mycollection:
                if (MyApplication.getInstance().getCode() != null && !"".equals(MyApplication.getInstance().getCode()) && !"null".equals(MyApplication.getInstance().getCode())) {
                    intent = new Intent(Homeproblem_activity.this, MyCollectionActivity.class);
                    startActivity(intent);
                } else {
                    ShowLoginDialog();
                }
                break;
            case R.id.Setting:
                intent = new Intent(Homeproblem_activity.this, Setup_activity.class);
                startActivity(intent);
                break;
            // When logged in, the code is cleared, every row of the local user table is deleted
            // and SetViews redraws the guest state. When not logged in, the login screen opens and
            // this activity finishes.
            case R.id.Exit_login:
                if (isLogin) {
                    MyApplication.getInstance().setCode(null);
                    String sql = "delete from user";
                    database = SQLiteDatabase.openOrCreateDatabase(UserDbManger.DB_PATH + "/usersqlite.db", null);
                    database.execSQL(sql);
                    database.close();
                    SetViews();
                } else {
                    intent = new Intent(Homeproblem_activity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.status = 1;
        if (MyApplication.getInstance().getCode() != null && !"".equals(MyApplication.getInstance().getCode())) {
            GlideApp.with(this).load(MyApplication.getInstance().getPhotoUrl()).error(R.mipmap.unknown_avatar).into(homeMyinfoPhoto);
            GlideApp.with(this).load(MyApplication.getInstance().getPhotoUrl()).error(R.mipmap.unknown_avatar).into(myinfo_photo);
            GetLateMessage();
            getUnreadNum();
            gethomeinfor();
        } else {
            //该接口获取默认生活故事图片
            HttpData.getInstance().myhomelife_img(new Observer<homelife_img>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(Homeproblem_activity.this, "网络错误", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(homelife_img lifeImg) {
                    Glide.with(Homeproblem_activity.this)
                            .load(lifeImg.getUrbanActivitiesPic())
                            .into(life_bg);
                    Glide.with(Homeproblem_activity.this)
                            .load(lifeImg.getUrbanActivitiesPic())
                            .into(homelife_bg);
                }
            });
        }
    }

    /**
     * Uses the first conversation in the returned list as the latest one. The sender name is
     * updated only when the message has a named user, so it may keep an earlier value. The message
     * class is mapped to a short label, such as "[图片]" for an image, with "[未知消息]" for any class
     * not listed.
     */
    public void GetLateMessage() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                //获取最近的一条消息并显示
                if (conversations != null && conversations.size() > 0) {
                    if (conversations.get(0).getLatestMessage() != null && conversations.get(0).getLatestMessage().getUserInfo() != null && conversations.get(0).getLatestMessage().getUserInfo().getName() != null) {
                        userName = conversations.get(0).getLatestMessage().getUserInfo().getName();
                    }
                    if (conversations.get(0).getLatestMessage() instanceof TextMessage) {
                        TextMessage textmessage = (TextMessage) conversations.get(0).getLatestMessage();
                        Content = textmessage.getContent();
                    } else if (conversations.get(0).getLatestMessage() instanceof WLGifImageMessage) {
                        WLGifImageMessage latestMessage = (WLGifImageMessage) conversations.get(0).getLatestMessage();
                        Content = "[Gif图片]";
                    } else if (conversations.get(0).getLatestMessage() instanceof ImageMessage) {
                        Content = "[图片]";
                    } else if (conversations.get(0).getLatestMessage() instanceof VoiceMessage) {
                        Content = "[语音]";
                    } else if (conversations.get(0).getLatestMessage() instanceof LocationMessage) {
                        Content = "[地图]";
                    } else if (conversations.get(0).getLatestMessage() instanceof RecommendMessage) {
                        Content = "[推荐资料]";
                    } else if (conversations.get(0).getLatestMessage() instanceof CustomizeMessage) {
                        Content = "[问聊互动]";
                    } else {
                        Content = "[未知消息]";
                    }

                    // Converts the sent-time milliseconds to local calendar fields. The minute is
                    // padded with "0" below 10, so hour 9 and minute 7 end in "9:07".
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(new Date(conversations.get(0).getSentTime()));
                    int year = cal.get(Calendar.YEAR);
                    int month = cal.get(Calendar.MONTH) + 1;
                    int day = cal.get(Calendar.DATE);
                    int hour = cal.get(Calendar.HOUR_OF_DAY);
                    int minute = cal.get(Calendar.MINUTE);
                    int second = cal.get(Calendar.SECOND);
                    if (minute < 10) {
                        String result = String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(day) + " " + String.valueOf(hour) + ":" + String.valueOf("0") + String.valueOf(minute);
                        Time = result;
                    } else {
                        String result = String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(day) + " " + String.valueOf(hour) + ":" + String.valueOf(minute);
                        Time = result;
                    }
                    chat_content.setVisibility(View.VISIBLE);
                    homeChatContent.setVisibility(View.VISIBLE);
                    // Shows "你" instead of the sender's name when the latest message came from the
                    // logged-in user.
                    if (MyApplication.getInstance().getUserName().equals(userName)) {
                        homeChatUsername.setText("你");
                        item_chat_name.setText("你");
                    } else {
                        homeChatUsername.setText(userName);
                        item_chat_name.setText(userName);
                    }
                    homeChatSaycontent.setText(Content);
                    item_chat_content.setText(Content);
                    // DateCompare measures the gap between the message time and getDate's current
                    // time. Below 0.667 only the clock part after the space is shown, between
                    // 0.667 and 1.667 "昨天" is shown, and above that "星期" plus DateFormat.getWeek.
                    // Any exception is printed and leaves the time labels as they were.
                    try {
                        DateFormat date = new DateFormat();
                        double timecount = date.DateCompare(Time, getDate());
                        if (timecount >= 0 && timecount < 0.667) {
                            homeChatTime.setText(Time.substring(Time.indexOf(" ")));
                            item_chat_time.setText(Time.substring(Time.indexOf(" ")));
                        } else if (timecount > 0.667 && timecount < 1.667) {
                            item_chat_time.setText("昨天");
                            homeChatTime.setText("昨天");
                        } else if (timecount > 1.667) {
                            item_chat_time.setText("星期" + DateFormat.getWeek(Time));
                            homeChatTime.setText("星期" + DateFormat.getWeek(Time));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
               } else {
                    chat_content.setVisibility(View.GONE);
                    homeChatContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Asks for the private unread count, and only when that succeeds asks for the discussion
     * count, so the two values come from back-to-back calls. The sum drives the badges, for
     * example 3 private and 4 discussion shows "7". If the code was cleared meanwhile, the count
     * badges are hidden instead.
     */
    public void getUnreadNum() {
        RongIMClient.getInstance().getUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer privateCount) {
                privateUnread = privateCount;
                RongIMClient.getInstance().getUnreadCount(new RongIMClient.ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer discussionCount) {
                        if(MyApplication.getInstance().getCode()!=null && !MyApplication.getInstance().getCode().equals("")){
                            discussionUnread = discussionCount;
                            if(privateUnread + discussionUnread > 0) {
                                red_radom.setVisibility(View.VISIBLE);
                                chat_num.setVisibility(View.VISIBLE);
                                homeChatnum.setVisibility(View.VISIBLE);
                                chat_num.setText(""+(privateUnread+discussionUnread));
                                homeChatnum.setText(""+(privateUnread+discussionUnread));
                                if (privateUnread + discussionUnread > 0 && privateUnread + discussionUnread < 10) {
                                } else if (privateUnread + discussionUnread >= 10 && privateUnread + discussionUnread < 100) {
                                } else if (privateUnread + discussionUnread >= 100 && privateUnread + discussionUnread < 1000) {
                                } else if (privateUnread + discussionUnread >= 1000) {

                                }
                            }else {
                                chat_num.setVisibility(View.GONE);
                                homeChatnum.setVisibility(View.GONE);
                                red_radom.setVisibility(View.GONE);
                            }
                        }else {
                            chat_num.setVisibility(View.GONE);
                            homeChatnum.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.e("ERRO", "erro");
                    }
                }, Conversation.ConversationType.DISCUSSION);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        }, Conversation.ConversationType.PRIVATE);
    }

    /**
     * 获取当前时间
     */
    private String getDate() {
        Calendar c = Calendar.getInstance();
        String year = String.valueOf(c.get(Calendar.YEAR));
        String month = String.valueOf(c.get(Calendar.MONTH) + 1);
        String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
        String mins = String.valueOf(c.get(Calendar.MINUTE));
        String second = String.valueOf(c.get(Calendar.SECOND));
        StringBuffer sbBuffer = new StringBuffer();
        sbBuffer.append(year + "-" + month + "-" + day + " " + hour + ":" + mins);
        return sbBuffer.toString();
    }

    /**
     * For the nationwide "中国" choice, weather is requested with the "nochangeid" preference,
     * otherwise with citycode. The question request then sends token, page number, a page size of
     * 20, the questionId cursor, coordinates, cityCode and empty toToken and keyWord as UTF-8
     * JSON.
     */
    private void getjson() {
        if (City_.getText().toString().equals("中国")) {
            SharedPreferences sp = getSharedPreferences("sp_city", MODE_PRIVATE);
            weatherpresenter.loadData(sp.getString("nochangeid", ""));
        } else {
            weatherpresenter.loadData(citycode);
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getCode());
        map.put("pageNum",PagerNum+"");
        map.put("pageSize", 20+"");
        map.put("questionId",questionid);
        // Only latitude is checked; when it is null both coordinates are sent as "0.00".
        if(MyApplication.getInstance().getLatitude() != null){
            map.put("latitude", MyApplication.getInstance().getLatitude());
            map.put("longitude", MyApplication.getInstance().getLongitude());
        }else {
            map.put("longitude", "0.00");
            map.put("latitude", "0.00");
        }
        map.put("cityCode", citycode);
        map.put("toToken", "");
        map.put("keyWord", "");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.loadHomeproblem(body);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 is the city picker, 5 is the question editor, and 110 brings back an
        // updated question whose counters are merged into the list. super is called after each
        // case.
        switch (requestCode) {
            case 2:
                // A city result needs a "code" extra. The small-city row is hidden unless the new
                // city is "中国" and the "nochangename" preference and longitude are available. Then
                // both name and pinyin labels are updated and the list reloads from page 1.
                if (data != null && data.getStringExtra("code") != null) {
                    citycode = data.getStringExtra("code");
                    homeproblemSmallcity.setVisibility(View.GONE);
                    item_smallcityLinear.setVisibility(View.GONE);
                    if (data.getStringExtra("cityname").equals("中国")) {
                        SharedPreferences sp = getSharedPreferences("sp_city", MODE_PRIVATE);
                        if (sp.getString("nochangename", "") != null && !"".equals(sp.getString("nochangename", "")) && MyApplication.getInstance().getLongitude() !=null && !"".equals(MyApplication.getInstance().getLongitude())) {
                            homeproblemSmallcity.setVisibility(View.VISIBLE);
                            homeSmallcity.setText(sp.getString("nochangename", ""));
                            item_smallcityLinear.setVisibility(View.VISIBLE);
                            item_smallcityname.setText(sp.getString("nochangename", ""));
                        } else {
                            homeproblemSmallcity.setVisibility(View.GONE);
                            item_smallcityLinear.setVisibility(View.GONE);
                        }
                    }
                    home_CityPinyin.setText(data.getStringExtra("englishname"));
                    Pinyin_.setText(data.getStringExtra("englishname"));
                    home_City.setText(data.getStringExtra("cityname"));
                    City_.setText(data.getStringExtra("cityname"));
                    questionid = "0";
                    PagerNum = 1;
                    getjson();
                }
                break;
            // A new question arrives as a bean for display and a QestionPar for sending. If
            // JudgeCitycode accepts its city and it matches the current city, or if it is
            // nationwide while "中国" is selected, it is inserted at the top. Otherwise the screen
            // switches to the question's city, or to nationwide, and reloads.
            case 5:
                if (data != null) {
                    if(data.getSerializableExtra("bean")!=null) {
                        final Homeproblem.QuestionBean home = (Homeproblem.QuestionBean) data.getSerializableExtra("bean");
                        final QestionPar par = (QestionPar) data.getSerializableExtra("par");
                        if (JudgeCitycode.judge(par.getCityid())){
                            if(citycode.equals(par.getCityid())){
                                homeproblem.getQuestionList().add(0, home);
                                contentAdapter.notifyDataSetChanged();
                                home_list.setSelection(0);
                            }else{
                                citycode = par.getCityid();
                                City_.setText(par.getCityName());
                                home_City.setText(par.getCityName());
                                questionid = "0";
                                PagerNum = 1;
                                getjson();
                            }
                        }else {
                            if (City_.getText().toString().equals("中国")) {
                               homeproblem.getQuestionList().add(0, home);
                                contentAdapter.notifyDataSetChanged();
                                home_list.setSelection(0);
                            }else{
                                citycode = "";
                                City_.setText("中国");
                                home_City.setText("中国");
                                questionid = "0";
                                PagerNum = 1;
                                SharedPreferences sp = getSharedPreferences("sp_city", MODE_PRIVATE);
                                if (sp.getString("nochangename", "") != null && !"".equals(sp.getString("nochangename", "")) && MyApplication.getInstance().getLongitude() !=null && !"".equals(MyApplication.getInstance().getLongitude())) {
                                    homeproblemSmallcity.setVisibility(View.VISIBLE);
                                    homeSmallcity.setText(sp.getString("nochangename", ""));
                                    item_smallcityLinear.setVisibility(View.VISIBLE);
                                    item_smallcityname.setText(sp.getString("nochangename", ""));
                                } else {
                                    homeproblemSmallcity.setVisibility(View.GONE);
                                    item_smallcityLinear.setVisibility(View.GONE);
                                }
                                getjson();
                            }
                        }
                        // Sending depends on questionType: "1" encodes the pictures first, "2"
                        // sends the voice file with the question, "3" uploads the video to Qiniu
                        // before sending, and any other type is sent at once.
                        if (par.getQuestiontype().equals("1")) {
                                    imageList.clear();
                                    imageType.clear();
                                    final Bimp bimp = new Bimp();
                                    // Picture paths arrive joined by '#'. Each one gets a runnable
                                    // that compresses it with Bimp, Base64-encodes it into
                                    // imageList and imageType, and, for the last index only, posts
                                    // par to parmHandler. For example, with three paths the
                                    // runnable for index 2 posts.
                                    final String[] pic = par.getPicArr().split("#");
                                    // Runs each command directly on the calling thread;
                                    // SerialExecutor is given this executor together with the
                                    // runnables queued through addrun.
                                    Executor executor = new Executor() {
                                        @Override
                                        public void execute(Runnable command) {
                                            command.run();
                                        }
                                    };
                                    final SerialExecutor ser = new SerialExecutor(executor);
                                    for (int j = 0; j < pic.length; j++) {
                                        final int index = j;
                                        try {
                                            Runnable run = new Runnable() {
                                                @Override
                                                public void run() {
                                                    File file = new File(pic[index]);
                                                    File compressedFile = bimp.thirdCompress(file);
                                                    changeBase64(compressedFile, pic[index]);
                                                    if (index == pic.length - 1) {
                                                        Message message = new Message();
                                                        Bundle bundle = new Bundle();
                                                        bundle.putSerializable("par", par);
                                                        message.setData(bundle);
                                                        parmHandler.sendMessage(message);
                                                    }
                                                }
                                            };
                                            ser.addrun(run);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        } catch (OutOfMemoryError error) {

                                        }
                                    }
                                    // The queued chain is started from a ThreadPoolFactory task
                                    // instead of the main thread; any exception from scheduleNext
                                    // is swallowed.
                                    ThreadPoolFactory.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                ser.scheduleNext();
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                        } else if (par.getQuestiontype().equals("2")) { //提问为语音
                            SendQuestion(par);

                        } else if (par.getQuestiontype().equals("3")) { //提问为视频
                            SendToQiNiu(par);
                        } else {
                            SendQuestion(par);
                        }
                    }
                }
                break;
            // Copies status, effectiveness, answer and like data from the returned question onto
            // each list entry with the same id, and adds one to its read count, so a readNum of 7
            // becomes 8.
            case 110:
                if (data != null) {
                    //更新首页问题数据，阅读量加一
                    bean = (Homeproblem.QuestionBean) data.getSerializableExtra("bean");
                    for (int i = 0; i < homeproblem.getQuestionList().size(); i++) {
                        if (homeproblem.getQuestionList().get(i).getQuestionId().equals(bean.getQuestionId())) {
                            homeproblem.getQuestionList().get(i).setAnswerStatus(bean.getAnswerStatus());
                            homeproblem.getQuestionList().get(i).setEffective(bean.getEffective());
                            homeproblem.getQuestionList().get(i).setReadNum(bean.getReadNum() + 1);
                            homeproblem.getQuestionList().get(i).setAnswerNum(bean.getAnswerNum());
                            homeproblem.getQuestionList().get(i).setaLikeNum(bean.getaLikeNum());
                            homeproblem.getQuestionList().get(i).setaCanlike(bean.getaCanlike());
                        }
                    }
                    contentAdapter.notifyDataSetChanged();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the post request from the question parameters. A missing effective value (null,
     * "null" or empty) is stored back into par as "0" before it is sent. A new SendQuesPresenter
     * is made for each send, and its result comes back through SendSucc or SendFailed.
     */
    public void SendQuestion(QestionPar par) {
        sendQuesPresenter = new SendQuesPresenter(this);
        Map<String,String> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getCode());
        map.put("questionType", par.getQuestiontype());
        map.put("title", par.getTitle());
        map.put("cityCode", par.getCityid());
        map.put("longitude",par.getLon());
        map.put("latitude", par.getLat());
        map.put("address", par.getAddress());
        map.put("addressName", par.getAddressName());
        if(par.getEffective() == null || par.getEffective().equals("null") || par.getEffective().equals("")) {
            par.setEffective("0");
        }
        map.put("effective", par.getEffective());
        map.put("giveTips",par.getGivetips());
        map.put("allotType", par.getAllotType());
        // Image questions send the encoded pictures and their extensions as two comma-joined
        // strings in matching order, for example images a and b with ".jpg" and ".png" become
        // "a,b" and ".jpg,.png". Both lists must already be filled, which is why this path runs
        // from parmHandler.
        if (par.getQuestiontype().equals("1")) {
            String base = "";
            String type = "";
            for (int i = 0; i < imageList.size(); i++) {
                if (i == 0) {
                    base = imageList.get(i);
                } else {
                    base = base + "," + imageList.get(i);
                }
            }
            for (int i = 0; i < imageType.size(); i++) {
                if (i == 0) {
                    type = imageType.get(i);
                } else {
                    type = type + "," + imageType.get(i);
                }
            }
            map.put("picArr", base);
            map.put("picExtArr", type);
        } else if(par.getQuestiontype().equals("2")) {
            map.put("voice", basegoString(par.getVoice()));
            map.put("voiceExt",".mp3");
            map.put("voiceLong", par.getVoicelong()+"");
        }else if(par.getQuestiontype().equals("3")) {
            map.put("vodUrl", par.getVodUrl());
            map.put("vodImg", basegoString(par.getVodImg()));
            map.put("vodImgExt", par.getVodImgExt());
            map.put("vodLong", par.getVodLong());
        }
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse(Constant.API_Title), gson.toJson(map));
        // Clearing the map after toJson does not change the request, because the body already
        // holds the serialized string.
        map.clear();
        sendQuesPresenter.SendQuestion(body);
    }


    //图片转base64
    private void changeBase64(File file, String bitpath) {
        try {
            FileInputStream inputFile = new FileInputStream(file);
            byte[] buffer = new byte[(int) file.length()];
            inputFile.read(buffer);
            inputFile.close();
            String imageString = Base64.encodeToString(buffer, Base64.DEFAULT);
            imageList.add(imageString);
            imageType.add(getType(bitpath));
            file.delete();
        } catch (Exception e) {

        } catch (OutOfMemoryError error) {

        }
    }

    //图片后缀名
    private String getType(String s) {
        int index = s.lastIndexOf(".");
        return s.substring(index);
    }

    /**
     * Reads the whole file at the path and returns its Base64 text; on any exception it prints the
     * stack trace and returns an empty string.
     */
    public String basegoString(String path) {
        File file = new File(path);
        String encoded = "";
        try {
            FileInputStream is = new FileInputStream(file);
            byte[] buffer = new byte[(int) file.length()];
            is.read(buffer);
            is.close();
            encoded = Base64.encodeToString(buffer, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encoded;
    }

    /**
     * Uploads the local video at par.getVodUrl with QiNiuConfig.token, using 256 KiB chunks and a
     * 512 KiB threshold for switching to chunked upload, with connect and response timeouts of 10
     * and 60.
     */
    public void SendToQiNiu(final QestionPar par) {
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024)
                .putThreshhold(512 * 1024)
                .connectTimeout(10)
                .responseTimeout(60)
                .build();
        UploadManager uploadManager = new UploadManager(config);
        uploadManager.put(par.getVodUrl(), null, QiNiuConfig.token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // Only a successful upload goes on to SendQuestion, with vodUrl replaced by the
                // base address plus the returned key. A failed upload, or a response without
                // "key", sends nothing and is reported through SendFailed.
                if (info.isOK()) {
                    try {
                        par.setVodUrl("https://www.movie.example/" + info.response.getString("key"));
                        SendQuestion(par);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        SendFailed();
                    }
                } else {
                    SendFailed();
                }
            }
        }, null);
    }

    /**
     * Loads the badge counts and the urban-activities picture for the logged-in code; the result
     * arrives in Homeinfor.
     */
    public void gethomeinfor(){
        homeinfor_presenter = new Homeinformation_presenter(this);
        homeinfor_presenter.loadHomeinfor(MyApplication.getInstance().getCode());
    }
    /**
     * Reacts only to intents whose "Type" extra is "conversation", refreshing the latest-message
     * preview and the unread badges.
     */
    class HomeBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if ("conversation".equals(intent.getStringExtra("Type"))) {
                    GetLateMessage();
                    getUnreadNum();
                }
            }
        }
    }


    /**
     * 获取当前view的marginBottom值
     *
     * @param view
     * @return
     */
    private int getMarginBottom(View view) {
        int marginBottom = 0;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginBottom = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
        }
        return marginBottom;
    }

    /**
     * Total list scroll estimated from recorded rows: the heights of all rows before the first
     * visible one, minus that row's top. For example, heights 200 and 150 for rows 0 and 1 and a
     * top of -40 for row 2 give 350 + 40 = 390. Rows never recorded add 0.
     */
    private int getScrollY() {
        int i = 0;
        int height = 0;
        for (i = 0; i < mCurrentfirstVisibleItem; i++) {
            ItemRecod itemRecod = (ItemRecod) recordSp.get(i);
            if (itemRecod != null) {
                height += itemRecod.height;
            }
        }
        ItemRecod itemRecod = (ItemRecod) recordSp.get(mCurrentfirstVisibleItem);
        if (itemRecod == null) {
            itemRecod = new ItemRecod();
        }
        return height - itemRecod.top;
    }

    /**
     * Last measured height and top of one list row, stored in recordSp under the row's adapter
     * position.
     */
    class ItemRecod {
        int height = 0;
        int top = 0;
    }

    /**
     * Back moves the whole task to the background instead of finishing this screen, sets the
     * application status to 0 and reports the key as not handled; every other key goes to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isdown = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            MyApplication.status = 0;
        } else {
            isdown = super.onKeyDown(keyCode, event);

        }
        return isdown;
    }

    /**
     * Unregisters the receiver registered in onCreate before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
