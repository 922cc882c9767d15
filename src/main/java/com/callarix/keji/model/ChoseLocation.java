package com.callarix.keji.model;

import java.io.Serializable;

public class ChoseLocation implements Serializable {
    private String poisname;
    private String poiId;
    private String poisaddress;
    private String longitude;
    private String latitude;
    private String locationCode;
    private String address;
    private String cityName;
    private String formattedAddress;

    public String getPoisname() {
        return poisname;
    }

    public void setPoisname(String poisname) {
        this.poisname = poisname;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getPoisaddress() {
        return poisaddress;
    }

    public void setPoisaddress(String poisaddress) {
        this.poisaddress = poisaddress;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }
}
