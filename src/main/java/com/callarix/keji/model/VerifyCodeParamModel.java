package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

/**
 * Asks for an SMS code: the phone, its area code without "+", and what the code is for (type).
 */
public class VerifyCodeParamModel extends BaseParamModel {

    private int type;
    private String areaCode;
    private String telephone;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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
