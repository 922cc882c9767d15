package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;

public class cityModel extends BaseModel {
    private String citylists;

    public String getCitylists() {
        return citylists;
    }

    public void setCitylists(String citylists) {
        this.citylists = citylists;
    }
}
