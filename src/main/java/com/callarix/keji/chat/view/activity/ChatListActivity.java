/*
 * Shows the signed-in user's conversation list: rows cached in a local SQLite table are loaded
 * first, then ConversationPresenter fetches fresh data and ConverSuccess replaces the in-memory
 * `list`. A local broadcast receiver edits the same `list` for new friend and group messages,
 * pinning, mute flags, unread resets and the new-friend badge, keeping pinned rows ahead of
 * unpinned ones. Both the main adapter and the search filter read `list`, and onStop writes it
 * back by deleting the user's rows and inserting every entry in list order. Scroll events add up
 * recorded item heights to estimate the scroll offset and slide the floating buttons out of view
 * or back. A search overlay, opened from a toolbar button, filters `list` on every keystroke.
 */
package com.callarix.keji.chat.view.activity;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.R;
import com.callarix.keji.chat.view.AddFriendActivity;
import com.callarix.keji.chat.adapter.ConversationListAdapter;
import com.callarix.keji.chat.model.entity.ChatConversation;
import com.callarix.keji.chat.model.entity.ConversationList;
import com.callarix.keji.chat.presenter.ConversationPresenter;
import com.callarix.keji.chat.view.impl.ChatListView;
import com.callarix.keji.tools.AutoSwipeRefreshLayout;
import com.callarix.keji.tools.CharacterParser;
import com.callarix.keji.tools.ImojiDbManager;
import com.callarix.keji.tools.UserDbManger;
import com.callarix.keji.tools.baseActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import toan.android.floatingactionmenu.FabAnimationUtils;
import toan.android.floatingactionmenu.FloatingActionButton;
import toan.android.floatingactionmenu.FloatingActionsMenu;

/**
 * 聊天会话的列表
 */
public class ChatListActivity extends baseActivity  implements View.OnClickListener,ChatListView,
        AdapterView.OnItemClickListener,SwipeMenuListView.OnMenuItemClickListener,AbsListView.OnScrollListener{

    /**
     * All views below are injected by ButterKnife.bind in onCreate and stay null until then, so
     * nothing may touch them before that call.
     */
    @BindView(R.id.chat_backhome)
    FloatingActionButton chatBackhome;
    @BindView(R.id.chatlist_newfriend)
    ImageView chatlistNewfriend;
    @BindView(R.id.chatlist_recyleview)
    SwipeMenuListView chatlistRecyleview;
    @BindView(R.id.chatlist_search)
    ImageButton chatlistSearch;
    @BindView(R.id.chatlist_addfriend)
    ImageButton chatlistAddfriend;
    @BindView(R.id.multiple_actions)
    FloatingActionsMenu multipleActions;
    @BindView(R.id.action_chat)
    FloatingActionButton actionChat;
    @BindView(R.id.action_myfriend)
    FloatingActionButton actionMyfriend;
    @BindView(R.id.search_halfback)
    RelativeLayout searchHalfback;
    @BindView(R.id.chatlist_swipeRefresh)
    AutoSwipeRefreshLayout chatlistSwipeRefresh;
    @BindView(R.id.chatlist_top_start)
    Button chatlistTopStart;
    @BindView(R.id.chatlist_top_editext)
    EditText chatlistTopEditext;
    @BindView(R.id.search_relat)
    RelativeLayout searchRelat;
    @BindView(R.id.chatlist_search_listview)
    SwipeMenuListView chatlistSearchListview;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.chatlist_search_top)
    RelativeLayout chatlistSearchTop;
    /**
     * Created in onCreate; its GetConversation call reports back through ConverSuccess on this
     * activity.
     */
    private ConversationPresenter presenter;
    /**
     * Stays null until SetAdapter runs, which happens only once some rows exist; the handler,
     * ConverSuccess and the receiver each check or branch on this.
     */
    private ConversationListAdapter adapter;
    /**
     * Rebuilt on every filterData call, so it always wraps the current searchList.
     */
    private ConversationListAdapter SearchAdapter;
    /**
     * Maps a list position to the last height and top seen for that row while it was the first
     * visible row; entries are added as the user scrolls and are never removed.
     */
    private SparseArray recordSp=new SparseArray(0);
    /**
     * Updated in onScroll and read by getScrollY to know how many rows lie above the visible area.
     */
    private int mCurrentfirstVisibleItem = 0;
    /**
     * Scroll offset from the previous onScroll call; subtracting it from the new offset gives
     * scroll direction and distance.
     */
    private int starttop=0;
    /**
     * True while the floating buttons are slid away, so each hide or show animation starts only
     * once per direction change instead of on every scroll event.
     */
    private boolean isHide = false;
    private boolean isShow = true;

    private ChatReceiver receiver;
    /**
     * Single source of conversation rows, shared by reference with the adapter built in
     * SetAdapter, so it is emptied and refilled in place rather than replaced.
     */
    private List<ChatConversation>list=new ArrayList<>();
    /**
     * Filled only by filterData from the rows of `list`; positions clicked in the search list
     * index this list, not `list`.
     */
    private List<ChatConversation>searchList=new ArrayList<>();
    private CharacterParser characterParser;

    /**
     * Created on the thread that builds the activity, so its messages run there; what 5 stops the
     * refresh spinner and any other what redraws the main list, and ConverSuccess sends both.
     */
    Handler handler=new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==5)
            {
                chatlistSwipeRefresh.setRefreshing(false);
            }
            else
            {
                adapter.notifyDataSetChanged();
            }
        }
    };
    //返回
    @OnClick(R.id.chat_backhome)
    void goquestion()
    {
        // The back button only closes this screen; the icon chosen in onCreate does not change
        // this behaviour.
        finish();
    }

    //跳转到添加聊天的界面
    @OnClick(R.id.action_chat)
    void gochat()
    {
        // Opens the add-chat screen with type 0.
        Intent intent=new Intent(this,AddFriendToGroup.class);
        intent.putExtra("type",0);
        startActivity(intent);
    }
    //跳转到好友列表
    @OnClick(R.id.action_myfriend)
    void gofriend()
    {
        Intent intent=new Intent(this,MyFriendActivity.class);
        startActivity(intent);
    }

    /**
     * Order matters here: views are bound first, the presenter is created before any refresh can
     * start, and the cached rows are loaded before the receiver is registered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);
        ButterKnife.bind(this);
        //判断从哪里跳转过来的
        if(getIntent().getIntExtra("type",0)==1)
        {
            // A type extra of exactly 1 picks the home icon; any other value, including a missing
            // extra (read as 0), picks the back icon.
            chatBackhome.setIcon(R.mipmap.chatlist_backhome);
        }
        else
        {
            chatBackhome.setIcon(R.mipmap.chatlist_back);
        }

        characterParser = CharacterParser.getInstance();
        chatlistSearch.setOnClickListener(this);
        searchHalfback.setOnClickListener(this);
        chatlistTopStart.setOnClickListener(this);

        presenter=new ConversationPresenter(this);
        chatlistRecyleview.setOnMenuItemClickListener(this);
        chatlistRecyleview.setOnItemClickListener(this);
        chatlistRecyleview.setOnScrollListener(this);
        //对搜索出来后的内容进行跳转
        chatlistSearchListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                searchHalfback.setVisibility(View.GONE);
                searchRelat.setVisibility(View.GONE);
                chatlistSearchListview.setVisibility(View.GONE);
                chatlistSearchTop.setVisibility(View.GONE);
                hideSoftInputView();
                // Stranger rows open the aggregate stranger list with no extras; all others open
                // ChatActivity with the same four extras onItemClick passes.
                if(searchList.get(position).getIsStranger()==1)
                {
                    Intent intent=new Intent(ChatListActivity.this,StrangerListActivity.class);
                    startActivity(intent);
                }
                else
                {
                    Intent intent=new Intent(ChatListActivity.this,ChatActivity.class);
                    intent.putExtra("code",searchList.get(position).getID());
                    intent.putExtra("PhotoUrl",searchList.get(position).getPhotoUrl());
                    intent.putExtra("Username",searchList.get(position).getSayName());
                    intent.putExtra("Type",searchList.get(position).getChatType());
                    startActivity(intent);
                }

            }
        });

        // Disabling the layout turns off the pull gesture, so refreshes start only from code
        // through autoRefresh.
        chatlistSwipeRefresh.setEnabled(false);
        chatlistSwipeRefresh.setColorSchemeResources(R.color.middlered);
        //刷新列表
        chatlistSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The result comes back in ConverSuccess, which stops the spinner by sending
                // message 5 to the handler.
                presenter.GetConversation();
            }
        });
        //先创建数据库
        initDBManager();
        //得到本地数据库
        GetConversation();
        //注册广播
        receiver=new ChatReceiver();
        // Only local broadcasts with this action reach the receiver; it stays registered until
        // onDestroy, so rows changed after onStop has saved stay only in memory unless onStop runs
        // again.
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.callarix.keji.chatlist");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,filter);

        chatlistAddfriend.setOnClickListener(this);

        //根据名字的变化进行搜索
        chatlistTopEditext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change of the search text, including clearing it, reruns the filter over
                // `list`.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //得到本地数据库内容
    public void  GetConversation()
    {
        // Appends rows to `list` without clearing it; onCreate calls this once while the list is
        // still empty, and the database is closed again on both branches.
        OpenDatabase();
        String sql="select * from conversation where usertoken = ?";
        // The current user's code, turned into a string, is the same key onStop uses to delete and
        // reinsert rows, so each user only sees their own cached conversations.
        Cursor cursor=database.rawQuery(sql,new String[]{String.valueOf(MyApplication.getInstance().getCode())});
        // With cached rows the adapter is built at once so they show before the network refresh;
        // with none, SetAdapter is skipped and the adapter stays null until ConverSuccess or the
        // receiver creates it.
        if(cursor!=null&&cursor.getCount()>0)
        {
            while (cursor.moveToNext())
            {
                ChatConversation chat=new ChatConversation();
                chat.setPhotoUrl(cursor.getString(cursor.getColumnIndex("photourl")));
                chat.setSayName(cursor.getString(cursor.getColumnIndex("title")));
                chat.setChatType(cursor.getInt(cursor.getColumnIndex("chattype")));
                chat.setContent(cursor.getString(cursor.getColumnIndex("content")));
                chat.setID(cursor.getString(cursor.getColumnIndex("id")));
                chat.setTime(cursor.getString(cursor.getColumnIndex("time")));
                chat.setIsNotify(cursor.getInt(cursor.getColumnIndex("isnotice")));
                chat.setIsTop(cursor.getInt(cursor.getColumnIndex("istop")));
                chat.setUnreadNum(cursor.getInt(cursor.getColumnIndex("unreadnum")));
                chat.setIsStranger(cursor.getInt(cursor.getColumnIndex("isstranger")));
                chat.setContent_who(cursor.getString(cursor.getColumnIndex("who")));
                list.add(chat);
            }
            cursor.close();
            database.close();
            SetAdapter();
            // Both branches start an automatic refresh, so fresh data is requested whether or not
            // a cache existed.
            chatlistSwipeRefresh.autoRefresh();
        }
        else
        {
            if(cursor!=null)
            {
                cursor.close();
            }
            database.close();
            chatlistSwipeRefresh.autoRefresh();
        }
    }
    private void hideToolbar() {
        // Animates the toolbar's translationY from 0 to -1 pixel over 500 ms; showToolbar runs the
        // same animation in reverse.
        ObjectAnimator animator = ObjectAnimator.ofFloat(toolbar, "translationY", 0f, -1f);
        animator.setDuration(500);
        animator.start();
    }

    private void showToolbar() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(toolbar, "translationY", -1f, 0f);
        animator.setDuration(500);
        animator.start();
    }
    //初始化数据库
    public void initDBManager()
    {
        // Each manager is opened and closed straight away; nothing is read here, and this runs
        // before GetConversation opens usersqlite.db directly by path.
        UserDbManger dbManger=new UserDbManger(this);
        dbManger.openDateBase();
        dbManger.closeDatabase();

        ImojiDbManager imojiDbManager=new ImojiDbManager(this);
        imojiDbManager.openDateBase();
        imojiDbManager.closeDatabase();
    }

    /**
     * Holds the handle opened by OpenDatabase; GetConversation and onStop each open it and close
     * it before returning, so it is not kept open between calls.
     */
    private SQLiteDatabase database;
    //打开数据库
    public void OpenDatabase()
    {
        // openOrCreateDatabase creates the file if it is missing, so an absent file yields an
        // empty database and the select in GetConversation would then depend on the conversation
        // table existing.
        database=SQLiteDatabase.openOrCreateDatabase(UserDbManger.DB_PATH+"/usersqlite.db",null);
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        // Handles the four views registered in onCreate; the cancel button and the dimmed backdrop
        // close the overlay the same way.
        switch (v.getId())
        {
            case R.id.chatlist_search:
            {
                //点击搜索后输入框变化
                searchRelat.setVisibility(View.VISIBLE);
                chatlistTopStart.setText("取消");

                chatlistTopStart.setTextColor(Color.parseColor("#999999"));
                chatlistTopEditext.requestFocus();
                chatlistTopEditext.setFocusable(true);
                chatlistSearchTop.setVisibility(View.VISIBLE);
                startAlphaAnimation(chatlistSearchTop);
            }
            break;
            //添加好友
            case R.id.chatlist_addfriend:
            {
                // Opens the add-friend screen with no extras.
                Intent intent=new Intent(this,AddFriendActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.chatlist_top_start:
            {
                // Hides the bar, the result list, the backdrop and the top panel, then drops the
                // keyboard, matching the search-result click and the back key.
                searchHalfback.setVisibility(View.GONE);
                searchRelat.setVisibility(View.GONE);
                chatlistSearchListview.setVisibility(View.GONE);
                chatlistSearchTop.setVisibility(View.GONE);
                hideSoftInputView();
            }
            break;
            case R.id.search_halfback:
            {
                searchHalfback.setVisibility(View.GONE);
                searchRelat.setVisibility(View.GONE);
                chatlistSearchListview.setVisibility(View.GONE);
                chatlistSearchTop.setVisibility(View.GONE);
                hideSoftInputView();
            }
            break;
        }
    }
    //打开搜索界面的动画
    public void startAlphaAnimation(View view)
    { // 一个透明度渐变的动画， 下面的表示从完全透明变化到完全不透明
        // Fades the view from fully transparent to fully opaque over 1000 ms; fillAfter keeps it
        // opaque, and onAnimationEnd then shows the keyboard and the backdrop, so the backdrop
        // cannot be tapped during the fade.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                lookSoftInputView();
                searchHalfback.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        alphaAnimation.setDuration(1000); // 设置动画时间
        alphaAnimation.setFillAfter(true); // 设置视图停在动画结束的位置
        view.startAnimation(alphaAnimation); // 动画开始！
    }
    /**
     * The presenter's progress and failure callbacks do nothing here; progress is shown only by
     * the swipe-refresh spinner.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showLoadFailMsg() {

    }

    /**
     * Replaces the user's cached rows with the current list: the user's rows in conversation and
     * codes are deleted, then one row is inserted per entry in list order, so the cache mirrors
     * `list` at the moment the activity stops.
     */
    @Override
    protected void onStop() {

        //保存最新的聊天内容到本地数据库
        OpenDatabase();
        String dele="delete from conversation where usertoken = ?";
        String decode="delete from codes where usertoken = ?";
        database.execSQL(dele,new Object[]{String.valueOf(MyApplication.getInstance().getCode())});
        database.execSQL(decode,new Object[]{String.valueOf(MyApplication.getInstance().getCode())});
        for(int i=0;i<list.size();i++)
        {
            // A null or empty content or who value is replaced by a single apostrophe before
            // saving; the entry in `list` is changed too, so that value also shows if the list is
            // redrawn.
            if(list.get(i).getContent()==null||"".equals(list.get(i).getContent()))
            {
                list.get(i).setContent("'");
            }
            if(list.get(i).getContent_who()==null||"".equals(list.get(i).getContent_who()))
            {
                list.get(i).setContent_who("'");
            }
            String sql="insert into conversation(id,chattype,title,content,who,photourl,time,"
                    +"usertoken,istop,isnotice,unreadnum,isstranger) "+
                    "values(?,?,?,?,?,?,?,?,?,?,?,?)";
            // Most columns go through String.valueOf, so a null id, name, photo or time is stored
            // as the text "null"; content and who are passed as they are, and by now they are
            // never empty.
            database.execSQL(sql,new Object[]{String.valueOf(list.get(i).getID()),
                    String.valueOf(list.get(i).getChatType()),
                    String.valueOf(list.get(i).getSayName()),
                    list.get(i).getContent(),
                    list.get(i).getContent_who(),
                    String.valueOf(list.get(i).getPhotoUrl()),
                    String.valueOf(list.get(i).getTime()),
                    String.valueOf(MyApplication.getInstance().getCode()),
                    String.valueOf(list.get(i).getIsTop()),
                    String.valueOf(list.get(i).getIsNotify()),
                    String.valueOf(list.get(i).getUnreadNum()),
                    String.valueOf(list.get(i).getIsStranger())});
        }
        database.close();
        // The parent onStop runs only after the table has been rewritten and the database closed.
        super.onStop();
    }

    //删除广播
    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; after this no broadcast updates `list`.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Only one menu item exists, so index is ignored; chat type 0 maps to a private conversation
     * and any other value to a group, and both RongIMClient calls run asynchronously with empty
     * callbacks.
     */
    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        //从融云中删除聊天内容
        Conversation.ConversationType ctype;
        //判断聊天的类型是群组还是个人
        if(list.get(position).getChatType()==0)
        {
            ctype= Conversation.ConversationType.PRIVATE;
        }
        else
        {
            ctype= Conversation.ConversationType.GROUP;
        }
        //删除聊天消息
        RongIMClient.getInstance().
                clearMessages(ctype, list.get(position).getID() , new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
        //删除聊天列表
        RongIMClient.getInstance().removeConversation(ctype ,
                list.get(position).getID(), new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        // The local row is removed straight away without waiting for either callback, so it
        // disappears even if the remote removal fails; position indexes `list` because the main
        // adapter wraps it.
        list.remove(position);
        adapter.notifyDataSetChanged();
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, rows 0 and 1 recorded at 100 px each and row 2 now first with top -30 give
        // scrollY 230; if the previous value was 200, scrolledBy is 30, so the buttons hide, and a
        // later step back up of 10 px gives -10, which shows them again.
        mCurrentfirstVisibleItem = firstVisibleItem;
        View firstVisibleItemView = chatlistRecyleview.getChildAt(0);
        if (firstVisibleItemView != null) {
            ItemRecod itemRecod = (ItemRecod) recordSp.get(firstVisibleItem);
            if (null == itemRecod) {
                itemRecod = new ItemRecod();
            }
            itemRecod.height = firstVisibleItemView.getHeight();
            itemRecod.top = firstVisibleItemView.getTop();
            //保存Item的位置
            recordSp.append(firstVisibleItem, itemRecod);
            int scrollY = getScrollY();
            int scrolledBy = scrollY-starttop;
            // Hiding needs a downward change of more than 5 px and an offset above 5 px; changes
            // of 5 px or less in either direction leave the buttons as they are.
            if (scrolledBy >= 0 && scrollY > 5 && Math.abs(scrolledBy) > 5) {
                if (!isHide) {
                    FabAnimationUtils.translationY(chatBackhome, false,
                            chatBackhome.getHeight(), getMarginBottom(chatBackhome));
                    FabAnimationUtils.translationY(multipleActions, false,
                            multipleActions.getHeight(), getMarginBottom(multipleActions));
                    isHide = true;
                }
            } else if (scrolledBy < 0 && Math.abs(scrolledBy) > 5 ) {
                if(isHide){
                    FabAnimationUtils.translationY(chatBackhome, true,
                            chatBackhome.getHeight(), getMarginBottom(chatBackhome));
                    FabAnimationUtils.translationY(multipleActions, true,
                            multipleActions.getHeight(), getMarginBottom(multipleActions));
                    isHide = false;
                }
            }
            // Updated on every event, even below the threshold, so a scroll that moves 5 px or
            // less per event never toggles the buttons.
            starttop = scrollY;
            //判断是否滚动到顶部
            if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0 ) {
                Log.e("ListView", "##### 滚动到顶部 #####");
            }
        }
    }

    /**
     * Returns the view's bottom margin, or 0 when its layout params carry no margins; the result
     * is passed to FabAnimationUtils together with the view height.
     */
    private int getMarginBottom(View view) {
        int marginBottom = 0;
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginBottom = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
        }
        return marginBottom;
    }

    private int getMarginRight(View view) {
        // Same as getMarginBottom but for the right margin, with 0 when there are no margin
        // params.
        int marginRight = 0;
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginRight = ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin;
        }
        return marginRight;
    }

    /**
     * Builds a new adapter over the same `list` object, so later edits to `list` appear after
     * notifyDataSetChanged, and installs the swipe menu creator for the main list.
     */
    public void SetAdapter()
    {
        adapter=new ConversationListAdapter(this,list);
        adapter.notifyDataSetChanged();
        chatlistRecyleview.setAdapter(adapter);
        // Every row gets exactly one swipe item, the delete action, which is why onMenuItemClick
        // can ignore its index.
        SwipeMenuCreator creator=new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // 创建一条Item
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                // 设置它背景颜色
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
                        0x25)));
                // 设置它的宽度
                deleteItem.setWidth((int) getResources().getDimension(R.dimen.x90));
                // 设置标题
                deleteItem.setTitle("删除");
                deleteItem.setTitleColor(Color.parseColor("#FFFFFF"));
                // 设置标题字体大小
                deleteItem.setTitleSize(18);
                // 添加到menu对象中
                menu.addMenuItem(deleteItem);
            }
        };
        chatlistRecyleview.setMenuCreator(creator);
    }

    //得到返回结果，并刷新列表
    @Override
    public void ConverSuccess(ConversationList chat) {
        // The spinner is stopped first; `list` is replaced only when the result has rows, so an
        // empty server answer leaves the cached rows on screen.
        handler.sendEmptyMessage(5);
        if(chat.getList().size()>0)
        {
            list.clear();
            // Rows are copied into the existing list instead of reassigning it, because the
            // adapter and the search filter hold this same object.
            for(int i=0;i<chat.getList().size();i++)
            {
                list.add(chat.getList().get(i));
            }
        }

        // An existing adapter is redrawn through the handler with message 1; otherwise the first
        // data builds it here.
        if(adapter!=null)
        {
            handler.sendEmptyMessage(1);
        }
        else
        {
            SetAdapter();
        }
    }

    //根据列表进行跳转
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the same rule as the search-result click: stranger rows open the stranger list, all
        // others open ChatActivity with id, photo, name and chat type.
        if(list.get(position).getIsStranger()==1)
        {
            Intent intent=new Intent(this,StrangerListActivity.class);
            startActivity(intent);
        }
        else
        {
            Intent intent=new Intent(this,ChatActivity.class);
            intent.putExtra("code",list.get(position).getID());
            intent.putExtra("PhotoUrl",list.get(position).getPhotoUrl());
            intent.putExtra("Username",list.get(position).getSayName());
            intent.putExtra("Type",list.get(position).getChatType());
            startActivity(intent);
        }

    }
    /**
     * 构造滚动的高度
     */
    private int getScrollY() {
        // Sums the recorded heights of all rows above the first visible one and subtracts that
        // row's top, which is zero or negative; rows never recorded count as 0, so a fling that
        // skips rows gives a smaller value, for example rows 0 and 2 at 80 px with row 1 unseen
        // and row 3 first at top -10 give 170.
        int height = 0;
        for (int i = 0; i < mCurrentfirstVisibleItem; i++) {
            ItemRecod itemRecod = (ItemRecod) recordSp.get(i);
            if (null != itemRecod) {
                height += itemRecod.height;
            }
        }
        ItemRecod itemRecod = (ItemRecod) recordSp.get(mCurrentfirstVisibleItem);
        if (null == itemRecod) {
            itemRecod = new ItemRecod();
        }
        return height - itemRecod.top;
    }


    /**
     * 记录每个ITEM的位置和高度
     *
     */
    class ItemRecod {
        /**
         * Both fields default to 0, so an unrecorded position adds nothing to getScrollY.
         */
        int height = 0;//默认高度为0
        int top = 0;

    }
    // 隐藏软键盘
    public void hideSoftInputView()
    {
        // Nothing is done when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN or when
        // no view has focus, since the focused view's window token is needed to hide the keyboard.
        InputMethodManager manager = ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE));
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        {
            if (getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    // 显示软键盘
    public void lookSoftInputView()
    {
        // Asks for the keyboard on the search field; it is called only after the fade in
        // startAlphaAnimation ends, when the field already has focus.
        InputMethodManager inputManager =
                (InputMethodManager)chatlistTopEditext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(chatlistTopEditext, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the search bar is visible the first back press only closes the overlay and the
        // second one finishes; the back key never reaches super.onKeyDown here, and unlike the
        // other close paths this one leaves the keyboard alone.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if(searchRelat.getVisibility()==View.VISIBLE)
            {
                searchRelat.setVisibility(View.GONE);
                searchHalfback.setVisibility(View.GONE);
                chatlistSearchListview.setVisibility(View.GONE);
                chatlistSearchTop.setVisibility(View.GONE);
            }
            else
            {
                finish();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //搜索出相应的结果列表
    private void filterData(String filterStr)
    {
        // An empty query clears the results; otherwise a row matches if its name contains the
        // query or the text getSelling returns for its name or its content starts with it, all
        // case-sensitive, so "ab" matches the name "xabc" through the first test.
        if(TextUtils.isEmpty(filterStr))
        {
            searchList.clear();
        }
        else
        {
            searchList.clear();
            for(ChatConversation Model:list)
            {
                String name=Model.getSayName();
                String content=Model.getContent();
                if(name.indexOf(filterStr.toString())!=-1||
                        characterParser.getSelling(name).startsWith(filterStr.toString())||
                        characterParser.getSelling(content).startsWith(filterStr.toString())){
                    searchList.add(Model);
                }
            }
        }
        // A new adapter is set on each call; results show the list and hide the backdrop, while no
        // results, including an empty query, hide the list and show the backdrop.
        SearchAdapter=new ConversationListAdapter(this,searchList);
        SearchAdapter.notifyDataSetChanged();
        chatlistSearchListview.setAdapter(SearchAdapter);
        if(searchList.size()>0)
        {
            chatlistSearchListview.setVisibility(View.VISIBLE);
            searchHalfback.setVisibility(View.GONE);
        }
        else
        {
            chatlistSearchListview.setVisibility(View.GONE);
            searchHalfback.setVisibility(View.VISIBLE);
        }

    }


    /**
     * 广播
     */
    class ChatReceiver extends BroadcastReceiver {

        /**
         * Dispatches on the conversation extra; whatever branch runs, or none at all, the main
         * list is redrawn or its adapter created at the end.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent!=null)
            {
                if(intent.getStringExtra("conversation")!=null&&
                        intent.getStringExtra("conversation").equals("Friend"))
                {
                    // The incoming row arrives as a serializable chat extra; with rows already
                    // present it is merged in, otherwise it is added as it is with all its fields.
                    ChatConversation chatConversation= (ChatConversation) intent.getSerializableExtra("chat");
                    //判断当前列表是否有数据
                    if(list.size()!=0)
                    {
                        //判断最新消息是否是置顶的
                        if(chatConversation.getIsTop()==1)
                        {
                            // A pinned update removes the existing row with the same id, reuses
                            // that object and moves it to index 0; only content, name, photo, pin,
                            // mute, type, time and id are copied, so the unread count, stranger
                            // flag and sender of a reused row keep their old values.
                            ChatConversation c=null;
                            //遍历列表，找到列表相应的数据
                            for(int i=0;i<list.size();i++)
                            {
                                if(list.get(i).getID().equals(chatConversation.getID()))
                                {
                                    c=list.get(i);
                                    list.remove(i);
                                    break;
                                }
                            }
                            //判断从本地是否有得到信息
                            if(c==null)
                            {
                                c=new ChatConversation();
                            }
                            //添加信息到本地
                            c.setContent(chatConversation.getContent());
                            c.setSayName(chatConversation.getSayName());
                            c.setPhotoUrl(chatConversation.getPhotoUrl());
                            c.setIsTop(chatConversation.getIsTop());
                            c.setIsNotify(chatConversation.getIsNotify());
                            c.setChatType(chatConversation.getChatType());
                            c.setTime(chatConversation.getTime());
                            c.setID(chatConversation.getID());
                            //添加到列表中
                            list.add(0,c);
                        }
                        //当前数据消息不是置顶的
                        else
                        {
                            // An unpinned update first removes the existing row with the same id
                            // so it can be reinserted below the pinned rows.
                            ChatConversation c=null;
                            for(int i=0;i<list.size();i++)
                            {
                                if(list.get(i).getID().equals(chatConversation.getID()))
                                {
                                    c=list.get(i);
                                    //如果找到相应的聊天信息，先删除列表
                                    list.remove(i);
                                    break;
                                }
                            }

                            // Runs up to and including list.size(), so the row goes at the first
                            // unpinned position, or at the end when every row is pinned; for
                            // example [P1, P2, U1] plus U2 gives [P1, P2, U2, U1].
                            for(int i=0;i<=list.size();i++)
                            {
                                //遍历本地数据中的非置顶消息，全部置顶时插入到末尾
                                if(i<list.size()&&list.get(i).getIsTop()==1)
                                {

                                }
                                else
                                {
                                    //如果为第一条消息，就直接插入
                                    if(c==null)
                                    {
                                        c=new ChatConversation();
                                    }
                                    c.setContent(chatConversation.getContent());
                                    c.setSayName(chatConversation.getSayName());
                                    c.setPhotoUrl(chatConversation.getPhotoUrl());
                                    c.setIsTop(chatConversation.getIsTop());
                                    c.setIsNotify(chatConversation.getIsNotify());
                                    c.setChatType(chatConversation.getChatType());
                                    c.setTime(chatConversation.getTime());
                                    c.setID(chatConversation.getID());
                                    //否则插入下标值，位置在第一个非置顶消息的位置
                                    list.add(i,c);
                                    break;
                                }
                            }
                        }
                    }
                    //没有聊天信息，直接插入到列表中
                    else
                    {
                        list.add(chatConversation);
                    }

                }
                else if(intent.getStringExtra("conversation")!=null&&
                        intent.getStringExtra("conversation").equals("GROUP"))
                {
                    //先判断是否是置顶消息，并作出相应的处理
                    ChatConversation chatConversation= (ChatConversation) intent.getSerializableExtra("chat");
                    // Group messages follow exactly the same merge rules as the friend branch:
                    // pinned rows go to index 0, unpinned ones to the first unpinned position, and
                    // an empty list takes the incoming row as it is.
                    if(list.size()!=0)
                    {
                        if(chatConversation.getIsTop()==1)
                        {
                            ChatConversation c=null;
                            for(int i=0;i<list.size();i++)
                            {
                                if(list.get(i).getID().equals(chatConversation.getID()))
                                {
                                    c=list.get(i);
                                    list.remove(i);
                                    break;
                                }
                            }
                            if(c==null)
                            {
                                c=new ChatConversation();
                            }
                            c.setContent(chatConversation.getContent());
                            c.setSayName(chatConversation.getSayName());
                            c.setPhotoUrl(chatConversation.getPhotoUrl());
                            c.setIsTop(chatConversation.getIsTop());
                            c.setIsNotify(chatConversation.getIsNotify());
                            c.setChatType(chatConversation.getChatType());
                            c.setTime(chatConversation.getTime());
                            c.setID(chatConversation.getID());
                            list.add(0,c);
                        }
                        else
                        {
                            ChatConversation c=null;
                            for(int i=0;i<list.size();i++)
                            {
                                if(list.get(i).getID().equals(chatConversation.getID()))
                                {
                                    c=list.get(i);
                                    list.remove(i);
                                    break;
                                }
                            }

                            for(int i=0;i<=list.size();i++)
                            {
                                if(i<list.size()&&list.get(i).getIsTop()==1)
                                {

                                }
                                else
                                {
                                    if(c==null)
                                    {
                                        c=new ChatConversation();
                                    }
                                    c.setContent(chatConversation.getContent());
                                    c.setSayName(chatConversation.getSayName());
                                    c.setPhotoUrl(chatConversation.getPhotoUrl());
                                    c.setIsTop(chatConversation.getIsTop());
                                    c.setIsNotify(chatConversation.getIsNotify());
                                    c.setChatType(chatConversation.getChatType());
                                    c.setTime(chatConversation.getTime());
                                    c.setID(chatConversation.getID());
                                    list.add(i,c);
                                    break;
                                }
                            }
                        }
                    }
                    else
                    {
                        list.add(chatConversation);
                    }
                }
                else if(intent.getStringExtra("conversation")!=null&&
                        intent.getStringExtra("conversation").equals("Stranger"))
                {
                    //陌生人消息，不做出列表转换
                }
                else if(intent.getStringExtra("conversation")!=null&&
                        intent.getStringExtra("conversation").equals("ClearNum"))
                {
                    //清除相应位置的数字未读消息
                    for(int i=0;i<list.size();i++)
                    {
                        // Resets the unread count of every row whose id equals the id extra; there
                        // is no break, so duplicate ids are all cleared.
                        if(list.get(i).getID().equals(intent.getStringExtra("id")))
                        {
                            list.get(i).setUnreadNum(0);
                        }
                    }
                }
                else if(intent.getStringExtra("conversation")!=null&&
                        intent.getStringExtra("conversation").equals("totop"))
                {
                    // Only the first row with a matching id is moved, because of the break after
                    // the move; a type of "top" pins it to index 0, and any other value unpins it.
                    for(int i=0;i<list.size();i++)
                    {
                        if(list.get(i).getID().equals(intent.getStringExtra("id")))
                        {
                            //判断是取消置顶还是置顶
                            if("top".equals(intent.getStringExtra("type")))
                            {
                                //置顶消息，取消本地数据，添加到第一个位置
                                list.get(i).setIsTop(1);
                                ChatConversation c=list.get(i);
                                list.remove(i);
                                list.add(0,c);
                            }
                            else
                            {
                                //取消置顶消息，吧本地信息取到置顶列表，添加到第一个非置顶列表
                                list.get(i).setIsTop(0);
                                ChatConversation c=list.get(i);
                                list.remove(i);
                                // The unpinned row goes after the last leading pinned row; for
                                // example unpinning P1 in [P1, P2, X] leaves [P2, X] after
                                // removal, and it is reinserted at index 1 to give [P2, P1, X].
                                for(int j=0;j<=list.size();j++)
                                {
                                    if(j<list.size()&&list.get(j).getIsTop()==1)
                                    {

                                    }
                                    else
                                    {
                                        list.add(j,c);
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                    }

                }
                //处理消息免打扰
                else if(intent.getStringExtra("conversation")!=null&&
                        intent.getStringExtra("conversation").equals("notice"))
                {
                    // A type of "yes" stores 0 in the notify flag and any other value stores 1,
                    // for every row with a matching id.
                    for(int i=0;i<list.size();i++)
                    {
                        if(list.get(i).getID().equals(intent.getStringExtra("id")))
                        {
                            if("yes".equals(intent.getStringExtra("type")))
                            {
                                list.get(i).setIsNotify(0);
                            }
                            else
                            {
                                list.get(i).setIsNotify(1);
                            }
                        }
                    }
                }
                //处理新朋友的问题
                else if(intent.getStringExtra("conversation")!=null&&
                        intent.getStringExtra("conversation").equals("newfriend"))
                {
                        // Shows the new-friend marker; no code in this class hides it again.
                        chatlistNewfriend.setVisibility(View.VISIBLE);
                }
                // Runs after every broadcast, so the first broadcast received while no cache
                // existed is what builds the adapter.
                if(adapter!=null)
                {
                    adapter.notifyDataSetChanged();
                }
                else
                {
                    SetAdapter();
                }
            }
        }
    }
}
