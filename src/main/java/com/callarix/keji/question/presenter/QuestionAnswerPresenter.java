/*
 * Loads and pages the answers to one question for QuestionAnswerFragment, and sends like, dislike
 * and accept requests for single answers. Two page cursors hold the shared state: mPageNum moves
 * forward to load more at the bottom, and mPreCount moves backward to load earlier pages at the
 * top. setLoadPageNum or refreshAnswerData must set both before either loader is used. Every list
 * request goes through the four-argument loadAnswerData, whose flags choose whether the view
 * replaces, appends or prepends the page. Accept results are broadcast as AcceptAnswerEvent on
 * EventBus instead of calling the view.
 */
package com.callarix.keji.question.presenter;

import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.DeleteAnswerParamModel;
import com.callarix.keji.model.LocationBean;
import com.callarix.keji.model.QuestionAnswerListModel;
import com.callarix.keji.model.ZanModel;
import com.callarix.keji.question.event.AcceptAnswerEvent;
import com.callarix.keji.question.model.AcceptAnswerModel;
import com.callarix.keji.question.repository.paramModel.LikeParamModel;
import com.callarix.keji.question.repository.paramModel.QuestionAnswerListParamModel;
import com.callarix.keji.question.view.QuestionAnswerFragment;
import com.callarix.keji.utils.location.AmapUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import org.greenrobot.eventbus.EventBus;

public class QuestionAnswerPresenter extends BasePresenter{

    private QuestionAnswerFragment mView;
    private String mQuestionId;
    private int mAnswerSortType = 2;
    private int mPageNum = 0;
    /**
     * Holds the page most recently requested by loadPreCommentData, and it is compared against 1
     * when a previous page arrives.
     */
    private int mPreCount;

    public QuestionAnswerPresenter(QuestionAnswerFragment view,String questionId) {
        mView = view;
        mQuestionId = questionId;
    }


    /**
     * 设置排序方式
     *
     * @param sortType
     */
    public void setAnswerSortType(int sortType) {
        mAnswerSortType = sortType;
    }


    /**
     * Starts both cursors at the given page and appends that page; for pageNum 3 the next
     * loadCommentData asks for 4 and the next loadPreCommentData asks for 2.
     */
    public void setLoadPageNum(int pageNum) {
        mPreCount = pageNum;
        mPageNum = pageNum;
        loadAnswerData(mPreCount, mAnswerSortType, true);
    }

    public void loadPreCommentData() {
        // Lowered before the request, so a failure leaves the cursor one page back and the next
        // call moves back further still.
        mPreCount--;
        loadAnswerData(mPreCount, mAnswerSortType, false);
    }

    public void loadCommentData() {
        // Raised before the request and not rolled back on failure.
        mPageNum++;
        //在最下面
        loadAnswerData(mPageNum, mAnswerSortType, true);
    }

    public void loadAnswerData(int pageNum, int sortType, boolean isLoadData) {
        // Delegates with refresh false, so the view appends or prepends instead of replacing.
        loadAnswerData(pageNum, sortType, isLoadData, false);
    }

    /**
     * @param pageNum
     * @param sortType
     * @param isLoadData
     * @param refresh    true:需要刷新
     */
    public void loadAnswerData(int pageNum, int sortType, final boolean isLoadData, final boolean refresh) {

        QuestionAnswerListParamModel paramModel = new QuestionAnswerListParamModel();
        paramModel.setQuestionId(mQuestionId);
        paramModel.setPageNum(pageNum);
        paramModel.setType(sortType);
        LocationBean location = AmapUtil.getLocation();
        paramModel.setLatitude(location.getLat());
        paramModel.setLongitude(location.getLon());

        ServiceApi.<QuestionAnswerListModel>basePostRequest("question/answer/list/v510", paramModel, QuestionAnswerListModel.class)
                .subscribe(new HttpObserver<Resource<QuestionAnswerListModel>>() {
                    @Override
                    public void onNext(Resource<QuestionAnswerListModel> resource) {
                        super.onNext(resource);
                        if (resource.status == Resource.Status.SUCCESS) {

                            // refresh takes priority over isLoadData: refresh replaces the list;
                            // otherwise isLoadData true appends the page and false prepends a
                            // previous page.
                            if (refresh) {
                                mView.setAnswerData(resource.data);
                            } else if (isLoadData) {
                                mView.addAnswerData(resource.data);
                            } else {
                                mView.addPreAnswerData(resource.data);
                                // mPreCount is read when the reply arrives, and at 1 the
                                // load-previous button is hidden; for example, starting at 3, the
                                // second previous load reaches 1 and hides it.
                                if (mPreCount == 1) {
                                    mView.hideLoadPreBtn();
                                } else {
                                    mView.showBtn();
                                }
                            }

                        } else {
                            // Any status other than SUCCESS, like a thrown failure below, reports
                            // through loadAnswerFaild.
                            mView.loadAnswerFaild();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.loadAnswerFaild();
                    }
                });
    }


    public void postLikeAnswer(final QuestionAnswerListModel.AnswerListBean.VoBean bean) {

        LikeParamModel paramModel = new LikeParamModel();
        paramModel.setAnswerId(bean.getAnswerId());
        ServiceApi.<ZanModel>basePostRequest("question/answer/like", paramModel, ZanModel.class)
                .subscribe(new HttpObserver<Resource<ZanModel>>() {
                    @Override
                    public void onNext(Resource<ZanModel> zanModelResource) {
                        super.onNext(zanModelResource);

                        // Only an ERROR status or a thrown failure calls answerLikeFail with the
                        // same bean; a success leaves the view as it is.
                        if (zanModelResource.status == Resource.Status.ERROR) {
                            mView.answerLikeFail(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.answerLikeFail(bean);
                    }
                });

    }

    public void postDislikeAnswer(final QuestionAnswerListModel.AnswerListBean.VoBean bean) {
        LikeParamModel paramModel = new LikeParamModel();
        paramModel.setAnswerId(bean.getAnswerId());
        // The reply is not used beyond HttpObserver's own handling.
        ServiceApi.basePostRequest("question/answer/dislike", paramModel, BaseModel.class)
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onNext(Resource<BaseModel> baseModelResource) {
                        super.onNext(baseModelResource);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }


    //采纳回答
    public void acceptAnswer(final String questionId,final String answerId) {
        DeleteAnswerParamModel paramModel = new DeleteAnswerParamModel();
        paramModel.setAnswerId(answerId);

        ServiceApi.<AcceptAnswerModel>basePostRequest("question/answer/accept", paramModel, AcceptAnswerModel.class)
                .subscribe(new HttpObserver<Resource<AcceptAnswerModel>>() {
                    @Override
                    public void onNext(Resource<AcceptAnswerModel> res) {
                        super.onNext(res);
                        //带json的重新赋值
                        AcceptAnswerModel acceptAnswerModel = new AcceptAnswerModel();
                        // The posted resource is built by Resource.clone from the reply and a new
                        // AcceptAnswerModel that holds only the answer id that was sent.
                        acceptAnswerModel.setAnswerId(answerId);

                        AcceptAnswerEvent event = new AcceptAnswerEvent();
                        event.setQuestionId(questionId);
                        event.setRes(Resource.clone(res, acceptAnswerModel));
                        // The event is posted for every reply status, so subscribers must check
                        // the resource's status themselves.
                        EventBus.getDefault().post(event);

                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        AcceptAnswerEvent event = new AcceptAnswerEvent();
                        // A thrown failure is posted on the same event type, with an error
                        // resource built from the throwable's message.
                        event.setRes(Resource.<AcceptAnswerModel>error(t.getMessage(), null,t));
                        EventBus.getDefault().post(event);
                    }
                });
    }

    public void switchAnswerType(int sortType) {
        // Selecting the current sort type does nothing; a new type is stored and the list reloads
        // from page 1.
        if (mAnswerSortType == sortType) {
            return;
        }

        mAnswerSortType = sortType;
        refreshAnswerData();
    }

    public void refreshAnswerData() {

        // Both cursors reset to 1, where there is no previous page to load.
        mPreCount = 1;
        mPageNum = 1;
        mView.hideLoadPreBtn();

        // refresh true makes the view replace its answers with page 1 rather than append to them.
        loadAnswerData(mPageNum, mAnswerSortType, true, true);
    }
}
