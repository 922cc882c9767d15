/*
 * Pages through the users who liked a question and appends each loaded page to the activity.
 * setQuestionId must run first because it creates the shared parameter model at page 0; each
 * getNextPager call then requests the following page.
 */
package com.callarix.keji.question.presenter;

import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.QuestionZanListModel;
import com.callarix.keji.question.model.paramModel.QuestionZanParamModel;
import com.callarix.keji.question.view.QuestionZanActivity;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

public class QuestionZanPresenter extends BasePresenter {

    private QuestionZanActivity mView;
    private String mQuestionId;
    /**
     * Holds the page number between calls, so it is the only record of how far loading has gone.
     */
    QuestionZanParamModel mParamModel;

    public QuestionZanPresenter(QuestionZanActivity view){
        mView = view;
    }

    public void setQuestionId(String questionId){
        mQuestionId = questionId;
        mParamModel = new QuestionZanParamModel();
        // Page 0 means nothing is loaded yet; the first getNextPager asks for page 1.
        mParamModel.setPageNum(0);
        mParamModel.setQuestionId(mQuestionId);
    }

    public void getNextPager(){
        // The page number advances before the request and goes back if the request fails.
        final int page = mParamModel.getPageNum() + 1;
        mParamModel.setPageNum(page);
        ServiceApi.questionZanList(mParamModel)
                .subscribe(new HttpObserver<Resource<QuestionZanListModel>>() {
                    @Override
                    public void onNext(Resource<QuestionZanListModel> value) {
                        super.onNext(value);
                        if (value.status == Resource.Status.SUCCESS){
                            // Confirms the page that was requested, e.g. page 2 stays 2 and the
                            // next call asks for 3.
                            mParamModel.setPageNum(page);
                            mView.addData(value.getData().getUserLikeList());
                        } else {
                            // A non-success status rolls back like an error, so the same page is
                            // retried next time.
                            mParamModel.setPageNum(page - 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mParamModel.setPageNum(page - 1);
                    }
                });
    }

}
