/*
 * Wraps the AMap SDK for one-shot positioning, reverse geocoding, nearby and city POI searches,
 * and live weather lookup. getLocation starts a single low-power fix through startLocation. On
 * success it passes the coordinates to selectLatLng and reports the combined LocationModel through
 * OnLocationListener. The Search overloads take a model that already holds a fix and add the POIs
 * around it. Each search method builds fresh SDK objects and stores them in the shared fields,
 * replacing the previous call's objects, and all results arrive asynchronously on the supplied
 * listeners.
 */
package com.callarix.keji.utils.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.callarix.keji.model.LocationModel;

/**
 * 定位、搜索
 */

public class LocationUtils {
    /**
     * Public, but startLocation assigns a new option before handing it to the client, so settings
     * made on this instance beforehand are discarded.
     */
    public AMapLocationClientOption mLocationOption;
    private PoiSearch poiSearch;//地图周边搜索
    private PoiSearch.Query query;//地图周边搜索
    private GeocodeSearch geocoderSearch;//地图信息地址解析成经纬度
    private WeatherSearch mweathersearch;
    private WeatherSearchQuery mquery;
    /***********
     * 获取位置信息
     ***********/
    public AMapLocationClient mLocationClient = null;

    public LocationUtils() {
        mLocationOption = new AMapLocationClientOption();
    }

    /**
     * Creates a fresh client on every call and overwrites mLocationClient with it. getLocation
     * captures that field right after this returns, so its listener destroys the client of its own
     * request.
     */
    private void startLocation(Context context, AMapLocationListener amapLocationListener) {
        //初始化client
        mLocationClient = new AMapLocationClient(context);
        // 设置定位监听
        mLocationClient.setLocationListener(amapLocationListener);
        mLocationOption = new AMapLocationClientOption();
        // 单次定位、返回地址信息、低功耗模式
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // The single fix is delivered as soon as one is obtained instead of waiting for a more
        // accurate one.
        mLocationOption.setOnceLocationLatest(false);
        // 设置是否开启缓存
        mLocationOption.setLocationCacheEnable(false);

        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 停止定位后，本地定位服务并不会被销毁
        mLocationClient.stopLocation();
        // 启动定位
        mLocationClient.startLocation();
    }

    /**
     * 定位位置 返回基础位置信息
     *
     * @param context
     */
    public void getLocation(final Context context, final OnLocationListener locationListener) {
        // One model is shared by both callbacks: the fix is stored first, then the reverse-geocode
        // outcome decides succ before the caller is notified.
        final LocationModel location = new LocationModel();
        // A one-element array lets the anonymous listener reach the client created by
        // startLocation, which exists only after that call has returned.
        final AMapLocationClient[] client = new AMapLocationClient[1];
        startLocation(context, new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                            // Stays false until the address lookup succeeds, so a valid fix whose
                            // reverse geocode fails is still reported with succ false but with its
                            // coordinates attached.
                            location.setSucc(false);
                            location.setaMapLocation(aMapLocation);
                            //经纬度解析地址
                            selectLatLng(context, new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()), new GeocodeSearch.OnGeocodeSearchListener() {
                                @Override
                                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                                    // 1000 is the AMap search services' success code. Any other
                                    // code, or a null result, leaves only the raw fix in the
                                    // model.
                                    if (rCode == 1000 && regeocodeResult != null) {
                                        location.setSucc(true);
                                        location.setAddressList(regeocodeResult.getRegeocodeAddress());
                                    } else {
                                        location.setSucc(false);
                                    }
                                    // Reached on both branches, so the caller hears back whether
                                    // or not the address lookup succeeded.
                                    locationListener.getLocation(location);
                                }

                                @Override
                                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                                }
                            });
                        } else {
                            // A failed fix skips reverse geocoding and reports at once with no
                            // location attached.
                            location.setSucc(false);
                            locationListener.getLocation(location);
                        }
                        // Runs after the single fix whatever the outcome. It destroys the client
                        // that this request started, even if a later request replaced the field.
                        client[0].onDestroy();
                    }
                }
        );
        client[0] = mLocationClient;
    }

    //根据经纬度搜索
    public void Search(Context context, final LocationModel location, final OnSearchListener onSearchListener) {
        // The keyword and type are empty, so the circular bound set below is what narrows this
        // search.
        query = new PoiSearch.Query("", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setDistanceSort(false);// 是否按距离排序
        query.setPageSize(20);// 设置每页最多返回多少条
        query.setPageNum(1);// 设置查第一页

        poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rcode) {
                // Failed searches return silently, so onSearchListener is called only for a
                // successful page.
                if (rcode != 1000 || result == null) {
                    return;
                }
                // The POI page is written into the caller's own model, and that same object is
                // handed back.
                location.setPoiItemList(result.getPois());
                onSearchListener.SearchResult(location);
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rcode) {

            }
        });
        // Requires a model that already carries a fix, as filled by getLocation, and searches a
        // 1000 m radius around it.
        poiSearch.setBound(new PoiSearch.SearchBound(
                new LatLonPoint(location.getaMapLocation().getLatitude(), location.getaMapLocation().getLongitude()), 1000));// 设置周边搜索的中心点以及区域
        poiSearch.searchPOIAsyn();// 异步搜索

    }

    //根据经纬度搜索
    public void Search(Context context, final LocationModel location, int pageNum, final OnSearchListener onSearchListener) {
        query = new PoiSearch.Query("", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setDistanceSort(false);// 是否按距离排序
        query.setPageSize(20);// 设置每页最多返回多少条
        // Same as the overload above but with a caller-chosen page of up to 20 items and a 500 m
        // radius instead of 1000 m.
        query.setPageNum(pageNum);// 设置查询页码

        poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rcode) {
                if (rcode != 1000 || result == null) {
                    return;
                }
                location.setPoiItemList(result.getPois());
                onSearchListener.SearchResult(location);
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rcode) {

            }
        });
        poiSearch.setBound(new PoiSearch.SearchBound(
                new LatLonPoint(location.getaMapLocation().getLatitude(), location.getaMapLocation().getLongitude()), 500));// 设置周边搜索的中心点以及区域
        poiSearch.searchPOIAsyn();// 异步搜索

    }

    /**
     * 根据城市列表更新地址
     *
     * @param context
     * @param listener
     */
    public void SearchCityPOI(Context context, String keyword, PoiSearch.OnPoiSearchListener listener, String city, int pageIndex) {
        // Unlike the nearby searches, this one filters by keyword within the given city and hands
        // the raw SDK callback, success or not, straight to the caller's listener.
        query = new PoiSearch.Query(keyword, "", city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setDistanceSort(false);// 是否按距离排序
        query.setPageSize(20);// 设置每页最多返回多少条
        query.setPageNum(pageIndex);// 设置查询页码

        poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(listener);
        poiSearch.searchPOIAsyn();// 异步搜索

    }


    /**
     * 经纬度解析地址
     *
     * @param context
     * @param latLonPoint
     * @param onGeocodeSearchListener
     */
    public void selectLatLng(Context context, LatLonPoint latLonPoint, GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener) {
        // Each call makes a new GeocodeSearch in the shared field. Only getFromLocationAsyn is
        // issued, so the listener gets only the reverse-geocode callback.
        geocoderSearch = new GeocodeSearch(context);
        geocoderSearch.setOnGeocodeSearchListener(onGeocodeSearchListener);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 0,
                GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    /**
     * 搜索天气
     *
     * @param context
     * @param city     城市的名称
     * @param listener
     */
    public void SearchWeather(Context context, String city, WeatherSearch.OnWeatherSearchListener listener) {
        //检索参数为城市和天气类型，实时天气为1、天气预报为2
        mquery = new WeatherSearchQuery(city, 1);
        // A new WeatherSearch per call asks for live weather for the named city and reports
        // straight to the caller's listener.
        mweathersearch = new WeatherSearch(context);
        mweathersearch.setOnWeatherSearchListener(listener);
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn(); //异步搜索
    }

    //定位监听回调
    public interface OnLocationListener {

        /**
         * Receives the model filled by getLocation, and its succ flag tells whether an address was
         * resolved.
         */
        void getLocation(LocationModel locationModel);

    }

    //搜索监听回调
    public interface OnSearchListener {

        /**
         * Receives the same model passed to Search, now holding the POI page.
         */
        void SearchResult(LocationModel locationModel);
    }


}
