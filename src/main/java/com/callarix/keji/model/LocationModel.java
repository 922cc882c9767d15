/*
 * Bundles the result of one location lookup: a success flag, the AMapLocation fix, a
 * RegeocodeAddress and a list of PoiItem results. Nothing here fills or checks these fields;
 * isSucc defaults to false and the others to null.
 */
package com.callarix.keji.model;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;

import java.util.List;

public class LocationModel {
    public boolean isSucc() {
        return isSucc;
    }

    public void setSucc(boolean succ) {
        isSucc = succ;
    }

    private boolean isSucc;
    private AMapLocation aMapLocation;
    /**
     * Holds one RegeocodeAddress object, read and written through getAddressList and
     * setAddressList.
     */
    private RegeocodeAddress addressList;
    private List<PoiItem> poiItemList;

    public AMapLocation getaMapLocation() {
        return aMapLocation;
    }

    public void setaMapLocation(AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
    }

    public RegeocodeAddress getAddressList() {
        return addressList;
    }

    public void setAddressList(RegeocodeAddress addressList) {
        this.addressList = addressList;
    }

    public List<PoiItem> getPoiItemList() {
        return poiItemList;
    }

    public void setPoiItemList(List<PoiItem> poiItemList) {
        this.poiItemList = poiItemList;
    }
}
