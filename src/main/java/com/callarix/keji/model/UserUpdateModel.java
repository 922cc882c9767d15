/*
 * Extends BaseModel with one headImage string, null until set, accessed through a plain getter and
 * setter.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;

public class UserUpdateModel extends BaseModel{

    private String headImage;

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

}
