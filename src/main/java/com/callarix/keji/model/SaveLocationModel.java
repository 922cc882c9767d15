package com.callarix.keji.model;

/**
 * The place the user chose for the question feed; kept by Config.
 */
public class SaveLocationModel {
    private String city;
    private String area;
    private String address;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }
}
