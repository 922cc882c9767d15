/*
 * Drives the home screen: it pages the location-based question feed, toggles question likes,
 * reports the user's position and decides when to pop up the sign-in dialog, and loads side-panel
 * home info, handing every result to the HomeActivity. The feed keeps server-driven paging state
 * in fields: each response supplies the level and location code for the next request and, for full
 * pages, the last question id as a cursor, and loadmoreQuestionInfo sends whatever the last
 * response left there. The location code comes either from setLoationInfo or from reverse
 * geocoding on the first refresh. Every subscription is kept so onDestroy can dispose them
 * together.
 */
package com.callarix.keji.module.question.presenter;

import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.WLApp;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.model.HomeInfoBroadsideModel;
import com.callarix.keji.model.LocationBean;
import com.callarix.keji.model.QuesiontInfoModel;
import com.callarix.keji.model.QuestionInfoParamModel;
import com.callarix.keji.model.QuestionLikeModel;
import com.callarix.keji.model.QuestionLikeParamsModel;
import com.callarix.keji.model.SignInfoModel;
import com.callarix.keji.model.UserActiveParamModel;
import com.callarix.keji.module.question.view.HomeActivity;
import com.callarix.keji.utils.location.AmapUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends BasePresenter {
    private HomeActivity mView;

    /**
     * Collects every subscription this presenter makes; entries are never removed, so the list
     * grows with each request until onDestroy.
     */
    private List<Disposable> mDisposables;

    /**
     * Cursor sent as recentId by loadmoreQuestionInfo: the last question id of a full page, or
     * empty after a shorter page.
     */
    private String mLastQuestionId;
    private String mLevel; // 层级
    private String mCentreLocationCode; //要问的地点
    private String mNextLocationCode; //要问的地点
    /**
     * Both coordinates are held as strings made by concatenating the doubles from AmapUtil.
     */
    private String mLat; //纬度
    private String mLon; //经度
    private String mOriginalCode; //初始地点code

    public HomePresenter(HomeActivity view) {
        mView = view;

        mDisposables = new ArrayList<>();

    }

    /**
     * The server replies with the canLike state after toggling: true means the like was just
     * removed, so the count drops by one; false means it was added, so the count rises by one. The
     * bean is updated in place and the view told to redraw it; on error the bean is left
     * unchanged.
     */
    public void likeQuestion( final QuesiontInfoModel.DataBean.QuestionListBean bean) {
        QuestionLikeParamsModel paramsModel = new QuestionLikeParamsModel();
        paramsModel.setQuestionId(bean.getQuestionId() + "");
        ServiceApi.questionLike(paramsModel, QuestionLikeModel.class)
                .subscribe(new HttpObserver<QuestionLikeModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(QuestionLikeModel questionLikeModel) {
                        super.onNext(questionLikeModel);
                        bean.setCanLike(questionLikeModel.getData().isCanLike());

                        if(questionLikeModel.getData().isCanLike()){
                            bean.setLikeNum(bean.getLikeNum()-1);
                        }else{
                            bean.setLikeNum(bean.getLikeNum()+1);
                        }

                        mView.notifyItemChanged(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });
    }

    /**
     * Sets both the centre and the original location code, so a later refreshQuestionInfo skips
     * reverse geocoding and requests directly.
     */
    public void setLoationInfo(String city) {
        mCentreLocationCode = city;
        mOriginalCode = city;
        mLat = AmapUtil.getLocation().getLat()+"";
        mLon = AmapUtil.getLocation().getLon()+"";
    }

    //问问题
    public void refreshQuestionInfo() {
        // The view is switched to its refreshing state before any request starts.
        mView.actionRefresh();
        // With no location code yet, the current coordinates are reverse geocoded and the town
        // code becomes both the centre and original code, so geocoding repeats only until a code
        // is known. A null result or address throws inside the try and is reported as a refresh
        // error.
        if (TextUtils.isEmpty(mCentreLocationCode)) {
            mLat = AmapUtil.getLocation().getLat() + "";
            mLon = AmapUtil.getLocation().getLon() + "";

            AmapUtil.regeocodeQuery(new LatLonPoint(AmapUtil.getLocation().getLat(), AmapUtil.getLocation().getLon()), new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    try {
                        mCentreLocationCode = regeocodeResult.getRegeocodeAddress().getTowncode();
                        mOriginalCode = mCentreLocationCode;
                        actionRefreshQuestionInfo();
                    } catch (Exception e) {
                        mView.refreshQuestionInfoError();
                    }

                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });
        } else {
            actionRefreshQuestionInfo();
        }
    }

    /**
     * Resets the next location code to the centre and the level to "0", so a refresh restarts from
     * the starting level whatever level earlier paging had reached; no recentId is set on this
     * request.
     */
    private void actionRefreshQuestionInfo() {
        mNextLocationCode = mCentreLocationCode;
        mLevel = "0";
        QuestionInfoParamModel model = new QuestionInfoParamModel();
        model.setLevel(mLevel);
        model.setLocationCode(mNextLocationCode);
        model.setOriginalCode(mOriginalCode);
        model.setLatitude(mLat);
        model.setLongitude(mLon);
        ServiceApi.getQuestionInfo(model, QuesiontInfoModel.class)
                .subscribe(new HttpObserver<QuesiontInfoModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(QuesiontInfoModel questionInfoModel) {
                        super.onNext(questionInfoModel);
                        try {
                            mView.refreshQuestionInfo(questionInfoModel);
                            // Level and location code for the next request are taken from the
                            // response, not computed locally.
                            mLevel = questionInfoModel.getData().getLevel();
                            mNextLocationCode = questionInfoModel.getData().getLocationCode();
                            // A page of fewer than 20 questions clears the cursor; a full page
                            // keeps the last question's id, e.g. 20 questions ending with id 57
                            // leave "57".
                            if (questionInfoModel == null || questionInfoModel.getData().getQuestionList() == null || questionInfoModel.getData().getQuestionList().size() < 20) {
                                mLastQuestionId = "";
                            } else {
                                mLastQuestionId = questionInfoModel.getData().getQuestionList().get(questionInfoModel.getData().getQuestionList().size() - 1).getQuestionId() + "";
                            }

                            // An empty page triggers loadmoreQuestionInfo at once with the level
                            // and code just returned, so requests chain until a non-empty page
                            // arrives or one fails; that chain delivers its page through the
                            // view's load-more path.
                            if (questionInfoModel == null || questionInfoModel.getData().getQuestionList() == null || questionInfoModel.getData().getQuestionList().size() == 0) {

                                loadmoreQuestionInfo();

                            } else {
                                mView.refreshQuestionInfo(questionInfoModel);
                            }
                        }catch (Exception e){
                            // A missing data object throws inside the try and is reported as a
                            // refresh error.
                            mView.refreshQuestionInfoError();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        mView.refreshQuestionInfoError();

                    }
                });


    }


    //加载更多数据
    public void loadmoreQuestionInfo() {
        // Sends the state left by the previous response (cursor, level, location code) with the
        // stored origin and coordinates, so refreshQuestionInfo or setLoationInfo must have filled
        // them first.
        QuestionInfoParamModel model = new QuestionInfoParamModel();
        model.setRecentId(mLastQuestionId);
        model.setLatitude(mLat);
        model.setLongitude(mLon);
        model.setLevel(mLevel);
        model.setLocationCode(mNextLocationCode);
        model.setOriginalCode(mOriginalCode);
        ServiceApi.getQuestionInfo(model, QuesiontInfoModel.class)
                .subscribe(new HttpObserver<QuesiontInfoModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(QuesiontInfoModel questionInfoModel) {
                        super.onNext(questionInfoModel);
                        try {
                            mLevel = questionInfoModel.getData().getLevel();
                            mNextLocationCode = questionInfoModel.getData().getLocationCode();
                            // Same cursor rule as a refresh: under 20 questions clears it,
                            // otherwise the last question id is kept.
                            if (questionInfoModel == null || questionInfoModel.getData().getQuestionList() == null || questionInfoModel.getData().getQuestionList().size() < 20) {
                                mLastQuestionId = "";
                            } else {
                                mLastQuestionId = questionInfoModel.getData().getQuestionList().get(questionInfoModel.getData().getQuestionList().size() - 1).getQuestionId() + "";
                            }


                            // Each empty page issues another load-more request, so consecutive
                            // empty responses produce consecutive requests.
                            if (questionInfoModel == null || questionInfoModel.getData().getQuestionList() == null || questionInfoModel.getData().getQuestionList().size() == 0) {

                                loadmoreQuestionInfo();

                            } else {
                                mView.loadmoreQuestionInfo(questionInfoModel);
                            }
                        }catch (Exception e){
                            mView.loadmoreError();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        mView.loadmoreError();

                    }
                });

    }


    /**
     * Reverse geocodes the current position and reports its coordinates and town code; once that
     * request emits, flatMap fetches the sign-in record, ignoring the first response's content. A
     * geocode result missing its query or address ends the flow with no request, and errors from
     * either request are ignored.
     */
    public void userActive() {
        LocationBean bean = AmapUtil.getLocation();
        AmapUtil.regeocodeQuery(new LatLonPoint(bean.getLat(), bean.getLon()), new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                if (regeocodeResult == null || regeocodeResult.getRegeocodeQuery() == null || regeocodeResult.getRegeocodeAddress() == null) {
                    return;
                }
                UserActiveParamModel activeParamModel = new UserActiveParamModel();

                activeParamModel.setLatitude(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude() + "");
                activeParamModel.setLongitude(regeocodeResult.getRegeocodeQuery().getPoint().getLongitude() + "");
                activeParamModel.setLocationCode(regeocodeResult.getRegeocodeAddress().getTowncode());


                ServiceApi.userActive(activeParamModel, new BaseModel().getClass())
                        .flatMap(new Function<BaseModel, ObservableSource<SignInfoModel>>() {
                            @Override
                            public ObservableSource<SignInfoModel> apply(BaseModel baseModel) throws Exception {

                                return ServiceApi.querySignInRecord(new BaseParamModel(), SignInfoModel.class);
                            }
                        })
                        .subscribe(new HttpObserver<SignInfoModel>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                                mDisposables.add(d);
                            }

                            @Override
                            public void onNext(SignInfoModel signInfoModel) {

                                try {
                                    mView.onSetSignView(signInfoModel);


                                    // The cache entry is written only after the dialog is shown,
                                    // so on a day when signing is not allowed the entry keeps its
                                    // older value and later calls check again; any exception here
                                    // is swallowed.
                                    String date_s = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));
                                    String date = WLApp.mAcache.getAsString("show_sign_dialog");
                                    // 每天只自动弹出一次签到框
                                    if (!TextUtils.equals(date, date_s) && signInfoModel.getData().isCanSign()) {
                                        mView.showSignDialog(true);
                                        WLApp.mAcache.put("show_sign_dialog", date_s);


                                    }
                                }catch (Exception e){}

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });

    }

    /**
     * Passes the home info data object to the view; exceptions from a missing payload or the view
     * are swallowed, and request errors only reach the base observer.
     */
    public void getHomeInfo() {

        ServiceApi.homeInfo( HomeInfoBroadsideModel.class)
                .subscribe(new HttpObserver<HomeInfoBroadsideModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(HomeInfoBroadsideModel model) {
                        super.onNext(model);
                        try {

                            mView.setHomeInfo(model.getData());

                        }catch (Exception e){

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });
    }

    @Override
    public void onDestroy() {
        // Disposes every collected subscription, including finished ones, for which RxJava's
        // dispose has no effect.
        if (mDisposables != null) {
            for (Disposable disposable : mDisposables) {
                disposable.dispose();
            }
        }
    }
}
