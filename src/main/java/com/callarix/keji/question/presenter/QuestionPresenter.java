/*
 * Handles one question's detail screen: it loads and refreshes the question detail and posts
 * answers for the question id it holds. postAnswer builds the answer parameters, optionally
 * uploads a single picture first, then posts and reports the reply to the activity's
 * answerCallBack. initData may show an already loaded list item at once, then
 * refreshQuestionDetail reads the current position and the shared WLLibrary.mLocationCode and
 * calls getQuestionDetail. getQuestionDetail pushes only successful results to
 * setQuestionDetailView. Both requests are bound to the activity lifecycle through RxLifecycle.
 */
package com.callarix.keji.question.presenter;

import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;
import com.luck.picture.lib.entity.LocalMedia;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.LocationBean;
import com.callarix.keji.model.QuestionDataListModel;
import com.callarix.keji.model.QuestionDetailParamModel;
import com.callarix.keji.model.UploadMediaModel;
import com.callarix.keji.question.model.PostAnswerModel;
import com.callarix.keji.question.model.QuestionDetailModel;
import com.callarix.keji.question.repository.paramModel.ActionAnswerParamModel;
import com.callarix.keji.question.view.QuestionDetailActivity;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.location.AmapUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.utils.network.UploadResUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class QuestionPresenter extends BasePresenter {

    private QuestionDetailActivity mView;
    /**
     * Question id used for posting and refreshing; initData replaces it, and an empty id makes
     * refreshQuestionDetail do nothing.
     */
    private String mQuestionId;

    public QuestionPresenter(QuestionDetailActivity view, String questionId){
        mView = view;
        mQuestionId = questionId;
    }

    public void postAnswer(String content, final LocalMedia mCommentPic, List<String> at, PoiItem poiItem){

        //实例化参数model
        final ActionAnswerParamModel paramModel = new ActionAnswerParamModel();
        paramModel.setContent(content);
        paramModel.setQuestionId(mQuestionId);
        paramModel.setAt(at);
        // Location fields are set only when a place was picked; the coordinates become strings and
        // the address is built by getAddress.
        if (poiItem != null){
            paramModel.setLatitude(poiItem.getLatLonPoint().getLatitude() + "");//纬度
            paramModel.setLongitude(poiItem.getLatLonPoint().getLongitude() + "");//经度
            paramModel.setPoisName(poiItem.getTitle());//名称
            paramModel.setAddress(getAddress(poiItem));//地址
        }

        // Starting from a dummy item lets the flatMap choose at subscription time between the
        // upload-then-post chain and a direct post, with one observer handling both.
        Observable.just("")
                .flatMap(new Function<String, ObservableSource<Resource<PostAnswerModel>>>() {
                    @Override
                    public ObservableSource<Resource<PostAnswerModel>> apply(String str) {

                        //如果有图片，先上传图片
                        if (mCommentPic != null){
                            // The post is issued only after the upload emits, so the image URL is
                            // already in paramModel when it is sent; an upload error skips the
                            // post and goes to onError.
                            return UploadResUtil.uploadPic(mCommentPic, "QNA", Config.oss_question_answer_img)
                                    .flatMap(new Function<UploadMediaModel, Observable<Resource<PostAnswerModel>>>() {
                                        @Override
                                        public Observable<Resource<PostAnswerModel>> apply(UploadMediaModel uploadMediaModel) throws Exception {
                                            // An empty upload result leaves the image unset, so
                                            // the answer is still posted as text only.
                                            if (!TextUtils.isEmpty(uploadMediaModel.getPic())){
                                                paramModel.setImage(uploadMediaModel.getPic());
                                            }

                                            return ServiceApi.basePostRequest("question/answer/post/v510", paramModel, PostAnswerModel.class);
                                        }
                                    });

                        }else {
                            return ServiceApi.basePostRequest("question/answer/post/v510", paramModel, PostAnswerModel.class);
                        }
                    }
                })
                .compose(RxLifecycleAndroid.bindActivity(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<PostAnswerModel>>() {

                    @Override
                    public void onNext(Resource<PostAnswerModel> value) {
                        super.onNext(value);
                        // Exceptions thrown by the view while handling the reply are swallowed.
                        try {
                            mView.answerCallBack(value);
                        }catch (Exception e){
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Updates the question id first so the refresh below uses it; a passed list item is shown
     * immediately and then replaced by fresh server data, while a null item relies on the refresh
     * alone.
     */
    public void initData(QuestionDataListModel.QuestionListBean.VoBean vobean, String questionId) {

        mQuestionId = questionId;
        if (vobean != null){
            //正常加载数据
            mView.setQuestionDetailView(Resource.success(vobean));
            refreshQuestionDetail();
        }
        else {
            //从问题列表中的数据加载出错
            refreshQuestionDetail();
        }

    }

    public void refreshQuestionDetail() {
        if (TextUtils.isEmpty(mQuestionId)){
            return;
        }
        LocationBean location = AmapUtil.getLocation();
        // Coordinates are turned into strings by concatenation; the area code is the global value
        // last set by the home feed presenter.
        getQuestionDetail(mQuestionId,location.getLat() + "",location.getLon() + "",WLLibrary.mLocationCode);
    }

    public void getQuestionDetail(String questionId, String lat,String lon, String locationCode){

        QuestionDetailParamModel paramModel = new QuestionDetailParamModel();
        paramModel.setQuestionId(questionId);
        paramModel.setLatitude(lat);
        paramModel.setLongitude(lon);
        paramModel.setLocationCode(locationCode);
        ServiceApi.basePostRequest("question/detail/v510",paramModel, QuestionDetailModel.class)
                .compose(RxLifecycle.bindUntilEvent(mView.lifecycle(), ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<Resource<QuestionDetailModel>>() {
                    @Override
                    public void onNext(Resource<QuestionDetailModel> value) {
                        super.onNext(value);
                        // Non-success replies are ignored, leaving whatever the view already
                        // shows; on success only the nested question vo is passed on.
                        if ( value.status == Resource.Status.SUCCESS){
                            mView.setQuestionDetailView(Resource.success(value.getData().getQuestion().getVo()));
                        }
                    }

                });
    }

    /**
     * Joins province, city and snippet with no separator and skips empty or null parts; e.g.
     * province A, an empty city and snippet C give AC, and all parts empty give an empty string.
     */
    public String getAddress(PoiItem currentTitude) {
        String address = "";
        if (!TextUtils.isEmpty(currentTitude.getProvinceName())){
            address = address + currentTitude.getProvinceName();
        }

        if (!TextUtils.isEmpty(currentTitude.getCityName())){
            address = address + currentTitude.getCityName();
        }

        if (!TextUtils.isEmpty(currentTitude.getSnippet())){
            address = address + currentTitude.getSnippet();
        }
        return address;
    }

    public void finishVoteQuestion() {
    }
}
