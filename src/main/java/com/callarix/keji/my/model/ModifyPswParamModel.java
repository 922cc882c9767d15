package com.callarix.keji.my.model;

import com.callarix.keji.base.BaseParamModel;

/**
 * Change the password with the old one (type 2); both are sent as their MD5.
 */
public class ModifyPswParamModel extends BaseParamModel {

    private int type;
    private String passwoord;
    private String oldPassword;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPasswoord() {
        return passwoord;
    }

    public void setPasswoord(String passwoord) {
        this.passwoord = passwoord;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
