package com.callarix.keji.chat.model.entity;

/** A contact of the phone's address book. */
public class PhoneCustom {
    private String name;
    private String telphone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }
}
