/*
 * Submits an answer to the daily question. It shows progress on the DailyQuesView, asks
 * DailyQuesModel to post the body with itself as callback, then passes the AnswerQuestion reply to
 * AnswerSucc or shows a load-failure message.
 */
package com.callarix.keji.homepage.presenter;

import com.callarix.keji.homepage.model.entiy.AnswerQuestion;
import com.callarix.keji.homepage.model.entiyimpl.DailyQuesModel;
import com.callarix.keji.homepage.view.impl.DailyQuesView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

import okhttp3.RequestBody;

public class AnswerQuestPresenter implements OnLoadDataListListener<AnswerQuestion> {
    private DailyQuesView view;
    private DailyQuesModel model;

    public AnswerQuestPresenter(DailyQuesView view) {
        this.view = view;
        this.model = new DailyQuesModel();
    }

    //这个方法可能是Activity或者Fragment等需要数据的地方调用
    public void AnswerQuestion(RequestBody requestBody) {
        view.showProgress();
        // Progress is shown before the request starts, so the view is busy while it waits for one
        // of the two callbacks.
        model.AnswerQuestion(requestBody,this);
    }


    //当正确的获取到需要的数据时我们会调用view层的相关方法
    @Override
    public void onSuccess(AnswerQuestion data) {

        view.AnswerSucc(data);
    }

    //数据获取失败的时候进行相应的ui处理
    @Override
    public void onFailure(Throwable e) {
        view.showLoadFailMsg();
    }
}
