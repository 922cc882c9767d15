package com.callarix.keji.city.model;

import com.callarix.keji.base.BaseParamModel;

public class CityCidParamModel extends BaseParamModel {
    private String cityId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
