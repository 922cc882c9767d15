/*
 * Publishes a new question. releaseQuestion hands the media and the question fields to the
 * repository, and the outcome arrives in mReleaseQuestion, which the view observes through
 * getMReleaseQuestion.
 */
package com.callarix.keji.question.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.callarix.keji.base.Resource;
import com.callarix.keji.model.UploadMediaParamModel;
import com.callarix.keji.question.model.QuestionReleaseModel;
import com.callarix.keji.question.repository.QuestionRepository;
import com.callarix.keji.question.repository.paramModel.QuestionReleaseParamModel;

public class QuestionReleaseViewModel extends QuestionBaseViewModel {
    private MutableLiveData<Resource<QuestionReleaseModel>> mReleaseQuestion;
    public QuestionReleaseViewModel(@NonNull Application application) {
        super(application);
        mReleaseQuestion = new MutableLiveData<>();
    }

    public void releaseQuestion(UploadMediaParamModel media,QuestionReleaseParamModel questionRelease){
        // No checks happen here, so empty or missing media and fields are passed to the repository
        // unchanged.
        QuestionRepository.relaseQuestion(media,questionRelease,mReleaseQuestion);
    }


    public MutableLiveData<Resource<QuestionReleaseModel>> getMReleaseQuestion() {
        return mReleaseQuestion;
    }
}
