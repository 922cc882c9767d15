package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class UserActiveParamModel extends BaseParamModel {
    private String locationCode;
    private String latitude;
    private String longitude;

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
