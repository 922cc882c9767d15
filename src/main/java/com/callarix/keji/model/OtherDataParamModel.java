/*
 * Holds three String request values, code, recentId and dataType, each null until set. No defaults
 * or checks are applied, so the caller must fill in every value a request needs.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;
public class OtherDataParamModel extends BaseParamModel {
    private String code;
    private String recentId;
    private String dataType;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRecentId() {
        return recentId;
    }

    public void setRecentId(String recentId) {
        this.recentId = recentId;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
}
