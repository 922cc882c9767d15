/*
 * Lets the user pick a city and, optionally, one of its districts, then reports the choice to the
 * screen that started it. The city list and a letter-to-row map are read from asset JSON into a
 * list with a header for history, three hot cities and the current location. A side bar jumps
 * between letters, and a search overlay added to the window filters the same list. The history
 * chips, the header's hot-city and current-location entries, list rows, search results and
 * district chips all end in postData. postData resolves the city, fills a default district, posts
 * a SelectCityEvent tagged with mFromTag, records history and finishes.
 */
package com.callarix.keji.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shahroz.svlibrary.interfaces.onSearchListener;
import com.shahroz.svlibrary.interfaces.onSimpleSearchActionsListener;
import com.shahroz.svlibrary.widgets.MaterialSearchView;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.adapter.SearchCityAdapter;
import com.callarix.keji.adapter.SelectCityAdapter;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.model.SelectCityEvent;
import com.callarix.keji.model.SelectCityModel;
import com.callarix.keji.model.SelectLocationHistoryModel;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.location.AmapUtil;
import com.callarix.keji.widget.SideBar;
import com.callarix.keji.widget.list.EmptyDataView;
import com.callarix.keji.wllibrary.R;
import com.callarix.keji.wllibrary.databinding.ActivitySelectCityBinding;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SelectCity2Activity extends BaseActivity {

    /**
     * Binding for activity_select_city. It holds the main list, the search result list, the
     * district panel and the side bar.
     */
    ActivitySelectCityBinding mDatabind;
    SelectCityAdapter mSelectCityAdapter;
    /**
     * The history header views. initView sets them, and setHistoryView needs them, so initView
     * must run first.
     */
    View viewHistory;
    FlexboxLayout flHistoryData;

    /**
     * Maps each side-bar letter to a list position for scrollToPositionWithOffset. loadLetterMap
     * replaces the whole map from the asset; -1 means there is no row to jump to.
     */
    Map<String, Integer> mapLetterIndex = new HashMap<>();
    /**
     * Starts null, so initView shows the retry placeholder. The location callback then overwrites
     * it with the located city.
     */
    String mCurrentCity = null; //进入页面就开始定位了
    String mCurrentArea = null;

    /**
     * Start-up city and district from the intent, with null turned into "". mArea picks which
     * district chip is highlighted; onClickHotCity overwrites mCityName.
     */
    String mCityName, mArea;

    private String mFromTag;
    /**
     * History length cap, enforced by the trim loop in saveHistory.
     */
    private int MAX_HISTORY = 10;//最多存储多少历史记录

    @Override
    protected void onDestroy() {
        // The search view is only in the window once the posted runnable in onCreate has run. The
        // flag stops a removal of a view that was never added.
        if (mSearchViewAdded && mWindowManager != null) {
            mWindowManager.removeViewImmediate(mSearchView);
            mSearchViewAdded = false;
        }
        super.onDestroy();
    }


    /**
     * 选择省市区数据，查找到的省市区数据对象
     */
    SelectCityModel.AllBean.CityBean mSelectCityBean;
    /**
     * 防止重复点击启动
     */
    private static long startTime = 0;

    /**
     * 启动activity
     */
    public static void startThisActivity(Context context, String tag, String city, String area) {

        // startTime is static, so the guard spans every caller in the process. For example, a call
        // at 5000 ms is accepted, and a call at 5600 ms is dropped because the gap of 600 is under
        // 1000. Dropped calls do not move startTime.
        if (System.currentTimeMillis() - startTime < 1000) { //防止重复点击
            return;
        }
        startTime = System.currentTimeMillis();

        // The three extras are read back as "tag" in onCreate and as "city" and "area" in
        // initData. Keys must stay in step.
        Intent intent = new Intent(context, SelectCity2Activity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("city", city);
        intent.putExtra("area", area);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        mDatabind = DataBindingUtil.bind(mContentView);
        setImmersiveStatusBar(true, Color.WHITE);

        setSupportActionBar(mDatabind.toolbar);
        mDatabind.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // mSearchView is only created later, in initSearchView. The posted runnable below runs
        // after onCreate returns, so it sees a non-null view.
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mDatabind.toolbar.post(new Runnable() {
            @Override
            public void run() {
                // 工具栏布局完成后再把搜索框加入窗口，只加一次
                if (!mSearchViewAdded && mWindowManager != null) {
                    mWindowManager.addView(mSearchView, MaterialSearchView.getSearchViewLayoutParams(SelectCity2Activity.this));
                    mSearchViewAdded = true;
                }
            }
        }); //搜索使用

        // The tag is copied into every SelectCityEvent, so subscribers can tell which request a
        // result answers.
        mFromTag = getIntent().getStringExtra("tag");

        // Order matters. initView builds the adapter and header that initData and setHistoryView
        // use, and initSearchView reads mSelectCityAdapter's data when searching.
        initView();
        initData();
        setHistoryView();//加载历史记录

        initSearchView();
    }

    //BEGIN 搜索功能相关
    private SearchCityAdapter mSearchCityAdapter;
    private MaterialSearchView mSearchView;
    private MenuItem searchItem;
    private WindowManager mWindowManager;
    private boolean mSearchViewAdded = false;

    /**
     * Search results go into a separate RecyclerView that is only visible while the overlay is
     * open. They are drawn from the main adapter's list, not from a new load.
     */
    private void initSearchView() {
        mSearchCityAdapter = new SearchCityAdapter();
        mDatabind.rvSearchData.setLayoutManager(new LinearLayoutManager(this));
        mDatabind.rvSearchData.setAdapter(mSearchCityAdapter);
        mSearchCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Search picks pass an empty district, so postData substitutes the city's first
                // district that is not "全部".
                SelectCityModel.AllBean.CityBean cityBean = mSearchCityAdapter.getData().get(position);
                postData(cityBean.getName(), "");
            }
        });

        mSearchView = new MaterialSearchView(this);
        mSearchView.setOnSearchListener(new onSearchListener() {
            @Override
            public void onSearch(String keyword) {
                // Closes any open district panel before filtering.
                hideArea();
                if (TextUtils.isEmpty(keyword)) {
                    // For an empty keyword only the empty-state text changes. The current results
                    // are left in place and no filtering is done.
                    mSearchCityAdapter.setEmptyView(EmptyDataView.emptyDataView("请输入搜索内容"));
                    return;
                } else {
                    mSearchCityAdapter.setEmptyView(EmptyDataView.emptyDataView("搜索不到此城市"));
                }


                // A linear, case-sensitive substring scan over the full city list; entries with
                // empty names are skipped. For example, if the list holds 广州市 and 惠州市, the keyword
                // "州" returns both.
                List<SelectCityModel.AllBean.CityBean> mSearchList = new ArrayList<>();
                for (int i = 0; i < mSelectCityAdapter.getData().size(); i++) {
                    if (!TextUtils.isEmpty(mSelectCityAdapter.getData().get(i).getName())) {
                        if (mSelectCityAdapter.getData().get(i).getName().contains(keyword)) {
                            mSearchList.add(mSelectCityAdapter.getData().get(i));
                        }
                    }
                }
                mSearchCityAdapter.setNewData(mSearchList);


            }

            @Override
            public void searchViewOpened() {
                // A blank view as the empty state and an empty data set mean the overlay opens
                // with nothing shown until a query runs.
                mSearchCityAdapter.setEmptyView(new View(SelectCity2Activity.this));
                mDatabind.rvSearchData.setVisibility(View.VISIBLE);
                mSearchCityAdapter.setNewData(new ArrayList<SelectCityModel.AllBean.CityBean>());
            }

            @Override
            public void searchViewClosed() {
                mDatabind.rvSearchData.setVisibility(View.GONE);
            }

            @Override
            public void onCancelSearch() {
                mSearchView.hide();
            }
        });

        // Result callbacks from the search widget are not used; filtering is driven only by
        // onSearch above.
        mSearchView.setSearchResultsListener(new onSimpleSearchActionsListener() {

            @Override
            public void onItemClicked(String item) {
            }

            @Override
            public void onScroll() {

            }

            @Override
            public void error(String localizedMessage) {

            }
        });
        mSearchView.setHintText("输入搜索城市");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search item opens the overlay, then opens the keyboard through openKeyboard.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        searchItem = menu.findItem(R.id.search);
        searchItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mSearchView.display();
                openKeyboard();
                return true;
            }
        });

        return true;
    }

    private void openKeyboard() {

        // The Handler is created on the UI thread, so the runnable runs there after the delay.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A synthetic ACTION_DOWN then ACTION_UP at (0,0) acts like a tap on the search
                // field, which focuses it so the keyboard appears.
                mSearchView.getSearchView().dispatchTouchEvent(MotionEvent
                        .obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                mSearchView.getSearchView().dispatchTouchEvent(MotionEvent
                        .obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
            }
        }, 200L); //显示searchview后延时200毫秒模拟点击弹出软键盘


    }
    //END 搜索功能相关

    /**
     * 初始化UI
     */
    private void initView() {

        /**
         * 首先创建数据和适配器
         */
        List<SelectCityModel.AllBean.CityBean> mData = loadProvince();

        // loadProvince returns null when either asset fails to read or parse, and that null is
        // passed straight to the adapter.
        mSelectCityAdapter = new SelectCityAdapter(mData);

        //开始加载头部的历史记录和定位
        View view = LayoutInflater.from(this).inflate(R.layout.item_head_select_city, null);
        viewHistory = view.findViewById(R.id.view_history);
        flHistoryData = view.findViewById(R.id.fl_history_data);
        view.findViewById(R.id.tv_clear_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(SelectCity2Activity.this).content("确定清除历史记录？").positiveText("确定").negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Config.clearSelectLocationHistory();
                        setHistoryView();
                    }
                }).show();
            }
        });
        // All three hot-city buttons share onClickHotCity, which tells them apart by view id.
        view.findViewById(R.id.tv_hz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickHotCity(v);
            }
        });
        view.findViewById(R.id.tv_gz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickHotCity(v);
            }
        });
        view.findViewById(R.id.tv_sz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickHotCity(v);
            }
        });
        // mCurrentCity is still null here because location starts later in this method. The header
        // therefore always begins with the placeholder.
        if (TextUtils.isEmpty(mCurrentCity)) {
            mCurrentCity = "定位失败，点击重试";
        }
        tvCurrentLocation = view.findViewById(R.id.tv_current_location);
        tvCurrentLocation.setText(mCurrentCity);
        view.findViewById(R.id.view_current_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the field still holds the placeholder. After a fix, the
                // city and district go to postData separately.
                if (!TextUtils.equals(mCurrentCity, "定位失败，点击重试")) {
                    postData(mCurrentCity, mCurrentArea);
                }
            }
        });

        mSelectCityAdapter.setHeaderView(view);

        mDatabind.rvAddress.setLayoutManager(new LinearLayoutManager(this));
        mDatabind.rvAddress.setAdapter(mSelectCityAdapter);
        mSelectCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SelectCityModel.AllBean.CityBean cityBean = mSelectCityAdapter.getData().get(position);
                // Rows flagged isFrist do not respond to taps; only the other rows post a
                // selection.
                if (!cityBean.isFrist()) {
                    postData(cityBean.getName(), "");
                }
            }
        });

        /**
         * 点击其他位置隐藏区域
         */
        mDatabind.viewTemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickHide(null);
            }
        });

        /**
         * 点击当前区域选择页面
         */
        mDatabind.viewSelectArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSelectArea(null);
            }
        });


        /**
         * 给sider添加事件，点击右侧字母快速定位到该字母第一个元素
         */
        mDatabind.sidebar.setOnTouchingLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String letter) {
                // Shows the chosen letter in tvHint while the finger is on the bar;
                // onNoChooseLetter hides it again.
                if (!mDatabind.tvHint.isShown()) {
                    mDatabind.tvHint.setVisibility(View.VISIBLE);
                }
                mDatabind.tvHint.setText(letter);
                if ("⬆".equals(letter)) {
                    ((LinearLayoutManager) mDatabind.rvAddress.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                } else {
                    // The position comes straight from the asset map. A -1 value leaves the scroll
                    // where it is.
                    int targetPosition = mapLetterIndex.get(letter);
                    if (targetPosition != -1)
                        ((LinearLayoutManager) mDatabind.rvAddress.getLayoutManager()).scrollToPositionWithOffset(targetPosition, 0);
                }
            }

            @Override
            public void onNoChooseLetter() {
                mDatabind.tvHint.setVisibility(View.GONE);
            }
        });
        // Sets the bar's letters from top to bottom. Each one except ⬆ is looked up in
        // mapLetterIndex, while ⬆ scrolls to row 0, the header.
        String[] letters = new String[]{"⬆", "A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L",
                "M", "Q", "R", "S", "T", "W", "X", "Y", "Z"};
        mDatabind.sidebar.setLetters(letters);


        /**
         * 开始定位当前地址
         */
        AmapUtil.startLocation(new AmapUtil.LocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // City and district are stored apart for postData but shown joined. For example,
                // 深圳市 and 南山区 display as "深圳市南山区"; with no district only the city shows.
                mCurrentCity = aMapLocation.getCity();
                mCurrentArea = aMapLocation.getDistrict();
                String currentLocation = mCurrentCity;
                if (!TextUtils.isEmpty(mCurrentArea)) {
                    currentLocation = mCurrentCity + mCurrentArea;
                }
                tvCurrentLocation.setText(currentLocation);
            }
        });
    }

    /**
     * 初始化一些数据和界面
     */
    private void initData() {
        // Nulls become "" so the header text and later contains checks have a string to work on.
        // For example, city 广州市 with no area shows "广州市 " with a trailing space.
        mCityName = getIntent().getStringExtra("city");
        mArea = getIntent().getStringExtra("area");
        if (TextUtils.isEmpty(mCityName)) {
            mCityName = "";
        }
        if (TextUtils.isEmpty(mArea)) {
            mArea = "";
        }
        mDatabind.tvCurrent.setText(String.format("%s %s", mCityName, mArea));
    }

    /**
     * json里面数据原始数据
     */
    private List<SelectCityModel.AllBean.CityBean> loadProvince() {
        try {
            // The letter map loads first; if it throws, the catch below also skips the city list
            // and null is returned.
            loadLetterMap();
            InputStream open = getAssets().open("province_json");
            byte[] data;
            try {
                // The whole asset is read in one read into a buffer sized by available(), then
                // decoded with the platform default charset.
                int length = open.available();
                data = new byte[length];
                open.read(data);
            } finally {
                open.close();
            }
            String result = new String(data);
            Gson gson = new Gson();
            return gson.fromJson(result, new TypeToken<List<SelectCityModel.AllBean.CityBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void loadLetterMap() throws IOException {
        InputStream open = getAssets().open("province_letter_map");
        byte[] data;
        try {
            int length = open.available();
            data = new byte[length];
            open.read(data);
        } finally {
            open.close();
        }
        String result = new String(data);
        Gson gson = new Gson();
        // Replaces the map held in mapLetterIndex rather than merging into it.
        mapLetterIndex = gson.fromJson(result, new TypeToken<Map<String, Integer>>() {
        }.getType());
    }

    /**
     * 显示区域
     */
    private void showArea(SelectCityModel.AllBean.CityBean cityBean) {
        // The arrow icon flips to "up" while the district panel is open; hideArea flips it back.
        mDatabind.ivTemp.setImageResource(R.drawable.location_up_icon_n);
        mDatabind.viewFlexbox.startAnimation(AnimationUtils.loadAnimation(WLLibrary.mContext, R.anim.select_area_enter_anim));
        mDatabind.viewTemp.startAnimation(AnimationUtils.loadAnimation(WLLibrary.mContext, R.anim.select_area_enter_bg_anim));
        mDatabind.viewFlexbox.setVisibility(View.VISIBLE);
        mDatabind.viewTemp.setVisibility(View.VISIBLE);

        // Old chips are cleared so reopening the panel, or opening it for another city, does not
        // stack duplicates.
        mDatabind.viewFlexbox.removeAllViews();
        mDatabind.viewFlexbox.setVisibility(View.VISIBLE);
        /**
         * 加载该市对应的区县列表，点击事件通过item tag获取
         */
        for (String area : cityBean.getArea()) {
            TextView child = (TextView) LayoutInflater.from(SelectCity2Activity.this).inflate(R.layout.item_select_city_btn, mDatabind.viewFlexbox, false);
            mDatabind.viewFlexbox.addView(child);
            // City and district ride on view tags, so one listener shape serves every chip without
            // capturing loop variables.
            child.setTag(R.id.tag_1, cityBean.getName());
            child.setTag(R.id.tag_2, area);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mCity = (String) v.getTag(R.id.tag_1);
                    final String mArea = (String) v.getTag(R.id.tag_2);
                    postData(mCity, mArea);
                }
            });
            // With no preselected district, the "全部" chip is highlighted.
            if (TextUtils.isEmpty(mArea) && "全部".equals(area)) {
                child.setBackgroundResource(R.drawable.btn_stroke_red);
                child.setTextColor(getResources().getColor(R.color.base_red));
            }
            // Otherwise any chip whose name contains, or is contained in, mArea is highlighted, so
            // more than one can match. For example, mArea "南山" highlights "南山区".
            if (!TextUtils.isEmpty(mArea) && (area.contains(mArea) || mArea.contains(area))) {
                child.setBackgroundResource(R.drawable.btn_stroke_red);
                child.setTextColor(getResources().getColor(R.color.base_red));
            }
            child.setText(area);
        }

    }

    /**
     * 提交选择结果
     */
    private void postData(String city, String area) {
        try {
            // The city is looked up unless mSelectCityBean already carries exactly this name.
            if (mSelectCityBean == null || !TextUtils.equals(mSelectCityBean.getName(), city)) {
                mSelectCityBean = null;
                if (!TextUtils.isEmpty(city)) {
                    for (int i = 0; i < mSelectCityAdapter.getData().size(); i++) {
                        if (!TextUtils.isEmpty(mSelectCityAdapter.getData().get(i).getName())) {
                            if (mSelectCityAdapter.getData().get(i).getName().contains(city)
                                    || city.contains(mSelectCityAdapter.getData().get(i).getName())) {
                                mSelectCityBean = mSelectCityAdapter.getData().get(i);
                                break;
                            }
                        }
                    }
                }
            }

            // Only fills in a district when the caller gave none. For example, a district list of
            // ["全部", "天河区", ...] yields "天河区". If no city matched, or the list holds only "全部",
            // the empty value is kept.
            if (TextUtils.isEmpty(area)) {
                /**
                 * 没有指定区县时，取该市第一个不是“全部”的区县
                 */
                if (mSelectCityBean != null) {
                    for (int i = 0; i < mSelectCityBean.getArea().size(); i++) {
                        if (!TextUtils.equals(mSelectCityBean.getArea().get(i), "全部")) {
                            area = mSelectCityBean.getArea().get(i);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        // A "全部" district is sent as an empty county.
        if ("全部".equals(area)) {
            area = "";
        }
        /**
         * 无论查找是否出错都将结果发送出去
         */
        SelectCityEvent cityEvent = new SelectCityEvent();
        // The event carries the city string passed in, not the name of the matched row.
        cityEvent.setCity(city);
        cityEvent.setCounty(area);
        cityEvent.setTag(mFromTag);
        EventBus.getDefault().post(cityEvent);
        // History is saved with the same normalized pair that was posted, so a repeat pick moves
        // to the front instead of being duplicated.
        saveHistory(cityEvent.getCity(), cityEvent.getCounty());
        /**
         * 选择完成后finish返回
         */
        finish();
    }

    /**
     * 隐藏选择区域
     */
    private void hideArea() {
        // Returns early when the panel is not visible. isShown is also false when the window is
        // not showing.
        if (!mDatabind.viewFlexbox.isShown()) {
            return;
        }
        mDatabind.ivTemp.setImageResource(R.drawable.location_down_icon_n);
        Animation alphaAnimation = AnimationUtils.loadAnimation(WLLibrary.mContext, R.anim.select_area_exit_bg_anim);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The background stops taking clicks while it fades, so a tap during the fade
                // cannot call onClickHide again.
                mDatabind.viewTemp.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mDatabind.viewTemp.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mDatabind.viewFlexbox.startAnimation(AnimationUtils.loadAnimation(WLLibrary.mContext, R.anim.select_area_exit_anim));
        mDatabind.viewTemp.startAnimation(alphaAnimation);
        // Visibility is set to GONE right away, not in onAnimationEnd.
        mDatabind.viewFlexbox.setVisibility(View.GONE);
        mDatabind.viewTemp.setVisibility(View.GONE);

    }

    /**
     * 选择区域
     */
    public void onClickSelectArea(View view) {
        /**
         * 如果本来就显示，就点击之后就隐藏
         */
        if (mDatabind.viewFlexbox.isShown()) {
            // Acts as a toggle: an open panel is closed.
            hideArea();
        } else {
            // The intent's city is matched only while no city is cached. After a postData lookup,
            // the cached row is reused, with the same two-way substring match as postData.
            if (mSelectCityBean == null) {
                if (!TextUtils.isEmpty(mCityName)) {
                    for (int i = 0; i < mSelectCityAdapter.getData().size(); i++) {
                        if (!TextUtils.isEmpty(mSelectCityAdapter.getData().get(i).getName())) {
                            if (mSelectCityAdapter.getData().get(i).getName().contains(mCityName)
                                    || mCityName.contains(mSelectCityAdapter.getData().get(i).getName())) {
                                mSelectCityBean = mSelectCityAdapter.getData().get(i);
                                break;
                            }
                        }
                    }
                }
            }
            // If no city row matched, the panel stays closed.
            if (mSelectCityBean != null) {
                showArea(mSelectCityBean);
            }
        }

    }

    /**
     * Shared by the background tap and any layout click binding, so the view argument is ignored.
     */
    public void onClickHide(View view) {
        hideArea();
    }

    public void onClickHotCity(View view) {
        // The branches are checked one after another. Only the matching id changes mCityName; the
        // others leave it as it was.
        if (view.getId() == R.id.tv_hz) {
            mCityName = "惠州市";
        }
        if (view.getId() == R.id.tv_gz) {
            mCityName = "广州市";
        }
        if (view.getId() == R.id.tv_sz) {
            mCityName = "深圳市";
        }
        // An empty district makes postData pick the city's first district that is not "全部".
        postData(mCityName, "");
    }

    //BEGIN 历史记录

    /**
     * 设置历史记录
     */
    public void setHistoryView() {

        List<SelectLocationHistoryModel.CityHistoryModel> history = null;
        try {
            // A failed load, or a null model, is swallowed and treated the same as an empty
            // history.
            history = Config.loadSelectLocationHistory().mModels;
        } catch (Exception e) {
        }

        // When there is no history, both the title row and the chip area are hidden.
        if (history == null || history.size() == 0) {
            viewHistory.setVisibility(View.GONE);
            flHistoryData.setVisibility(View.GONE);
        } else {
            // Chips are appended without clearing flHistoryData first. After clearing, the history
            // is empty, so only the hide branch runs.
            for (int i = 0; i < history.size(); i++) {
                TextView child = (TextView) LayoutInflater.from(SelectCity2Activity.this).inflate(R.layout.item_select_city_btn, mDatabind.viewFlexbox, false);
                flHistoryData.addView(child);
                child.setTag(R.id.tag_1, history.get(i).getmCity());
                child.setTag(R.id.tag_2, history.get(i).getmArea());
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String mCity = (String) v.getTag(R.id.tag_1);
                        String mArea = (String) v.getTag(R.id.tag_2);
                        // Turns a stored "全部" into an empty district before posting, matching
                        // postData's own normalization.
                        if ("全部".equals(mArea)) {
                            mArea = "";
                        }
                        /**
                         * 选中市区之后返回
                         */
                        postData(mCity, mArea);
                    }
                });
                // The chip label joins city and district with no separator.
                child.setText(history.get(i).getmCity() + history.get(i).getmArea());
            }
        }
    }

    /**
     * 保存历史记录
     *
     * @param city
     * @param area
     */
    public void saveHistory(String city, String area) {
        //加载历史记录
        SelectLocationHistoryModel selectLocationHistoryModel = Config.loadSelectLocationHistory();
        // A missing model or list starts an empty history, so the first save works.
        if (selectLocationHistoryModel == null) {
            selectLocationHistoryModel = new SelectLocationHistoryModel();
        }
        if (selectLocationHistoryModel.mModels == null) {
            selectLocationHistoryModel.mModels = new ArrayList<>();
        }
        //去掉已有的相同记录
        for (int i = 0; i < selectLocationHistoryModel.mModels.size(); i++) {
            if (TextUtils.equals(selectLocationHistoryModel.mModels.get(i).mCity, city)
                    &&
                    TextUtils.equals(selectLocationHistoryModel.mModels.get(i).mArea, area)) {
                selectLocationHistoryModel.mModels.remove(i);
                break;
            }
        }
        //添加到第一位
        SelectLocationHistoryModel.CityHistoryModel cityHistoryModel = new SelectLocationHistoryModel.CityHistoryModel();
        cityHistoryModel.setmCity(city);
        cityHistoryModel.setmArea(area);
        // The new pick goes in at index 0, so the newest entry is shown first.
        selectLocationHistoryModel.mModels.add(0, cityHistoryModel);
        //保证不能超过10条数据
        while (selectLocationHistoryModel.mModels.size() > MAX_HISTORY) {
            selectLocationHistoryModel.mModels.remove(MAX_HISTORY);
        }
        //保存
        Config.saveSelectLocationHistory(selectLocationHistoryModel);
    }


    //END 历史记录


    private TextView tvCurrentLocation;

    @Override
    public String getActivityTitle() {
        // Title supplied to BaseActivity for this screen.
        return "发布故事、问题，选择地址";
    }
}
