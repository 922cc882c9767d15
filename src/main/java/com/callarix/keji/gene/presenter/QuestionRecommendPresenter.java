/*
 * Presenter for QuestionRecommendActivity that loads the question invite list and sends refusals,
 * each request bound to the activity's lifecycle. It keeps no loading state, so every
 * getRecommendList call sends a new request.
 */
package com.callarix.keji.gene.presenter;

import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.gene.model.QuestionInviteAnswerListModel;
import com.callarix.keji.gene.model.paramModel.RefuseParamModel;
import com.callarix.keji.gene.view.QuestionRecommendActivity;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.Observable;

public class QuestionRecommendPresenter extends BaseGenePresenter{

    private QuestionRecommendActivity mView;

    public QuestionRecommendPresenter(QuestionRecommendActivity view){
        this.mView = view;
    }

    public void getRecommendList(){
        Observable<Resource<QuestionInviteAnswerListModel>> observable = ServiceApi.basePostRequest("question/invite/list",new BaseParamModel(),QuestionInviteAnswerListModel.class);
        observable.compose(RxLifecycleAndroid.<Resource<QuestionInviteAnswerListModel>>bindActivity(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<QuestionInviteAnswerListModel>>() {
                    @Override
                    public void onNext(Resource<QuestionInviteAnswerListModel> resource) {
                        super.onNext(resource);

                        // Only SUCCESS reaches the view. An ERROR status is not passed to
                        // loaddError, so the activity hears of failures only through onError.
                        if(resource.status == Resource.Status.SUCCESS){
                            mView.loadData(resource.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or parse failures arrive here with the throwable's message.
                        mView.loaddError(e.getMessage());
                    }
                });
    }

    /**
     * Posts the declined question id to question/invite/refuse. The observer overrides nothing, so
     * only HttpObserver handles the outcome and the activity is not told.
     */
    public void refuse(int questionId){
        RefuseParamModel paramModel = new RefuseParamModel();
        paramModel.setQuestionId(questionId);

        Observable<Resource<BaseModel>> resultObservable = ServiceApi.basePostRequest("question/invite/refuse",paramModel,BaseModel.class);
        resultObservable.compose(RxLifecycleAndroid.<Resource<BaseModel>>bindActivity(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<BaseModel>>() {});
    }
}
