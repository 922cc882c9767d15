/*
 * Shared base for the question view models that adds question deletion. A static throttle limits
 * how often deletion can run, and one static result stream is observed by every subclass instance.
 */
package com.callarix.keji.question.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.callarix.keji.base.BaseViewModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.question.model.DeleteQuestionModel;
import com.callarix.keji.question.repository.QuestionRepository;

public class QuestionBaseViewModel extends BaseViewModel {
    private static final MutableLiveData<Resource<DeleteQuestionModel>> mDeleteQuestionBean = new MutableLiveData<>();

    public static MutableLiveData<Resource<DeleteQuestionModel>> getMDeleteQuestionBean() {
        return mDeleteQuestionBean;
    }

    public QuestionBaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 删除问题
     *
     * @param questionId
     */
    static long mDeleteQuestionTime = 0;
    /**
     * Calls within 3000 ms of the last accepted one are dropped silently. The timestamp is static,
     * so the window spans all instances; for example, a call at 10000 is accepted, one at 12000 is
     * dropped and one at 13000 is accepted.
     */
    public void deleteQuestion(String questionId) {
        if((System.currentTimeMillis() - mDeleteQuestionTime) < 3000){
            return;
        }
        mDeleteQuestionTime = System.currentTimeMillis();
        QuestionRepository.deleteQuestion(questionId, mDeleteQuestionBean);
    }
}
