/*
 * Feeds the question home screen with banner data and a paged question list, sending refresh and
 * load-more results to separate streams. Before each list request it works out a region code off
 * the main thread, from a saved address if there is one or else from the current coordinates. That
 * code is stored in the global WLLibrary.mLocationCode. The page is then requested on the main
 * thread with that code, or with none in all-data mode.
 */
package com.callarix.keji.question.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.LocationBean;
import com.callarix.keji.model.SaveLocationModel;
import com.callarix.keji.question.model.HomeBannerModel;
import com.callarix.keji.question.model.QuestionListModel;
import com.callarix.keji.question.repository.QuestionRepository;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.location.AmapUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class QuestionHomeViewModel extends QuestionBaseViewModel {
    private MutableLiveData<Resource<List<QuestionListModel>>> mRefreshData;
    private MutableLiveData<Resource<List<QuestionListModel>>> mLoadmoreData;
    private MutableLiveData<Resource<HomeBannerModel>> mBannerListData;
    private int mPageNum = 1;
    private String lat;
    private String lng;
    public QuestionHomeViewModel(@NonNull Application application) {
        super(application);
        mRefreshData = new MutableLiveData<>();
        mLoadmoreData = new MutableLiveData<>();
        mBannerListData = new MutableLiveData<>();
        LocationBean location = AmapUtil.getLocation();
        lat = "" + location.getLat();
        lng = "" + location.getLon();
    }

    public MutableLiveData<Resource<List<QuestionListModel>>> getMRefreshData() {
        return mRefreshData;
    }

    public MutableLiveData<Resource<List<QuestionListModel>>> getMLoadmoreData() {
        return mLoadmoreData;
    }

    public MutableLiveData<Resource<HomeBannerModel>> getMBannerListData() {
        return mBannerListData;
    }

    public void setLocationCode(String locationCode) {
        // Writes the process-wide code that the detail screen also reads; a list load replaces it
        // whenever geocoding succeeds.
        WLLibrary.mLocationCode = locationCode;
    }

    public void refresh() {
        // Leaving all-data mode here means a refresh sends the region code again.
        isLoadAllDataMode = false;
        mPageNum = 1;
        loadData(mRefreshData);
    }

    public void loadmore() {
        mPageNum++;
        loadData(mLoadmoreData);
    }

    /**
     *  轮播图数据
     */
    public void getBannerData() {
        QuestionRepository.getBannerData(mBannerListData);
    }

    /**
     * This flag is read when the page request is sent, not when loadData starts, so switching mode
     * while geocoding runs changes that pending request.
     */
    boolean isLoadAllDataMode = false;
    private void loadData(MutableLiveData<Resource<List<QuestionListModel>>> liveData) {
        // Coordinates are reread on every load and copied into finals along with the page number,
        // so later loads cannot change a request already in flight.
        LocationBean location = AmapUtil.getLocation();
        lat = "" + location.getLat();
        lng = "" + location.getLon();

        if(mPageNum < 1){
            mPageNum = 1;
        }
        final int pageNum = mPageNum;
        final String reqLat = lat;
        final String reqLng = lng;
        //根据当前定位或保存的地址获取地区编码，再加载问题列表
        Observable.just("").subscribeOn(Schedulers.io()).map(new Function<String, String>() {
            @Override
            public String apply(String s) throws Exception {
                try {
                    SaveLocationModel saveLocationModel = Config.loadLocation();
                    // With no saved address, the current coordinates are reverse-geocoded
                    // synchronously on this I/O thread, and their town code is used.
                    if(saveLocationModel == null){
                        LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(reqLat),Double.parseDouble(reqLng));

                        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 0f, GeocodeSearch.AMAP);
                        GeocodeSearch geocodeSearch = new GeocodeSearch(WLLibrary.mContext);
                        RegeocodeAddress result = geocodeSearch.getFromLocation(query);
                        WLLibrary.mLocationCode = result.getTowncode();
                        return WLLibrary.mLocationCode;
                    }

                    GeocodeSearch geocodeSearch = new GeocodeSearch(WLLibrary.mContext);
                    // A saved address is forward-geocoded, its first match is reverse-geocoded,
                    // and that town code is used; an empty match list throws and is caught below.
                    GeocodeQuery query = new GeocodeQuery(saveLocationModel.getAddress(), null);
                    List<GeocodeAddress> result = geocodeSearch.getFromLocationName(query);
                    RegeocodeQuery rQuery = new RegeocodeQuery(result.get(0).getLatLonPoint(), 0f, GeocodeSearch.AMAP);
                    geocodeSearch = new GeocodeSearch(WLLibrary.mContext);
                    RegeocodeAddress rResult = geocodeSearch.getFromLocation(rQuery);
                    WLLibrary.mLocationCode = rResult.getTowncode();
                }catch (Exception e){
                    // A failure, such as unparsable coordinates or a failed lookup, keeps the
                    // previous code. It falls back to the default only when no code is set, so
                    // geocoding failures emit a code rather than an error.
                    if(TextUtils.isEmpty(WLLibrary.mLocationCode)){
                        //获取地区编码失败时使用默认编码
                        WLLibrary.mLocationCode = Config.DEFAULT_LOCATION_CODE;
                    }
                }
                return WLLibrary.mLocationCode;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String locationCode) {
                String code = locationCode;
                // In all-data mode the code is replaced by null, so the list is requested without
                // a region.
                if(isLoadAllDataMode){
                    code = null;
                }
                QuestionRepository.getQuestionList(reqLat,reqLng,code,pageNum,liveData);
            }

            @Override
            public void onError(Throwable e) {
                // Errors not caught inside the mapping step land here and are posted to the same
                // stream that would have held the page.
                liveData.setValue(Resource.error("",null,e));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //加载所有问题数据
    public void loadAllDataMode(){
        // Sets the page to 0 so that the next loadmore requests page 1; refresh clears this mode
        // again.
        isLoadAllDataMode = true;
        mPageNum = 0;
    }
}
