package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

/**
 * Appeal of a banned device: parameter is the device id.
 */
public class DeviceIdComplainParamModel extends BaseParamModel {

    private String userId;
    private String telephone;
    private String content;
    private String contact;
    private String parameter;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

}
