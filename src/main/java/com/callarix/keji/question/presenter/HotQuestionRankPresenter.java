/*
 * Feeds HotQuestionRankActivity with the list of ranking dates and with the hot-question list for
 * a chosen date. getDate fetches the dates. loadDate answers a HotQuestionDateClickEvent, first
 * from the ACache for past days and otherwise from the network, and it stores past-day results
 * back in the cache under the same key. The list reply comes back as a JSON string and is parsed
 * on the io scheduler before the view gets it on the main thread.
 */
package com.callarix.keji.question.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.Resource;
import com.callarix.keji.event.HotQuestionDateClickEvent;
import com.callarix.keji.model.HotQuestionDateModel;
import com.callarix.keji.model.LocationBean;
import com.callarix.keji.question.model.HotQuestionListParamModel;
import com.callarix.keji.question.model.QuestionListModel;
import com.callarix.keji.question.utils.QuestionTypeUtils;
import com.callarix.keji.question.view.HotQuestionRankActivity;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.location.AmapUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HotQuestionRankPresenter extends BasePresenter {

    HotQuestionRankActivity mView;

    public HotQuestionRankPresenter(HotQuestionRankActivity view) {
        mView = view;
    }


    public void getDate(){
        ServiceApi.hotQuestionTopList()
                .compose(RxLifecycleAndroid.bindActivity(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<HotQuestionDateModel>>() {
                    @Override
                    public void onNext(Resource<HotQuestionDateModel> res) {
                        super.onNext(res);
                        // Only SUCCESS and ERROR reach the view; any other status is ignored here.
                        if (res.status == Resource.Status.SUCCESS) {
                            mView.setTopDate(res.data);
                        } else if (res.status == Resource.Status.ERROR) {
                            mView.setTopDateError();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.setTopDateError();
                    }
                });

    }

    public void loadDate(final HotQuestionDateClickEvent event) {
        //先获取缓存
        try {
            // Only a past day (isCurrentDay false) is read from the cache; the current day always
            // goes to the network and is never stored.
            if (!event.isCurrentDay) {
                // The key is the event date with "_v2" appended, which is the same key the success
                // path writes.
                String hotQuestionList = WLLibrary.mAcache.getAsString(event.date + "_v2");
                if (!TextUtils.isEmpty(hotQuestionList)) {
                    java.util.List<QuestionListModel> models =
                            new Gson().fromJson(hotQuestionList,
                                    new TypeToken<java.util.List<QuestionListModel>>() {
                                    }.getType());
                    // A missing or empty entry, or one that parses to null, falls through to the
                    // network request below.
                    if (models != null) {
                        mView.setListData(models);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // An entry that fails to parse is removed so it is not read again, and the method then
            // carries on with the network request.
            WLLibrary.mAcache.remove(event.date+"_v2");
        }


        HotQuestionListParamModel paramModel = new HotQuestionListParamModel();
        paramModel.setType(5);
        paramModel.setDate(event.date);
        // The location is read fresh on each call and sent as strings.
        LocationBean locationBean = AmapUtil.getLocation();
        paramModel.setLatitude(locationBean.getLat()+"");
        paramModel.setLongitude(locationBean.getLon()+"");

        // bindUntilEvent with DESTROY keeps the request alive through pause and stop, and ends it
        // only when the activity is destroyed.
        ServiceApi.stringPostRequest("question/hotquestion/bottom/list/v510",paramModel)
                .observeOn(Schedulers.io())
                .map(new Function<String, Resource<java.util.List<QuestionListModel>>>() {
            @Override
            public Resource<java.util.List<QuestionListModel>> apply(String s) throws Exception {
                return Resource.success(QuestionTypeUtils.toModel(s));
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.lifecycle(), ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<Resource<java.util.List<QuestionListModel>>>() {
                    @Override
                    public void onNext(Resource<java.util.List<QuestionListModel>> res) {
                        super.onNext(res);
                        if (res.status == Resource.Status.SUCCESS) {
                            mView.setListData(res.data);
                            // Past-day lists are written with JsonUtil and read back with Gson as
                            // a QuestionListModel list, so both must agree on the JSON shape.
                            if (!event.isCurrentDay) {
                                WLLibrary.mAcache.put(event.date+"_v2", JsonUtil.toJson(res.data));
                            }
                        } else if (res.status == Resource.Status.ERROR) {
                            // An ERROR status and a thrown failure both end in setListDataError.
                            mView.setListDataError();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.setListDataError();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }
                });
    }
     

}
