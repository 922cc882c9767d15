package com.callarix.keji.chat.model;

import com.callarix.keji.base.BaseParamModel;

/**
 * Body of "im/friend/request": the user asked (friendId) and the request's text.
 */
public class AddFriendParamModel extends BaseParamModel {
    private String friendId;
    private String code;
    private String remark;
    private String addContent;

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAddContent() {
        return addContent;
    }

    public void setAddContent(String addContent) {
        this.addContent = addContent;
    }
}
