package com.callarix.keji.module.chat.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.event.CreateGroupSuccessEvent;
import com.callarix.keji.model.ChatFriend;
import com.callarix.keji.model.FriendListModel;
import com.callarix.keji.model.GroupListModel;
import com.callarix.keji.module.chat.adapter.AddressSearchAdapter;
import com.callarix.keji.module.chat.adapter.ChatFriendsAddressAdapter;
import com.callarix.keji.module.chat.presenter.ChatAddressPressenter;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.widget.BlankRecyclerView;
import com.callarix.keji.widget.OnChooseLetterChangedListener;
import com.callarix.keji.widget.SideBar;
import com.callarix.keji.widget.StickyHeaderDecoration;
import com.callarix.keji.widget.dialog.LoadingDialog;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

//通讯录
public class ChatAddressActivity extends BaseActivity {

    //从朋友列表获取
    public static final int FRIEND_LIST = 1000;
    //从群列表获取
    public static final int GROUP_LIST = 1001;
    //改变群主
    public static final int CHANGE_GROUP_MANAGER = 1002;
    //添加成员
    public static final int ADD_MENBER_TO_GROUP = 1003;
    //移除群成员
    public static final int REMOVE_MENBER_TO_GROUP = 1004;
    //选择好友
    public static final int SELECT_MENBER = 1005;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_create_group)
    TextView tvCreateGroup;
    @BindView(R.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @BindView(R.id.search)
    SearchView search;
    @BindView(R.id.view_search)
    LinearLayout viewSearch;
    @BindView(R.id.chat_friend_recycler)
    BlankRecyclerView chatFriendRecycler;
    @BindView(R.id.view_no_data)
    LinearLayout viewNoData;
    @BindView(R.id.sidebar)
    SideBar sidebar;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    private ChatAddressPressenter mPressenter;
    private int mPageType;
    private ChatFriendsAddressAdapter mAddressdapter;
    private ArrayMap<String, Integer> lettes;
    private List<ChatFriend> lists;
    /**
     * Opens the list in the given mode. Only FRIEND_LIST and SELECT_MENBER load data in onCreate,
     * and only GROUP_LIST loads in onResume. Any other value shows the screen without loading a
     * list.
     */
    public static void startThisActivity(Context context, int type) {
        Intent intent = new Intent(context, ChatAddressActivity.class);
        intent.putExtra("page_type", type);
        context.startActivity(intent);
    }

    /**
     * Always opens in SELECT_MENBER mode. The tag is handed to the adapter in initRecyclerView and
     * may be null.
     */
    public static void startThisActivity(Context context, String tag) {
        Intent intent = new Intent(context, ChatAddressActivity.class);
        intent.putExtra("page_type", SELECT_MENBER);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_address);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without a page_type extra the screen behaves as FRIEND_LIST.
        mPageType = getIntent().getIntExtra("page_type", FRIEND_LIST);
        mPressenter = new ChatAddressPressenter(this);
        // The dialog is shown only in modes that load data, and is dismissed once friend or group
        // data has been handled.
        dialog = new LoadingDialog(this);
        if (mPageType == FRIEND_LIST || mPageType == SELECT_MENBER || mPageType == GROUP_LIST) {
            dialog.show();
        }

        initView();
        initSideBar();
        initSearchView();

        //初始化数据
        if (mPageType == FRIEND_LIST) {
            mPressenter.getFriendList();
        } else if (mPageType == ADD_MENBER_TO_GROUP) {
            tvTitle.setText("添加群成员");
        } else if (mPageType == REMOVE_MENBER_TO_GROUP) {
            //移除群成员时此处不加载数据
        } else if (mPageType == SELECT_MENBER) {
            tvCreateGroup.setVisibility(View.GONE);
            tvTitle.setText("选择好友");
            mPressenter.getFriendList();
            toolbar.setTitle("选择好友");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Groups are fetched on every resume, so coming back to this screen fetches and rebuilds
        // the whole list again.
        if (mPageType == GROUP_LIST) {
            tvCreateGroup.setVisibility(View.GONE);
            tvTitle.setText("问聊群");
            search.setQueryHint("搜索群");
            mPressenter.getGroupList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPressenter.onDestroy();
    }

    /**
     * Any CreateGroupSuccessEvent delivered here closes this screen.
     */
    @Subscribe
    public void onCreateGroupSuccess(CreateGroupSuccessEvent event) {
        finish();
    }

    private void initView() {
        search.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    sidebar.setVisibility(View.GONE);
                } else {
                    sidebar.setVisibility(View.VISIBLE);
                }


            }
        });

        mSearchDatas = new ArrayList<>();
        mSearchAdapter = new AddressSearchAdapter(mSearchDatas);

        //点击空白处时让搜索框失去焦点，收起键盘
        chatFriendRecycler.setBlankListener(new BlankRecyclerView.BlankListener() {
            @Override
            public void onBlankClick() {
                search.clearFocus();
            }
        });
    }

    /**
     * 初始化SearchView
     */
    private void initSearchView() {
        SearchView.SearchAutoComplete searchAutoComplete = search.findViewById(R.id.search_src_text);
        //设置文字的颜色
        searchAutoComplete.setTextColor(getResources().getColor(R.color.all6));
        //设置hint的颜色
        searchAutoComplete.setHintTextColor(getResources().getColor(R.color.all9));
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Before data has arrived there is no adapter, and returning false leaves the text
                // to the SearchView itself.
                if (mAddressdapter == null)
                    return false;
                //查询监听
                if (mPageType == FRIEND_LIST) {
                    mAddressdapter.getFilter().filter(newText);
                } else {
                    mAddressdapter.getFilter().filter(newText);
                }
                return true;
            }
        });

    }

    private LoadingDialog dialog;
    private StickyHeaderDecoration mHeaderDecoration;

    /**
     * This must run after lists and lettes are built, because the adapter and the sticky headers
     * are created from both.
     */
    private void initRecyclerView() {
        chatFriendRecycler.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        mAddressdapter = new ChatFriendsAddressAdapter(this, lists, lettes);
        mAddressdapter.setTag(getIntent().getStringExtra("tag"));
        mAddressdapter.setPageType(mPageType);
        chatFriendRecycler.setAdapter(mAddressdapter);
        if (mHeaderDecoration != null) {
            chatFriendRecycler.removeItemDecoration(mHeaderDecoration);
        }
        mHeaderDecoration = new StickyHeaderDecoration(mAddressdapter);
        chatFriendRecycler.addItemDecoration(mHeaderDecoration);
        dialog.dismiss();
    }

    private List<ChatFriend> mSearchDatas;
    private AddressSearchAdapter mSearchAdapter;


    /**
     * 初始化sidebar
     */
    protected void initSideBar() {
        sidebar.setOnTouchingLetterChangedListener(new OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String str) {
                if (!tvHint.isShown()) {
                    tvHint.setVisibility(View.VISIBLE);
                }
                tvHint.setText(str);
                selectRecyclerView(str);

            }

            @Override
            public void onNoChooseLetter() {
                tvHint.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 根据选择的字母滑动RecyclerView
     *
     * @param str 选中的字母
     */
    private void selectRecyclerView(String str) {
        // Keys are looked up in lower case, so an initial stored in upper case would never match
        // and the list would not scroll. A letter with no entry leaves the list where it is.
        if (lettes.containsKey(str.toLowerCase())) {
            chatFriendRecycler.scrollToPosition(lettes.get(str.toLowerCase()));
        }
    }

    /**
     * Builds the friend rows. They are sorted by initial, then a "⬆" row goes at index 0, then the
     * letter groups, then the "#" group last. For initials b, #, a this gives ⬆, a, b, # and
     * lettes {⬆:0, a:1, b:2, #:3}.
     */
    public void initData(FriendListModel model) {
        lists = new ArrayList<>();
        for (FriendListModel.DataBean.FriendListBean bean : model.getData().getFriendList()) {
            ChatFriend friend = new ChatFriend();
            friend.setCode(bean.getCode());
            friend.setHeadImage(bean.getHeadImage());
            friend.setRemarkName(bean.getRemarkName());
            friend.setUsername(bean.getUsername());
            friend.setInitials(StringUtils.getLetter(bean.getUsername()));
            friend.setInGroup(bean.isIsFriend());
            lists.add(friend);
        }

        // Collections.sort is stable, so friends with equal initials keep the order the server
        // sent.
        Collections.sort(lists, new Comparator<ChatFriend>() {
            @Override
            public int compare(ChatFriend o1, ChatFriend o2) {
                return Collator.getInstance(Locale.ENGLISH).compare(o1.getInitials(), o2.getInitials());
            }
        });
        //将带#号的字母放到最后面
        List<ChatFriend> bottom = new ArrayList<>();
        List<ChatFriend> top = new ArrayList<>();
        for (ChatFriend people : lists) {
            // "#" rows are split out and appended after all lettered rows, wherever the collator
            // placed them.
            if (people.getInitials().equals("#")) {
                bottom.add(people);
            } else {
                top.add(people);
            }
        }
        lists.clear();


        // The header row has a null code and the initial "⬆". It always sits at position 0, so the
        // side bar's "⬆" scrolls to the top and the list is never empty.
        ChatFriend friend = new ChatFriend();
        friend.setCode(null);
        friend.setInitials("⬆");
        lists.add(friend);
        lists.addAll(top);
        lists.addAll(bottom);
        bottom.clear();
        top.clear();
        //当前位置和字母的MAP集合
        lettes = new ArrayMap<>();
        // Only the first index of each initial is kept. This gives the group's start only because
        // the rows are already grouped by initial.
        for (int i = 0; i < lists.size(); i++) {
            if (!lettes.containsKey(lists.get(i).getInitials())) {
                lettes.put(lists.get(i).getInitials(), i);
            }
        }
        initRecyclerView();

    }

    /**
     * Same ordering and letter map as initData, built from groups. The code holds the group id and
     * the remark name is empty.
     */
    public void initGroupData(GroupListModel model) {
        // An empty or missing group list hides the recycler, shows the no-data view and disables
        // search.
        if (model == null || model.getData() == null || model.getData().getGroupList() == null ||
                model.getData().getGroupList().size() == 0) {
            chatFriendRecycler.setVisibility(View.GONE);
            viewNoData.setVisibility(View.VISIBLE);
            search.setEnabled(false);
            dialog.dismiss();
            return;
        }
        lists = new ArrayList<>();
        for (GroupListModel.DataBean.GroupListBean bean : model.getData().getGroupList()) {
            ChatFriend friend = new ChatFriend();
            friend.setCode(bean.getGroupId());
            friend.setHeadImage(bean.getGroupHeadImage());
            friend.setRemarkName("");
            friend.setUsername(bean.getGroupName());
            friend.setInitials(StringUtils.getLetter(bean.getGroupName()));
            lists.add(friend);
        }
        Collections.sort(lists, new Comparator<ChatFriend>() {
            @Override
            public int compare(ChatFriend o1, ChatFriend o2) {
                return Collator.getInstance(Locale.ENGLISH).compare(o1.getInitials(), o2.getInitials());
            }
        });
        //将带#号的字母放到最后面
        List<ChatFriend> bottom = new ArrayList<>();
        List<ChatFriend> top = new ArrayList<>();
        for (ChatFriend people : lists) {
            if (people.getInitials().equals("#")) {
                bottom.add(people);
            } else {
                top.add(people);
            }
        }
        lists.clear();

        ChatFriend friend = new ChatFriend();
        friend.setCode(null);
        friend.setInitials("⬆");
        lists.add(friend);
        lists.addAll(top);
        lists.addAll(bottom);
        bottom.clear();
        top.clear();
        //当前位置和字母的MAP集合
        lettes = new ArrayMap<>();
        for (int i = 0; i < lists.size(); i++) {
            if (!lettes.containsKey(lists.get(i).getInitials())) {
                lettes.put(lists.get(i).getInitials(), i);
            }
        }
        initRecyclerView();
    }

    @OnClick(R.id.tv_create_group)
    public void onClickCreateGroup(View view) {
        ChatCreateGroupActivity.startThisActivity(this, ChatCreateGroupActivity.CREATE_GROUP, null, null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
