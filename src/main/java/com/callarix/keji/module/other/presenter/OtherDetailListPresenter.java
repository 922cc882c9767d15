/*
 * Backs the question, follower and received-like lists on another user's detail screen, delivering
 * pages to OtherDetailQuestionFragment. It holds that user's code and sends it with every list
 * request. First-page loads also post a TitleDataLoadEvent on the EventBus, carrying a type number
 * and a label ending in the total count, so any subscriber can update a title without a reference
 * to the fragment. Question requests also send the current location from AmapUtil, while like and
 * follow act on a single item. All subscriptions go into one list and onDestroy disposes them
 * together.
 */
package com.callarix.keji.module.other.presenter;

import android.text.TextUtils;

import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.event.FollowEvent;
import com.callarix.keji.model.FollowModel;
import com.callarix.keji.model.FollowParamModel;
import com.callarix.keji.model.LocationBean;
import com.callarix.keji.model.OtherDataParamModel;
import com.callarix.keji.model.QuesiontInfoModel;
import com.callarix.keji.model.QuestionInfoParamModel;
import com.callarix.keji.model.QuestionLikeModel;
import com.callarix.keji.model.QuestionLikeParamsModel;
import com.callarix.keji.model.SelfDataModel;
import com.callarix.keji.model.TitleDataLoadEvent;
import com.callarix.keji.module.other.view.OtherDetailQuestionFragment;
import com.callarix.keji.utils.location.AmapUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OtherDetailListPresenter extends BasePresenter {

    private OtherDetailQuestionFragment mView;
    /**
     * Holds the Disposable of every request started here. The list only grows until onDestroy
     * disposes all entries.
     */
    private List<Disposable> mDisposables;
    /**
     * Code of the user whose data is shown. It is sent with every list request, while follow takes
     * its own code argument instead.
     */
    private String mCode;

    public OtherDetailListPresenter(OtherDetailQuestionFragment fragment, String code){
        mView = fragment;
        mCode = code;
        mDisposables  = new ArrayList<>();
    }

    public void likeQuestion(QuesiontInfoModel.DataBean.QuestionListBean bean){
        QuestionLikeParamsModel questionLike = new QuestionLikeParamsModel();
        // Toggles the like on one question. The bean passed in is updated in place and then handed
        // to the fragment to redraw that item.
        questionLike.setQuestionId(bean.getQuestionId() + "");
        ServiceApi.questionLike(questionLike, QuestionLikeModel.class).subscribe(new HttpObserver<QuestionLikeModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(QuestionLikeModel result) {
                super.onNext(result);
                // The server's canLike decides the count change. If the question can be liked
                // again the count drops by one, otherwise it rises by one. For example, likeNum 7
                // with canLike false becomes 8.
                bean.setCanLike(result.getData().isCanLike());
                if (result.getData().isCanLike()){
                    bean.setLikeNum(bean.getLikeNum() -1);
                } else {
                    bean.setLikeNum(bean.getLikeNum() + 1);
                }
                mView.notifyItemChanged(bean);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the bean keeps its old count and flag, and the fragment is not
                // called.
                super.onError(e);
            }
        });
    }

    public void refreshQuestionInfo(){
        // The location is read on every call, so each request carries the current latitude and
        // longitude, turned into strings by concatenation.
        LocationBean location = AmapUtil.getLocation();
        QuestionInfoParamModel questionInfoParamModel = new QuestionInfoParamModel();
        // Unlike loadmoreQuestionInfo, no recent id is set here, so the request is for the first
        // page.
        questionInfoParamModel.setCode(mCode);
        questionInfoParamModel.setLatitude(location.getLat() + "");
        questionInfoParamModel.setLongitude(location.getLon() + "");
        ServiceApi.getQuestionInfo(questionInfoParamModel,QuesiontInfoModel.class).subscribe(new HttpObserver<QuesiontInfoModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(QuesiontInfoModel result) {
                super.onNext(result);
                mView.refreshQuestionInfo(result.getData().getQuestionList());

                // Type 0 identifies the question list's title. The label text is followed by the
                // total question count from the response.
                TitleDataLoadEvent dataLoadEvent = new TitleDataLoadEvent();
                dataLoadEvent.setType(0);
                dataLoadEvent.setData("所有问题：" + result.getData().getNum());
                EventBus.getDefault().post(dataLoadEvent);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void loadmoreQuestionInfo(String recentId){
        LocationBean location = AmapUtil.getLocation();
        QuestionInfoParamModel questionInfoParamModel = new QuestionInfoParamModel();
        questionInfoParamModel.setCode(mCode);
        // The recent id given by the fragment selects the next page; the code and location match
        // the refresh request.
        questionInfoParamModel.setRecentId(recentId);
        questionInfoParamModel.setLatitude(location.getLat() + "");
        questionInfoParamModel.setLongitude(location.getLon() + "");
        ServiceApi.getQuestionInfo(questionInfoParamModel,QuesiontInfoModel.class).subscribe(new HttpObserver<QuesiontInfoModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(QuesiontInfoModel result) {
                super.onNext(result);
                // Later pages are appended through the fragment's loadmore callback, and no title
                // event is posted.
                mView.loadmoreQuestionInfo(result.getData().getQuestionList());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * The type argument selects the data set. "1" and "2" load user lists and "3" loads received
     * likes. Any other value gives the fragment no data and posts only a type 1 title event.
     */
    public void refreshCommonalityList(String type){
        OtherDataParamModel dataParamModel = new OtherDataParamModel();
        // Recent id "0" is this endpoint's first-page marker. Later pages pass the id that the
        // fragment provides.
        dataParamModel.setRecentId("0");
        dataParamModel.setCode(mCode);
        dataParamModel.setDataType(type);
        ServiceApi.otherData(dataParamModel,SelfDataModel.class).subscribe(new HttpObserver<SelfDataModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(SelfDataModel result) {
                super.onNext(result);
                TitleDataLoadEvent dataLoadEvent = new TitleDataLoadEvent();
                // TextUtils.equals returns false for a null type, so a null value falls through to
                // the final branch.
                if (TextUtils.equals(type,"1")){
                    mView.refreshFansList(result.getData().getUserList());
                    // Types 1 and 2 both go to refreshFansList but post different title types and
                    // labels, so only the title event tells the two lists apart.
                    dataLoadEvent.setType(1);
                    dataLoadEvent.setData("关注Ta的人：" + result.getData().getNum());
                } else if (TextUtils.equals(type,"2")){
                    mView.refreshFansList(result.getData().getUserList());
                    dataLoadEvent.setType(2);
                    dataLoadEvent.setData("你关注的人：" + result.getData().getNum());
                } else if (TextUtils.equals(type,"3")){
                    mView.setFromZan(result.getData().getUserLike());
                    dataLoadEvent.setType(3);
                    dataLoadEvent.setData("收到的赞：" + result.getData().getNum());
                } else {
                    // The fallback posts the same type and label as type "1", so a title still
                    // updates even though no list data is delivered.
                    dataLoadEvent.setType(1);
                    dataLoadEvent.setData("关注Ta的人：" + result.getData().getNum());
                }

                // One event is posted per response, after the fragment has received its data.
                EventBus.getDefault().post(dataLoadEvent);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Uses the same endpoint as refreshCommonalityList, but with a caller-given recent id. Every
     * data type, including "3", is appended through loadmoreCommonaList as a user list, and no
     * title event is posted.
     */
    public void loadmoreCommonaList(String dataType,String recentId){
        OtherDataParamModel dataParamModel = new OtherDataParamModel();
        dataParamModel.setRecentId(recentId);
        dataParamModel.setCode(mCode);
        dataParamModel.setDataType(dataType);
        ServiceApi.otherData(dataParamModel,SelfDataModel.class).subscribe(new HttpObserver<SelfDataModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(SelfDataModel result) {
                super.onNext(result);
                mView.loadmoreCommonaList(result.getData().getUserList());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Sends a follow toggle for the given code. The outcome reaches listeners only through a
     * FollowEvent on the EventBus, not through the fragment.
     */
    public void follow(final String code,final boolean isFollow) {
        FollowParamModel follow = new FollowParamModel();
        follow.setCode(code);
        ServiceApi.follow(follow, FollowModel.class).subscribe(new HttpObserver<FollowModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(FollowModel result) {
                super.onNext(result);
                FollowEvent event = new FollowEvent();
                event.setCode(code);
                // The isIsFollow value from the response becomes the follow state in the event.
                event.setFollow(result.getData().isIsFollow());
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the event carries the caller's isFollow argument instead of a server
                // value, so listeners still receive a follow state for this code.
                FollowEvent event = new FollowEvent();
                event.setCode(code);
                event.setFollow(isFollow);
                EventBus.getDefault().post(event);
            }
        });
    }



    @Override
    public void onDestroy() {
        // Disposes every tracked request, whether it is still running or already finished.
        if (mDisposables != null){
            for (Disposable d : mDisposables
                    ) {
                d.dispose();
            }
        }
    }
}
