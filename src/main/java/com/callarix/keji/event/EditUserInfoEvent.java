/*
 * Carries one UserDetailModel through a getter and setter; the field is package-private, so code
 * in the same package can also reach it directly.
 */
package com.callarix.keji.event;

import com.callarix.keji.model.UserDetailModel;

/**
 * 编辑用户信息事件
 *
 */

public class EditUserInfoEvent {
    UserDetailModel model;

    public UserDetailModel getModel() {
        return model;
    }

    public void setModel(UserDetailModel model) {
        this.model = model;
    }
}
