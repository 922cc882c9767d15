package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;
import java.util.List;

public class DelGifsParamModel extends BaseParamModel {
    private List<String> emojiIds;
    private String gifId;
    private String series;

    public List<String> getEmojiIds() {
        return emojiIds;
    }

    public void setEmojiIds(List<String> emojiIds) {
        this.emojiIds = emojiIds;
    }

    public String getGifId() {
        return gifId;
    }

    public void setGifId(String gifId) {
        this.gifId = gifId;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }
}
