/*
 * Extends the base parameter model with one recentId string, null until setRecentId runs.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;
public class AnswerParamsModel extends BaseParamModel {
    private String recentId;

    public String getRecentId() {
        return recentId;
    }

    public void setRecentId(String recentId) {
        this.recentId = recentId;
    }
}
