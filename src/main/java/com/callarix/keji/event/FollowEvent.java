package com.callarix.keji.event;

import java.io.Serializable;

public class FollowEvent implements Serializable {
    private String code;
    private boolean follow;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
