package com.callarix.keji.model;

public class AnswerParamsModel extends BaseParamModel {
    /**
     * Kept as a String, as in CityHomeListParamModel and CollectionParamModel; null unless set.
     */
    private String recentId;

    public String getRecentId() {
        return recentId;
    }

    public void setRecentId(String recentId) {
        this.recentId = recentId;
    }
}
