package com.callarix.keji.chat.model;

import com.callarix.keji.base.BaseParamModel;

/**
 * Body of "im/emoji/add": the gif to keep.
 */
public class AddGifParamModel extends BaseParamModel {
    private String url;
    private String gifUrl;
    private String md5;
    private String series;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }
}
