/*
 * Lets the user pick a followed user to @-mention. The choice is posted on EventBus as an
 * AtMenberEvent carrying the caller's tag, saved to a short recent-history cache, and then the
 * screen closes. The list is filled first from the cached follow list, then refreshed from
 * ServiceApi.followList, which rewrites the cache when the JSON differs. mBeans holds the current
 * list and feeds the in-page search. The search card is toggled by the toolbar search item, the
 * back icon and the Back key. On destroy, an UnRegisterAtMenberEvent with the same tag is posted.
 */
package com.callarix.keji.other.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.event.AtMenberEvent;
import com.callarix.keji.event.UnRegisterAtMenberEvent;
import com.callarix.keji.model.FollowListModel;
import com.callarix.keji.other.R;
import com.callarix.keji.other.adapter.AtMemberAdapter;
import com.callarix.keji.other.adapter.AtMemberSearchAdapter;
import com.callarix.keji.other.weight.SearchViewUtils;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.SideBar;
import com.callarix.keji.widget.list.EmptyDataView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/other/AtMemberActivity")
public class AtMemberActivity extends BaseActivity {


    /**
     * Static, so the launch throttle spans every call to startThisActivity regardless of instance.
     * The initial 0 lets the first launch through.
     */
    private static long startActivityTime = 0;
    Toolbar toolbar;
    RecyclerView rvMembers;
    TextView tvHint;
    SideBar sideBar;
    AtMemberAdapter atMemberAdapter;
    private List<FollowListModel.FollowListBean> mBeans = new ArrayList<>();

    CardView cardView;
    EditText etSearch;
    RecyclerView rvSearch;
    AtMemberSearchAdapter mSearchAdapter;

    /**
     * The timestamp is updated only when a launch actually happens. For example, a launch at t=0,
     * then a call at 800 ms is dropped, and a call at 1500 ms starts the screen again. The tag
     * travels as an intent extra and is echoed back in both posted events.
     */
    public static void startThisActivity(Context context, String tag) {
        long currentTimeMillis = System.currentTimeMillis();
        // ignore repeated launches within 1.2 seconds
        if (currentTimeMillis - startActivityTime > 1200) {
            Intent intent = new Intent(context, AtMemberActivity.class);
            intent.putExtra("tag", tag);
            context.startActivity(intent);
            startActivityTime = currentTimeMillis;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_at_member);
        findView();
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AtMemberActivity.this.finish();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the search item toggles the search card. Returning false leaves the menu
                // event unconsumed for any other handling.
                if (item.getItemId() == R.id.item_search) {
                    SearchViewUtils.handleToolBar(getApplicationContext(), cardView, etSearch);
                }
                return false;
            }
        });
        initView();
        getData();
    }

    private void findView() {
        toolbar = findViewById(R.id.toolbar);
        rvMembers = findViewById(R.id.rv_member);
        tvHint = findViewById(R.id.tv_hint);
        sideBar = findViewById(R.id.sidebar);
        cardView = findViewById(R.id.cardView_search);
        etSearch = findViewById(R.id.et_search);
        rvSearch = findViewById(R.id.recycleview);
        findViewById(R.id.iv_search_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchViewUtils.handleToolBar(getApplicationContext(), cardView, etSearch);
            }
        });
        findViewById(R.id.clearSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClearSearch(v);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_at_member, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void initView() {

        atMemberAdapter = new AtMemberAdapter();
        // Both adapter callbacks rebuild the side bar letters, so they follow whatever data the
        // adapter currently holds, whether it was cleared or freshly loaded.
        atMemberAdapter.setCallBack(new AtMemberAdapter.AtMemberCallBack() {
            @Override
            public void clearHistory() {
                setSideBarLetter();
            }

            @Override
            public void loadDataed() {
                setSideBarLetter();
            }
        });
        rvMembers.setLayoutManager(new LinearLayoutManager(this));
        rvMembers.setAdapter(atMemberAdapter);
        atMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                itemClick(atMemberAdapter.getData().get(position));
            }
        });

        String cacheJson = WLLibrary.mAcache.getAsString("follow_list_cache");

        if (!TextUtils.isEmpty(cacheJson)) {
            List<FollowListModel.FollowListBean> followListBeans = new ArrayList<>();

            // The TypeToken makes Gson build FollowListBean items rather than generic maps. The
            // cached list is shown at once, before the network response arrives.
            mBeans = new Gson().fromJson(cacheJson, new TypeToken<List<FollowListModel.FollowListBean>>() {
            }.getType());

            atMemberAdapter.setNewData(mBeans);
        }

        atMemberAdapter.setEmptyView(EmptyDataView.emptyDataView("暂时没有关注的人"));

        mSearchAdapter=new AtMemberSearchAdapter();
        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The keyboard is hidden before itemClick, which may finish the activity.
                InputMethodManager imm = (InputMethodManager) AtMemberActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                itemClick(mSearchAdapter.getData().get(position));
            }
        });
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setAdapter(mSearchAdapter);
        // Returning false hides the keyboard on any touch but still lets the list scroll and
        // receive clicks.
        rvSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) AtMemberActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                return false;
            }
        });
        etSearch.addTextChangedListener(twSearch);
    }
    /**
     * Shared by the main list and the search results. It broadcasts the chosen user, records it in
     * the "at_history" cache, and closes the screen.
     */
    private void itemClick(FollowListModel.FollowListBean info) {
        // A bean with an empty user id is ignored entirely: no event is posted and the activity
        // stays open.
        if (!TextUtils.isEmpty(info.getUserId())) {
            AtMenberEvent event = new AtMenberEvent();
            event.code = info.getUserId();
            event.username = info.getUsername();
            event.tag = getIntent().getStringExtra("tag");
            EventBus.getDefault().post(event);

            try {
                String historyJson = WLLibrary.mAcache.getAsString("at_history");
                List<FollowListModel.FollowListBean> beans = new ArrayList<>();
                // With no stored history, the list starts empty and the new entry becomes the only
                // one.
                if (historyJson != null) {
                    beans = new Gson().fromJson(historyJson, new TypeToken<List<FollowListModel.FollowListBean>>() {
                    }.getType());
                }

                boolean isExist = false;
                for (int i = 0; i < beans.size(); i++) {
                    // An entry counts as present only when id, username and head image all match.
                    // If the same user's avatar changed, a second entry is added. When a match
                    // exists, nothing is written, so the old entry keeps its place.
                    if (TextUtils.equals(beans.get(i).getUserId(), info.getUserId())
                            && TextUtils.equals(beans.get(i).getUsername(), info.getUsername())
                            && TextUtils.equals(beans.get(i).getHeadImage(), info.getHeadImage())) {
                        isExist = true;
                    }
                }
                if (!isExist) {
                    // The "*" letter marks history entries, and the search filter uses it to
                    // exclude them. The new entry goes to index 0, so the newest pick is first.
                    info.setLetter("*");
                    beans.add(0, info);

                    // keep at most 9 history entries
                    List<FollowListModel.FollowListBean> limited = beans.size() > 9 ? beans.subList(0, 9) : beans;
                    // Example: with 9 stored entries, inserting one makes 10, so subList(0, 9)
                    // keeps the new entry plus the 8 most recent and drops the oldest.
                    String json = new Gson().toJson(limited);
                    WLLibrary.mAcache.put("at_history", json);
                }
            } catch (Exception e) {
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the watcher here keeps later text changes from reaching the adapter as the
        // activity is torn down.
        etSearch.removeTextChangedListener(twSearch);

        // Tells listeners for this tag that the picker is closing, whether or not a user was
        // chosen.
        UnRegisterAtMenberEvent event = new UnRegisterAtMenberEvent();
        event.tag = getIntent().getStringExtra("tag");
        EventBus.getDefault().post(event);
    }

    private TextWatcher twSearch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty query clears the results instead of matching every name.
            if (TextUtils.isEmpty(s)) {
                mSearchAdapter.setNewData(new ArrayList<FollowListModel.FollowListBean>());
                return;
            }
            List<FollowListModel.FollowListBean> infos = new ArrayList<FollowListModel.FollowListBean>();
            for (FollowListModel.FollowListBean fi : mBeans) {
                // Matching is a case-sensitive substring test on the username. Null usernames and
                // entries lettered "*" are skipped. Example: typing "an" matches "Dan" but not
                // "ANN".
                if (fi.getUsername() != null && fi.getUsername().contains(s) && !TextUtils.equals("*", fi.getLetter())) {
                    infos.add(fi);
                }
            }
            mSearchAdapter.setNewData(infos);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Called only after a follow-list response arrives, so the side bar does not react to touches
     * before the first network reply.
     */
    protected void initSideBar() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s) {
                if (!tvHint.isShown()) {
                    tvHint.setVisibility(View.VISIBLE);
                }
                tvHint.setText(s);
                // getIndexLetter returns -1 for a letter with no row, and the list then stays
                // where it is.
                int position = atMemberAdapter.getIndexLetter(s);
                if (position != -1) {
                    LinearLayoutManager manager = (LinearLayoutManager) rvMembers.getLayoutManager();
                    // An offset of 0 puts the first row of that letter at the top of the list.
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onNoChooseLetter() {
                tvHint.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Copies the adapter's letter-map keys in the map's own iteration order, which becomes the
     * side bar order. An empty map gives an empty array.
     */
    public void setSideBarLetter() {
        String[] letters = new String[atMemberAdapter.getLetter().size()];
        Iterator<String> iterator = atMemberAdapter.getLetter().keySet().iterator();
        for (int i = 0; i < atMemberAdapter.getLetter().size(); i++) {
            letters[i] = iterator.next();
        }
        sideBar.setLetters(letters);
    }

    public void getData() {
        ServiceApi.followList(new BaseParamModel())
                .compose(RxLifecycleAndroid.bindActivity(lifecycle()))
                .subscribe(new HttpObserver<Resource<FollowListModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(Resource<FollowListModel> followListResource) {
                        super.onNext(followListResource);
                        String followListBeans = new Gson().toJson(followListResource.data.getFollowList());
                        String cacheJson = WLLibrary.mAcache.getAsString("follow_list_cache");
                        // Comparing the serialized response with the cached string skips
                        // setNewData when nothing changed, so the list shown from the cache is not
                        // reset. When no cache exists, the response is always stored and
                        // displayed.
                        if (TextUtils.isEmpty(cacheJson) || !TextUtils.equals(followListBeans, cacheJson)) {
                            WLLibrary.mAcache.put("follow_list_cache", followListBeans);
                            mBeans=followListResource.data.getFollowList();
                            atMemberAdapter.setNewData(followListResource.data.getFollowList());
                        }
                        // Runs on every response, including unchanged ones, which re-sets the same
                        // listener.
                        initSideBar();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the search card is visible, Back closes the search instead of the activity.
            if (cardView.isShown()) {
                SearchViewUtils.handleToolBar(getApplicationContext(), cardView, etSearch);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getActivityTitle() {
        return "选择At人的列表";
    }

    /**
     * Same toggle as the search back icon, exposed with the View-parameter signature used by click
     * handlers.
     */
    public void onSearchBack(View view) {
        SearchViewUtils.handleToolBar(getApplicationContext(), cardView, etSearch);
    }

    /**
     * Clearing the text fires the watcher with an empty query, which empties the search results.
     */
    public void onClearSearch(View view) {
        etSearch.setText("");
    }
}
