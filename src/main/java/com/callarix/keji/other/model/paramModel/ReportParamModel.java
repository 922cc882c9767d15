package com.callarix.keji.other.model.paramModel;

import com.callarix.keji.base.BaseParamModel;

/**
 * Request of system/complaint/save; type is the report reason 1 to 5.
 */
public class ReportParamModel extends BaseParamModel {

    private String userId;
    private String itemType;
    private String itemId;
    private String content;
    private int type;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
