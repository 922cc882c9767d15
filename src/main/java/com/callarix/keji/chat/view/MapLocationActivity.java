/*
 * Lets the user pick a place on an AMap map and returns it to the caller as an activity result. A
 * marker pinned at the screen centre marks the chosen point. When the camera settles after a pan,
 * the centre is reverse-geocoded to get a city code, which starts a paged nearby POI search on an
 * io thread; results fill mDataAdapter, and load-more adds further pages. A keyword search panel
 * queries POIs in the same city, and picking one moves the camera there and puts that item first
 * in the next nearby list. Send screenshots the map, saves it, and returns the selected PoiItem
 * under "location" with result code 10001.
 */
package com.callarix.keji.chat.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.chat.R;
import com.callarix.keji.chat.adapter.MapLocationDataAdapter;
import com.callarix.keji.chat.adapter.MapLocationSearchAdapter;
import com.callarix.keji.utils.HideInputMethod;
import com.callarix.keji.utils.file.ImgSaveUtils;
import com.callarix.keji.utils.location.AmapUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/chat/MapLocationActivity")
public class MapLocationActivity extends BaseActivity {

    /**
     * Uses request code 10001; the send handler also sets result code 10001, so the caller's
     * onActivityResult sees 10001 for both.
     */
    public static void startThisActivity(Activity activity) {
        Intent intent = new Intent(activity, MapLocationActivity.class);
        activity.startActivityForResult(intent,10001);
    }

    @Override
    public String getActivityTitle() {
        return "聊天地图定位选择";
    }


    EditText etSearchWord;
    MapLocationDataAdapter mDataAdapter;

    /**
     * One-based page of the nearby search. It is reset to 1 on every reverse-geocode result and
     * incremented on each load-more; poisearch compares its captured copy against this field to
     * drop out-of-date pages.
     */
    private int mPageNum = 1;
    TextureMapView mapView;
    GeocodeSearch mGeocodeSearch;
    RecyclerView rvMapData;
    View viewTempLocation;
    ImageView ivLocation;
    TextView tvLocationTitle;
    TextView tvLocationDetail;
    View viewSend;
    View viewSearch;
    View viewCloseSearch;
    RecyclerView rvSearchData;
    AMap mMap;
    MapLocationSearchAdapter mSearchAdapter;
    /**
     * Map centre from the last camera settle that was not caused by a tap in the nearby list.
     * poisearch compares it by reference, so any newer centre makes pending results stale.
     */
    private LatLng centerLatLng;
    /**
     * City code from the latest reverse geocode; both the keyword search and the nearby search are
     * limited to it.
     */
    private String mCityCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_select_map);
        findView();
        //创建搜索对象
        mGeocodeSearch = new GeocodeSearch(WLLibrary.mContext);
        //设置监听
        mGeocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                //逆地址编码回调
                if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                    return;
                }
                mCityCode = regeocodeResult.getRegeocodeAddress().getCityCode();
                mPageNum = 1;
                poisearch();
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });

        // mapView.onCreate must run before getMap and before the lifecycle forwarding further
        // down.
        mapView.onCreate(savedInstanceState);
        mMap = mapView.getMap();
        // Both adapters and the camera listener are created only here, once the map has loaded, so
        // list and search callbacks depend on this having run.
        mMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                initView();
                initMap();
            }
        });

        //设置地图自定义样式
        AmapUtil.setMapCustomStyleFile(this, mMap);
    }


    /**
     * Looks up the views and wires their clicks. The search panel is opened by tapping the top
     * search bar and closed by either tvSearchClose or viewCloseSearch.
     */
    private void findView() {
        rvSearchData = findViewById(R.id.rv_search_data);
        mapView = findViewById(R.id.map_view);
        rvMapData = findViewById(R.id.rv_map_data);
        ivLocation = findViewById(R.id.iv_my_location);
        viewCloseSearch = findViewById(R.id.view_close_search);
        tvLocationTitle = findViewById(R.id.tv_location_title);
        tvLocationDetail = findViewById(R.id.tv_location_detail);
        viewTempLocation = findViewById(R.id.iv_temp_location);
        viewSend = findViewById(R.id.tv_send);
        View viewFadeTopSearch = findViewById(R.id.view_fade_top_search);
        viewSearch = findViewById(R.id.view_search);
        etSearchWord = findViewById(R.id.et_search_word);
        View ivClearSearchWord = findViewById(R.id.iv_clear_search_word);
        View tvSearchClose = findViewById(R.id.tv_search_close);
        View ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapLocationActivity.this.finish();
            }
        });

        etSearchWord.addTextChangedListener(twSearchWord);
        // Enter on key-down runs the search for the current text. The TextWatcher already searches
        // on every change, so Enter repeats the query. Returning false lets the EditText also
        // handle the key.
        etSearchWord.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String searchWord = etSearchWord.getText().toString();
                    searchLocation(searchWord);
                }
                return false;
            }
        });

        viewSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The screenshot is delivered asynchronously, so the result is built and the
               // activity finished inside the callback.
               mMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                           @Override
                           public void onMapScreenShot(Bitmap bitmap) {
                               //对地图截图进行操作
                               String url = ImgSaveUtils.saveMapImg(bitmap, MapLocationActivity.this);
                               // The saved image path is stored in the selected PoiItem's email
                               // field, which is how the map snapshot travels back to the caller
                               // together with the place.
                               mDataAdapter.getSelectPoiIten().setEmail(url);
                               Intent intent = new Intent();
                               intent.putExtra("location", mDataAdapter.getSelectPoiIten());
                               // The selected PoiItem goes back in the "location" extra, matching
                               // the request code used by startThisActivity.
                               setResult(10001, intent);
                               MapLocationActivity.this.finish();

                           }

                           @Override
                           public void onMapScreenShot(Bitmap bitmap, int i) {

                           }
                       });
            }
        });
        ivClearSearchWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires twSearchWord, which hides the result list; the keyboard
                // is then shown again so the user can retype.
                etSearchWord.setText("");
                KeyboardUtil.showKeyboard(etSearchWord);
            }
        });

        tvSearchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitSearch();
            }
        });

        viewCloseSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitSearch();
            }
        });

        viewFadeTopSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterSearch();
            }
        });

        findViewById(R.id.iv_my_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickMyLocation(v);
            }
        });

    }

    private void initView() {
        rvMapData.setLayoutManager(new LinearLayoutManager(this));
        mDataAdapter = new MapLocationDataAdapter();
        mSearchAdapter = new MapLocationSearchAdapter();
        rvSearchData.setLayoutManager(new LinearLayoutManager(this));
        rvSearchData.setAdapter(mSearchAdapter);
        rvMapData.setAdapter(mDataAdapter);
        // When the adapter reports a selected place, its title and detail go into the top card,
        // and the temporary pin and the send button become visible.
        mDataAdapter.setCallBack(new MapLocationDataAdapter.CallBack() {
            @Override
            public void setTopLocation(String title, String detail) {
                tvLocationTitle.setText(title);
                tvLocationDetail.setText(detail);
                viewTempLocation.setVisibility(View.VISIBLE);
                viewSend.setVisibility(View.VISIBLE);
            }
        });

        mDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks this camera move as coming from a list tap, so the next
                // onCameraChangeFinish skips the reverse geocode and the list keeps its data and
                // selection.
                isClickMoveMap = true;
                PoiItem poiItem = mDataAdapter.getData().get(position);
                mMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude())));
                mDataAdapter.setSelectIndex(poiItem, position);
            }
        });

        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The picked search result is kept so the next page-1 nearby result can put it
                // first. isSearchWord stops the camera move triggered here from clearing it.
                mSearchPoiItem = mSearchAdapter.getData().get(position);
                isSearchWord = true;
                mMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(mSearchPoiItem.getLatLonPoint().getLatitude(), mSearchPoiItem.getLatLonPoint().getLongitude())));
                exitSearch();
            }
        });

        // Touching either list hides the soft keyboard; returning false still lets the list
        // scroll.
        rvMapData.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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


        // Load-more asks for the next page around the same centre; poisearch discards the page if
        // the centre or page number changes first.
        mDataAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPageNum++;
                poisearch();
            }
        },rvMapData);
    }

    /**
     * Search result to prepend to the next page-1 nearby list. It is cleared by any camera settle
     * that was neither a list tap nor a search pick.
     */
    private PoiItem mSearchPoiItem;

    private void initMap() {
        UiSettings uiSettings = mMap.getUiSettings();
        //去掉定位按钮
        uiSettings.setMyLocationButtonEnabled(false);
        //去掉缩放
        uiSettings.setZoomControlsEnabled(false);
        //视角变换
        uiSettings.setTiltGesturesEnabled(false);
        //手势旋转
        uiSettings.setRotateGesturesEnabled(false);

        // The marker is placed at the screen pixel of the current camera target.
        // setPositionByPixels fixes it to the screen, so it stays at the centre while the map pans
        // beneath it.
        LatLng latLng = mMap.getCameraPosition().target;
        Point screenPosition = mMap.getProjection().toScreenLocation(latLng);
        Marker locationMarker = mMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.landmark_pic)));
        //设置Marker在屏幕上,不跟随地图移动
        locationMarker.setZIndex(1000);
        locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        locationMarker.setObject(null);

        mMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The flags select one of three cases. After a list tap, isClickMoveMap is true,
                // so nothing is searched. After a search pick, isSearchWord keeps mSearchPoiItem
                // and is then reset. After a plain pan, mSearchPoiItem is cleared. The last two
                // cases reverse-geocode the new centre. isClickMoveMap is reset every time, so it
                // affects only one camera settle.
                if(!isClickMoveMap){
                    if(!isSearchWord) {
                        mSearchPoiItem = null;
                    }
                    isSearchWord=false;
                    centerLatLng = AmapUtil.getMapCenterPoint(mapView);
                    //位置变换回调
                    //latitude,longitude分别为当前地图中心点的纬度，经度
                    LatLonPoint latLonPoint = new LatLonPoint(centerLatLng.latitude, centerLatLng.longitude);
                    //latLonPoint 逆地址编码查询条件
                    //autonavi 坐标系类型
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 0, "autonavi");
                    //异步查询
                    mGeocodeSearch.getFromLocationAsyn(query);
                }
                // Reset after every settle, so a list tap suppresses only the geocode for its own
                // camera move.
                isClickMoveMap = false;

            }
        });

        // Moves the camera to the device location at zoom 14; the camera settling there is what
        // leads to the first reverse geocode and the first nearby list.
        AmapUtil.startLocation(new AmapUtil.LocationListener(){
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                super.onLocationChanged(aMapLocation);
                mMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                mMap.moveCamera(CameraUpdateFactory.zoomTo(14));
            }
        });

    }


    private TextWatcher twSearchWord = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
            // Empty text only hides the result list. Any other text starts a new keyword search on
            // every keystroke.
            if (TextUtils.isEmpty(sequence.toString())) {
                rvSearchData.setVisibility(View.GONE);
            } else {
                searchLocation(sequence.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    /**
     * Runs an asynchronous keyword POI search in the current city, up to 50 results, and shows
     * them in the search panel.
     */
    private void searchLocation(final String searchWord) {
        //第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        PoiSearch.Query query = new PoiSearch.Query(searchWord, "", mCityCode);
        //每页最多返回多少条数据
        query.setPageSize(50);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // A response is dropped if the field no longer holds the word it was made for. For
                // example, if the field reads "ab", a late response for "a" is ignored, so older
                // keystrokes cannot overwrite newer results.
                if (poiResult == null || poiResult.getPois() == null
                        || !searchWord.equals(etSearchWord.getText().toString())) {
                    return;
                }
                // An empty result does not show the panel, but it still replaces the adapter data
                // with the empty list.
                if (poiResult.getPois().size() > 0) {
                    rvSearchData.setVisibility(View.VISIBLE);
                }
                mSearchAdapter.setNewData(poiResult.getPois());
            }


            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * Shows the search panel and its close overlay, then opens the keyboard on the search field.
     */
    private void enterSearch() {
        viewSearch.setVisibility(View.VISIBLE);
        viewCloseSearch.setVisibility(View.VISIBLE);
        KeyboardUtil.showKeyboard(etSearchWord);
    }

    /**
     * Clearing the text last fires twSearchWord with empty text, which hides the result list a
     * second time.
     */
    private void exitSearch() {
        KeyboardUtil.hideKeyboard(etSearchWord);
        viewSearch.setVisibility(View.GONE);
        rvSearchData.setVisibility(View.GONE);
        viewCloseSearch.setVisibility(View.GONE);
        etSearchWord.setText("");
    }

    /**
     * Fetches one page of up to 50 POIs in the listed categories within 3000 m of the current
     * centre and either replaces or extends the nearby list.
     */
    private void poisearch() {
        // just("") only gives a single emission, so that the blocking searchPOI call runs on an io
        // thread. The result is handled on the main thread. mPageNum and centerLatLng are captured
        // when the search starts, mCityCode is read when the io work runs, and centerLatLng must
        // already be set by a camera change.
        final int pageNum = mPageNum;
        final LatLng center = centerLatLng;
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, PoiResult>() {
                    @Override
                    public PoiResult apply(String s) throws Exception {
                        //第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
                        PoiSearch.Query query = new PoiSearch.Query("", "餐饮服务,购物服务,商务住宅,生活服务,政府机构及社会团体,科教文化服务,公司企业", mCityCode);
                        //每页最多返回多少条数据
                        query.setPageSize(50);
                        //设置查询页码
                        query.setPageNum(pageNum);
                        PoiSearch poiSearch = new PoiSearch(MapLocationActivity.this, query);
                        // The search bound is a 3000 m circle around the centre captured when the
                        // call was made, not the map's current centre.
                        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(center.latitude, center.longitude), 3000));
                        return poiSearch.searchPOI();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PoiResult>() {
                    @Override
                    public void accept(PoiResult poiResult) throws Exception {
                        // Stale results are dropped. For example, if page 2 is in flight and the
                        // user pans, the reverse geocode sets a new centerLatLng and resets
                        // mPageNum to 1, so the page-2 result no longer matches and is ignored.
                        if (pageNum != mPageNum || center != centerLatLng) {
                            return;
                        }
                        // Page 1 replaces the list, with any picked search result put first, and
                        // scrolls to the top; later pages are appended.
                        if(pageNum ==1) {
                            if (mSearchPoiItem != null) {
                                poiResult.getPois().add(0, mSearchPoiItem);
                            }
                            mDataAdapter.setNewData(poiResult.getPois());
                            rvMapData.scrollToPosition(0);
                        }else {
                            mDataAdapter.addData(poiResult.getPois());
                        }
                        // Ends the adapter's load-more state so the next scroll to the bottom can
                        // request another page.
                        mDataAdapter.loadMoreComplete();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error path also ends load-more, so the loading footer stops and
                        // paging can be retried.
                        mDataAdapter.loadMoreComplete();
                    }
                });
    }

    /**
     * Set by a nearby-list tap and consumed by the next onCameraChangeFinish.
     */
    boolean isClickMoveMap = false;

    /**
     * Animates to the device location and zooms to 14. isClickMoveMap is not set, so the settle
     * reverse-geocodes the new centre and refreshes the list.
     */
    public void onClickMyLocation(View view) {
        AmapUtil.startLocation(new AmapUtil.LocationListener(){
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                super.onLocationChanged(aMapLocation);
                mMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                mMap.moveCamera(CameraUpdateFactory.zoomTo(14));
            }
        });
    }

    /**
     * Set by a search pick so that the following camera settle keeps mSearchPoiItem; reset in that
     * settle.
     */
    private boolean isSearchWord = false;

    /**
     * This and the lifecycle callbacks below forward to mapView, which needs them to save its
     * state, redraw, pause, release and trim memory.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，重新绘制加载地图
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause ()，暂停地图的绘制
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }
}
