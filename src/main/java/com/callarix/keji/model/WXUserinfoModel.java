package com.callarix.keji.model;

import java.io.Serializable;

/**
 * WeChat user info handed over after a WeChat sign-in.
 */
public class WXUserinfoModel implements Serializable {

    private String unionid;

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

}
