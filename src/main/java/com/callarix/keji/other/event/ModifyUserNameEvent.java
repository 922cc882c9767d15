package com.callarix.keji.other.event;


public class ModifyUserNameEvent {

    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
