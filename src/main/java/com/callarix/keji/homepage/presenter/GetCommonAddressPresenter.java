/*
 * Fetches the user's common addresses by token for the question-sending screen. It shows progress
 * on SendQuesView, calls SendQuesModel with itself as listener, then passes the CommonAddress
 * reply to AddressSuc or shows a load-failure message.
 */
package com.callarix.keji.homepage.presenter;

import com.callarix.keji.homepage.model.entiy.CommonAddress;
import com.callarix.keji.homepage.model.entiyimpl.SendQuesModel;
import com.callarix.keji.homepage.view.impl.SendQuesView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

public class GetCommonAddressPresenter implements OnLoadDataListListener<CommonAddress> {
    private SendQuesView view;
    private SendQuesModel model;

    public GetCommonAddressPresenter(SendQuesView view) {
        this.view = view;
        this.model = new SendQuesModel();
    }


    //这个方法可能是Activity或者Fragment等需要数据的地方调用
    public void GetCommonAddress(String token) {
        view.showProgress();
        model.GetCommonAddress(token,this);
    }

    //当正确的获取到需要的数据时我们会调用view层的相关方法
    @Override
    public void onSuccess(CommonAddress data) {

        // AddressSuc is separate from getTips, so this presenter and SQ_GetTipsPresenter can share
        // one SendQuesView.
        view.AddressSuc(data);
    }

    //数据获取失败的时候进行相应的ui处理
    @Override
    public void onFailure(Throwable e) {
        view.showLoadFailMsg();
    }
}
