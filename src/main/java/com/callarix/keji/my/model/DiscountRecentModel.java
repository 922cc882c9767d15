package com.callarix.keji.my.model;

import com.callarix.keji.base.BaseModel;

/**
 * Response of pay/discount/recent: the image of the latest discount.
 */
public class DiscountRecentModel extends BaseModel {

    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
