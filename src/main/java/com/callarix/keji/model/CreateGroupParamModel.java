/*
 * Holds the values for a create-group request: a name, a photo name and a single String of target
 * codes, each stored without checks.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;
public class CreateGroupParamModel extends BaseParamModel {
    private String groupName;
    private String photoName;
    /**
     * All codes share one String, and no separator is imposed or parsed here.
     */
    private String toCodes;

    public String getToCodes() {
        return toCodes;
    }

    public void setToCodes(String toCodes) {
        this.toCodes = toCodes;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }
}
