/*
 * Drives the question home feed: it loads a banner and pages of the question list and hands each
 * result to the fragment. refresh and loadmore set the page number and mode flags and then call
 * loadData, while loadAllDataMode only sets flags. loadData resolves a location code on an IO
 * thread, from the saved area if Config holds one or else from the current position, and stores it
 * in the shared WLLibrary.mLocationCode. It then passes that code with the coordinates to
 * getQuestionList, which posts the request and routes the answer to setRefreshData or
 * setLoadMoreData, using mRefreshCount to drop replies that a later refresh has overtaken.
 */
package com.callarix.keji.question.presenter;

import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.LocationBean;
import com.callarix.keji.model.SaveLocationModel;
import com.callarix.keji.question.model.HomeBannerModel;
import com.callarix.keji.question.model.QuestionListModel;
import com.callarix.keji.question.repository.paramModel.QuestionListParamModel;
import com.callarix.keji.question.utils.QuestionTypeUtils;
import com.callarix.keji.question.view.QuestionFragment;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.location.AmapUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class QuestionHomePersenter extends BasePresenter {

    private QuestionFragment mView;
    private String lat;
    private String lng;
    /**
     * Page to request next; it starts at 1, and loadAllDataMode sets it to 0 so that the next
     * loadmore asks for page 1.
     */
    private int mPageNum = 1;
    /**
     * Whether the request being built is a next page rather than a refresh; getQuestionList copies
     * it into its callbacks when the request is made.
     */
    private boolean isLoadMore = false;
    /**
     * Generation counter bumped by each refresh; a list reply whose captured count differs from
     * the current one is discarded.
     */
    private int mRefreshCount = 0;

    /**
     * Reads the current position once so lat and lng hold values before the first load; loadData
     * reads the position again on each load.
     */
    public QuestionHomePersenter(QuestionFragment view) {

        LocationBean locationBean = AmapUtil.getLocation();
        lat = locationBean.getLat() + "";
        lng = locationBean.getLon() + "";
        mView = view;
    }

    /**
     * Writes the process-wide code that loadData also overwrites and that QuestionPresenter reads
     * for detail requests.
     */
    public void setLocationCode(String locationCode){
        WLLibrary.mLocationCode = locationCode;
    }

    /**
     * Resets to page 1 in area mode and bumps mRefreshCount, so any list reply still in flight
     * from before this call is ignored.
     */
    public void refresh(){
        isLoadMore = false;
        isLoadAllDataMode = false;
        mPageNum = 1;
        mRefreshCount++;
        loadData();
    }

    /**
     * Advances the page before loading; if the request fails getQuestionList steps it back, e.g.
     * page 3 fails, mPageNum returns to 2, and the next loadmore requests 3 again.
     */
    public void loadmore(){
        isLoadMore = true;
        mPageNum++;
        loadData();
    }


    //获取首页轮播图
    public void getBannerData(){
        ServiceApi.basePostRequest("question/banner/v511", new BaseParamModel(), HomeBannerModel.class)
                .subscribe(new HttpObserver<Resource<HomeBannerModel>>() {
                    @Override
                    public void onNext(Resource<HomeBannerModel> value) {
                        super.onNext(value);
                        // On success, exceptions thrown by the view are swallowed instead of
                        // crashing; any other status reaches the view as Resource.clone(value,
                        // null) rather than the raw response.
                        if ( value.status == Resource.Status.SUCCESS){
                            try {
                                mView.setBannerData(value);
                            }catch (Exception e){
                                //获取banner出错，不显示banner
                            }
                        }else {
                            mView.setBannerData(Resource.clone(value,null));
                        }
                    }

                });
    }

    /**
     * 获取的经纬度换区域编码
     */
    private void loadData(){
        // Coordinates are re-read on every load, so the request carries the latest position even
        // when a saved area decides the location code.
        LocationBean locationBean = AmapUtil.getLocation();
        lat = locationBean.getLat() + "";
        lng = locationBean.getLon() + "";
        // Keeps the requested page at least 1, whatever earlier rollbacks or loadAllDataMode left
        // in mPageNum.
        if (mPageNum < 1){
            mPageNum = 1;
        }

        // The geocoding calls inside map are synchronous network lookups, so they run on the IO
        // scheduler and only the resulting code is observed on the main thread.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        try {
                            SaveLocationModel model = Config.loadLocation();
                            if (model == null){
                                //没有选择区域，使用定位的位置
                                LatLonPoint pointII = new LatLonPoint(Double.parseDouble(lat),Double.parseDouble(lng));
                                // Reverse-geocodes the current point with radius 0 and keeps its
                                // town code as the area code.
                                RegeocodeQuery queryII = new RegeocodeQuery(pointII, 0, GeocodeSearch.AMAP);
                                RegeocodeAddress addressII = new GeocodeSearch(WLLibrary.mContext).getFromLocation(queryII);
                                WLLibrary.mLocationCode = addressII.getTowncode();
                            }else {
                                //查看已选择的区域地址并获取区域code
                                GeocodeQuery query = new GeocodeQuery(model.getAddress(), null);// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
                                // Forward-geocodes the saved address with no city restriction;
                                // taking index 0 throws if nothing matched, and the catch below
                                // handles that.
                                List<GeocodeAddress> geocodeAddressList = new GeocodeSearch(WLLibrary.mContext).getFromLocationName(query);// 设置同步地理编码请求
                                // Only the first match is used; its point is then reverse-geocoded
                                // to get the town code.
                                LatLonPoint point = geocodeAddressList.get(0).getLatLonPoint();
                                RegeocodeQuery queryII = new RegeocodeQuery(point, 0, GeocodeSearch.AMAP);
                                RegeocodeAddress addressII = new GeocodeSearch(WLLibrary.mContext).getFromLocation(queryII);
                                WLLibrary.mLocationCode = addressII.getTowncode();
                            }
                        }catch (Exception e){
                            // On any failure the previous code is kept; the default is used only
                            // when no code was ever set, so a network error does not reset a valid
                            // area.
                            if (TextUtils.isEmpty(WLLibrary.mLocationCode)) {
                                //无法获取编码，使用默认的编码
                                WLLibrary.mLocationCode = Config.DEFAULT_LOCATION_CODE;
                            }
                        }

                        return WLLibrary.mLocationCode;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String areaCode) {
                        // All-area mode sends a null location code but still sends the
                        // coordinates.
                        if (isLoadAllDataMode){
                            //加载全部区域问题
                            areaCode = null;
                        }
                        QuestionListParamModel paramModel = new QuestionListParamModel();
                        paramModel.setLongitude(lng);
                        paramModel.setLatitude(lat);
                        paramModel.setLocationCode(areaCode);
                        paramModel.setPageNum(mPageNum);

                        getQuestionList(paramModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        //加载数据失败
                        mView.setRefreshData(Resource.error("",null,e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //获取问题列表的数据并回传给视图层
    public void getQuestionList(BaseParamModel paramModel){

        // Mode and generation are captured now because refresh or loadmore can change the fields
        // before the reply arrives.
        final boolean loadMore = isLoadMore;
        final int refreshCount = mRefreshCount;
        // The raw response string is parsed by QuestionTypeUtils.toModel on the IO scheduler; an
        // exception thrown while parsing reaches onError.
        ServiceApi.stringPostRequest("question/list/v510", paramModel).observeOn(Schedulers.io())
                .map(new Function<String, Resource<List<QuestionListModel>>>() {
                    @Override
                    public Resource<List<QuestionListModel>> apply(String s) throws Exception {
                        return Resource.success(QuestionTypeUtils.toModel(s));
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Resource<List<QuestionListModel>>>() {
                    @Override
                    public void onNext(Resource<List<QuestionListModel>> listResource) {
                        super.onNext(listResource);
                        // isLoadMore is read when the request is made. Responses issued before a
                        // later refresh are dropped.
                        if (refreshCount != mRefreshCount){
                            return;
                        }
                        if(!loadMore){
                            mView.setRefreshData(listResource);
                        }else {
                            mView.setLoadMoreData(listResource);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refreshCount != mRefreshCount){
                            return;
                        }
                        if (!loadMore){
                            mView.setRefreshData(Resource.error("", null, e));
                        }else {
                            // Undoes the increment from loadmore so the failed page is requested
                            // again next time; stale errors have already returned above without
                            // this rollback.
                            mPageNum--;
                            mView.setLoadMoreData(Resource.error("", null, e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * When set, list requests omit the location code; refresh clears it.
     */
    boolean isLoadAllDataMode = false;
    public void loadAllDataMode(){
        isLoadAllDataMode = true;
        // Page 0 pairs with the loadmore increment: the first loadmore after this asks for page 1
        // and appends it through setLoadMoreData.
        mPageNum = 0;
    }

    public boolean isLoadAllDataMode(){
        return isLoadAllDataMode;
    }
}
