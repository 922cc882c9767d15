package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class GifListParamModel extends BaseParamModel {
    private String series;

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }
}
