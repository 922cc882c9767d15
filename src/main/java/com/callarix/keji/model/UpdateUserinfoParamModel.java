package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;
import java.util.List;

/**
 * Request of the user info update: only the fields set are changed; sex is 1 for male, 0 for female.
 */
public class UpdateUserinfoParamModel extends BaseParamModel {

    private String username;
    private String headImage;
    private String age;
    private int sex;
    private String signature;
    private String hometown;
    private List<String> images;
    private List<String> picList;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /** The older supplement screen gives the sex as its digit. */
    public void setSex(String sex) {
        this.sex = Integer.parseInt(sex);
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

}
