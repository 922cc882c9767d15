package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;

/**
 * Answer of the invite code check: result is true when the code belongs to a user.
 */
public class CheckInviteCodeModel extends BaseModel {

    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
