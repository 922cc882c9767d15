/*
 * Drives the reply screen of one answer: it shows the answer, pages its replies in both directions
 * and posts new replies. It reuses the parent's at-mention list but keeps its own page counters
 * and button stream. Because of that, the overridden getters report reply paging rather than
 * answer paging. initData must run first, since every request uses the answer id it stores.
 */
package com.callarix.keji.question.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.base.Resource;
import com.callarix.keji.event.AtMenberEvent;
import com.callarix.keji.model.QuestionAnswerListModel;
import com.callarix.keji.question.model.AnswerDetailModel;
import com.callarix.keji.question.model.ReplayCommentModel;
import com.callarix.keji.question.repository.QuestionRepository;
import com.callarix.keji.question.repository.paramModel.AnswerDetailParamModel;
import com.callarix.keji.question.repository.paramModel.ReplayListParamModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论详情
 */
public class QuestionCommentViewModel extends QuestionDetailViewModel {
    //回答的ID
    private String mAnswerId;
    //问题评论页数
    private int mPageNum = 0;

    private MutableLiveData<Resource<AnswerDetailModel>> mAnswerBean;

    private MutableLiveData<Resource<ReplayCommentModel>> mPreReplayBean;

    private MutableLiveData<Resource<ReplayCommentModel>> mNextReplayBean;

    private MutableLiveData<Resource<ReplayCommentModel.ReplyListBean>> mPostReplayBean;

    /**
     * Emits the earliest reply page number whenever loadCommentDataForPageNum or
     * loadPreCommentData moves it, including values of zero or below.
     */
    private MutableLiveData<Integer> mChangeAnswerBtn;

    /**
     * mPreCount is the earliest loaded reply page and mPageNum the latest; both start at the page
     * passed to loadCommentDataForPageNum.
     */
    private int mPreCount = 0;

    public QuestionCommentViewModel(@NonNull Application application) {
        super(application);
        mAnswerBean = new MutableLiveData<>();
        mPreReplayBean = new MutableLiveData<>();
        mNextReplayBean = new MutableLiveData<>();
        mPostReplayBean = new MutableLiveData<>();
        mChangeAnswerBtn = new MutableLiveData<>();

    }

    public String getmAnswerId() {
        return mAnswerId;
    }

    /**
     * Returns this class's latest reply page, which is separate from the inherited getMPageNum
     * that reports the parent's answer page.
     */
    public int getmPageNum() {
        return mPageNum;
    }

    public MutableLiveData<Resource<AnswerDetailModel>> getMAnswerBean() {
        return mAnswerBean;
    }

    public MutableLiveData<Resource<ReplayCommentModel>> getMPreReplayBean() {
        return mPreReplayBean;
    }

    public MutableLiveData<Resource<ReplayCommentModel>> getMNextReplayBean() {
        return mNextReplayBean;
    }

    public MutableLiveData<Resource<ReplayCommentModel.ReplyListBean>> getMPostReplayBean() {
        return mPostReplayBean;
    }
    @Override
    public MutableLiveData<Integer> getMChangeAnswerBtn() {
        return mChangeAnswerBtn;
    }

    @Override
    public int getMPreCount() {
        return mPreCount;
    }


    /**
     * 初始化
     *
     * @param answer
     * @param answerId
     */
    public void initData(QuestionAnswerListModel.AnswerListBean answer, String answerId) {
        mAnswerId = answerId;
        // A supplied answer is wrapped and posted without a network call; otherwise the detail is
        // fetched by id into the same stream.
        if (answer != null) {
            AnswerDetailModel answerDetailModel = new AnswerDetailModel();
            answerDetailModel.setAnswerVo(answer);
            mAnswerBean.postValue(Resource.success(answerDetailModel));
        } else {
            AnswerDetailParamModel model = new AnswerDetailParamModel();
            model.setAnswerId(answerId);
            QuestionRepository.getAnswerDetail(model,mAnswerBean);
        }
    }

    /**
     * For example, page 3 loads page 3 into the next-page stream, after which loadCommentData asks
     * for 4 and loadPreCommentData for 2. A page of 0 or less only sets the counters and emits the
     * button value.
     */
    public void loadCommentDataForPageNum(int currPageNum) {
        mPreCount = currPageNum;
        mPageNum = mPreCount;
        mChangeAnswerBtn.setValue(mPreCount);
        if (mPreCount > 0) {
            ReplayListParamModel model = new ReplayListParamModel();
            model.setAnswerId(mAnswerId);
            model.setPageNum(mPreCount);
            QuestionRepository.getReplayList(model,mNextReplayBean);
        }
    }

    @Override
    public void loadPreCommentData() {
        // The counter drops and is emitted even when it reaches zero or below, but a request goes
        // out only while it stays positive. So from page 1 it emits 0 and loads nothing.
        mPreCount--;
        mChangeAnswerBtn.setValue(mPreCount);
        if (mPreCount > 0) {
            ReplayListParamModel model = new ReplayListParamModel();
            model.setAnswerId(mAnswerId);
            model.setPageNum(mPreCount);
            QuestionRepository.getReplayList(model,mPreReplayBean);
        }
    }

    @Override
    public void loadCommentData() {
        mPageNum++;
        ReplayListParamModel model = new ReplayListParamModel();
        model.setAnswerId(mAnswerId);
        model.setPageNum(mPageNum);
        QuestionRepository.getReplayList(model,mNextReplayBean);
    }

    public void postAnswer(String content, LocalMedia image, String voiceUrl) {
        List<String> atUserCodes = new ArrayList<>();
        if (!TextUtils.isEmpty(content)) {
            // A user's code is sent only if the text still contains "@" plus the name and a
            // trailing space, so a removed or edited mention is dropped. For example, "hi @Tom "
            // matches Tom but "hi @Tom" does not. A user added twice yields the code twice.
            for (AtMenberEvent item : mAtModels) {
                if (content.contains("@" + item.username + " ")) {
                    atUserCodes.add(item.code);
                }
            }
        }
        QuestionRepository.postReplay(mAnswerId, content, image, atUserCodes, voiceUrl, mPostReplayBean);
    }
    /**
     * Sends the given user codes as they are, without checking them against the text or mAtModels.
     */
    public void postAnswer(String content, LocalMedia image, String voiceUrl, List<String> users) {
        QuestionRepository.postReplay(mAnswerId, content, image, users, voiceUrl, mPostReplayBean);
    }
}
