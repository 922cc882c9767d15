package com.callarix.keji.chat.model;

import com.callarix.keji.base.BaseParamModel;

/**
 * Body of "im/friend/request/list": the page asked for.
 */
public class FriendReuestListParamModel extends BaseParamModel {
    private int pageNum;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
