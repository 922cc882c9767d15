package com.callarix.keji.model;

import java.io.Serializable;

public class SelectCityEvent implements Serializable {
    private String tag;
    private String city;
    private String county;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }
}
