/*
 * Extends the base parameter model with three strings, objectId, recentId and objectType; all are
 * held as strings, even the ids, and each is null until its setter runs.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;
public class CollectionParamModel extends BaseParamModel {

    private String objectId;

    private String recentId;

    private String objectType;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getRecentId() {
        return recentId;
    }

    public void setRecentId(String recentId) {
        this.recentId = recentId;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }
}
