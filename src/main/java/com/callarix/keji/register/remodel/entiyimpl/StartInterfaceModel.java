/*
 * Requests a Location for a longitude and latitude through the HttpData singleton and relays the
 * outcome to an OnLoadDataListListener: an emitted Location goes to onSuccess, an error goes to
 * onFailure.
 */
package com.callarix.keji.register.remodel.entiyimpl;

import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;
import com.callarix.keji.netData.HttpData.HttpData;
import com.callarix.keji.register.remodel.entiy.Location;

import rx.Observer;

public class StartInterfaceModel {



    public void GetMyLocation(String lon , String lat,
                              final OnLoadDataListListener listListener) {
        HttpData.getInstance().GetMylocation(lon,lat,new Observer<Location>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                listListener.onFailure(e);
            }

            @Override
            public void onNext(Location location) {
                listListener.onSuccess(location);
            }
        });
    }
}
