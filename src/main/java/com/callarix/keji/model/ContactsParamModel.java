/*
 * Carries one telephones String for a request and stores it as given, with no splitting or
 * validation.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;
public class ContactsParamModel extends BaseParamModel {

    private String telephones;

    public String getTelephones() {
        return telephones;
    }

    public void setTelephones(String telephones) {
        this.telephones = telephones;
    }
}
