package com.callarix.keji.problem.presenter;

import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;
import com.callarix.keji.netData.HttpData.HttpData;
import com.callarix.keji.problem.model.entiy.Question_answer;
import com.callarix.keji.problem.model.entiy.questionanswer;

import okhttp3.RequestBody;

import rx.Observer;

/**
 * The question-detail presenters' requests: the answers of a question, and posting an answer.
 */
class problemModel {

    void getAnswers(RequestBody requestBody, final OnLoadDataListListener<questionanswer> listListener) {
        HttpData.getInstance().Questionanswer(requestBody, new Observer<questionanswer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(questionanswer data) {
                listListener.onSuccess(data);
            }
        });
    }

    void postAnswer(RequestBody requestBody, final OnLoadDataListListener<Question_answer> listListener) {
        HttpData.getInstance().myQuestionanswer(requestBody, new Observer<Question_answer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(Question_answer data) {
                listListener.onSuccess(data);
            }
        });
    }
}
