/*
 * Loads a paged list of questions filtered by a gene id into one LiveData stream. The coordinates
 * are read once, when the view model is built, and reused by every request. setGeneType should be
 * called before refresh or loadData so that the filter is set. refresh restarts paging at page
 * one.
 */
package com.callarix.keji.question.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.callarix.keji.base.Resource;
import com.callarix.keji.model.LocationBean;
import com.callarix.keji.question.model.QuestionListModel;
import com.callarix.keji.question.repository.QuestionRepository;
import com.callarix.keji.question.repository.paramModel.QuestionListParamModel;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.location.AmapUtil;

import java.util.List;

public class GeneTypeQuestionViewModel extends QuestionBaseViewModel {
    private String lat;
    private String lng;
    private String mGeneType;
    private MutableLiveData<Resource<List<QuestionListModel>>> mListData;
    private int mPageNum = 0;
    private String mLocationCode = Config.DEFAULT_LOCATION_CODE;
    public GeneTypeQuestionViewModel(@NonNull Application application) {
        super(application);
        mListData = new MutableLiveData<>();
        // The location is taken only here, so later requests keep these coordinates even if the
        // device moves.
        LocationBean location = AmapUtil.getLocation();
        lat = "" + location.getLat();
        lng = "" + location.getLon();
    }

    public MutableLiveData<Resource<List<QuestionListModel>>> getMListData() {
        return mListData;
    }

    public void setGeneType(String mGeneType) {
        this.mGeneType = mGeneType;
    }


    public void refresh() {
        // The counter is reset to zero because loadData increments before building the request, so
        // the first page sent is 1.
        mPageNum = 0;
        loadData();
    }

    public void loadData() {
        mPageNum++;
        QuestionListParamModel questionListParamModel = new QuestionListParamModel();
        questionListParamModel.setLongitude(lng);
        questionListParamModel.setLatitude(lat);
        questionListParamModel.setPageNum(mPageNum);
        questionListParamModel.setGeneId(mGeneType);
        // Every page, whether from refresh or a later load, lands in the same mListData stream.
        QuestionRepository.getQuestionList(questionListParamModel,mListData);
    }
}
