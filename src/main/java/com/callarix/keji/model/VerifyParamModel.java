package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class VerifyParamModel extends BaseParamModel {
    private String areaCode;
    private String telephone;
    private String type;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
