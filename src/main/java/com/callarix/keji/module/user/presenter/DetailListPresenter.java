/*
 * Fetches the lists shown by DetailQuestionFragment through ServiceApi: questions, user lists
 * selected by a data type, and the user's answers, each as a refresh or a load-more. Each refresh
 * also posts a TitleDataLoadEvent whose label carries the total count. The event type tells
 * listeners which list the label belongs to: 0 for questions, 1 and 2 for the follow lists, 3 for
 * likes received, and 4 for answers. Like and follow requests update the given item or post a
 * FollowEvent. Every subscription is kept in mDisposables, and onDestroy disposes them all so
 * later responses are not delivered.
 */
package com.callarix.keji.module.user.presenter;

import android.text.TextUtils;

import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.event.FollowEvent;
import com.callarix.keji.model.AnswerModel;
import com.callarix.keji.model.AnswerParamsModel;
import com.callarix.keji.model.FollowModel;
import com.callarix.keji.model.FollowParamModel;
import com.callarix.keji.model.LocationBean;
import com.callarix.keji.model.QuesiontInfoModel;
import com.callarix.keji.model.QuestionInfoParamModel;
import com.callarix.keji.model.QuestionLikeModel;
import com.callarix.keji.model.QuestionLikeParamsModel;
import com.callarix.keji.model.SelfDataModel;
import com.callarix.keji.model.SelfDataParamModel;
import com.callarix.keji.model.TitleDataLoadEvent;
import com.callarix.keji.module.user.view.DetailQuestionFragment;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.location.AmapUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DetailListPresenter extends BasePresenter {

    private DetailQuestionFragment mView;
    /**
     * Holds one entry for every request ever subscribed; entries are not removed when a request
     * completes.
     */
    private List<Disposable> mDisposables;
    /**
     * Current page for data type "3". refreshCommonalityList resets it to 1, and
     * loadmoreCommonaList advances it.
     */
    private int pageNum;

    public DetailListPresenter(DetailQuestionFragment view) {
        mView = view;
        mDisposables = new ArrayList<>();
        pageNum = 1;
    }

    public void refreshQuestionInfo() {
        // Each question request sends the current location and the logged-in user's code. The
        // coordinates become strings by concatenation with an empty string.
        LocationBean location = AmapUtil.getLocation();

        QuestionInfoParamModel model = new QuestionInfoParamModel();
        model.setCode(Config.getLoginInfo().getData().getLoginUserView().getCode());
        model.setLatitude(location.getLat() + "");
        model.setLongitude(location.getLon() + "");

        ServiceApi.getQuestionInfo(model, QuesiontInfoModel.class)
                .subscribe(new HttpObserver<QuesiontInfoModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(QuesiontInfoModel dataBeans) {
                        super.onNext(dataBeans);
                        // The response goes to the fragment's refresh method. loadmoreQuestionInfo
                        // instead hands its page to the fragment's load-more method.
                        mView.refreshQuestionInfo(dataBeans.getData().getQuestionList());

                        TitleDataLoadEvent event = new TitleDataLoadEvent();
                        event.setType(0);
                        event.setData("所有问题：" + dataBeans.getData().getNum());
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void loadmoreQuestionInfo(String recentId) {
        LocationBean location = AmapUtil.getLocation();

        QuestionInfoParamModel model = new QuestionInfoParamModel();
        model.setCode(Config.getLoginInfo().getData().getLoginUserView().getCode());
        // recentId is the cursor for the next page; the refresh request sends none.
        model.setRecentId(recentId);
        model.setLatitude(location.getLat() + "");
        model.setLongitude(location.getLon() + "");

        ServiceApi.getQuestionInfo(model, QuesiontInfoModel.class)
                .subscribe(new HttpObserver<QuesiontInfoModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(QuesiontInfoModel dataBeans) {
                        super.onNext(dataBeans);
                        mView.loadmoreQuestionInfo(dataBeans.getData().getQuestionList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void refreshCommonalityList(final String type) {
        pageNum = 1;

        SelfDataParamModel model = new SelfDataParamModel();
        // Types "1" and "2" page by cursor, so a refresh sends an empty recentId. Every other type
        // pages by number and starts at 1.
        if (TextUtils.equals(type, "1") || TextUtils.equals(type, "2")) {
            model.setRecentId("");
        } else {
            model.setPageNum(pageNum);
        }
        model.setDataType(type);

        ServiceApi.selfData(model, SelfDataModel.class)
                .subscribe(new HttpObserver<SelfDataModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(SelfDataModel dataModels) {
                        super.onNext(dataModels);
                        mView.refreshFansList(dataModels.getData().getUserList());

                        TitleDataLoadEvent event = new TitleDataLoadEvent();
                        // Any type other than "1", "2" or "3" falls back to event type 1, with the
                        // same label as type "1".
                        if (TextUtils.equals(type, "1")) {
                            event.setType(1);
                            event.setData("关注你的人：" + dataModels.getData().getNum());
                        } else if (TextUtils.equals(type, "2")) {
                            event.setType(2);
                            event.setData("你关注的人：" + dataModels.getData().getNum());
                        } else if (TextUtils.equals(type, "3")) {
                            event.setType(3);
                            event.setData("收到的赞：" + dataModels.getData().getNum());
                        } else {
                            event.setType(1);
                            event.setData("关注你的人：" + dataModels.getData().getNum());
                        }
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void loadmoreCommonaList(final String type, String recentId) {
        SelfDataParamModel model = new SelfDataParamModel();
        // Right after a refresh pageNum is 1, so the first type "3" load-more asks for page 2 and
        // the next asks for page 3.
        final int nextPage = pageNum + 1;
        // Only type "3" advances the page, and only once its request succeeds, so a failed
        // request can be retried for the same page. Types other than "1", "2" and "3" send neither
        // a cursor nor a page.
        if (TextUtils.equals("1", type) || TextUtils.equals("2", type)) {
            model.setRecentId(recentId);
        } else if (TextUtils.equals("3", type)) {
            model.setPageNum(nextPage);
        }
        model.setDataType(type);

        ServiceApi.selfData(model, SelfDataModel.class)
                .subscribe(new HttpObserver<SelfDataModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(SelfDataModel dataModels) {
                        super.onNext(dataModels);
                        if (TextUtils.equals("3", type)) {
                            pageNum = nextPage;
                        }
                        mView.loadmoreCommonaList(dataModels.getData().getUserList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void refreshAnswerList() {
        AnswerParamsModel model = new AnswerParamsModel();
        // A recentId of "0" starts the list from the beginning. loadmoreAnswerList sends the
        // caller's cursor instead.
        model.setRecentId("0");

        ServiceApi.selfAnswer(model, AnswerModel.class)
                .subscribe(new HttpObserver<AnswerModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(AnswerModel dataBeans) {
                        super.onNext(dataBeans);
                        mView.refreshAnswerList(dataBeans.getData().getMyAnswerList());

                        TitleDataLoadEvent event = new TitleDataLoadEvent();
                        event.setType(4);
                        event.setData("全部回答：" + dataBeans.getData().getNum());
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void loadmoreAnswerList(String recentId) {
        AnswerParamsModel model = new AnswerParamsModel();
        model.setRecentId(recentId);

        ServiceApi.selfAnswer(model, AnswerModel.class)
                .subscribe(new HttpObserver<AnswerModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(AnswerModel dataBeans) {
                        super.onNext(dataBeans);
                        mView.loadmoreAnswerList(dataBeans.getData().getMyAnswerList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void likeQuestion(final QuesiontInfoModel.DataBean.QuestionListBean bean) {
        QuestionLikeParamsModel model = new QuestionLikeParamsModel();
        model.setQuestionId(bean.getQuestionId() + "");
        ServiceApi.questionLike(model, QuestionLikeModel.class)
                .subscribe(new HttpObserver<QuestionLikeModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(QuestionLikeModel questionLikeModel) {
                        super.onNext(questionLikeModel);
                        // The server's canLike decides which way the local count moves: true
                        // lowers it by one and false raises it by one, so a count of 5 becomes 4
                        // or 6. The bean thus reflects the new state without a refetch.
                        bean.setCanLike(questionLikeModel.getData().isCanLike());
                        if (questionLikeModel.getData().isCanLike()) {
                            bean.setLikeNum(bean.getLikeNum() - 1);
                        } else {
                            bean.setLikeNum(bean.getLikeNum() + 1);
                        }

                        // The bean was changed in place, so the fragment receives the same
                        // instance to redraw its row.
                        mView.notifyItemChanged(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void follow(final String code, final boolean isFollow) {
        FollowParamModel model = new FollowParamModel();
        model.setCode(code);
        ServiceApi.follow(model, FollowModel.class)
                .subscribe(new HttpObserver<FollowModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(FollowModel followModel) {
                        super.onNext(followModel);
                        FollowEvent event = new FollowEvent();
                        event.setCode(code);
                        // Listeners receive the follow state that the server reports for this
                        // code.
                        event.setFollow(followModel.getData().isIsFollow());
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // On failure the event carries the isFollow value the caller passed, so
                        // listeners still get a state to show without a server answer.
                        FollowEvent event = new FollowEvent();
                        event.setCode(code);
                        event.setFollow(isFollow);
                        EventBus.getDefault().post(event);
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (mDisposables != null) {
            // Disposes every request still held, including ones that have already finished.
            for (Disposable disposable : mDisposables) {
                disposable.dispose();
            }
        }
    }
}
