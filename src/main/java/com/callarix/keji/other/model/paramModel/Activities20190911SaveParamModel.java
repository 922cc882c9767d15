package com.callarix.keji.other.model.paramModel;

import com.callarix.keji.base.BaseParamModel;

public class Activities20190911SaveParamModel extends BaseParamModel {

    private String username;
    private String school;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

}
