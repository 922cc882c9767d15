/*
 * Location queries for one screen: nearby addresses paged by longitude, latitude and page number,
 * a full address list from a request body, and reverse lookup of a single Location from
 * coordinates. Coordinates and page number travel as strings exactly as given. Each reply or error
 * is passed straight to the listener, and no state is kept.
 */
package com.callarix.keji.homepage.model.entiyimpl;

import com.callarix.keji.homepage.model.entiy.NearAddress;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;
import com.callarix.keji.netData.HttpData.HttpData;
import com.callarix.keji.register.remodel.entiy.Location;

import okhttp3.RequestBody;

import rx.Observer;

public class MyLocationModel {

    /**
     * pagenum is forwarded unchanged, so paging (for example page "1" and then "2") is driven
     * entirely by the caller.
     */
    public void GetNearAddress(String lon, String lat, String pagenum,final OnLoadDataListListener listListener) {

        HttpData.getInstance().GetNearAddress(lon, lat, pagenum, new Observer<NearAddress>() {


            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(NearAddress nearAddressmodel) {
                listListener.onSuccess(nearAddressmodel);

            }
        });
    }

    public void GetAllAddress(RequestBody requestBody,final OnLoadDataListListener listListener) {

        HttpData.getInstance().GetAllAddress(requestBody, new Observer<NearAddress>() {


            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(NearAddress nearAddressmodel) {
                listListener.onSuccess(nearAddressmodel);

            }
        });

    }

    public void  SearchLocationForLat(String lon, String lat, final OnLoadDataListListener listListener) {

        // The HttpData call used here is GetMylocation, and its result is a single Location from
        // the register package rather than an address list.
        HttpData.getInstance().GetMylocation(lon, lat, new Observer<Location>() {


            @Override
            public void onCompleted() {}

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
