package com.callarix.keji.tools;

/**
 * A city of the city picker's list: its name and the letter its pinyin starts with, by which the
 * list is grouped.
 */
public class CityModel {
    private String CityName;
    private String NameSort;

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getNameSort() {
        return NameSort;
    }

    public void setNameSort(String nameSort) {
        NameSort = nameSort;
    }
}
