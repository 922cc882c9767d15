package com.callarix.keji.my.model;

import com.callarix.keji.base.BaseParamModel;

/**
 * Bind or change request: type 3 binds WeChat, 4 binds QQ, 1 changes the telephone.
 */
public class BindParamModel extends BaseParamModel {

    private int type;
    private String unionId;
    private String areaCode;
    private String telephone;
    private String verifyCode;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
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

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

}
