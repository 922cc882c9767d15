package com.callarix.keji.model.message;

import java.io.Serializable;

public class GifMsg implements Serializable {
    private String localUrl;
    private String mD5String;

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getMD5String() {
        return mD5String;
    }

    public void setMD5String(String mD5String) {
        this.mD5String = mD5String;
    }
}
