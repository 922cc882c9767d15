package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;

public class InfluenceModel extends BaseModel {
    private String type;
    private String name1;
    private String popularity1;
    private String name2;
    private String popularity2;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getPopularity1() {
        return popularity1;
    }

    public void setPopularity1(String popularity1) {
        this.popularity1 = popularity1;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getPopularity2() {
        return popularity2;
    }

    public void setPopularity2(String popularity2) {
        this.popularity2 = popularity2;
    }
}
