package com.callarix.keji.account.repository.paramModel;

import com.callarix.keji.base.BaseParamModel;

public class CheckTelephoneParamMobel extends BaseParamModel {

    private String areaCode;
    private String telephone;
    private String unionId;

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

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
