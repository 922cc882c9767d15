/*
 * Wraps two network calls on the HttpData singleton: one fetches the daily question for a token,
 * the other posts an answer body. Each call relays the reply to the given listener, with a parsed
 * entity going to onSuccess and any error going to onFailure.
 */
package com.callarix.keji.homepage.model.entiyimpl;

import com.callarix.keji.homepage.model.entiy.AnswerQuestion;
import com.callarix.keji.homepage.model.entiy.DailyQuestion;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;
import com.callarix.keji.netData.HttpData.HttpData;

import okhttp3.RequestBody;

import rx.Observer;

public class DailyQuesModel {

    public void GetDatas(String token, final OnLoadDataListListener listListener) {

        HttpData.getInstance().GetDailyQuestion(token, new Observer<DailyQuestion>() {


            // Completion carries no data and is ignored, so the listener learns the outcome only
            // through onNext or onError; a stream that completes with no item produces no
            // callback.
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(DailyQuestion dailyQuestion) {
                listListener.onSuccess(dailyQuestion);
            }
        });

    }

    public void AnswerQuestion(RequestBody requestBody, final OnLoadDataListListener listListener) {

        // The listener is raw-typed, so the caller must accept an AnswerQuestion in onSuccess;
        // AnswerQuestPresenter meets this by passing itself.
        HttpData.getInstance().AnswerQuestion(requestBody, new Observer<AnswerQuestion>() {


            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(AnswerQuestion answerQuestion) {
                listListener.onSuccess(answerQuestion);
            }
        });

    }
}
