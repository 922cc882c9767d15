/*
 * Request body for the paged city comment list: a city id and a page number, which
 * CityHomeDetailPresenter counts up from 1.
 */
package com.callarix.keji.city.model.paramModel;

import com.callarix.keji.base.BaseParamModel;

public class CommentInfoParamModel extends BaseParamModel {
    private String cityId;
    private int pageNum;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
