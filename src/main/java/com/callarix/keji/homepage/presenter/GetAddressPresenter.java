/*
 * Loads one page of nearby addresses. It shows progress on MyLocationView, asks MyLocationModel
 * for that page at the given longitude and latitude, and sends the NearAddress result to newData
 * or shows a failure message.
 */
package com.callarix.keji.homepage.presenter;

import com.callarix.keji.homepage.model.entiy.NearAddress;
import com.callarix.keji.homepage.model.entiyimpl.MyLocationModel;
import com.callarix.keji.homepage.view.impl.MyLocationView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

public class GetAddressPresenter implements OnLoadDataListListener<NearAddress> {
    private MyLocationView view;
    private MyLocationModel model;

    public GetAddressPresenter(MyLocationView view) {
        this.view = view;
        this.model = new MyLocationModel();
    }

    //这个方法可能是Activity或者Fragment等需要数据的地方调用
    public void GetNearAddress(String lon, String lat, String pagenum) {
        view.showProgress();
        // All three arguments are strings passed through untouched; this presenter does no parsing
        // or validation.
        model.GetNearAddress(lon,lat,pagenum,this);
    }


    //当正确的获取到需要的数据时我们会调用view层的相关方法
    @Override
    public void onSuccess(NearAddress data) {

        view.newData(data);
    }

    //数据获取失败的时候进行相应的ui处理
    @Override
    public void onFailure(Throwable e) {
        view.showLoadFailMsg();
    }
}
