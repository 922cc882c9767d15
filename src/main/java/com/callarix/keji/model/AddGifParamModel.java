/*
 * Extends the base parameter model with three string fields, series, gifUrl and md5, each set and
 * read through plain accessors and null until assigned.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;
public class AddGifParamModel extends BaseParamModel {
    private String series;
    private String gifUrl;
    private String md5;

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
