/*
 * Fetches the daily question for a token. It marks the DailyQuesView busy, delegates to
 * DailyQuesModel with itself as listener, then delivers the DailyQuestion to newData or reports
 * failure through showLoadFailMsg.
 */
package com.callarix.keji.homepage.presenter;

import com.callarix.keji.homepage.model.entiy.DailyQuestion;
import com.callarix.keji.homepage.model.entiyimpl.DailyQuesModel;
import com.callarix.keji.homepage.view.impl.DailyQuesView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

public class DailyQuesPresenter implements OnLoadDataListListener<DailyQuestion> {
    private DailyQuesView view;
    private DailyQuesModel model;

    public DailyQuesPresenter(DailyQuesView view) {
        // The same DailyQuesView type also backs AnswerQuestPresenter, so one screen can drive
        // both fetching and answering.
        this.view = view;
        this.model = new DailyQuesModel();
    }

    //这个方法可能是Activity或者Fragment等需要数据的地方调用
    public void GetDatas(String token) {
        view.showProgress();
        model.GetDatas(token,this);
    }


    //当正确的获取到需要的数据时我们会调用view层的相关方法
    @Override
    public void onSuccess(DailyQuestion data) {

        view.newData(data);
    }

    //数据获取失败的时候进行相应的ui处理
    @Override
    public void onFailure(Throwable e) {
        view.showLoadFailMsg();
    }
}
