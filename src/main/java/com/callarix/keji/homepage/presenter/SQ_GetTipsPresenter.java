/*
 * Requests the tip count for the question-sending screen. It shows progress on SendQuesView,
 * passes the body to SendQuesModel.GetTips with itself as listener, then sends the Tip to getTips
 * or shows a load-failure message.
 */
package com.callarix.keji.homepage.presenter;

import com.callarix.keji.homepage.model.entiy.Tip;
import com.callarix.keji.homepage.model.entiyimpl.SendQuesModel;
import com.callarix.keji.homepage.view.impl.SendQuesView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

import okhttp3.RequestBody;

public class SQ_GetTipsPresenter implements OnLoadDataListListener<Tip> {
    private SendQuesView view;
    private SendQuesModel model;

    public SQ_GetTipsPresenter(SendQuesView view) {
        this.view = view;
        this.model = new SendQuesModel();
    }


    //这个方法可能是Activity或者Fragment等需要数据的地方调用
    public void GetTips(RequestBody requestBody) {
        view.showProgress();
        model.GetTips(requestBody,this);
    }


    //当正确的获取到需要的数据时我们会调用view层的相关方法
    @Override
    public void onSuccess(Tip data) {

        // Tip_presenter receives the same Tip type but reports it to homepage_view.newData
        // instead.
        view.getTips(data);
    }

    //数据获取失败的时候进行相应的ui处理
    @Override
    public void onFailure(Throwable e) {
        view.showLoadFailMsg();
    }
}
