/*
 * Serializable holder for a ChoseLocation list; the field has package access, so code in the same
 * package can skip the accessors.
 */
package com.callarix.keji.model;

import java.io.Serializable;
import java.util.List;

public class SaveLocation implements Serializable {

    List<ChoseLocation> locationList;

    public List<ChoseLocation> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<ChoseLocation> locationList) {
        this.locationList = locationList;
    }
}
