/*
 * Presenter for GeneV2Fragment that posts three requests through ServiceApi and pushes results
 * back into the fragment: the user's gene info, the list of question invites, and a refusal of one
 * invite. Each stream is bound to the fragment's lifecycle so it ends when the fragment goes away.
 * getRecommendList shares a loading flag and a start time that throttle repeat calls while a
 * request is in flight.
 */
package com.callarix.keji.gene.presenter;

import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.gene.model.QuestionInviteAnswerListModel;
import com.callarix.keji.gene.model.paramModel.RefuseParamModel;
import com.callarix.keji.gene.view.GeneV2Fragment;
import com.callarix.keji.model.GeneInfoModel;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class GeneV2Presenter extends BaseGenePresenter{
    private GeneV2Fragment mView;

    public GeneV2Presenter(GeneV2Fragment view) {
        this.mView = view;
    }

    /**
     * 获取问号基因信息
     */
    public void getGeneInfo(){
        Observable<Resource<GeneInfoModel>> observable = ServiceApi.basePostRequest("user/gene",new BaseParamModel(),GeneInfoModel.class);
        observable.compose(RxLifecycleAndroid.<Resource<GeneInfoModel>>bindFragment(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<GeneInfoModel>>() {
                    @Override
                    public void onNext(Resource<GeneInfoModel> resource) {
                        // Statuses other than SUCCESS are dropped, so the view keeps whatever it
                        // showed before.
                        super.onNext(resource);

                        if (resource.status == Resource.Status.SUCCESS) {
                            // Only SUCCESS reaches the view, and any exception thrown while
                            // filling it is logged.
                            try {
                                mView.setGeneInfoView(resource.data);
                            }catch (Exception e){
                                Log.e("GeneV2Presenter", "setGeneInfoView failed", e);
                            }
                        }
                    }
                });
    }

    /**
     * Set in onSubscribe and cleared in onComplete; onError does not clear it, since RxJava ends a
     * stream with onError or onComplete, not both.
     */
    private boolean mRecommendLoading = false;
    /**
     * Start time of the latest request in milliseconds, written before subscribing.
     */
    private long mRecommendLoadTime = 0;
    public void getRecommendList(){
        // While a load is marked in flight, a new call is dropped unless five seconds have passed
        // since the last start. With a start at 0 ms, a call at 3000 ms returns and a call at 6000
        // ms sends again. When no load is marked, the call goes through at once.
        if(mRecommendLoading) {
            long now = System.currentTimeMillis();
            long interV = now - mRecommendLoadTime;
            if (interV < 1000 * 5){
                return;
            }

        }
        mRecommendLoadTime = System.currentTimeMillis();

        Observable<Resource<QuestionInviteAnswerListModel>> observable = ServiceApi.basePostRequest("question/invite/list",new BaseParamModel(),QuestionInviteAnswerListModel.class);
        observable.compose(RxLifecycleAndroid.<Resource<QuestionInviteAnswerListModel>>bindFragment(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<QuestionInviteAnswerListModel>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mRecommendLoading = true;
                    }

                    @Override
                    public void onNext(Resource<QuestionInviteAnswerListModel> resource) {
                        super.onNext(resource);

                        // SUCCESS hands the parsed list to the fragment and ERROR passes the
                        // server message; any other status leaves the view unchanged.
                        if(resource.status == Resource.Status.SUCCESS){
                            mView.loadRecommendListData(resource.data);
                        }else if(resource.status == Resource.Status.ERROR){
                            mView.loaddRecommendListError(resource.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport or parse failures reach the same error method as an ERROR
                        // status, with the throwable's message.
                        mView.loaddRecommendListError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRecommendLoading = false;
                    }
                });
    }

    /**
     * Tells the server the user declined the invite for questionId. The observer overrides
     * nothing, so only HttpObserver's own handling sees the result and the view is not updated.
     */
    public void refuse(int questionId){
        RefuseParamModel paramModel = new RefuseParamModel();
        paramModel.setQuestionId(questionId);

        Observable<Resource<BaseModel>> resultObservable = ServiceApi.basePostRequest("question/invite/refuse",paramModel,BaseModel.class);
        resultObservable.compose(RxLifecycleAndroid.<Resource<BaseModel>>bindFragment(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<BaseModel>>() {});

    }

}
