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

    /** The place as text (the city, then the area), unless an address was kept. */
    public String getAddress() {
        return address != null ? address : (city == null ? "" : city) + (area == null ? "" : area);
    }
}
