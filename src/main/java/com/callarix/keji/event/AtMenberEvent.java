package com.callarix.keji.event;

import com.callarix.keji.base.BaseModel.AtBean;
import java.io.Serializable;
import java.util.List;

public class AtMenberEvent implements Serializable {
    public String username;
    public String code;
    public String tag;
    private List<AtBean> at;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<AtBean> getAt() {
        return at;
    }

    public void setAt(List<AtBean> at) {
        this.at = at;
    }
}
