/*
 * Sends a new question. It shows progress on homepage_view, posts the body through
 * homepageModel.SendQuestion with itself as callback, then calls SendSucc with the DeleteGif reply
 * or SendFailed on any error.
 */
package com.callarix.keji.homepage.presenter;

import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.homepage.model.entiyimpl.homepageModel;
import com.callarix.keji.homepage.view.impl.homepage_view;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

import okhttp3.RequestBody;

public class SendQuesPresenter implements OnLoadDataListListener<DeleteGif> {
    private homepage_view view;
    private homepageModel model;

    public SendQuesPresenter(homepage_view view) {
        this.view = view;
        this.model = new homepageModel();
    }

    //这个方法可能是Activity或者Fragment等需要数据的地方调用
    public void SendQuestion(RequestBody requestBody) {
        view.showProgress();
        model.SendQuestion(requestBody, this);
    }


    //当正确的获取到需要的数据时我们会调用view层的相关方法
    @Override
    public void onSuccess(DeleteGif data) {

        view.SendSucc(data);
    }

    //数据获取失败的时候进行相应的ui处理
    @Override
    public void onFailure(Throwable e) {
        // Failure goes to SendFailed rather than a generic load message, so the view can handle a
        // failed send on its own.
        view.SendFailed();
    }
}
