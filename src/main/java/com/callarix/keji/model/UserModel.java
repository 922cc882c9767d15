package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;

public class UserModel extends BaseModel {
    private String authFrame;

    public String getAuthFrame() {
        return authFrame;
    }

    public void setAuthFrame(String authFrame) {
        this.authFrame = authFrame;
    }

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String headImage;
    private String username;
    private boolean auth;
    private String authName;
    private String authImage;

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public String getAuthName() {
        return authName;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public String getAuthImage() {
        return authImage;
    }

    public void setAuthImage(String authImage) {
        this.authImage = authImage;
    }
}
