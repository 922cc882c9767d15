/*
 * Shows a paged list of points of interest near the device's current location. While the search
 * box has text, it shows a second paged list of keyword results within the chosen city instead.
 * The two RecyclerViews and their refresh layouts are swapped by visibility. Each list appends
 * pages of results converted to ChoseLocation items and only allows a further load after a page of
 * 20 or more. The city starts from the cityCode intent extra, or a fixed default, and is replaced
 * when a ChoseCityEvent is delivered; the city row opens ChoseCityActivity. The nearby list starts
 * with a null placeholder, which shifts its paging arithmetic by one.
 */
package com.callarix.keji.module.story.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.event.ChoseCityEvent;
import com.callarix.keji.model.ChoseLocation;
import com.callarix.keji.model.LocationModel;
import com.callarix.keji.module.story.adapter.LocationAdapter;
import com.callarix.keji.utils.LocationUtils;
import com.callarix.keji.widget.HeaderAndFooterWrapper;
import com.callarix.keji.widget.bottomview;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//地址选择界面
public class ChoseLocationActivity extends BaseActivity {
    private RecyclerView recyclerView;
    /**
     * Holds the nearby results; index 0 is a null placeholder added in onCreate, so a full first
     * page makes the size 21.
     */
    private List<ChoseLocation> locationList;
    /**
     * Holds the keyword results, which are emptied on each new non-empty query before page 1 is
     * requested.
     */
    private List<ChoseLocation> SearchList;
    private TextView CityName;
    private LinearLayout ToChoseCity;
    private SearchView searchView;
    private RecyclerView search_location;
    /**
     * Holds a city name: the fixed default, the intent extra, or the city from ChoseCityEvent. It
     * is passed to the keyword search and shown in the city label.
     */
    private String cityCode;
    private LocationUtils locationUtils;
    private LocationAdapter recyclerViewAdapter;
    private LocationAdapter searchAdapter;
    private TwinklingRefreshLayout refreshLayout;
    private View back;
    private TwinklingRefreshLayout refresh_search;
    /**
     * Holds the current search text; getData compares its captured copy against this to drop
     * replies to older queries.
     */
    private String keyWord = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm__chose_location);
        locationList = new ArrayList<>();
        // Places the placeholder at index 0 of the nearby list; the page number in the load-more
        // listener counts it.
        locationList.add(null);
        SearchList = new ArrayList<>();
        locationUtils = new LocationUtils();
        cityCode = getIntent().getStringExtra("cityCode");
        // With no extra, a fixed city name is used so the label and the keyword search still have
        // a city.
        if (TextUtils.isEmpty(cityCode)) {
            cityCode = "惠州市";
        }
        initView();
        initRecyclerView();
        initSearchRecyclerView();
        initSearchView();
        // Fetches only the first page of nearby points here; later pages come from pulling up on
        // the list.
        getLocationData(1);

    }


    private void initSearchView() {
        SearchView.SearchAutoComplete textView = searchView.findViewById(R.id.search_src_text);
        textView.setTextColor(getResources().getColor(R.color.all6));
        textView.setHintTextColor(getResources().getColor(R.color.all9));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Clearing the text only swaps the nearby list back into view; SearchList keeps
                // its old items until the next non-empty query clears them.
                if (TextUtils.isEmpty(s)) {
                    search_location.setVisibility(View.GONE);
                    refresh_search.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    // Each change of text starts a fresh page-1 search. Earlier requests may still
                    // answer, and getData ignores those once keyWord has moved on.
                    keyWord = searchView.getQuery().toString();
                    SearchList.clear();
                    getData(1);
                    search_location.setVisibility(View.VISIBLE);
                    refresh_search.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.GONE);
                }
                return true;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityName(ChoseCityEvent event) {
        CityName.setText(event.getCity());
        // Later keyword searches and the search adapter use the new city, but the results already
        // shown are not searched again until the text changes.
        cityCode = event.getCity();
        searchAdapter.setCityName(cityCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        recyclerView = findViewById(R.id.near_location);
        refreshLayout = findViewById(R.id.refresh);
        CityName = findViewById(R.id.comm_location_city);
        back = findViewById(R.id.back);
        CityName.setText(cityCode);
        ToChoseCity = findViewById(R.id.comm_ToChoseCity);
        searchView = findViewById(R.id.area_code_search);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        search_location = findViewById(R.id.search_location);
        refresh_search = findViewById(R.id.refresh_search);
        search_location.setVisibility(View.GONE);
        refresh_search.setVisibility(View.GONE);
        // Both lists page only at the bottom. Pull-to-refresh and auto-load are both off, so the
        // user has to pull up to request the next page.
        refresh_search.setEnableRefresh(false);
        refresh_search.setBottomView(new bottomview(this));
        refresh_search.setAutoLoadMore(false);
        refresh_search.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // SearchList has no placeholder, so 20 items ask for page 2 and 40 items ask for
                // page 3.
                getData(SearchList.size() / 20 + 1);
            }
        });
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setBottomView(new bottomview(this));
        refreshLayout.setAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The placeholder is counted: after one full page the size is 21, so 21 / 20 + 1 =
                // 2, and after two pages 41 / 20 + 1 = 3.
                getLocationData(locationList.size() / 20 + 1);
            }
        });
        ToChoseCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChoseLocationActivity.this, ChoseCityActivity.class);
                startActivity(intent);
            }
        });

    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Both adapters receive the "location" intent extra; this one holds the nearby list.
        recyclerViewAdapter = new LocationAdapter(this, locationList, getIntent().getStringExtra("location"));
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    private void initSearchRecyclerView() {
        search_location.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        searchAdapter = new LocationAdapter(this, SearchList, getIntent().getStringExtra("location"));
        search_location.setAdapter(searchAdapter);
        // The search adapter also receives the city name, which onCityName refreshes later.
        searchAdapter.setCityName(cityCode);
    }

    private void getLocationData(final int pageNum) {
        locationUtils.getLocation(this, new LocationUtils.OnLocationListener() {
            @Override
            public void getLocation(LocationModel locationModel) {
                // When location fails, the nearby adapter is wrapped with a footer whose link
                // opens a dialog on where to grant location permission. The wrapper stays
                // installed until a later successful result swaps the plain adapter back in.
                if (!locationModel.isSucc()) {
                    HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(recyclerViewAdapter);
                    View view = View.inflate(ChoseLocationActivity.this, R.layout.location_bottom, null);
                    ((TextView) view.findViewById(R.id.toPart)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new AlertDialog.Builder(ChoseLocationActivity.this)
                                    .setTitle("提示")
                                    .setMessage("请到“设定 - 应用程序 - 应用程序许可 - 问聊”打开定位权限，以便获得更好的体验")
                                    .setPositiveButton("sure", null)
                                    .setCancelable(false)
                                    .show();
                        }
                    });
                    headerAndFooterWrapper.addFootView(view);
                    recyclerView.setAdapter(headerAndFooterWrapper);
                    refreshLayout.finishLoadmore();
                } else {
                    // Restores the plain adapter in case an earlier failure installed the footer
                    // wrapper.
                    recyclerView.setAdapter(recyclerViewAdapter);
                    // Error code 1012, and any code other than success, both stop paging without
                    // searching. Only a successful fix leads to a search for the requested page of
                    // points around it.
                    if (locationModel.getaMapLocation().getErrorCode() == 1012) {
                        refreshLayout.setEnableLoadmore(false);
                        refreshLayout.finishLoadmore();
                    } else if (locationModel.getaMapLocation().getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        locationUtils.Search(ChoseLocationActivity.this, locationModel, pageNum, new LocationUtils.OnSearchListener() {
                            @Override
                            public void SearchResult(LocationModel locationModel) {
                                // A page of 20 or more suggests there are more results, so
                                // load-more is enabled; a shorter page ends paging.
                                if (locationModel.getPoiItemList().size() >= 20) {
                                    refreshLayout.setEnableLoadmore(true);
                                } else {
                                    refreshLayout.setEnableLoadmore(false);
                                }
                                for (PoiItem item : locationModel.getPoiItemList()) {
                                    ChoseLocation location = new ChoseLocation();
                                    location.setLongitude(String.valueOf(item.getLatLonPoint().getLongitude()));
                                    location.setLatitude(String.valueOf(item.getLatLonPoint().getLatitude()));
                                    location.setFormattedAddress(item.getAdName());
                                    location.setPoiId(item.getPoiId());
                                    location.setPoisname(item.getTitle());
                                    location.setPoisaddress(item.getAdName() + item.getSnippet());
                                    // The area code is padded with six zeros; for example, 123456
                                    // becomes 123456000000.
                                    location.setLocationCode(item.getAdCode() + "000000");
                                    locationList.add(location);
                                }
                                refreshLayout.finishLoadmore();
                                // Items are appended after the placeholder and any earlier pages;
                                // nothing in the list is cleared on this path.
                                recyclerViewAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        refreshLayout.setEnableLoadmore(false);
                        refreshLayout.finishLoadmore();
                    }
                }
            }
        });
    }

    private void getData(final int numPage) {
        // Captures the keyword now so the callback can tell whether the user has typed since the
        // request was sent.
        final String searchKey = keyWord;
        locationUtils.SearchCityPOI(
                this, keyWord, new PoiSearch.OnPoiSearchListener() {
                    @Override
                    public void onPoiSearched(PoiResult poiResult, int i) {
                        // A reply for an older keyword is dropped before touching the UI, so it
                        // neither stops the loading footer nor adds stale items.
                        if (!searchKey.equals(keyWord)) {
                            return;
                        }
                        refresh_search.finishLoadmore();
                        // Load-more has already been finished at this point, so a null result just
                        // leaves the list as it is.
                        if (poiResult == null || poiResult.getPois() == null) {
                            return;
                        }
                        if (poiResult.getPois().size() >= 20) {
                            refresh_search.setEnableLoadmore(true);
                        } else {
                            refresh_search.setEnableLoadmore(false);
                        }
                        // An empty first page replaces the adapter with a footer-only wrapper
                        // showing a no-results message. An empty later page falls to the else
                        // branch and appends nothing.
                        if (numPage == 1 && poiResult.getPois().size() == 0) {
                            HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(searchAdapter);
                            View view = View.inflate(ChoseLocationActivity.this, R.layout.none_bottom, null);
                            ((TextView) view.findViewById(R.id.text)).setText("暂时没有搜索结果噢～");
                            headerAndFooterWrapper.addFootView(view);
                            SearchList.clear();
                            search_location.setAdapter(headerAndFooterWrapper);
                        } else {
                            // Reinstates the plain adapter in case the no-results wrapper is
                            // showing, then appends this page's items.
                            search_location.setAdapter(searchAdapter);
                            for (PoiItem item : poiResult.getPois()) {
                                ChoseLocation location = new ChoseLocation();
                                location.setLongitude(String.valueOf(item.getLatLonPoint().getLongitude()));
                                location.setLatitude(String.valueOf(item.getLatLonPoint().getLatitude()));
                                location.setFormattedAddress(item.getAdName());
                                location.setPoiId(item.getPoiId());
                                location.setPoisname(item.getTitle());
                                location.setPoisaddress(item.getAdName() + item.getSnippet());
                                location.setLocationCode(item.getAdCode() + "000000");
                                SearchList.add(location);
                            }
                            searchAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onPoiItemSearched(PoiItem poiItem, int i) {

                    }
                }, cityCode, numPage);
    }
}
