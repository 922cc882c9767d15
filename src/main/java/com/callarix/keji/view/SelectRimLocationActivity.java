/*
 * Lets the user pick a place near them and sends it back to the caller. The device is located
 * first, and the nearby places in the current city are then loaded page by page into one list
 * through AMap POI search. A search overlay uses the same centre and city to page keyword results
 * into a second list. A header above the nearby list shows up to ten earlier picks, kept as JSON
 * in a cache. Tapping any nearby result, search result, history button or the current-location row
 * posts a ChoseLocation event, saves the place to history and closes the screen. When a city is
 * chosen on the city screen, it comes back as a SelectCityEvent and is geocoded to new coordinates
 * before the nearby list reloads.
 */
package com.callarix.keji.view;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.adapter.SelectRimLocationAdapter;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.model.ChoseLocation;
import com.callarix.keji.model.SelectCityEvent;
import com.callarix.keji.utils.HideInputMethod;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.location.AmapUtil;
import com.callarix.keji.wllibrary.R;
import com.callarix.keji.wllibrary.databinding.ActivitySelectRimLocationBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/libView/SelectRimLocationActivity")
public class SelectRimLocationActivity extends BaseActivity {

    ActivitySelectRimLocationBinding mDataBind;
    SelectRimLocationAdapter mAdapter;
    SelectRimLocationAdapter mSearchAdapter;
    String                   mCityName;  //当前城市名称
    /**
     * District from the device location, or the county from a chosen city. It is passed to the
     * city picker so that screen opens on the current area.
     */
    String                   mArea;
    /**
     * tvClearHistory, tvHeadViewTemp and flData live in the list header inflated in initView, not
     * in the binding. They are null until initView runs.
     */
    View                     tvClearHistory;
    View                     tvHeadViewTemp;
    FlexboxLayout            flData;
    /** 当前页码 */
    int mPageNum = 1;
    /** 搜索当前页码 */
    int mSearchPageNum      = 1;
    /**
     * The centre point for both the nearby and the keyword search. It stays 0.0 until the device
     * location or a city geocode succeeds.
     */
    double mLat;
    double mLng;
    /**
     * Cap applied in saveHistory: after the new pick is put first, entries at index MAX_HISTORY
     * and beyond are dropped.
     */
    int    MAX_HISTORY = 10;//最多保存多少个

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initHistoryView, because initHistoryView fills flData and hides
        // tvHeadViewTemp, and both are only found in initView. initData starts the location
        // request that triggers the first nearby load.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_rim_location);
        mDataBind = DataBindingUtil.bind(mContentView);
        setImmersiveStatusBar(true, Color.WHITE);
        mDataBind.topbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBind.topbar.setTitle("选择定位");
        initView();
        initData();
        initHistoryView();
    }

    private void initView() {
        // The header is inflated without a parent and then attached to the nearby list through
        // setHeaderView, so it scrolls with the results.
        View view = LayoutInflater.from(this).inflate(R.layout.item_select_rim_location_head, null);
        tvHeadViewTemp = view.findViewById(R.id.tv_temp);
        flData = view.findViewById(R.id.fl_data);
        tvClearHistory = view.findViewById(R.id.tv_clear_history);
        tvClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the cache key is removed, loadHistory returns null, so initHistoryView
                // hides the history label and button row.
                clearHistory();
                initHistoryView();
            }
        });
        mDataBind.rvLocation.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SelectRimLocationAdapter();

        mDataBind.rvLocation.setAdapter(mAdapter);
        mAdapter.setHeaderView(view);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request. getRimData lowers it again on failure, so
                // the next load-more retries the same page.
                mPageNum++;
                getRimData();
            }
        }, mDataBind.rvLocation);

        mDataBind.rvSearch.setLayoutManager(new LinearLayoutManager(this));
        mSearchAdapter = new SelectRimLocationAdapter();
        mDataBind.rvSearch.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mSearchPageNum++;
                getSearchRimData();
            }
        }, mDataBind.rvSearch);
        mDataBind.viewCurrentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDataBind.tvAddress.getTag() != null) {
                    postData((PoiItem) mDataBind.tvAddress.getTag());
                }
            }
        });

        mDataBind.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is accepted as well as the search action, so a plain enter key also
                // starts a search. The page is reset and the old results are cleared first, so a
                // new keyword never appends to results from the previous one.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    mSearchPageNum = 1;
                    mSearchAdapter.getData().clear();
                    mSearchAdapter.notifyDataSetChanged();
                    getSearchRimData();
                    HideInputMethod.hide(SelectRimLocationActivity.this);
                    return true;
                }
                return false;
            }
        });

        mDataBind.rvLocation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false only hides the keyboard and leaves the touch to the list, so
                // scrolling and item clicks still work.
                HideInputMethod.hide(SelectRimLocationActivity.this);
                return false;
            }
        });

        mDataBind.rvSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                HideInputMethod.hide(SelectRimLocationActivity.this);
                return false;
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PoiItem poiItem = mAdapter.getData().get(position);
                postData(poiItem);
            }
        });
        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PoiItem poiItem = mSearchAdapter.getData().get(position);
                postData(poiItem);
            }
        });
        mDataBind.viewSelectCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickViewSelectCity(v);
            }
        });
        mDataBind.viewSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is made visible before the 200 ms fade-in, and the keyboard is
                // opened on the search box.
                mDataBind.viewTopSearch.setVisibility(View.VISIBLE);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(200);
                mDataBind.viewTopSearch.startAnimation(alphaAnimation);
                HideInputMethod.show(SelectRimLocationActivity.this, mDataBind.etSearch);
            }
        });
        mDataBind.tvCloseSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(200);
                mDataBind.viewTopSearch.startAnimation(alphaAnimation);
                mDataBind.viewTopSearch.setVisibility(View.GONE);
                HideInputMethod.hide(SelectRimLocationActivity.this);

            }
        });
        mDataBind.viewTopSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击搜索遮罩时关闭搜索
                mDataBind.tvCloseSearch.performClick();
            }
        });
    }

    /** 选择了一个定位 */
    private void postData(PoiItem poiItem) {
        ChoseLocation event = new ChoseLocation();
        event.setLongitude(String.valueOf(poiItem.getLatLonPoint().getLongitude()));
        event.setLatitude(String.valueOf(poiItem.getLatLonPoint().getLatitude()));
        event.setFormattedAddress(poiItem.getAdName());
        event.setPoiId(poiItem.getPoiId());
        event.setPoisname(poiItem.getTitle());
        event.setPoisaddress(poiItem.getAdName() + poiItem.getSnippet());
        // Six zeros are appended to the adcode; for example, adcode "110105" becomes
        // "110105000000".
        event.setLocationCode(poiItem.getAdCode() + "000000");
        // The full address joins province, city, district, snippet and title in that order, with
        // no separators.
        String address = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem
                .getSnippet() + poiItem.getTitle();
        event.setAddress(address);
        event.setCityName(poiItem.getCityName());
        // The event is posted before saveHistory and finish, so subscribers get the choice even if
        // saving the history fails afterwards.
        EventBus.getDefault().post(event);
        saveHistory(poiItem);
        finish();
    }

    private void initData() {
        // The "cityCode" extra is used as the city name for searches. If it is missing or empty,
        // Config.DEFAULT_CITY is used until the location fix replaces it.
        mCityName = getIntent().getStringExtra("cityCode");
        if (TextUtils.isEmpty(mCityName)) {
            mCityName = Config.DEFAULT_CITY;
        }
        AmapUtil.startLocation(new AmapUtil.LocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                super.onLocationChanged(aMapLocation);
                if (aMapLocation.getErrorCode() == 0) { //定位成功
                    // A successful fix overwrites the city, district and centre, then loads nearby
                    // results from page 1. On a failed fix nothing is loaded, and the nearby list
                    // stays empty.
                    mCityName = aMapLocation.getCity();
                    setCityNameTv();
                    mArea = aMapLocation.getDistrict();
                    mLat = aMapLocation.getLatitude();
                    mLng = aMapLocation.getLongitude();
                    mPageNum = 1;
                    getRimData();
                }
            }
        });
    }

    /** 初始化历史数据 */
    private void initHistoryView() {
        // A null result means nothing is stored, so the whole history section is hidden. Otherwise
        // one button is added per entry in stored order, which puts the most recent pick first.
        List<PoiItem> poiItems = loadHistory();
        if (poiItems == null) {
            tvHeadViewTemp.setVisibility(View.GONE);
            flData.setVisibility(View.GONE);
        } else {
            for (PoiItem vo : poiItems) {
                TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_select_city_btn, flData, false);
                flData.addView(textView);
                // The tag holds the PoiItem rebuilt from JSON by Gson, and the click handler reads
                // it back from the tag to post it.
                textView.setTag(vo);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PoiItem vo = (PoiItem) v.getTag();
                        postData(vo);
                    }
                });
                textView.setText(vo.getTitle());
            }
        }
    }

    @Subscribe
    public void onEventChangeAddress(SelectCityEvent event) {
        // onClickViewSelectCity passes this class name as the tag, so only city events meant for
        // this screen are handled here and all others are ignored.
        if (!TextUtils.equals(event.getTag(), getClass().getName())) {
            return;
        }
        // The search text is cleared because any keyword typed for the old city no longer applies.
        mDataBind.etSearch.setText("");
        mCityName = event.getCity();
        mArea = event.getCounty();
        setCityNameTv();
        // The city label has already changed at this point. If building or starting the geocode
        // throws, the exception is swallowed and the nearby list keeps the old centre.
        try {
            GeocodeSearch mGeocoderSearch = new GeocodeSearch(this);
            mGeocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    regeocodeResult.getRegeocodeQuery().getPoint();
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                    // Only the first geocode match is used. If there is no match or its adcode is
                    // empty, a toast is shown and the previous coordinates and list are kept.
                    if (rCode != 1000 || geocodeResult == null || geocodeResult.getGeocodeAddressList() == null
                            || geocodeResult.getGeocodeAddressList().isEmpty()
                            || TextUtils.isEmpty(geocodeResult.getGeocodeAddressList().get(0).getAdcode())) {
                        Toast.makeText(SelectRimLocationActivity.this, "未找到该地区信息", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mLat = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude();
                    mLng = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude();
                    // The old city's results are cleared and paging restarts, because getRimData
                    // only appends to the list.
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                    mPageNum = 1;
                    getRimData();
                }
            });
            // The city and county names are joined into one query string, for example a city name
            // followed by its county, and no separate city argument is given.
            GeocodeQuery query = new GeocodeQuery(event.getCity() + event.getCounty(), null);
            mGeocoderSearch.getFromLocationNameAsyn(query);
        } catch (Exception e) {

        }
    }

    public void onClickViewSelectCity(View view) {
        SelectCity2Activity.startThisActivity(this, getClass().getName(), mCityName, mArea);
    }

    /**
     * Loads one page of nearby places, with an empty keyword, around mLat/mLng in mCityName.
     * Results are appended to the nearby list. Both the first load and load-more use this method,
     * with mPageNum deciding which page is fetched.
     */
    private void getRimData() {
        AmapUtil.search(this, mLat, mLng, mCityName, "", mPageNum, new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                // 1000 is the AMap success code. A page of exactly 20 results is taken as full, so
                // more may follow: 20 results enable load-more, while 13 results disable it as the
                // last page.
                if (rCode == 1000) {
                    mAdapter.loadMoreComplete();
                    if (poiResult.getPois().size() == 20) {
                        mAdapter.setEnableLoadMore(true);
                    } else {
                        mAdapter.setEnableLoadMore(false);
                    }
                    mAdapter.addData(poiResult.getPois());
                    // The tag is set only once, from the first result of the first successful
                    // load that has results. The current-location row's click handler posts this
                    // tagged item, so that row does nothing until such a load succeeds.
                    if (mDataBind.tvAddress.getTag() == null && !poiResult.getPois().isEmpty()) {
                        mDataBind.tvAddress.setText(poiResult.getPois().get(0).getTitle());
                        mDataBind.tvAddress.setTag(poiResult.getPois().get(0));
                    }
                } else {
                    // This undoes the increment made by the load-more listener, but never below
                    // page 1, so a failed first load retries page 1.
                    if (mPageNum > 1) {
                        mPageNum--;
                    }
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
    }

    /**
     * Same paging rules as getRimData, but for the search list and its own page counter, with the
     * typed text as keyword. Both branches of the ternary give the text as typed, so an empty box
     * searches with "" just like the nearby list.
     */
    private void getSearchRimData() {
        String keyWord = TextUtils.isEmpty(mDataBind.etSearch.getText().toString()) ? "" : mDataBind.etSearch.getText()
                                                                                                          .toString();
        AmapUtil.search(this, mLat, mLng, mCityName, keyWord, mSearchPageNum, new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                if (rCode == 1000) {
                    mSearchAdapter.loadMoreComplete();
                    if (poiResult.getPois().size() == 20) {
                        mSearchAdapter.setEnableLoadMore(true);
                    } else {
                        mSearchAdapter.setEnableLoadMore(false);
                    }
                    mSearchAdapter.addData(poiResult.getPois());
                } else {
                    if (mSearchPageNum > 1) {
                        mSearchPageNum--;
                    }
                    mSearchAdapter.loadMoreFail();
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
    }

    private void setCityNameTv() {
        mDataBind.tvCity.setText(mCityName);
    }

    private void saveHistory(PoiItem poiItem) {
        // Starts from an empty list when nothing is stored, so the first pick creates the history.
        List<PoiItem> poiItems = new ArrayList<>();
        String json = WLLibrary.mAcache.getAsString("select_rim_location_history");
        if (!TextUtils.isEmpty(json)) {
            poiItems = new Gson().fromJson(json, new TypeToken<List<PoiItem>>() {}.getType());
        }
        //去重
        for (int i = 0; i < poiItems.size(); i++) {
            if (TextUtils.equals(poiItem.getTitle(), poiItems.get(i).getTitle())) {
                poiItems.remove(i);
            }
        }
        poiItems.add(0, poiItem);
        // With ten entries stored and a new title picked, the list grows to eleven, and the entry
        // at index 10 (the oldest) is dropped.
        while (poiItems.size() > MAX_HISTORY) {
            poiItems.remove(MAX_HISTORY);
        }
        WLLibrary.mAcache.put("select_rim_location_history", new Gson().toJson(poiItems));
    }

    /**
     * Returns null, not an empty list, when nothing is stored, and initHistoryView uses that null
     * to hide the history section. saveHistory always stores at least one entry, so a stored list
     * is never empty.
     */
    private List<PoiItem> loadHistory() {
        List<PoiItem> poiItems = null;
        String json = WLLibrary.mAcache.getAsString("select_rim_location_history");
        if (!TextUtils.isEmpty(json)) {
            poiItems = new Gson().fromJson(json, new TypeToken<List<PoiItem>>() {}.getType());
        }
        return poiItems;
    }

    private void clearHistory() {
        WLLibrary.mAcache.remove("select_rim_location_history");
    }

    @Override
    public String getActivityTitle() {
        return "发布故事、问题，选择地址";
    }

    @Override
    public void onBackPressed() {
        // While the search overlay is showing, back closes it through the close button's handler.
        // Only a second back leaves the screen.
        if (mDataBind.viewTopSearch.isShown()) {
            mDataBind.tvCloseSearch.performClick();
        } else {
            super.onBackPressed();
        }
    }
}
