/*
 * Loads the full address list from a request body through MyLocationModel, showing progress first.
 * A NearAddress reply goes to the view's AllAddress method rather than the newData used by the
 * nearby-address presenter, so one MyLocationView can tell the two lists apart. Errors show the
 * load-failure message.
 */
package com.callarix.keji.homepage.presenter;

import com.callarix.keji.homepage.model.entiy.NearAddress;
import com.callarix.keji.homepage.model.entiyimpl.MyLocationModel;
import com.callarix.keji.homepage.view.impl.MyLocationView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

import okhttp3.RequestBody;

public class GetAllAddressPresenter implements OnLoadDataListListener<NearAddress> {
    private MyLocationView view;
    private MyLocationModel model;

    public GetAllAddressPresenter(MyLocationView view) {
        this.view = view;
        this.model = new MyLocationModel();
    }
    //这个方法可能是Activity或者Fragment等需要数据的地方调用
    public void GetAllAddress(RequestBody requestBody) {
        view.showProgress();
        model.GetAllAddress(requestBody,this);
    }


    //当正确的获取到需要的数据时我们会调用view层的相关方法
    @Override
    public void onSuccess(NearAddress data) {

        view.AllAddress(data);
    }

    //数据获取失败的时候进行相应的ui处理
    @Override
    public void onFailure(Throwable e) {
        view.showLoadFailMsg();
    }
}
