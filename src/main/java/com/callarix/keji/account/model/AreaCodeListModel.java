package com.callarix.keji.account.model;

import com.callarix.keji.base.BaseModel;
import com.callarix.keji.model.AreaCodeModel;

import java.util.List;

/**
 * Answer of the area code list: every area the phone sign-in accepts, with its phone code.
 */
public class AreaCodeListModel extends BaseModel {

    private List<AreaCodeModel> areaCodes;

    public List<AreaCodeModel> getAreaCodes() {
        return areaCodes;
    }

    public void setAreaCodes(List<AreaCodeModel> areaCodes) {
        this.areaCodes = areaCodes;
    }
}
