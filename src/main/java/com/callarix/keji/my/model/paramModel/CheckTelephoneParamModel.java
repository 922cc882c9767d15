package com.callarix.keji.my.model.paramModel;

import com.callarix.keji.base.BaseParamModel;

public class CheckTelephoneParamModel extends BaseParamModel {

    private String areaCode;
    private String telephone;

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

}
