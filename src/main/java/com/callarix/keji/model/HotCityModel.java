package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;

public class HotCityModel extends BaseModel {
    private String name;
    private boolean locate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isLocate() {
        return locate;
    }

    public void setLocate(boolean locate) {
        this.locate = locate;
    }
}
