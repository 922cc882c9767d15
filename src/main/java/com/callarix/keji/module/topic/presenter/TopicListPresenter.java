/*
 * Loads pages of questions for one topic near the device's stored position and hands results or
 * failures back to TopicListActivity. Refresh resets paging to page 1 and load-more moves one page
 * ahead, and both send the same topic, coordinates, hot flag and level. likeQuestion toggles a
 * like on one question, updates its flag and count in place, then asks the view to redraw that
 * item. Every request's Disposable is collected in mDisposables so onDestroy can cancel whatever
 * is still running.
 */
package com.callarix.keji.module.topic.presenter;

import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.model.QuesiontInfoModel;
import com.callarix.keji.model.QuestionInfoParamModel;
import com.callarix.keji.model.QuestionLikeModel;
import com.callarix.keji.model.QuestionLikeParamsModel;
import com.callarix.keji.module.topic.view.TopicListActivity;
import com.callarix.keji.utils.location.AmapUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TopicListPresenter extends BasePresenter {

    private TopicListActivity mView;
    //经纬度
    private String mLat;
    private String mLon;
    //话题id
    private String mTopicId;
    //分页页码
    private int mPageNum = 1;
    /**
     * Sent as the request's hot field: "0" when hot is on, an empty string when off; it starts as
     * "0", so getHot is true right after construction.
     */
    private String isHot = "0";
    /**
     * Holds the Disposable of every request this presenter starts, for onDestroy to cancel.
     */
    private List<Disposable> mDisposables;

    public TopicListPresenter(TopicListActivity view,String topicId) {
        this.mView = view;
        mDisposables = new ArrayList<>();
        this.mTopicId = topicId;
        // Position is read once here, so every later request keeps the coordinates from
        // construction; concatenating with "" turns the numbers into strings.
        mLat = AmapUtil.getLocation().getLat() + "";
        mLon = AmapUtil.getLocation().getLon() + "";
    }

    //是否最热
    public void setHot(boolean b) {
        // Both branches reload page 1 at once, so toggling replaces the list instead of extending
        // it.
        if (b){
            isHot = "0";
        }else{
            isHot = "";
        }
        refreshQuestionInfo();
    }

    /**
     * True only while isHot is exactly "0", i.e. after construction or setHot(true).
     */
    public boolean getHot() {
        return "0".equals(isHot);
    }

    /**
     * 刷新最新问题
     */
    public void refreshQuestionInfo() {
        // Resetting to 1 makes the next loadmoreQuestionInfo call ask for page 2.
        mPageNum = 1;
        QuestionInfoParamModel model = new QuestionInfoParamModel();
        model.setLatitude(mLat);
        model.setLongitude(mLon);
        model.setPageNum(mPageNum);
        model.setTopicId(mTopicId);
        model.setHot(isHot);
        // Level is always "0" for this list, in refresh and load-more alike.
        model.setLevel("0");
        ServiceApi.getQuestionInfo(model, QuesiontInfoModel.class)
                .subscribe(new HttpObserver<QuesiontInfoModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(QuesiontInfoModel responseInfo) {
                        super.onNext(responseInfo);
                        // The full result goes to the view's refreshQuestionInfo, whereas
                        // load-more passes its page to loadmoreQuestionInfo.
                        mView.refreshQuestionInfo(responseInfo.getData().getQuestionList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.errorRequest();
                    }
                });
    }

    /**
     * 加载多多更多最新问题
     */
    public void loadmoreQuestionInfo() {
        // The page number goes up before the request is sent. A failed request moves it back.
        mPageNum++;
        QuestionInfoParamModel model = new QuestionInfoParamModel();
        model.setLatitude(mLat);
        model.setLongitude(mLon);
        model.setTopicId(mTopicId);
        model.setPageNum(mPageNum);
        model.setHot(isHot);
        model.setLevel("0");
        ServiceApi.getQuestionInfo(model, QuesiontInfoModel.class)
                .subscribe(new HttpObserver<QuesiontInfoModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(QuesiontInfoModel responseInfo) {
                        super.onNext(responseInfo);
                        mView.loadmoreQuestionInfo(responseInfo.getData().getQuestionList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Example: on page 3 a load-more asks for page 4; if it fails the count
                        // returns to 3, so the next attempt asks for page 4 again.
                        mPageNum--;
                        mView.errorRequest();
                    }
                });
    }


    @Override
    public void onDestroy() {
        // Disposing ends each subscription so its callbacks no longer call into mView after the
        // screen is destroyed.
        if (mDisposables != null) {
            for (Disposable disposable : mDisposables) {
                disposable.dispose();
            }
        }
    }

    /**
     * 点赞问题
     */
    public void likeQuestion(final QuesiontInfoModel.DataBean.QuestionListBean questionItem) {
        QuestionLikeParamsModel model = new QuestionLikeParamsModel();
        model.setQuestionId(questionItem.getQuestionId() + "");
        ServiceApi.questionLike(model, QuestionLikeModel.class)
                .subscribe(new HttpObserver<QuestionLikeModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(QuestionLikeModel response) {
                        super.onNext(response);
                        // The server's canLike replaces the item's flag; canLike true after the
                        // call is treated as an unlike and lowers the count by one, otherwise the
                        // count rises by one. Example: likeNum 5 with canLike false becomes 6.
                        questionItem.setCanLike(response.getData().isCanLike());
                        if (response.getData().isCanLike()) {
                            questionItem.setLikeNum(questionItem.getLikeNum() - 1);
                        } else {
                            questionItem.setLikeNum(questionItem.getLikeNum() + 1);
                        }
                        mView.notifyItemChanged(questionItem);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the item's data is left as it was, but the view is still told
                        // to redraw that row.
                        mView.notifyItemChanged(questionItem);
                    }
                });
    }
}
