/*
 * Lets the user pick a location on an AMap map and returns it to the calling activity. Once the
 * map loads, the lists are set up and the camera is centred on the device location. Each finished
 * camera move, except one started by tapping a list item, reverse-geocodes the map centre to a
 * city code and starts a paged nearby POI search shown in rvMapData. A keyword search fills
 * rvSearchData, and picking a result recentres the map and puts that POI first in the next nearby
 * list. The send menu item saves a map screenshot and returns the selected POI as the result.
 */
package com.callarix.keji.module.chat.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.WLApp;
import com.callarix.keji.module.chat.adapter.MapLocationDataAdapter;
import com.callarix.keji.module.chat.adapter.MapLocationSearchAdapter;
import com.callarix.keji.utils.HideInputMethod;
import com.callarix.keji.utils.file.ImgSaveUtils;
import com.callarix.keji.utils.location.AmapUtil;
import com.callarix.keji.widget.CustomLoadMoreView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class MapLocationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar     toolbar;
    @BindView(R.id.map_view)
    TextureMapView mapView;
    @BindView(R.id.iv_my_location)
    ImageView      ivLocation;
    @BindView(R.id.search_view)
    MaterialSearchView mSearchView;
    @BindView(R.id.rv_map_data)
    RecyclerView       rvMapData;
    @BindView(R.id.rv_search_data)
    RecyclerView       rvSearchData;
    GeocodeSearch    mGeocodeSearch;
    MapLocationDataAdapter mDataAdapter;
    MapLocationSearchAdapter mSearchAdapter;
    AMap mMap;
    /**
     * Map centre of the last finished camera move that was not caused by a list tap; poisearch()
     * reads it for the search circle, so it must be set before any search runs.
     */
    private LatLng centerLatLng;
    /**
     * POI picked from the keyword results. It is put first on page 1 of the next nearby list, and
     * it is cleared when the map is moved any other way.
     */
    private PoiItem mSearchPoiItem;
    /**
     * Page of the nearby list being loaded, starting at 1. Each reverse-geocode result sets it
     * back to 1 and each load-more request raises it.
     */
    private int     mPageNum = 1;
    /**
     * Set by a list tap so that the camera move it starts neither reloads the list nor loses the
     * current selection.
     */
    boolean isClickMoveMap = false;
    /**
     * Set when a keyword result moves the camera, so the next camera-finish keeps mSearchPoiItem
     * instead of clearing it.
     */
    private boolean isSearchWord = false;

    /**
     * City code from the last reverse-geocode result. It scopes both the nearby and the keyword
     * POI searches, and it stays null until the first result arrives.
     */
    private String mCityCode;

    /**
     * Starts the picker for a result with request code 10001; the chosen PoiItem comes back under
     * the "location" extra.
     */
    public static void startThisActivity(Activity activity) {
        Intent mIntent = new Intent(activity, MapLocationActivity.class);
        activity.startActivityForResult(mIntent, 10001);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_select_map);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the send item acts. The screenshot arrives asynchronously, and the result
                // is set and the activity finished from that callback.
                if (item.getItemId() == R.id.menu_send) {
                    mMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                        @Override
                        public void onMapScreenShot(Bitmap bitmap) {
                            // Nothing is returned until a list item is selected. Without one, the
                            // screenshot is dropped and the activity stays open.
                            if (mDataAdapter == null || mDataAdapter.getSelectPoiIten() == null) {
                                return;
                            }
                            String fileName = ImgSaveUtils.saveMapImg(bitmap, MapLocationActivity.this);
                            // The saved image's file name is carried in the selected POI's email
                            // field, so the caller receives both the place and its snapshot in one
                            // extra.
                            mDataAdapter.getSelectPoiIten().setEmail(fileName);
                            Intent intent = new Intent();
                            intent.putExtra("location", mDataAdapter.getSelectPoiIten());
                            // The result code is the same 10001 used as the request code in
                            // startThisActivity.
                            setResult(10001, intent);
                            finish();
                        }

                        @Override
                        public void onMapScreenShot(Bitmap bitmap, int i) {

                        }
                    });
                }
                return false;
            }
        });
        // One reverse geocoder, built on WLApp.mContext, serves every camera move.
        mGeocodeSearch = new GeocodeSearch(WLApp.mContext);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The TextureMapView needs the activity's lifecycle callbacks, starting with onCreate
        // here; the overrides further down forward the rest.
        mapView.onCreate(savedInstanceState);
        mMap = mapView.getMap();

        // Adapters, list listeners and location all wait for the map to load. Until then
        // mDataAdapter is null, so the send action returns nothing.
        mMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                initView();
                initMap();
            }
        });

        AmapUtil.setMapCustomStyleFile(this, mMap);
    }

    private void initView() {
        rvMapData.setLayoutManager(new LinearLayoutManager(this));
        mDataAdapter = new MapLocationDataAdapter();
        mSearchAdapter = new MapLocationSearchAdapter();

        rvSearchData.setLayoutManager(new LinearLayoutManager(this));
        rvSearchData.setAdapter(mSearchAdapter);
        rvMapData.setAdapter(mDataAdapter);
        // Only the nearby list pages; the keyword list shows a single page of results.
        mDataAdapter.setEnableLoadMore(true);
        mDataAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Moves the camera to the tapped POI and marks it selected. isClickMoveMap makes the
        // camera-finish that follows skip the search, so the list and the selection stay as they
        // are.
        mDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                isClickMoveMap = true;
                PoiItem poiItem = mDataAdapter.getData().get(position);
                mMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude())));
                mDataAdapter.setSelectIndex(poiItem, position);
            }
        });

        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Closing the search brings the map back. isSearchWord keeps this pick through the
                // coming camera-finish, so the nearby search for the new centre lists it first.
                mSearchView.closeSearch();
                mSearchPoiItem = mSearchAdapter.getData().get(position);
                isSearchWord = true;
                mMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(mSearchPoiItem.getLatLonPoint().getLatitude(), mSearchPoiItem.getLatLonPoint().getLongitude())));
            }
        });

        // Touching either list hides the soft keyboard. Returning false still lets the list scroll
        // and receive clicks.
        rvMapData.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                HideInputMethod.hide(MapLocationActivity.this);
                return false;
            }
        });
        rvSearchData.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                HideInputMethod.hide(MapLocationActivity.this);
                return false;
            }
        });


        // Load-more searches the next page around the same centre; if that search fails,
        // poisearch() steps the page back so a retry asks for it again.
        mDataAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPageNum++;
                poisearch();
            }
        }, rvMapData);
    }

    private void initMap() {
        UiSettings uiSettings = mMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);  // 高德自带的定位按钮，不用。
        uiSettings.setZoomControlsEnabled(false);  // 隐藏地图放大缩小控件。
        uiSettings.setTiltGesturesEnabled(false);   // 设置地图是否可以倾斜。
        uiSettings.setRotateGesturesEnabled(false); // 禁止地图旋转。
        // Centres the camera on the current location and sets zoom 14.
        AmapUtil.startLocation(new AmapUtil.LocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                super.onLocationChanged(aMapLocation);
                mMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                mMap.moveCamera(CameraUpdateFactory.zoomTo(14));
            }
        });

        // The pin is fixed to the screen pixel of the current camera target, so it stays over the
        // map centre while the map pans beneath it. Its z-index of 1000 keeps it above other
        // overlays.
        LatLng target = mMap.getCameraPosition().target;
        Point px = mMap.getProjection().toScreenLocation(target);
        Marker marker = mMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.landmark_pic)));
        marker.setZIndex(1000);
        marker.setPositionByPixels(px.x, px.y);
        marker.setObject(null);
        mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.album)));
        mMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Moves caused by a list tap are skipped. Every other finished move clears a stale
                // keyword pick, unless a keyword pick just caused the move, then reverse-geocodes
                // the new centre.
                if (!isClickMoveMap) {
                    if (!isSearchWord) {
                        mSearchPoiItem = null;
                    }
                    isSearchWord = false;
                    // The centre is read from the map view rather than from cameraPosition;
                    // poisearch() later uses it as the centre of its 3000 m search circle.
                    centerLatLng = AmapUtil.getMapCenterPoint(mapView);
                    LatLonPoint latLonPoint = new LatLonPoint(centerLatLng.latitude, centerLatLng.longitude);
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 0, GeocodeSearch.AMAP);
                    mGeocodeSearch.getFromLocationAsyn(query);
                    mGeocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                        @Override
                        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                            // A null result or null address leaves the city code, page and list
                            // unchanged.
                            if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                                return;
                            }
                            mCityCode = regeocodeResult.getRegeocodeAddress().getCityCode();
                            // A new centre always restarts at page 1, so a result that comes back
                            // late for a higher page is then dropped by the page check in
                            // poisearch().
                            mPageNum = 1;
                            poisearch();
                        }

                        @Override
                        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                        }
                    });
                }
                // Cleared after every finish, so only the one move started by a list tap is
                // skipped.
                isClickMoveMap = false;
            }
        });
    }

    /**
     * In search mode only the keyword results list is shown; leaving it brings back the map, the
     * location button and the nearby list.
     */
    private void searchView(boolean open) {
        if (open) {
            rvSearchData.setVisibility(View.VISIBLE);
            mapView.setVisibility(View.GONE);
            ivLocation.setVisibility(View.GONE);
            rvMapData.setVisibility(View.GONE);
        } else {
            rvSearchData.setVisibility(View.GONE);
            mapView.setVisibility(View.VISIBLE);
            ivLocation.setVisibility(View.VISIBLE);
            rvMapData.setVisibility(View.VISIBLE);
        }
    }

    private void poisearch() {
        // searchPOI() blocks, so it runs on an io thread and the result is handled on the main
        // thread. The page number is taken when the search starts; mCityCode and centerLatLng are
        // read on the io thread when the search runs.
        final int pageNum = mPageNum;
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, PoiResult>() {
                    @Override
                    public PoiResult apply(String s) throws Exception {
                        // 参数分别是查询条件，查询类型，查询城市的区号
                        PoiSearch.Query query = new PoiSearch.Query("", "餐饮服务,购物服务,商务住宅,生活服务,政府机构及社会团体,科教文化服务,公司企业", mCityCode);
                        // Each page holds up to 50 POIs of the listed categories, within 3000 m of
                        // centerLatLng and in the city given by mCityCode.
                        query.setPageSize(50);
                        query.setPageNum(pageNum);
                        PoiSearch poiSearch = new PoiSearch(MapLocationActivity.this, query);
                        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(centerLatLng.latitude, centerLatLng.longitude), 3000));
                        return poiSearch.searchPOI();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PoiResult>() {
                    @Override
                    public void accept(PoiResult poiResult) throws Exception {
                        // A result for a page that is no longer current is dropped. For example,
                        // page 2 was loading when the map moved, mPageNum went back to 1, and this
                        // page-2 result is ignored.
                        if (pageNum != mPageNum) {
                            return;
                        }
                        // Page 1 replaces the list, with the keyword pick first if there is one,
                        // and scrolls back to the top; later pages are appended.
                        if (pageNum == 1) {
                            if (mSearchPoiItem != null) {
                                poiResult.getPois().add(0, mSearchPoiItem);
                            }
                            mDataAdapter.setNewData(poiResult.getPois());
                            rvMapData.scrollToPosition(0);
                        } else {
                            mDataAdapter.addData(poiResult.getPois());
                        }
                        mDataAdapter.loadMoreComplete();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (pageNum != mPageNum) {
                            return;
                        }
                        // A failed later page rolls the page number back so the next load-more
                        // asks for it again. For example, page 3 fails, mPageNum drops to 2, and
                        // the retry raises it to 3 and requests page 3 again.
                        if (pageNum > 1) {
                            mPageNum--;
                        }
                        mDataAdapter.loadMoreFail();
                    }
                });
    }

    @OnClick(R.id.iv_my_location)
    public void onClickMyLocation(View view) {
        // Takes a fresh location fix, animates the camera to it and then sets zoom 14.
        AmapUtil.startLocation(new AmapUtil.LocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                super.onLocationChanged(aMapLocation);
                mMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                mMap.moveCamera(CameraUpdateFactory.zoomTo(14));

            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view needs each lifecycle callback forwarded to it in order to keep its state
        // and rendering in step with the activity.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.chat_map, menu);
        MenuItem item = menu.findItem(R.id.menu_search);
        // The search menu item opens the search view. The view's show and close callbacks switch
        // between the keyword list and the map.
        mSearchView.setMenuItem(item); //搜索按钮

        mSearchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            //自定义搜索对话框 点击弹出来

            @Override
            public void onSearchViewShown() {
                searchView(true);
            }

            @Override
            public void onSearchViewClosed() {
                searchView(false);
            }
        });

        mSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Empty text starts no search and leaves the previous keyword results on screen.
                if (TextUtils.isEmpty(newText)) {
                    return false;
                }
                // Each non-empty text change starts a new asynchronous keyword search in
                // mCityCode, capped at 50 results; whatever it returns replaces the keyword list.
                PoiSearch.Query query = new PoiSearch.Query(newText, "", mCityCode);
                query.setPageSize(50);
                PoiSearch poiSearch = new PoiSearch(MapLocationActivity.this, query);
                poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {

                    @Override
                    public void onPoiSearched(PoiResult poiResult, int i) {
                        if (poiResult == null) {
                            return;
                        }
                        mSearchAdapter.setNewData(poiResult.getPois());
                    }

                    @Override
                    public void onPoiItemSearched(PoiItem poiItem, int i) {

                    }
                });
                poiSearch.searchPOIAsyn();
                return false;
            }
        });
        // Returning true shows the inflated menu.
        return true;
    }
}
