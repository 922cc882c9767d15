/*
 * Extends the base parameter model with one cityActivityId string, held as a string and null until
 * set.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;
/**
 * 同城活动详情参数
 */

public class CityCidParamModel extends BaseParamModel {
    private String cityActivityId;

    public String getCityActivityId() {
        return cityActivityId;
    }

    public void setCityActivityId(String cityActivityId) {
        this.cityActivityId = cityActivityId;
    }
}
