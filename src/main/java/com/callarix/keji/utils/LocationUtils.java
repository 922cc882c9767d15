/*
 * Wraps the AMap location and search SDKs behind callback-style methods. getLocation takes one
 * low-power fix through startLocation, reverse-geocodes it through selectLatLng, and hands one
 * LocationModel to the caller. The Search overloads then read that model's stored fix to run a
 * nearby POI search around it. SearchCityPOI, selectLatLng and SearchWeather each build one
 * asynchronous query and pass its result to the caller's listener. Every request method overwrites
 * the shared fields it uses, so those fields only ever hold the most recent request.
 */
package com.callarix.keji.utils;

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

public class LocationUtils {

    /**
     * Shared by all three POI search methods; each search builds a new query and overwrites this
     * one.
     */
    private PoiSearch.Query query;
    /**
     * Replaced by startLocation on every fix, so the instance created here is discarded on the
     * first getLocation.
     */
    public AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
    /**
     * Null until the first getLocation; each call creates a new client here, and getLocation
     * destroys it after its one fix.
     */
    public AMapLocationClient mLocationClient = null;// 声明AMapLocationClient类对象
    private PoiSearch poiSearch;// POI搜索
    private GeocodeSearch geocoderSearch;
    private WeatherSearchQuery mquery;
    private WeatherSearch mweathersearch;





    /**
     * Receives the model once per getLocation, on success or failure; check its succ flag before
     * reading the address.
     */
    public interface OnLocationListener {
        void getLocation(LocationModel locationModel);
    }

    /**
     * Called only when a nearby POI search succeeds; a failed search never calls it.
     */
    public interface OnSearchListener {
        void SearchResult(LocationModel locationModel);
    }

    /**
     * Overwrites mLocationClient and mLocationOption on each call, so a caller that needs this
     * exact client must read mLocationClient right after this returns, as getLocation does.
     */
    private void startLocation(Context context, AMapLocationListener mLocationListener) {
// 初始化定位
        mLocationClient = new AMapLocationClient(context);
// 设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
//初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
//设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
//单次定位
        mLocationOption.setOnceLocation(true);
//设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
//设置是否等待设备wifi刷新，如果设置为true,会自动变为单次定位，持续定位时不要使用
        mLocationOption.setOnceLocationLatest(false);
//设置是否使用缓存定位
        mLocationOption.setLocationCacheEnable(false);
//给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
//启动定位
        mLocationClient.stopLocation();
        mLocationClient.startLocation();
    }



    //获取当前位置
    public void getLocation(Context context, OnLocationListener locationListener) {
        // One model per request; the callbacks below fill it in and pass this same instance to the
        // listener.
        LocationModel locationModel = new LocationModel();
        // One-slot array lets the anonymous listener reach the client, which exists only after
        // startLocation returns; it is filled by the assignment after the call.
        final AMapLocationClient[] client = new AMapLocationClient[1];
        startLocation(context, new AMapLocationListener() {

            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Error code 0 means a fix was obtained; any other code reports failure at once,
                // with no geocode.
                if (aMapLocation.getErrorCode() == 0) {
                    // succ stays false until reverse geocoding also succeeds, so the caller sees
                    // true only when it has both the fix and the address.
                    locationModel.setSucc(false);
                    locationModel.setaMapLocation(aMapLocation);
                    selectLatLng(context, new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()), new GeocodeSearch.OnGeocodeSearchListener() {
                        @Override
                        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                            // Only rCode 1000 with a non-null result counts as success; the
                            // location stays in the model either way.
                            if (rCode == 1000 && regeocodeResult != null) {
                                locationModel.setSucc(true);
                                locationModel.setAddressList(regeocodeResult.getRegeocodeAddress());
                            } else {
                                locationModel.setSucc(false);
                            }
                            // On the success path the listener is called here, after the geocode,
                            // not in onLocationChanged.
                            locationListener.getLocation(locationModel);

                        }

                        @Override
                        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                        }
                    });
                } else {
                    locationModel.setSucc(false);
                    locationListener.getLocation(locationModel);
                }
                // Runs as soon as the fix is handled, before the geocode answers; the geocode uses
                // its own GeocodeSearch, so it is not tied to this client. This relies on
                // client[0] having been set after startLocation returned.
                client[0].onDestroy();


            }
        });
        // Captures the client startLocation just created, for the fix callback to destroy.
        client[0] = mLocationClient;


    }


    //位置搜索
    public void Search(Context context, LocationModel locationModel, final OnSearchListener onSearchListener) {
        // Nearby search with an empty keyword and type, 20 results from page 1. locationModel must
        // already carry an aMapLocation from getLocation, because its coordinates are read for the
        // bound.
        query = new PoiSearch.Query("", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示城市区号或者城市名
        query.setDistanceSort(false);



        query.setPageSize(20);// 设置每页最多返回多少条poiItem
        query.setPageNum(1);// 设置查第一页
        poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {

            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                // A failed or null result returns silently, so the caller gets no callback and
                // should not wait for one.
                if (rCode != 1000 || poiResult == null) {
                    return;
                }
                locationModel.setPoiItemList(poiResult.getPois());
                onSearchListener.SearchResult(locationModel);

            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });// 设置数据返回的监听器
        // 1000 m circle around the fix stored by getLocation; locationModel.getaMapLocation() must
        // be non-null here, before any search starts.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(locationModel.getaMapLocation().getLatitude(), locationModel.getaMapLocation().getLongitude()), 1000));
        poiSearch.searchPOIAsyn();// 开始搜索
    }


    /**
     * Paged variant of the same empty-keyword search, but with the caller's page number and a 500
     * m radius instead of 1000 m, so its pages do not continue the unpaged search's results.
     */
    public void Search(Context context, LocationModel locationModel, int page, final OnSearchListener onSearchListener) {
        query = new PoiSearch.Query("", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示城市区号或者城市名
        query.setDistanceSort(false);

        query.setPageSize(20);// 设置每页最多返回多少条poiItem
        query.setPageNum(page);// 设置查询页码
        poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {

            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                if (rCode != 1000 || poiResult == null) {
                    return;
                }
                // Replaces the model's POI list with this page only; earlier pages are not kept in
                // the model.
                locationModel.setPoiItemList(poiResult.getPois());
                onSearchListener.SearchResult(locationModel);

            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });// 设置数据返回的监听器
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(locationModel.getaMapLocation().getLatitude(), locationModel.getaMapLocation().getLongitude()), 500));
        poiSearch.searchPOIAsyn();// 开始搜索
    }


    //城市搜索
    public void SearchCityPOI(Context context, String keyword, PoiSearch.OnPoiSearchListener listener, String city, int page) {
        // Keyword search limited to city, with no bound and no coordinates needed; results and
        // failures go straight to the caller's listener, with no rCode check here.
        query = new PoiSearch.Query(keyword, "", city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示城市区号或者城市名
        query.setDistanceSort(false);
        query.setPageSize(20);// 设置每页最多返回多少条poiItem
        query.setPageNum(page);// 设置查询页码
        poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(listener);// 设置数据返回的监听器
        poiSearch.searchPOIAsyn();
    }


    //逆地址解析
    public void selectLatLng(Context context, LatLonPoint point, GeocodeSearch.OnGeocodeSearchListener listener) {
        // Each call replaces geocoderSearch, so this field keeps only the latest request's object.
        geocoderSearch = new GeocodeSearch(context);
        geocoderSearch.setOnGeocodeSearchListener(listener);
        // Radius 0 around the point; GeocodeSearch.AMAP treats the point as AMap coordinates,
        // which is what getLocation passes in from its fix.
        RegeocodeQuery query = new RegeocodeQuery(point, 0, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }


    //天气查询

    public void SearchWeather(Context context, final String city, WeatherSearch.OnWeatherSearchListener listener) {
        //检索参数为城市和天气类型，实时天气为1、天气预报为2
        mquery = new WeatherSearchQuery(city,WeatherSearchQuery.WEATHER_TYPE_LIVE);
        // Live weather only, not forecast; city is passed as given and the result arrives only on
        // the caller's listener.
        mweathersearch=new WeatherSearch(context);
        mweathersearch.setOnWeatherSearchListener(listener);
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn();
    }


}
