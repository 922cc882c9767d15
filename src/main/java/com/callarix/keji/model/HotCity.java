package com.callarix.keji.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotCity implements Serializable {
    private ArrayList<String> hotCityList;

    public ArrayList<String> getHotCityList() {
        return hotCityList;
    }

    public void setHotCityList(ArrayList<String> hotCityList) {
        this.hotCityList = hotCityList;
    }
}
