/*
 * Carries one lastId String for a request, null until set and never checked here.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;
public class RemindAllParamModel extends BaseParamModel {

    private String lastId;

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }
}
