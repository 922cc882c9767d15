/*
 * Wraps the map SDK's location, reverse-geocoding, weather and POI search calls behind static
 * methods that share one location client and one geocoder. startLocation creates these on first
 * use through init, then either answers from a fix cached within the last five minutes or starts a
 * one-shot fix. LocationListener stores each successful fix in memory, the app cache and shared
 * preferences, and getLocation reads those stores in that order before falling back to Config's
 * default coordinates and city. The weather, reverse-geocode and POI helpers send asynchronous
 * queries whose results arrive only through the listener passed in.
 */
package com.callarix.keji.utils.location;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.model.LocationBean;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.config.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AmapUtil {
    /**
     * Holds the last successful fix, as a clone made in LocationListener. getLocation reads it,
     * and so does the five-minute shortcut in startLocation.
     */
    public static AMapLocation mCacheLocation;
    /**
     * Holds the milliseconds at which mCacheLocation was stored, compared with the current time
     * for the five-minute freshness window.
     */
    public static long mCacheLocationTime;
    public static AMapLocationClientOption mLocationOption;
    public static AMapLocationClient mLocationClient;
    /**
     * Created only by init. regeocodeQuery depends on it, so it is null until startLocation or
     * getLocation has run init.
     */
    public static GeocodeSearch mGeocodeSearch;

    private static LocationListener mLocationListener = new LocationListener();

    public static void init() {
        mLocationOption = new AMapLocationClientOption();
        mLocationClient = new AMapLocationClient(WLLibrary.mContext);
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置单次定位
        mLocationOption.setOnceLocation(true);
        //设置单次定位时获取最新的定位结果
        mLocationOption.setOnceLocationLatest(true);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置不允许模拟位置
        mLocationOption.setMockEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        mGeocodeSearch = new GeocodeSearch(WLLibrary.mContext);
    }

    public static void startLocation(LocationListener m) {
        if (mLocationClient == null) {
            init();
        }
        if (mLocationListener == null) {
            mLocationListener = new LocationListener();
        }
        // A null listener means a background refresh. It uses the internal listener, which only
        // updates the caches, and skips the five-minute shortcut, so this branch always starts a
        // new fix.
        if (m == null) {
            m = mLocationListener;
            mLocationClient.setLocationListener(m);
        } else {
            // 5分钟内的缓存定位直接返回
            if (mCacheLocation != null
                    && (System.currentTimeMillis() - mCacheLocationTime) < 5 * 60 * 1000) {
                m.onLocationChanged(mCacheLocation);
                return;
            }
            mLocationClient.setLocationListener(m);
        }

        mLocationClient.startLocation();
    }

    /**
     * 获取本地定位
     *
     * @return
     */
    public static LocationBean getLocation() {
        LocationBean mLocationBean = null;
        // Starts an asynchronous refresh but does not wait for it. The value returned below comes
        // from whatever was already stored, so early calls get stored or default data.
        startLocation(null);
        try {
            // The cached fix's string form is parsed by JsonUtil into a LocationBean. Any
            // exception from parsing lands in the catch and yields the defaults.
            if (mCacheLocation != null) {
                //拿到本地
                mLocationBean = JsonUtil.fromJson(mCacheLocation.toStr(), LocationBean.class);
            }
            if (mLocationBean == null) {
                //acache拿去location
                String locationJson = WLLibrary.mAcache.getAsString("location");
                // Lookup order is memory, then the app cache, then shared preferences. An empty or
                // missing value at one step moves on to the next.
                if (TextUtils.isEmpty(locationJson)) {
                    //如果acache里面的数据有空，去sp里面拿去location
                    locationJson = Config.getSp().getString("location", null);
                }
                if (TextUtils.isEmpty(locationJson)) {
                    //如果数据还是空，初始化位置信息
                    mLocationBean = new LocationBean();
                    mLocationBean.setLat(Config.DEFAULT_LAT);
                    mLocationBean.setLon(Config.DEFAULT_LON);
                    mLocationBean.setCity(Config.DEFAULT_CITY);
                } else {
                    //数据不为空解析拿到的数据
                    mLocationBean = JsonUtil.fromJson(locationJson, LocationBean.class);
                    if (mLocationBean == null) {
                        mLocationBean = new LocationBean();
                        mLocationBean.setLat(Config.DEFAULT_LAT);
                        mLocationBean.setLon(Config.DEFAULT_LON);
                        mLocationBean.setCity(Config.DEFAULT_CITY);
                    }
                }
            }
        } catch (Exception e) {
            mLocationBean = new LocationBean();
            mLocationBean.setLat(Config.DEFAULT_LAT);
            mLocationBean.setLon(Config.DEFAULT_LON);
            mLocationBean.setCity(Config.DEFAULT_CITY);
        }
        // This final guard means the method never returns null.
        if (mLocationBean == null) {
            mLocationBean = new LocationBean();
            mLocationBean.setLat(Config.DEFAULT_LAT);
            mLocationBean.setLon(Config.DEFAULT_LON);
            mLocationBean.setCity(Config.DEFAULT_CITY);
        }
        return mLocationBean;
    }

    public static void getWeater(String city, WeatherSearch.OnWeatherSearchListener listener) {
        // An empty or null city falls back to Config.DEFAULT_CITY before the live-weather query is
        // built.
        if (TextUtils.isEmpty(city)) {
            city = Config.DEFAULT_CITY;
        }
        WeatherSearchQuery mQuery = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);//检索参数为城市和天气类型，实时天气为1、天气预报为2
        WeatherSearch mweathersearch = new WeatherSearch(WLLibrary.mContext);
        mweathersearch.setOnWeatherSearchListener(listener);
        mweathersearch.setQuery(mQuery);
        mweathersearch.searchWeatherAsyn(); //异步搜索
    }

    public static void getWeater(WeatherSearch.OnWeatherSearchListener listener) {
        // The city comes from getLocation, so it may be a stored or default value rather than a
        // fresh fix. Unlike the overload above, an empty city is passed through unchanged.
        LocationBean location = getLocation();
        WeatherSearchQuery mQuery = new WeatherSearchQuery(location.getCity(), WeatherSearchQuery.WEATHER_TYPE_LIVE);//检索参数为城市和天气类型，实时天气为1、天气预报为2
        WeatherSearch mweathersearch = new WeatherSearch(WLLibrary.mContext);
        mweathersearch.setOnWeatherSearchListener(listener);
        mweathersearch.setQuery(mQuery);
        mweathersearch.searchWeatherAsyn(); //异步搜索
    }


    public static class LocationListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation location) {
            // Only error code 0 is cached. A failed fix leaves the previous cache and its
            // timestamp untouched.
            if (location.getErrorCode() == 0) {
                mCacheLocation = location.clone();
                mCacheLocationTime = System.currentTimeMillis();
                // The fix is written to both persistent stores so getLocation can still find it
                // once the in-memory copy is gone.
                WLLibrary.mAcache.put("location", location.toStr());
                Config.getEditor().putString("location", location.toStr()).apply();
            }
        }
    }

    /**
     * 自定义地图的样式：读取assets中的自定义风格文件，写入到应用的files目录中
     */
    public static void setMapCustomStyleFile(Context mContext, AMap aMap) {
        String styleName = "map_style.data";
        FileOutputStream outputStream = null;
        InputStream inputStream = null;
        String filePath = null;
        try {
            inputStream = mContext.getAssets().open(styleName);
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);

            filePath = mContext.getFilesDir().getAbsolutePath();
            File file = new File(filePath + "/" + styleName);
            // Any earlier copy is deleted first, so the file holds only the bytes just read from
            // the asset.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            outputStream = new FileOutputStream(file);
            outputStream.write(b);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != inputStream) {
                    inputStream.close();
                }
                if (null != outputStream) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        aMap.setCustomMapStylePath(filePath + "/" + styleName);
        aMap.setMapCustomEnable(true);
    }

    //获取地图中心点位置
    public static LatLng getMapCenterPoint(TextureMapView mapView) {
        int left = mapView.getLeft();
        int top = mapView.getTop();
        int right = mapView.getRight();
        int bottom = mapView.getBottom();
        // 获得地图的中心点位置
        Point center = new Point((right - left) / 2, (bottom - top) / 2);
        return mapView.getMap().getProjection().fromScreenLocation(center);
    }

    /**
     * 经纬度转位置信息（逆地理编码）
     */
    public static void regeocodeQuery(LatLonPoint latLonPoint, GeocodeSearch.OnGeocodeSearchListener listener) {
        try {
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 0, GeocodeSearch.AMAP);
            // The geocoder is shared, so each call replaces its listener, and overlapping queries
            // all report to the most recently set listener.
            mGeocodeSearch.setOnGeocodeSearchListener(listener);
            mGeocodeSearch.getFromLocationAsyn(query);//设置异步逆地理编码请求
        } catch (Exception es) {
            System.out.println(es.toString());
        }
    }

    /**
     * poi搜索
     *
     * @param context
     * @param lat      纬度
     * @param lon      经度
     * @param cityCode cityCode
     * @param input    搜索关键字
     * @param page     页码
     * @param listener
     */
    public static void search(
            Context context,
            final double lat,
            final double lon,
            final String cityCode, String input, int page,
            PoiSearch.OnPoiSearchListener listener) {
        //第一个参数表示搜索当前关键字的内容，第二个参数是可选的poi搜索类型，第三个参数表示搜索城市
        PoiSearch.Query query = new PoiSearch.Query(input,"", cityCode);
        query.setDistanceSort(false);
        // Results come 20 per page; callers fetch further pages by calling again with a higher
        // page number.
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(page);// 设置查询页
        PoiSearch search = new PoiSearch(context, query);
        search.setOnPoiSearchListener(listener);// 设置数据返回的监听器
        // With an empty keyword this becomes a nearby search within 5000 m of (lat, lon). With a
        // keyword, lat and lon are not used and only cityCode limits the results.
        if (TextUtils.isEmpty(input)) {
            search.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lon), 5000));// 设置周边搜索的中心点以及半径
        }
        search.searchPOIAsyn();//异步搜索
    }
}
