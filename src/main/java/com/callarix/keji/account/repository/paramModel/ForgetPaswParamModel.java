/*
 * Holds the request values for a password change: the previous password, the new password in the
 * field spelled passwoord, and an integer type, each with a plain getter and setter.
 */
package com.callarix.keji.account.repository.paramModel;

import com.callarix.keji.base.BaseParamModel;

public class ForgetPaswParamModel extends BaseParamModel {

    private String oldPassword;
    private String passwoord;
    private int type;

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
