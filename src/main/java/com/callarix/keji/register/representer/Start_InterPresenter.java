/*
 * Drives a location request for a start_interfaceview: GetMylocation first shows progress on the
 * view, then asks StartInterfaceModel for the Location with this presenter as listener, and the
 * model's callback either passes the result to newData or reports the failure through
 * showLoadFailMsg.
 */
package com.callarix.keji.register.representer;

import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;
import com.callarix.keji.register.remodel.entiy.Location;
import com.callarix.keji.register.remodel.entiyimpl.StartInterfaceModel;
import com.callarix.keji.register.review.impl.start_interfaceview;

public class Start_InterPresenter implements OnLoadDataListListener<Location> {

    private start_interfaceview view;
    private StartInterfaceModel model;

    public Start_InterPresenter(start_interfaceview view){
        this.view =view;
        model = new StartInterfaceModel();
    }

    public void GetMylocation(String lon ,String lat){
        view.showProgress();
        model.GetMyLocation(lon,lat,this);
    }

    @Override
    public void onSuccess(Location data) {
        view.newData(data);
    }

    @Override
    public void onFailure(Throwable e) {
        view.showLoadFailMsg();
    }
}
