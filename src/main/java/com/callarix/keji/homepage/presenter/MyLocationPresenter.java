/*
 * Resolves coordinates to a Location: SearchLocation shows progress on MyLocationView, calls the
 * model's SearchLocationForLat with itself as listener, and hands the result to SearchSucc or
 * shows a failure message.
 */
package com.callarix.keji.homepage.presenter;

import com.callarix.keji.homepage.model.entiyimpl.MyLocationModel;
import com.callarix.keji.homepage.view.impl.MyLocationView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;
import com.callarix.keji.register.remodel.entiy.Location;

public class MyLocationPresenter implements OnLoadDataListListener<Location> {
    private MyLocationView view;
    private MyLocationModel model;

    public MyLocationPresenter(MyLocationView view) {
        this.view = view;
        this.model = new MyLocationModel();
    }

    //这个方法可能是Activity或者Fragment等需要数据的地方调用
    public void SearchLocation(String lon, String lat) {
        view.showProgress();
        model.SearchLocationForLat(lon,lat,this);
    }


    //当正确的获取到需要的数据时我们会调用view层的相关方法
    @Override
    public void onSuccess(Location data) {

        // SearchSucc keeps this result apart from the address lists that GetAddressPresenter and
        // GetAllAddressPresenter send to the same view type.
        view.SearchSucc(data);
    }

    //数据获取失败的时候进行相应的ui处理
    @Override
    public void onFailure(Throwable e) {
        view.showLoadFailMsg();
    }
}
