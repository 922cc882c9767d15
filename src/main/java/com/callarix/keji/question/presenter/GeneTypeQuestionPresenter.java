/*
 * Pages through the question list for one gene type in GeneTypeQuestionActivity. The coordinates
 * are captured once in the constructor, setGeneType must come before loadData, and each loadData
 * call asks for the next page. The JSON string reply is parsed off the main thread into
 * QuestionListModel items. Every outcome, whether data, error or completion, is handed to the same
 * view method as a Resource.
 */
package com.callarix.keji.question.presenter;

import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.LocationBean;
import com.callarix.keji.question.model.QuestionListModel;
import com.callarix.keji.question.repository.paramModel.QuestionListParamModel;
import com.callarix.keji.question.utils.QuestionTypeUtils;
import com.callarix.keji.question.view.GeneTypeQuestionActivity;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.location.AmapUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GeneTypeQuestionPresenter extends QuestionBasePresenter{

    private GeneTypeQuestionActivity mView;
    private String mGeneType;
    /**
     * Starts at 0 and is raised before each request, so the first loadData asks for page 1 and the
     * second for page 2.
     */
    private int mPageNum = 0;
    private String mLocationCode = Config.DEFAULT_LOCATION_CODE;
    private String lng;
    private String lat;

    public GeneTypeQuestionPresenter(GeneTypeQuestionActivity view) {
        mView = view;
        // Read only once, here; every later page sends these same strings, which are built by
        // concatenating the getters' values with an empty string.
        LocationBean locationBean = AmapUtil.getLocation();
        lat = "" + locationBean.getLat();
        lng = "" + locationBean.getLon();
    }

    public void setGeneType(String geneType){
        mGeneType = geneType;
    }

    public void loadData(){

        // The page is advanced before the request and never rolled back, so after a failed load
        // the next call asks for the following page instead of retrying.
        mPageNum++;
        QuestionListParamModel paramModel = new QuestionListParamModel();
        paramModel.setLongitude(lng);
        paramModel.setLatitude(lat);
        paramModel.setPageNum(mPageNum);
        paramModel.setGeneId(mGeneType);

        // Parsing runs on the io scheduler, and results return to the main thread before the view
        // is called.
        ServiceApi.stringPostRequest("question/list/v510",paramModel)
                .compose(RxLifecycleAndroid.bindActivity(mView.lifecycle()))
                .observeOn(Schedulers.io())
                .map(new Function<String, Resource<java.util.List<QuestionListModel>>>() {
                    @Override
                    public Resource<java.util.List<QuestionListModel>> apply(String s) throws Exception {
                        return Resource.success(QuestionTypeUtils.toModel(s));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Resource<List<QuestionListModel>>>() {
                    @Override
                    public void onNext(Resource<List<QuestionListModel>> listResource) {
                        super.onNext(listResource);
                        mView.loadData(listResource);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failure becomes an error Resource with an empty message, so the view
                        // handles it through the same loadData method as a success.
                        mView.loadData(Resource.<List<QuestionListModel>>error("", null,t));
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.loadData(Resource.<List<QuestionListModel>>complete());
                    }
                });

    }


}
