package com.callarix.keji.myinfo.model.entity;

import java.util.List;

/** A province of assets/province.json, with its cities and their districts (the address picker). */
public class JsonBean {
    private String name;
    private List<CityBean> cityList;

    /** The text the picker shows: the province's name. */
    public String getPickerViewText() {
        return name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
