/*
 * Backs the question detail screen: it loads the question and pages its answers in both directions
 * with a chosen sort order. It also posts answers, likes, dislikes, votes and collections. Each
 * action writes its result into its own LiveData so the view can observe them separately. initData
 * must be called first, because answer paging and posting use the question id it stores.
 * At-mentions are gathered in mAtModels and matched against the text when an answer is posted.
 */
package com.callarix.keji.question.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.event.AtMenberEvent;
import com.callarix.keji.model.LocationBean;
import com.callarix.keji.model.QuestionAnswerListModel;
import com.callarix.keji.model.QuestionDataListModel;
import com.callarix.keji.model.ZanModel;
import com.callarix.keji.question.model.PostAnswerModel;
import com.callarix.keji.question.model.VoteModel;
import com.callarix.keji.question.repository.QuestionRepository;
import com.callarix.keji.question.repository.paramModel.ActionAnswerParamModel;
import com.callarix.keji.question.utils.PostZanApi;
import com.callarix.keji.utils.location.AmapUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailViewModel extends QuestionBaseViewModel {

    //问题的id
    private String mQuestionId;
    //问题的详情页数
    private int mPageNum = 0;
    //问题的回答排序
    private int mAnswerSortType = 2;

    private MutableLiveData<Resource<QuestionDataListModel.QuestionListBean.VoBean>> mQuestionDetailBean;

    /**
     * Receives a freshly fetched copy of the question when initData was given one, so
     * mQuestionDetailBean keeps the passed value.
     */
    private MutableLiveData<Resource<QuestionDataListModel.QuestionListBean.VoBean>> mHotBean;

    private MutableLiveData<Resource<QuestionAnswerListModel>> mPreQuestionAnswerListBean;

    private MutableLiveData<Resource<QuestionAnswerListModel>> mNextQuestionAnswerListBean;

    private MutableLiveData<Resource<BaseModel>> mCollectBean;
    private MutableLiveData<Resource<PostAnswerModel>> mPostAnswerBean;

    private MutableLiveData<Resource<BaseModel>> mPostDislikeBean;
    private MutableLiveData<Resource<ZanModel>> mPostLikeBean;

    private MutableLiveData<Resource<VoteModel>> mPostVoteBean;

    private MutableLiveData<Integer> mChangeAnswerBtn;

    /**
     * mPreCount tracks the earliest answer page loaded and mPageNum the latest.
     */
    private int mPreCount;

    /**
     * This list is public and inherited by subclasses, which read it when posting replies; entries
     * stay until clearAtModel runs.
     */
    public List<AtMenberEvent> mAtModels = new ArrayList<>();

    public QuestionDetailViewModel(@NonNull Application application) {
        super(application);
        mQuestionDetailBean = new MutableLiveData<>();
        mHotBean = new MutableLiveData<>();
        mPreQuestionAnswerListBean = new MutableLiveData<>();
        mNextQuestionAnswerListBean = new MutableLiveData<>();
        mPostAnswerBean = new MutableLiveData<>();
        mPostDislikeBean = new MutableLiveData<>();
        mPostLikeBean = new MutableLiveData<>();
        mPostVoteBean = new MutableLiveData<>();
        mCollectBean = new MutableLiveData<>();
        mChangeAnswerBtn = new MutableLiveData<>();
    }

    public String getMQuestionId() {
        return mQuestionId;
    }

    public int getMPageNum() {
        return mPageNum;
    }

    public int getMAnswerSortType() {
        return mAnswerSortType;
    }

    public MutableLiveData<Resource<QuestionDataListModel.QuestionListBean.VoBean>> getMQuestionDetailBean() {
        return mQuestionDetailBean;
    }

    public MutableLiveData<Resource<QuestionDataListModel.QuestionListBean.VoBean>> getMHotBean() {
        return mHotBean;
    }

    public MutableLiveData<Resource<QuestionAnswerListModel>> getMPreQuestionAnswerListBean() {
        return mPreQuestionAnswerListBean;
    }

    public MutableLiveData<Resource<QuestionAnswerListModel>> getMNextQuestionAnswerListBean() {
        return mNextQuestionAnswerListBean;
    }

    public MutableLiveData<Resource<PostAnswerModel>> getMPostAnswerBean() {
        return mPostAnswerBean;
    }

    public MutableLiveData<Resource<BaseModel>> getMPostDislikeBean() {
        return mPostDislikeBean;
    }

    public MutableLiveData<Resource<ZanModel>> getMPostLikeBean() {
        return mPostLikeBean;
    }

    public MutableLiveData<Resource<VoteModel>> getMPostVoteBean() {
        return mPostVoteBean;
    }

    public MutableLiveData<Resource<BaseModel>> getMCollectBean() {
        return mCollectBean;
    }

    public MutableLiveData<Integer> getMChangeAnswerBtn() {
        return mChangeAnswerBtn;
    }

    public int getMPreCount() {
        return mPreCount;
    }

    public List<AtMenberEvent> getMAtModels() {
        return mAtModels;
    }

    //初始化
    public void initData(QuestionDataListModel.QuestionListBean.VoBean voBean, String questionId) {
        mQuestionId = questionId;
        // A passed question is shown at once, and the details are still fetched with the current
        // coordinates and the global location code, but into mHotBean. Without one, the fetch
        // fills the main stream.
        if (voBean != null) {
            mQuestionDetailBean.postValue(Resource.success(voBean));
            LocationBean location = AmapUtil.getLocation();
            QuestionRepository.getQuestionDetail(questionId,""+location.getLat(),""+location.getLon(),WLLibrary.mLocationCode,mHotBean);
        } else {
            LocationBean location = AmapUtil.getLocation();
            QuestionRepository.getQuestionDetail(questionId,""+location.getLat(),""+location.getLon(),WLLibrary.mLocationCode,mQuestionDetailBean);
        }
    }

    //设置排序方式
    public void setAnswerSortType(int sortType) {
        mAnswerSortType = sortType;
    }



    //加载分页数据
    public void setLoadPageNum(int currPageNum) {
        // Starts paging at the given page for both directions. For example, 3 loads page 3, then
        // loadCommentData asks for 4 and loadPreCommentData for 2 and then 1.
        mPreCount = currPageNum;
        mPageNum = mPreCount;
        mChangeAnswerBtn.setValue(mPageNum);
        QuestionRepository.getAnswerList(mQuestionId,mPreCount,mAnswerSortType,mNextQuestionAnswerListBean);
    }


    //加载以前的数据
    public void loadPreCommentData() {
        // Page 1 is the floor, so once it is loaded, further calls do nothing and emit no button
        // value.
        if (mPreCount <= 1) {
            return;
        }
        mPreCount--;
        mChangeAnswerBtn.setValue(mPreCount);
        QuestionRepository.getAnswerList(mQuestionId,mPreCount,mAnswerSortType,mPreQuestionAnswerListBean);
    }

    //加载后面的数据
    public void loadCommentData() {
        // The page grows with no upper bound, and each result goes to the next-page stream also
        // used by setLoadPageNum.
        mPageNum++;
        QuestionRepository.getAnswerList(mQuestionId,mPageNum,mAnswerSortType,mNextQuestionAnswerListBean);
    }

    public void postAnswer(String content, LocalMedia uploadImage) {
        List<String> atUserCodes = new ArrayList<>();
        // A code is added for each stored user whose "@name " with a trailing space still appears
        // in the text, so duplicates in mAtModels give duplicate codes. Empty or null content
        // sends an empty list.
        if (!TextUtils.isEmpty(content)) {
            for (AtMenberEvent item : mAtModels) {
                if (content.contains("@" + item.username + " ")) {
                    atUserCodes.add(item.code);
                }
            }
        }
        ActionAnswerParamModel model = new ActionAnswerParamModel();
        model.setContent(content);
        model.setQuestionId(mQuestionId);
        model.setAt(atUserCodes);
        QuestionRepository.actionAnswer(model,uploadImage,mPostAnswerBean);
    }

    //踩
    public void postDislikeAnswer(QuestionAnswerListModel.AnswerListBean.VoBean voBean) {
        QuestionRepository.postDislikeAnswer(voBean,mPostDislikeBean);
    }
    //点赞
    public void postLikeAnswer(QuestionAnswerListModel.AnswerListBean.VoBean voBean) {
        // A new PostZanApi is made for each like, and its result goes to mPostLikeBean.
        PostZanApi mPostZanApi = new PostZanApi();
        mPostZanApi.postZan(voBean,mPostLikeBean);
    }
    //投票
    public void postVote(String option) {
        QuestionRepository.postVote(option,mPostVoteBean);
    }

    //收藏
    public void collectQuestion(String questionId) {
        QuestionRepository.collectQuestion(questionId);
    }

    //添加@人模型
    public void addAtModel(AtMenberEvent user){
        // Duplicates are kept, since the list is not checked before adding.
        mAtModels.add(user);
    }

    //清空后@人模型
    public void clearAtModel(){
        mAtModels.clear();
    }
}
