package com.callarix.keji.other.model;

import com.callarix.keji.base.BaseModel;

/**
 * Response of im/friend/scanQRCode: the user whose code was scanned.
 */
public class ScanQRCodeModel extends BaseModel {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
